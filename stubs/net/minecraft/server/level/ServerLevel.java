// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(String dimension) {
        super(dimension);
    }

    /**
     * Only prints; Minecraft sends particle packets to nearby players.
     */
    public void sendParticles(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("[" + dimension() + "] particles: " + particle + " x" + count + " at " + x + " " + y + " " + z);
    }
}
