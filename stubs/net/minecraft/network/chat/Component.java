// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;

public record Component(String key) {
    public static JsonObject LANG = new JsonObject();

    public static Component translatable(String key) { return new Component(key); }
    public String getString() { return LANG.has(key) ? LANG.get(key).getAsString() : key; }
}
