// Stand-in for Minecraft's Frustum.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public interface Frustum {
    boolean isVisible(AABB box);
}
