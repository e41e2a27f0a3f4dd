/*
 * Holds the double-jump settings as public fields and keeps them in a pretty-printed JSON file
 * named doublejump.json in the loader's config directory, using Gson in both directions. load
 * finds the path, reads the file into a new instance, and otherwise falls back to a default
 * instance that it saves at once. save writes every current field value back to that path. The
 * path sits in a static field that load sets and save fills in when load has not run yet.
 */
package com.example.doublejump;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public class DoublejumpConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Path configPath;

    public boolean enabled = true;
    public int cooldownSeconds = 10;
    public int hungerBars = 3;
    public boolean allowInNether = true;
    public double launchHorizontal = 0.85;
    public double launchVertical = 0.70;
    /**
     * Holds player UUIDs in string form, as added by the revoke command and checked in
     * handleDoubleJump.
     */
    public Set<String> revokedPlayers = new HashSet<>();

    public static DoublejumpConfig load() {
        configPath = FabricLoader.getInstance().getConfigDir().resolve("doublejump.json");
        if (Files.exists(configPath)) {
            try (Reader reader = Files.newBufferedReader(configPath)) {
                DoublejumpConfig cfg = GSON.fromJson(reader, DoublejumpConfig.class);
                if (cfg != null) {
                    // Swaps a null set from the JSON for an empty one, so the later contains, add
                    // and remove calls always have a set.
                    if (cfg.revokedPlayers == null) cfg.revokedPlayers = new HashSet<>();
                    return cfg;
                }
            } catch (IOException | JsonParseException e) {
                System.err.println("[DoubleJump] Failed to load config: " + e.getMessage());
            }
        }
        // A missing, empty, unreadable or malformed file gets the defaults, and they are written
        // straight back to disk.
        DoublejumpConfig cfg = new DoublejumpConfig();
        cfg.save();
        return cfg;
    }

    public void save() {
        try {
            // Lets save work even when it is called before load has set the path.
            if (configPath == null)
                configPath = FabricLoader.getInstance().getConfigDir().resolve("doublejump.json");
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            System.err.println("[DoubleJump] Failed to save config: " + e.getMessage());
        }
    }
}
