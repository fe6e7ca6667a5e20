// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import static net.minecraft.world.entity.MobCategory.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public record EntityType<T extends Entity>(String path, MobCategory category, double width, double height) {
    public static final BuiltInRegistries.Registry ALL = new BuiltInRegistries.Registry();
    public static final EntityType<Mob> COD = new EntityType<>("cod", WATER_AMBIENT, 0.5, 0.3);
    public static final EntityType<Mob> COW = new EntityType<>("cow", CREATURE, 0.9, 1.4);
    public static final EntityType<Mob> ENDER_DRAGON = new EntityType<>("ender_dragon", MONSTER, 16, 8);
    public static final EntityType<Mob> IRON_GOLEM = new EntityType<>("iron_golem", MISC, 1.4, 2.7);
    public static final EntityType<Entity> ITEM = new EntityType<>("item", MISC, 0.25, 0.25);
    public static final EntityType<Mob> VILLAGER = new EntityType<>("villager", MISC, 0.6, 1.95);
    public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", MONSTER, 0.6, 1.95);
    public static final EntityType<Entity> PLAYER = new EntityType<>("player", MISC, 0.6, 1.8);

    /**
     * Each type adds itself on construction, unlike the game, which registers types under their
     * ids.
     */
    public EntityType { ALL.add(this); }

    public MobCategory getCategory() { return category; }
    public Component getDescription() { return Component.translatable("entity.minecraft." + path); }
}
