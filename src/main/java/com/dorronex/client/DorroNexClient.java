/*
 * Client entry point that loads HitboxConfig, registers a rebindable key (default H) in its own
 * controls category, and opens the Cloth Config screen when that key is pressed with no other
 * screen open. A client-stopping hook writes the config back, so changes made outside the screen's
 * own save button are also kept.
 */
package com.dorronex.client;

import com.dorronex.config.HitboxConfig;
import com.dorronex.config.ModMenuIntegration;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DorroNexClient implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("dorronex");
    public static KeyMapping openConfigKey;

    /**
     * Registered once, in static initialisation, so the key mapping created in onInitializeClient
     * can refer to the category.
     */
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("dorronex", "general")
    );

    @Override
    public void onInitializeClient() {
        LOGGER.info("[DorroNex] Загружен! Minecraft 26.1.2 Fabric");

        // Loaded before the key and tick handler exist, so the first screen built from
        // HitboxConfig.get() already sees stored values.
        HitboxConfig.load();

        // GLFW_KEY_H = 72
        openConfigKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.dorronex.openconfig", 72, CATEGORY)
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick drains every press queued since the last tick, so several quick presses
            // in one tick open at most one screen.
            while (openConfigKey.consumeClick()) {
                // Only opens over the game itself; presses made while a menu or chat is open are
                // consumed and dropped.
                if (client.screen == null) {
                    // A null parent means closing the screen returns straight to gameplay.
                    client.setScreen(ModMenuIntegration.buildConfig(null).build());
                }
            }
        });

        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> HitboxConfig.save());
    }
}
