// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        PayloadTypeRegistry.clientboundPlay().receiver(type, (payload, player) -> handler.receive(payload, Minecraft.getInstance()));
    }

    public static void send(CustomPacketPayload payload) {
        // Decodes and runs the server receiver at once instead of sending a packet.
        PayloadTypeRegistry.serverboundPlay().send(payload, Minecraft.getInstance().getConnection().player);
    }

    public interface PlayPayloadHandler<T> {
        void receive(T payload, Minecraft context);
    }
}
