// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        PayloadTypeRegistry.serverboundPlay().receiver(type, (payload, player) -> handler.receive(payload, new Context(player.server, player)));
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        // Drops payloads for players not on the local client's connection; Fabric sends to any
        // player.
        PayloadTypeRegistry.clientboundPlay().send(payload, Minecraft.getInstance().getConnection() == player.connection ? player : null);
    }

    public interface PlayPayloadHandler<T> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, ServerPlayer player) {
    }
}
