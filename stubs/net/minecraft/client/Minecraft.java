// Stand-in for Minecraft's Minecraft.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public LocalPlayer player;
    public ServerGamePacketListenerImpl connection;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Minecraft returns a ClientPacketListener; this returns the server listener.
     */
    public ServerGamePacketListenerImpl getConnection() {
        return connection;
    }
}
