// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer {
    private final String name;
    private final FoodData foodData;
    public Vec3 deltaMovement = new Vec3(0, 0, 0);
    /**
     * Position is fixed here, unlike Minecraft, where it follows the player's movement.
     */
    private final double x = 0.5, y = 64, z = 0.5;
    public final MinecraftServer server;
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public ServerLevel level;
    public float yRot;
    public Item boots;

    public ServerPlayer(MinecraftServer server, String name, ServerLevel level) {
        this.server = server;
        this.name = name;
        this.foodData = new FoodData(name);
        this.level = level;
    }

    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Component getName() {
        return Component.literal(name);
    }

    public ServerLevel level() {
        return level;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public float getYRot() {
        return yRot;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Ignores the slot and always returns the boots, unlike Minecraft, which returns the item in
     * the given slot.
     */
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return new ItemStack(boots);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        System.out.println("[" + name + "] " + (overlay ? "actionbar: " : "chat: ") + message);
    }
}
