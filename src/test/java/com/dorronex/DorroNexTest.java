/*
 * Runs the mod end to end against the stub game. start loads the mod once through Main.load.
 * Before each test, reset deletes the config file, reloads defaults, closes any screen, rebuilds
 * the scene and clears the recorded frame, so no test sees another's state through the static
 * config, client or frame. The tests cover persistence, the key that opens the config screen, the
 * screen's entries and save path, the Mod Menu factory, the hitbox drawing and saving on client
 * stop.
 */
package com.dorronex;

import static org.junit.jupiter.api.Assertions.*;

import com.dorronex.client.DorroNexClient;
import com.dorronex.config.HitboxConfig;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.*;
import java.util.*;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder.Field;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.debug.EntityHitboxDebugRenderer;
import net.minecraft.gizmos.*;
import net.minecraft.gizmos.Gizmos.Emitted;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;

class DorroNexTest {
    /**
     * Resolves against the working directory, the same file HitboxConfig uses because the stub
     * loader's config directory is the relative path config.
     */
    static final Path FILE = Path.of("config", "dorronex.json");
    static final Minecraft mc = Minecraft.getInstance();

    @BeforeAll
    static void start() throws Exception {
        Main.load();
    }

    @BeforeEach
    void reset() throws Exception {
        // The delete must come before load, or load would read a file left by an earlier test.
        Files.deleteIfExists(FILE);
        HitboxConfig.load();
        mc.screen = null;
        Main.scene();
        // FRAME is static and only grows, so each test starts it empty.
        Gizmos.FRAME.clear();
    }

    static Field<?> find(String label) {
        // Assumes a screen is open; returns the first entry anywhere in the tree whose shown label
        // matches, or null.
        return ((ConfigBuilder) mc.screen).root.find(label);
    }

    @Test
    void configSurvivesSaveAndLoadWhileMissingOrBrokenFilesGiveDefaults() throws Exception {
        HitboxConfig.get().lineWidth = 3;
        // No file exists, so load drops the in-memory 3 and returns to the default 1.5.
        HitboxConfig.load();
        assertEquals(1.5f, HitboxConfig.get().lineWidth);
        HitboxConfig.get().lineWidth = 3;
        HitboxConfig.get().customEntityColors.put("minecraft:cod", 1);
        HitboxConfig.save();
        HitboxConfig.load();
        assertEquals(3f, HitboxConfig.get().lineWidth);
        assertEquals(1, HitboxConfig.get().customEntityColors.get("minecraft:cod"));
        // Truncated JSON makes Gson throw, and load falls back to defaults.
        Files.writeString(FILE, "{\"lineWidth\": 7,");
        HitboxConfig.load();
        assertEquals(1.5f, HitboxConfig.get().lineWidth);
    }

    @Test
    void twoPressesOpenOneScreenAndAnOpenScreenStays() {
        KeyMapping key = DorroNexClient.openConfigKey;
        assertTrue(KeyMappingHelper.KEYS.contains(key));
        assertEquals(72, key.key);
        assertEquals("dorronex:general", key.category.id().toString());
        key.click();
        // Two queued clicks; after one tick a single screen must be open and the queue must be
        // empty.
        key.click();
        Main.tick();
        Screen opened = mc.screen;
        assertNotNull(opened);
        assertFalse(key.consumeClick());
        // A press while a screen is open must leave that same screen in place.
        key.click();
        Main.tick();
        assertSame(opened, mc.screen);
    }

