// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.ArrayList;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries {
    public static final Registry ENTITY_TYPE = EntityType.ALL;

    public static class Registry extends ArrayList<EntityType<?>> {
        /**
         * Always minecraft namespace here, unlike the game.
         */
        public Identifier getKey(EntityType<?> type) { return Identifier.fromNamespaceAndPath("minecraft", type.path()); }
    }
}
