// Stand-in for Brigadier's ArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Function;

public interface ArgumentType<T> {
    /**
     * Parses one whole space-split word here, where Brigadier's parse reads from a StringReader.
     */
    T parse(String word) throws CommandSyntaxException;

    static <N extends Comparable<N>> ArgumentType<N> ranged(String kind, Function<String, N> parser, N min, N max) {
        return word -> {
            N value;
            try {
                value = parser.apply(word);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Invalid " + kind.toLowerCase() + " '" + word + "'");
            }
            if (value.compareTo(min) < 0) throw new CommandSyntaxException(kind + " must not be less than " + min + ", found " + value);
            if (value.compareTo(max) > 0) throw new CommandSyntaxException(kind + " must not be more than " + max + ", found " + value);
            return value;
        };
    }
}
