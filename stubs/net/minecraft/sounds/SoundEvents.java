// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = armor("leather");
    public static final Holder<SoundEvent> ARMOR_EQUIP_CHAIN = armor("chain");
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = armor("iron");
    public static final Holder<SoundEvent> ARMOR_EQUIP_GOLD = armor("gold");
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = armor("diamond");
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = armor("netherite");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = new SoundEvent("entity.player.attack.sweep");

    private static Holder<SoundEvent> armor(String material) {
        // These are direct holders with bare paths, while Minecraft's are registry references
        // under its namespace.
        return Holder.direct(new SoundEvent("item.armor.equip_" + material));
    }
}