    @Test
    void screenGroupsMobsAndSavesIntoConfig() throws Exception {
        DorroNexClient.openConfigKey.click();
        Main.tick();
        // Defaults are plain RGB, grouped under category labels.
        assertEquals(0xFF4444, find("Hostile").find("entity.minecraft.zombie").defaultValue);
        assertEquals(0xFF00FF, find("Boss").find("entity.minecraft.ender_dragon").defaultValue);
        assertEquals(0x44FF44, find("Passive").find("entity.minecraft.cow").defaultValue);
        assertEquals(0xFFAA00, find("Neutral").find("entity.minecraft.iron_golem").defaultValue);
        // Players and dropped items get no per-entity colour field.
        assertNull(find("entity.minecraft.player"));
        assertNull(find("entity.minecraft.item"));
        // set returns false outside the field's min and max, so opacity rejects 1.5.
        assertFalse(find("Fill opacity").set(1.5f));
        find("entity.minecraft.zombie").set(0xAA0000);
        ((ConfigBuilder) mc.screen).save();
        // Saving adds full alpha to the picked RGB, 0xAA0000 becoming 0xFFAA0000.
        assertEquals(0xFFAA0000, HitboxConfig.get().customEntityColors.get("minecraft:zombie"));
        // 0xFFAA0000 is a negative int, -5636096, so the file holds signed decimal text, the same
        // as the string concatenation gives.
        assertTrue(Files.readString(FILE).contains("\"minecraft:zombie\": " + 0xFFAA0000));
    }

    @Test
    void modMenuScreenHasTheGivenParent() {
        Screen parent = new Screen();
        assertSame(parent, ((ConfigBuilder) ((ModMenuApi) Main.ENTRYPOINTS.get("modmenu").get(0)).getModConfigScreenFactory().create(parent)).parent);
    }

    // The cow is out of view, the villager invisible, the golem far, the player in first person.
    @Test
    void frameDrawsWhiteBoxesOrColouredBoxesFillAndArrow() {
        // Only boxes with minX above -2 are visible: the cow at x -3, width 0.9, has minX -3.45
        // and is culled.
        Frustum frustum = box -> box.minX() > -2;
        HitboxConfig.get().enabled = false;
        new EntityHitboxDebugRenderer().emitGizmos(0, 65.6, 0, null, frustum, 0.5f);
        // Disabled, the vanilla path outlines in white the five entities in view: player, zombie,
        // item, villager and golem.
        assertEquals(Collections.nCopies(5, GizmoStyle.stroke(-1)), Gizmos.FRAME.stream().map(Emitted::style).toList());

        HitboxConfig.get().enabled = true;
        HitboxConfig.get().lineWidth = 4;
        Gizmos.FRAME.clear();
        new EntityHitboxDebugRenderer().emitGizmos(0, 65.6, 0, null, frustum, 0.5f);
        var zombie = mc.level.get(1);
        var item = mc.level.get(3).getBoundingBox();
        // At half a tick between oldPos x 3 and pos x 4 the zombie is drawn at 3.5, half a block
        // behind its box.
        var box = zombie.getBoundingBox().move(new Vec3(-0.5, 0, 0));
        // Eye height is 1.95 times 0.85, about 1.66; the arrow runs two blocks along the view
        // vector 0,0,1.
        var eye = new Vec3(3.5, 64, 0).add(0, zombie.getEyeHeight(), 0);
        // Fill alpha 0x26 is 38, from 0.15 times 255, 38.25; lineWidth 4 reaches the boxes but not
        // the eye line.
        assertEquals(List.of(new Emitted(box, GizmoStyle.stroke(0xFFFF4444, 4)), new Emitted(box, GizmoStyle.fill(0x26FF4444)),
                new Emitted(List.of(eye, eye.add(0, 0, 2)), GizmoStyle.stroke(0xFF00FFFF)),
                new Emitted(item, GizmoStyle.stroke(-1, 4)), new Emitted(item, GizmoStyle.fill(0x26FFFFFF))), Gizmos.FRAME);
    }

    @Test
    void clientStoppingWritesConfig() throws Exception {
        HitboxConfig.get().renderDistance = 100;
        // The stopping event alone must write the file, with no call to save.
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(mc);
        assertTrue(Files.readString(FILE).contains("\"renderDistance\": 100"));
    }
}
