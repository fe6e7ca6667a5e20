// Stand-in for Minecraft's client; also its own options and delta tracker.
package net.minecraft.client;

import java.util.ArrayList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen screen;
    public Level level;
    public Player player;
    public final Minecraft options = this;
    public CameraType cameraType = CameraType.FIRST_PERSON;
    public float partialTick = 1;

    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * Only stores the screen here, unlike Minecraft, which also closes the old screen and
     * initialises the new one.
     */
    public void setScreen(Screen screen) { this.screen = screen; }
    public CameraType getCameraType() { return cameraType; }
    public Minecraft getDeltaTracker() { return this; }
    public float getGameTimeDeltaPartialTick(boolean runsNormally) { return runsNormally ? partialTick : 1; }

    // Also its own tick rate manager.
    public static class Level extends ArrayList<Entity> {
        public boolean frozen;
        public Level entitiesForRendering() { return this; }
        public Level tickRateManager() { return this; }
        public boolean isEntityFrozen(Entity entity) { return frozen && !(entity instanceof Player); }
    }
}
