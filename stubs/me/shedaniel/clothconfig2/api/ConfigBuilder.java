// Stand-in for Cloth Config's ConfigBuilder, also the built screen.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder extends Screen {
    public final SubCategoryBuilder root = new SubCategoryBuilder(null);
    public Screen parent;
    private Runnable saving;

    public static ConfigBuilder create() { return new ConfigBuilder(); }
    public ConfigBuilder setParentScreen(Screen parent) { this.parent = parent; return this; }
    public ConfigBuilder setTitle(Component title) { root.label = title; return this; }
    public ConfigBuilder setSavingRunnable(Runnable saving) { this.saving = saving; return this; }
    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }
    /**
     * The builder is itself the screen here, unlike Cloth Config, where build returns a separate
     * screen.
     */
    public Screen build() { return this; }

    public ConfigCategory getOrCreateCategory(Component name) {
        ConfigCategory category = (ConfigCategory) root.find(name.getString());
        if (category == null) root.add(category = new ConfigCategory(name));
        return category;
    }

    public void save() {
        root.all().forEach(ConfigEntryBuilder.Field::save);
        saving.run();
    }
}
