package com.example.doublejump;

import com.example.doublejump.network.DoubleJumpPayload;
import com.example.doublejump.network.DoublejumpSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

/**
 * Client-only class. It uses the client Minecraft instance, and its serverEnabled flag is just a
 * local copy of what the server last sent.
 */
@Environment(EnvType.CLIENT)
public class DoublejumpClient implements ClientModInitializer {

    // Last enabled state reported by the server
    public static volatile boolean serverEnabled = false;
    private static boolean jumpWasDown;

    @Override
    public void onInitializeClient() {
        // Sync: update the client-side cache whenever the server tells us the enabled state
        ClientPlayNetworking.registerGlobalReceiver(DoublejumpSyncPayload.TYPE,
                (payload, context) -> serverEnabled = payload.enabled());

        // Reset when disconnecting so stale state isn't carried into the next session
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> serverEnabled = false);

        // A fresh press of jump in the air asks for a double jump; one on the ground is a normal jump.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            boolean down = client.options.keyJump.isDown();
            if (down && !jumpWasDown && serverEnabled && client.player != null && !client.player.onGround()) {
                sendDoubleJump();
            }
            jumpWasDown = down;
        });
    }

    /**
     * The request carries no data. The server alone checks the rules and applies the launch.
     */
    public static void sendDoubleJump() {
        Minecraft mc = Minecraft.getInstance();
        // Before joining or after leaving there is no player or connection to send on, so the
        // request is silently dropped.
        if (mc.player != null && mc.getConnection() != null) {
            ClientPlayNetworking.send(new DoubleJumpPayload());
        }
    }
}
