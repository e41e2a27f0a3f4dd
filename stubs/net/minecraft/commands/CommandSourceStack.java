// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(MinecraftServer getServer, ServerPlayer player) {
    public CommandSourceStack permissions() {
        return this;
    }

    /**
     * Ignores the argument and passes only the console; Minecraft checks the requested permission.
     */
    public boolean hasPermission(Object permission) {
        return player == null;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        if (player == null) System.out.println(message.get().getString());
        else player.sendSystemMessage(message.get(), false);
    }
}
