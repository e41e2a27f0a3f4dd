// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item LEATHER_BOOTS = new Item("leather_boots");
    public static final Item CHAINMAIL_BOOTS = new Item("chainmail_boots");
    public static final Item IRON_BOOTS = new Item("iron_boots");
    public static final Item GOLDEN_BOOTS = new Item("golden_boots");
    public static final Item DIAMOND_BOOTS = new Item("diamond_boots");
    public static final Item NETHERITE_BOOTS = new Item("netherite_boots");
}
