// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    /**
     * Bare unregistered items, unlike Minecraft's.
     */
    public static final Item LEATHER_BOOTS = new Item();
    public static final Item CHAINMAIL_BOOTS = new Item();
    public static final Item IRON_BOOTS = new Item();
    public static final Item GOLDEN_BOOTS = new Item();
    public static final Item DIAMOND_BOOTS = new Item();
    public static final Item NETHERITE_BOOTS = new Item();
}
