// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    public final String name;
    public final int key;
    public final Category category;
    private int clicks;

    public KeyMapping(String name, int key, Category category) { this.name = name; this.key = key; this.category = category; }
    public void click() { clicks++; }
    public boolean consumeClick() { return clicks > 0 && clicks-- > 0; }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }
        public Component label() { return Component.translatable("key.category." + id.namespace() + "." + id.path()); }
    }
}
