// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

/**
 * Corners unsorted, unlike Minecraft.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB move(Vec3 v) { return new AABB(minX + v.x(), minY + v.y(), minZ + v.z(), maxX + v.x(), maxY + v.y(), maxZ + v.z()); }
}
