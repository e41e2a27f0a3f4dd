/*
 * Runs the server side of the double jump. It loads the config, registers both payload types, and
 * answers each client request by checking the config, cooldown and food level before pushing the
 * player the way they face. Cooldown end times live in an in-memory map keyed by UUID, and a
 * per-tick pass turns them into a whole-second countdown on the action bar. A disconnect removes
 * the player from both maps. Commands that need gamemaster permission change config fields, save
 * them to disk at once, and push the enabled flag to every player whenever it may have changed,
 * because the client checks that flag before it sends requests.
 */
package com.example.doublejump;

import com.example.doublejump.network.DoubleJumpPayload;
import com.example.doublejump.network.DoublejumpSyncPayload;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DoublejumpMod implements ModInitializer {
    public static final String MOD_ID = "doublejump";
    /**
     * The reload command swaps in a new instance, and handlers read through this field on every
     * use, so they see the reloaded values.
     */
    public static DoublejumpConfig config;

    /**
     * Wall-clock millisecond at which each player's cooldown ends. A missing entry counts as 0,
     * which means no cooldown.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    /**
     * Last countdown value shown to each player, so the same number is not resent every tick. A jump
     * forgets it, so a new cooldown always shows its first number.
     */
    private static final Map<UUID, Long> lastBarSecond = new HashMap<>();

    @Override
    public void onInitialize() {
        // Loaded before anything is registered, because the join handler, the tick handler, the
        // commands and the request handler all read this field.
        config = DoublejumpConfig.load();

        // The serverbound request type and the clientbound sync type are registered with their
        // codecs before the receiver and sends below use them.
        PayloadTypeRegistry.serverboundPlay().register(DoubleJumpPayload.TYPE, DoubleJumpPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(DoublejumpSyncPayload.TYPE, DoublejumpSyncPayload.CODEC);

        // Receive double jump requests from clients
        ServerPlayNetworking.registerGlobalReceiver(DoubleJumpPayload.TYPE,
                (payload, context) -> context.server().execute(() -> handleDoubleJump(context.player())));

        // Sync enabled state when a player joins
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                ServerPlayNetworking.send(handler.player, new DoublejumpSyncPayload(config.enabled)));

        // Clean up timing state when a player disconnects
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // The end time is kept only in memory, so after this removal a player who reconnects
            // has no cooldown left.
            UUID uuid = handler.player.getUUID();
            cooldowns.remove(uuid);
            lastBarSecond.remove(uuid);
        });

        // Cooldown countdown on actionbar
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Uses the same wall clock as handleDoubleJump, so the countdown is in real seconds,
            // not ticks.
            long now = System.currentTimeMillis();
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                UUID uuid = player.getUUID();
                long cooldownEnd = cooldowns.getOrDefault(uuid, 0L);
                if (now < cooldownEnd) {
                    // Rounds the remaining milliseconds up to whole seconds. For example, 9001 ms
                    // gives (9001 + 999) / 1000 = 10, and both 1000 ms and 1 ms give 1, so the bar
                    // never shows 0 while the cooldown is still running.
                    long secsLeft = (cooldownEnd - now + 999) / 1000;
                    Long last = lastBarSecond.get(uuid);
                    // The null check runs before the unboxed comparison. The message is sent only
                    // when the shown number changes, about once a second, instead of every tick.
                    if (last == null || last != secsLeft) {
                        lastBarSecond.put(uuid, secsLeft);
                        // The true flag shows the text on the action bar instead of in chat.
                        player.sendSystemMessage(
                                Component.literal(String.valueOf(secsLeft)).withStyle(ChatFormatting.YELLOW),
                                true);
                    }
                }
            }
        });

        registerCommands();
    }

    /**
     * Builds one payload with the current enabled flag and sends it to every online player, so
     * each client can update its cached copy.
     */
    private static void broadcastSync(MinecraftServer server) {
        var payload = new DoublejumpSyncPayload(config.enabled);
        server.getPlayerList().getPlayers().forEach(p ->
                ServerPlayNetworking.send(p, payload));
    }

    private void registerCommands() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registries, environment) -> {
            // Every subcommand that changes a value saves the config right away, so the file on
            // disk matches the live settings.
            dispatcher.register(
                    Commands.literal("doublejump")
                            .requires(src -> src.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))

                            .then(Commands.literal("enable")
                                    .executes(ctx -> {
                                        config.enabled = true;
                                        config.save();
                                        // Only enable, disable and reload broadcast, because the
                                        // enabled flag is the only setting the client keeps.
                                        broadcastSync(ctx.getSource().getServer());
                                        ctx.getSource().sendSuccess(() -> Component.literal("[DoubleJump] Enabled."), true);
                                        return 1;
                                    }))

                            .then(Commands.literal("disable")
                                    .executes(ctx -> {
                                        config.enabled = false;
                                        config.save();
                                        broadcastSync(ctx.getSource().getServer());
                                        ctx.getSource().sendSuccess(() -> Component.literal("[DoubleJump] Disabled."), true);
                                        return 1;
                                    }))

                            .then(Commands.literal("cooldown")
                                    .then(Commands.argument("seconds", IntegerArgumentType.integer(1, 300))
                                            .executes(ctx -> {
                                                // The argument type already limits the value to
                                                // 1..300, so input outside that range is rejected
                                                // before this runs.
                                                int secs = IntegerArgumentType.getInteger(ctx, "seconds");
                                                config.cooldownSeconds = secs;
                                                config.save();
                                                ctx.getSource().sendSuccess(
                                                        () -> Component.literal("[DoubleJump] Cooldown set to " + secs + "s."), true);
                                                return 1;
                                            })))

                            .then(Commands.literal("hunger")
                                    .then(Commands.argument("bars", IntegerArgumentType.integer(0, 10))
                                            .executes(ctx -> {
                                                // Limited to 0..10 bars. handleDoubleJump doubles
                                                // this into food points, so 10 bars needs the full
                                                // 20 points and 0 makes the jump free.
                                                int bars = IntegerArgumentType.getInteger(ctx, "bars");
                                                config.hungerBars = bars;
                                                config.save();
                                                ctx.getSource().sendSuccess(
                                                        () -> Component.literal("[DoubleJump] Hunger cost set to " + bars + " bar(s)."), true);
                                                return 1;
                                            })))

                            .then(Commands.literal("nether")
                                    .then(Commands.literal("allow")
                                            .executes(ctx -> {
                                                config.allowInNether = true;
                                                config.save();
                                                ctx.getSource().sendSuccess(
                                                        () -> Component.literal("[DoubleJump] Double jump allowed in the Nether."), true);
                                                return 1;
                                            }))
                                    .then(Commands.literal("deny")
                                            .executes(ctx -> {
                                                config.allowInNether = false;
                                                config.save();
                                                ctx.getSource().sendSuccess(
                                                        () -> Component.literal("[DoubleJump] Double jump disabled in the Nether."), true);
                                                return 1;
                                            })))

                            .then(Commands.literal("launch")
                                    .then(Commands.literal("horizontal")
                                            .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.1, 3.0))
                                                    .executes(ctx -> {
                                                        // Both launch parts are limited to 0.1..3.0 and are
                                                        // used directly as velocity parts in
                                                        // handleDoubleJump.
                                                        double val = DoubleArgumentType.getDouble(ctx, "value");
                                                        config.launchHorizontal = val;
                                                        config.save();
                                                        ctx.getSource().sendSuccess(
                                                                () -> Component.literal("[DoubleJump] Horizontal launch set to " + val + "."), true);
                                                        return 1;
                                                    })))
                                    .then(Commands.literal("vertical")
                                            .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.1, 3.0))
                                                    .executes(ctx -> {
                                                        double val = DoubleArgumentType.getDouble(ctx, "value");
                                                        config.launchVertical = val;
                                                        config.save();
                                                        ctx.getSource().sendSuccess(
                                                                () -> Component.literal("[DoubleJump] Vertical launch set to " + val + "."), true);
                                                        return 1;
                                                    }))))

                            .then(Commands.literal("grant")
                                    .then(Commands.argument("player", EntityArgument.player())
                                            .executes(ctx -> {
                                                ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
                                                // Removing an absent UUID does nothing, so granting
                                                // a player who was never revoked still reports
                                                // success.
                                                config.revokedPlayers.remove(target.getUUID().toString());
                                                config.save();
                                                ctx.getSource().sendSuccess(
                                                        () -> Component.literal("[DoubleJump] Granted double jump to " + target.getName().getString() + "."), true);
                                                return 1;
                                            })))

                            .then(Commands.literal("revoke")
                                    .then(Commands.argument("player", EntityArgument.player())
                                            .executes(ctx -> {
                                                ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
                                                // The set ignores duplicates, so revoking twice
                                                // leaves one entry. The UUID string form matches the
                                                // lookup in handleDoubleJump.
                                                config.revokedPlayers.add(target.getUUID().toString());
                                                config.save();
                                                ctx.getSource().sendSuccess(
                                                        () -> Component.literal("[DoubleJump] Revoked double jump from " + target.getName().getString() + "."), true);
                                                return 1;
                                            })))

                            .then(Commands.literal("status")
                                    .executes(ctx -> {
                                        // The false flag sends this report only to the caller,
                                        // while the change messages above pass true so other
                                        // operators are told as well.
                                        ctx.getSource().sendSuccess(() -> Component.literal(
                                                        "[DoubleJump] Status\n"
                                                                + "  Enabled:    " + (config.enabled ? "yes" : "no") + "\n"
                                                                + "  Nether:     " + (config.allowInNether ? "allowed" : "denied") + "\n"
                                                                + "  Cooldown:   " + config.cooldownSeconds + "s\n"
                                                                + "  Hunger:     " + config.hungerBars + " bar(s)\n"
                                                                + "  Horizontal: " + config.launchHorizontal + "\n"
                                                                + "  Vertical:   " + config.launchVertical + "\n"
                                                                + "  Revoked:    " + config.revokedPlayers.size() + " player(s)"),
                                                false);
                                        return 1;
                                    }))

                            .then(Commands.literal("reload")
                                    .executes(ctx -> {
                                        // Replaces the static config with a new instance. A
                                        // missing or malformed file resets every setting to its
                                        // default and overwrites the file.
                                        config = DoublejumpConfig.load();
                                        broadcastSync(ctx.getSource().getServer());
                                        ctx.getSource().sendSuccess(() -> Component.literal("[DoubleJump] Config reloaded."), true);
                                        return 1;
                                    }))
            );
        });
    }

    /**
     * Runs on the server thread for each request. It returns with no change and no message when
     * the feature is off, when the player is in the Nether while that is denied, when the player
     * is revoked, when the cooldown has not ended, or when food is below the cost. Only after all
     * five checks pass does it launch the player, charge food, start the cooldown and play the
     * effects.
     */
    public static void handleDoubleJump(ServerPlayer player) {
        if (!config.enabled) return;
        if (!config.allowInNether && player.level().dimension().equals(Level.NETHER)) return;
        if (config.revokedPlayers.contains(player.getUUID().toString())) return;

        long now = System.currentTimeMillis();
        UUID uuid = player.getUUID();
        if (now < cooldowns.getOrDefault(uuid, 0L)) return;

        // One hunger bar is two food points. With the default 3 bars the cost is 6, so a food
        // level of 5 refuses the jump and a level of 8 drops to 2.
        int foodCost = config.hungerBars * 2;
        int foodLevel = player.getFoodData().getFoodLevel();
        if (foodLevel < foodCost) return;

        // 0.017453292 is pi/180, which turns the yaw from degrees into radians.
        float yawRad = player.getYRot() * 0.017453292F;
        // At yaw 0 this gives dx = -sin 0 = 0 and dz = cos 0 = 1, a push toward +Z. At yaw 90 it
        // gives dx = -1 and dz = 0. Both parts are scaled by launchHorizontal, for example 0.85.
        double dx = -Mth.sin(yawRad) * config.launchHorizontal;
        double dz = Mth.cos(yawRad) * config.launchHorizontal;
        Vec3 velocity = new Vec3(dx, config.launchVertical, dz);

        // The velocity is replaced, not added, so any current motion, falling speed included, is
        // dropped.
        player.setDeltaMovement(velocity);
        // Without this packet the player's client, which moves the player itself, would not take
        // up the new velocity.
        player.connection.send(new ClientboundSetEntityMotionPacket(player));

        player.getFoodData().setFoodLevel(foodLevel - foodCost);
        // Multiplying by 1000L keeps the product in long and turns seconds into milliseconds. For
        // example, 10 s sets the end to now + 10000.
        cooldowns.put(uuid, now + config.cooldownSeconds * 1000L);
        lastBarSecond.remove(uuid);

        // Twenty cloud particles, spread 0.3 on X and Z and 0.1 on Y, half a block above the feet,
        // at speed 0.05.
        player.level().sendParticles(ParticleTypes.CLOUD,
                player.getX(), player.getY() + 0.5, player.getZ(),
                20, 0.3, 0.1, 0.3, 0.05);

        // A null source player means the sound goes to everyone nearby, the jumper included.
        player.level().playSound(null,
                player.getX(), player.getY(), player.getZ(),
                bootSound(player), SoundSource.PLAYERS, 0.6f, 1.3f);
    }

    /**
     * Picks the armor-equip sound that matches the boots in the feet slot. Any other item, or an
     * empty slot, gets the sweep-attack sound, wrapped with Holder.direct so that every branch
     * returns the same holder type.
     */
    private static Holder<SoundEvent> bootSound(ServerPlayer player) {
        Item item = player.getItemBySlot(EquipmentSlot.FEET).getItem();
        if (item == Items.LEATHER_BOOTS) return SoundEvents.ARMOR_EQUIP_LEATHER;
        if (item == Items.CHAINMAIL_BOOTS) return SoundEvents.ARMOR_EQUIP_CHAIN;
        if (item == Items.IRON_BOOTS) return SoundEvents.ARMOR_EQUIP_IRON;
        if (item == Items.GOLDEN_BOOTS) return SoundEvents.ARMOR_EQUIP_GOLD;
        if (item == Items.DIAMOND_BOOTS) return SoundEvents.ARMOR_EQUIP_DIAMOND;
        if (item == Items.NETHERITE_BOOTS) return SoundEvents.ARMOR_EQUIP_NETHERITE;
        return Holder.direct(SoundEvents.PLAYER_ATTACK_SWEEP);
    }
}
