// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.world.phys.Vec3;

public class LocalPlayer {
    public boolean onGround = true;
    public Vec3 deltaMovement = new Vec3(0, 0, 0);

    public boolean onGround() {
        return onGround;
    }
}
