// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Sets the local client player's motion directly instead of sending the packet over the
     * network.
     */
    public void send(ClientboundSetEntityMotionPacket packet) {
        Vec3 m = packet.movement();
        // Adding 0.0 prints -0.0 as 0.0: facing +Z, x is -0.0.
        System.out.println("[" + player.getName().getString() + "] motion: " + (m.x() + 0.0) + " " + m.y() + " " + m.z());
        Minecraft client = Minecraft.getInstance();
        if (client.getConnection() == this) client.player.deltaMovement = m;
    }
}
