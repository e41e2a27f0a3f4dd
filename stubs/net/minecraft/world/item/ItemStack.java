// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

// A null item is an empty stack.
public record ItemStack(Item getItem) {
}
