// Stand-in for Minecraft's ClientboundSetEntityMotionPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's packet, it holds no entity id.
 */
public record ClientboundSetEntityMotionPacket(Vec3 movement) {
    public ClientboundSetEntityMotionPacket(ServerPlayer player) {
        this(player.deltaMovement);
    }
}
