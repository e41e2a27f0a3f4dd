// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.server.network.ServerGamePacketListenerImpl;

// The client's end of a connection whose server end is serverSide.
public class ClientPacketListener {
    public final ServerGamePacketListenerImpl serverSide;

    public ClientPacketListener(ServerGamePacketListenerImpl serverSide) {
        this.serverSide = serverSide;
    }
}
