// Stand-in for Cloth Config's ConfigCategory.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.network.chat.Component;

/**
 * Cloth Config's ConfigCategory is an interface.
 */
public class ConfigCategory extends SubCategoryBuilder {
    public ConfigCategory(Component name) { super(name); }
    public void addEntry(ConfigEntryBuilder.Field<?> entry) { add(entry); }
}
