// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;

public class ItemEntity extends Entity {
    public ItemEntity() { super(EntityType.ITEM); }
}
