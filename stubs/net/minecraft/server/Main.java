// Stand-in for Minecraft's Main: loads the mod through fabric.mod.json and plays it from the console.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Main {
    public static final MinecraftServer server = new MinecraftServer();
    private static final Map<String, ServerLevel> levels =
            Map.of("overworld", new ServerLevel("overworld"), Level.NETHER, new ServerLevel(Level.NETHER));
    private static final Minecraft client = Minecraft.getInstance();

    /**
     * Reads console lines until stop or the end of input; Minecraft's own Main launches a
     * dedicated server instead.
     */
    public static void main(String[] args) throws Exception {
        start();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) command(line);
    }

    /**
     * Runs every main entrypoint, then every client entrypoint, in one process, and only then
     * fires command registration with null extras; in Minecraft, Fabric Loader runs the
     * entrypoints, and a dedicated server skips the client ones.
     */
    public static void start() throws Exception {
        var manifest = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject();
        for (String side : new String[] {"main", "client"}) {
            for (var entrypoint : manifest.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                System.out.println("fabric.mod.json: " + manifest.get("id").getAsString() + " " + side + " " + entrypoint.getAsString());
                Object mod = Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
                if (mod instanceof ModInitializer main) main.onInitialize();
                else ((ClientModInitializer) mod).onInitializeClient();
            }
        }
        CommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(server.dispatcher, null, null));
    }

    public static void command(String line) {
        String[] words = line.trim().split(" ");
        try {
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "leave" -> leave(player(words[1]));
                case "jump" -> {
                    // Press on the ground, let go, press in mid-air, let go and land.
                    for (int step = 0; step < 4; step++) {
                        client.options.keyJump.down = step % 2 == 0;
                        client.player.onGround = step % 3 == 0;
                        tick();
                    }
                }
                case "wait" -> {
                    for (int i = 0; i < Double.parseDouble(words[1]) * 20; i++) {
                        Thread.sleep(50);
                        tick();
                    }
                }
                case "food" -> player(words[1]).getFoodData().setFoodLevel(Integer.parseInt(words[2]));
                case "boots" -> player(words[1]).boots =
                        words[2].equals("none") ? null : (Item) Items.class.getField(words[2].toUpperCase()).get(null);
                case "dim" -> player(words[1]).level = Objects.requireNonNull(levels.get(words[2]), "No such level");
                case "yaw" -> player(words[1]).yRot = Float.parseFloat(words[2]);
                default -> {
                    boolean chat = line.startsWith("/");
                    var source = new CommandSourceStack(server, chat ? client.getConnection().player : null);
                    try {
                        server.dispatcher.execute(chat ? line.substring(1) : line, source);
                    } catch (CommandSyntaxException e) {
                        source.sendSuccess(() -> Component.literal(e.getMessage()), false);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Error: " + e);
        }
    }

    private static ServerPlayer player(String name) {
        return Objects.requireNonNull(server.getPlayerList().getPlayerByName(name), "No player was found");
    }

    private static void join(String name) {
        ServerPlayer player = new ServerPlayer(server, name, levels.get("overworld"));
        server.getPlayerList().getPlayers().add(player);
        if (client.player == null) {
            client.player = new LocalPlayer();
            client.connection = player.connection;
        }
        ServerPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onPlayReady(player.connection, null, server));
    }

    private static void leave(ServerPlayer player) {
        ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.onPlayDisconnect(player.connection, server));
        server.getPlayerList().getPlayers().remove(player);
        if (client.connection == player.connection) {
            ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.onPlayDisconnect(client.connection, client));
            client.player = null;
            client.connection = null;
        }
    }

    /**
     * Runs the client end-tick listeners and then server.tick() on one thread, so each client tick
     * finishes before that server tick; Minecraft runs its integrated server on its own thread.
     */
    private static void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(client));
        server.tick();
    }
}
