// Stand-in for Minecraft's F3+B renderer.
package net.minecraft.client.renderer.debug;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.gizmos.*;
import net.minecraft.util.debug.DebugValueAccess;

public class EntityHitboxDebugRenderer {
    public void emitGizmos(double camX, double camY, double camZ, DebugValueAccess debugValues, Frustum frustum, float partialTicks) {
        if (Main.head(this, "emitGizmos", camX, camY, camZ, debugValues, frustum, partialTicks)) return;
        for (var entity : Minecraft.getInstance().level.entitiesForRendering()) {
            // Only white boxes here, unlike vanilla, which adds eye-height and look-direction
            // lines.
            if (frustum.isVisible(entity.getBoundingBox())) Gizmos.cuboid(entity.getBoundingBox(), GizmoStyle.stroke(-1));
        }
    }
}
