// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.phys.*;

public class Entity {
    private final EntityType<?> type;
    public Vec3 pos, oldPos, view = new Vec3(0, 0, 1);
    public boolean invisible;

    public Entity(EntityType<?> type) { this.type = type; }

    public EntityType<?> getType() { return type; }
    public boolean isInvisible() { return invisible; }
    public Vec3 position() { return pos; }
    public Vec3 getPosition(float partialTick) { return oldPos.add(pos.subtract(oldPos).scale(partialTick)); }
    /**
     * Ignores partialTick, unlike Minecraft, which interpolates the rotation.
     */
    public Vec3 getViewVector(float partialTick) { return view; }
    public float getEyeHeight() { return (float) (type.height() * 0.85); }

    public AABB getBoundingBox() {
        double r = type.width() / 2;
        return new AABB(pos.x() - r, pos.y(), pos.z() - r, pos.x() + r, pos.y() + type.height(), pos.z() + r);
    }
}
