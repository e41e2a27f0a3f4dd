// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class Level {
    public static final String NETHER = "the_nether";
    private final String dimension;

    public Level(String dimension) {
        this.dimension = dimension;
    }

    public String dimension() {
        return dimension;
    }

    /**
     * Only prints; Minecraft sends the sound to players near the point.
     */
    public void playSound(Object player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        System.out.println("[" + dimension + "] sound: " + sound.value().location() + " at " + x + " " + y + " " + z);
    }
}
