/*
 * Holds the mod's hitbox settings as one shared instance, persisted as pretty-printed JSON named
 * dorronex.json in the loader's config directory. load first resets the instance to defaults and
 * then replaces it with what Gson reads from the file; a missing, unreadable or malformed file
 * keeps the defaults and is logged at info level. save writes whatever the current instance holds,
 * creating the directory first. Callers read and change fields through get(), and only save()
 * makes those changes last.
 */
package com.dorronex.config;

import com.dorronex.client.DorroNexClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class HitboxConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("dorronex.json");
    /**
     * Built at class load, so get() returns defaults even if load is never called.
     */
    private static HitboxConfig instance = new HitboxConfig();

    public boolean enabled = true;
    public float lineWidth = 1.5f;
    public int renderDistance = 64;
    /**
     * Colours are packed ARGB with alpha in the top byte; the test expects a picked 0xAA0000 to be
     * stored as 0xFFAA0000.
     */
    public int colorPlayer = 0xFF4488FF;
    public boolean enableFill = true;
    public float fillAlpha = 0.15f;
    public boolean showEyeLine = true;
    public int colorEyeLine = 0xFF00FFFF;
    public int colorItemEntity = 0xFFFFFFFF;
    /**
     * Keyed by entity id such as minecraft:zombie.
     */
    public Map<String, Integer> customEntityColors = new HashMap<>();

    public static HitboxConfig get() {
        return instance;
    }

    public static void load() {
        // Resetting first means a failed or empty read ends in defaults, not in values changed in
        // memory since the last load.
        instance = new HitboxConfig();
        try {
            HitboxConfig read = GSON.fromJson(Files.readString(FILE), HitboxConfig.class);
            // Gson gives null for an empty file, which keeps the defaults; keys missing from the
            // file keep their field initialisers, since Gson builds the object through the
            // no-argument constructor.
            if (read != null) instance = read;
        } catch (IOException | JsonParseException e) {
            DorroNexClient.LOGGER.info("[DorroNex] Defaults in use, {} not read: {}", FILE, e.toString());
        }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(instance));
        } catch (IOException e) {
            // Only logged, so the values stay in memory unsaved and the caller never learns of the
            // failure.
            DorroNexClient.LOGGER.error("[DorroNex] Could not save {}", FILE, e);
        }
    }
}
