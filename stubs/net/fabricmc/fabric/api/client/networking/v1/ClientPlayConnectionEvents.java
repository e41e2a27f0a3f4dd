// Stand-in for Fabric API's ClientPlayConnectionEvents.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class ClientPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = new Event<>();

    public interface Disconnect {
        /**
         * Fabric passes a ClientPacketListener here instead.
         */
        void onPlayDisconnect(ServerGamePacketListenerImpl handler, Minecraft client);
    }
}
