// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/**
 * Unlike Brigadier's, this class is not itself an ArgumentType.
 */
public class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min, int max) {
        return ArgumentType.ranged("Integer", Integer::parseInt, min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
