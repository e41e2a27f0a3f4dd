// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

public class KeyMapping {
    public boolean down;

    public boolean isDown() {
        return down;
    }
}
