/*
 * Builds the Cloth Config screen for the shared HitboxConfig instance, reached both from Mod Menu
 * and from the client hotkey. Each entry starts from the current field value, and its save
 * consumer writes the edited value back into the same object; the builder's saving runnable then
 * persists it. Colours are stored as ARGB but edited as RGB, so alpha is stripped on display and
 * forced opaque on save. The mobs page is generated from the entity registry, sorting each type
 * into a group with a default colour, while per-type choices go into customEntityColors keyed by
 * registry ID, which the hitbox renderer reads with the same key.
 */
package com.dorronex.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes its own screen as parent, so closing the config returns there.
        return parent -> buildConfig(parent).build();
    }

    public static ConfigBuilder buildConfig() {
        return buildConfig(null);
    }

    public static ConfigBuilder buildConfig(Screen parent) {
        HitboxConfig cfg = HitboxConfig.get();

        // The saving runnable runs after the entries' save consumers have updated cfg, so it
        // writes the new values.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("text.cloth-config.dorronex.title"))
                .setSavingRunnable(HitboxConfig::save);

        ConfigEntryBuilder eb = builder.entryBuilder();

        // ── Общие ──────────────────────────────────────────────
        ConfigCategory general = builder.getOrCreateCategory(Component.translatable("text.dorronex.category.general"));
        general.addEntry(eb.startBooleanToggle(Component.translatable("text.dorronex.option.enabled"), cfg.enabled)
                .setDefaultValue(true)
                .setTooltip(Component.translatable("text.dorronex.option.enabled.tooltip"))
                .setSaveConsumer(v -> cfg.enabled = v).build());

        general.addEntry(eb.startFloatField(Component.translatable("text.dorronex.option.thickness"), cfg.lineWidth)
                .setDefaultValue(1.5f)
                .setMin(0.1f).setMax(8f)
                .setTooltip(Component.translatable("text.dorronex.option.thickness.tooltip"))
                .setSaveConsumer(v -> cfg.lineWidth = v).build());

        // The slider limits the value to 8..256 blocks; the renderer compares squared distances
        // against it.
        general.addEntry(eb.startIntSlider(Component.translatable("text.dorronex.option.render_distance"), cfg.renderDistance, 8, 256)
                .setDefaultValue(64)
                .setSaveConsumer(v -> cfg.renderDistance = v).build());

        // The stored colour keeps an alpha byte that the RGB field cannot show; masking turns
        // 0xFF4488FF into 0x4488FF, and on save 0x4488FF becomes 0xFF4488FF again, so stroke
        // colours are always fully opaque.
        general.addEntry(eb.startColorField(Component.translatable("text.dorronex.option.color_player"), cfg.colorPlayer & 0x00FFFFFF)
                .setDefaultValue(0x4488FF)
                .setSaveConsumer(v -> cfg.colorPlayer = 0xFF000000 | v).build());

        // ── Заливка ────────────────────────────────────────────
        ConfigCategory fill = builder.getOrCreateCategory(Component.translatable("text.dorronex.category.fill"));
        fill.addEntry(eb.startBooleanToggle(Component.translatable("text.dorronex.option.enable_fill"), cfg.enableFill)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.enableFill = v).build());

        fill.addEntry(eb.startFloatField(Component.translatable("text.dorronex.option.fill_alpha"), cfg.fillAlpha)
                .setDefaultValue(0.15f)
                .setMin(0f).setMax(1f)
                .setTooltip(Component.translatable("text.dorronex.option.fill_alpha.tooltip"))
                .setSaveConsumer(v -> cfg.fillAlpha = v).build());

        // ── Луч взгляда ────────────────────────────────────────
        ConfigCategory eyeLine = builder.getOrCreateCategory(Component.translatable("text.dorronex.category.look_line"));
        eyeLine.addEntry(eb.startBooleanToggle(Component.translatable("text.dorronex.option.show_eyeline"), cfg.showEyeLine)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showEyeLine = v).build());

        eyeLine.addEntry(eb.startColorField(Component.translatable("text.dorronex.option.color_eyeline"), cfg.colorEyeLine & 0x00FFFFFF)
                .setDefaultValue(0x00FFFF)
                .setSaveConsumer(v -> cfg.colorEyeLine = 0xFF000000 | v).build());

        // ── Мобы: группировка по SubCategory ───────────────────
        ConfigCategory mobsCategory = builder.getOrCreateCategory(Component.translatable("text.dorronex.category.mobs"));
        
        // The five groups are filled during the registry loop and only built afterwards, because
        // building freezes their entry lists.
        SubCategoryBuilder subHostile = eb.startSubCategory(Component.translatable("text.dorronex.subcategory.mobs.hostile"));
        SubCategoryBuilder subNeutral = eb.startSubCategory(Component.translatable("text.dorronex.subcategory.mobs.neutral"));
        SubCategoryBuilder subPassive = eb.startSubCategory(Component.translatable("text.dorronex.subcategory.mobs.passive"));
        SubCategoryBuilder subBoss = eb.startSubCategory(Component.translatable("text.dorronex.subcategory.mobs.boss"));
        SubCategoryBuilder subOther = eb.startSubCategory(Component.translatable("text.dorronex.subcategory.mobs.other"));

        // Item entities get this single shared colour, which the renderer reads from
        // colorItemEntity rather than from the per-type map.
        subOther.add(eb.startColorField(Component.translatable("text.dorronex.option.color_item_entity"), cfg.colorItemEntity & 0x00FFFFFF)
                .setDefaultValue(0xFFFFFF)
                .setSaveConsumer(v -> cfg.colorItemEntity = 0xFF000000 | v).build());

        // Walks every registered entity type, modded ones included, in registry order, so the
        // entry order within each group follows registration.
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            // Players are coloured only by colorPlayer in the general category, so they get no
            // per-type entry.
            if (type == EntityType.PLAYER) continue;

            // For the zombie type the path is "zombie" and the full ID is "minecraft:zombie"; the
            // path drives the name tests and the ID is the map key.
            String rawPath = BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
            String entityId = BuiltInRegistries.ENTITY_TYPE.getKey(type).toString();
            Component mobName = type.getDescription();

            // White in the other group is what any type keeps if none of the tests below match.
            int defaultColor = 0xFFFFFF;
            SubCategoryBuilder targetSub = subOther;
            
            MobCategory spawnGroup = type.getCategory();
            // The first matching test wins. Boss names are tested first, as the renderer does, and
            // anything unmatched stays white in the other group.
            if (rawPath.equals("ender_dragon") || rawPath.equals("wither") || rawPath.equals("warden")) {
                defaultColor = 0xFF00FF; targetSub = subBoss;
            } else if (spawnGroup.name().equals("MONSTER") || rawPath.contains("witch") || rawPath.contains("shulker")) {
                defaultColor = 0xFF4444; targetSub = subHostile;
            } else if (spawnGroup.name().equals("CREATURE") || spawnGroup.name().equals("AXOLOTLS") || rawPath.contains("villager")) {
                defaultColor = 0x44FF44; targetSub = subPassive;
            } else if (spawnGroup.name().equals("UNDERGROUND_WATER_CREATURE") || spawnGroup.name().equals("WATER_CREATURE") || spawnGroup.name().equals("WATER_AMBIENT") || spawnGroup.name().equals("AMBIENT") || rawPath.contains("golem")) {
                defaultColor = 0xFFAA00; targetSub = subNeutral;
            } else if (rawPath.equals("item")) {
                continue; 
            }

            // A saved custom colour wins over the group default, so the field shows what the
            // renderer will actually use.
            int currentColor = cfg.customEntityColors.getOrDefault(entityId, defaultColor);
            
            targetSub.add(eb.startColorField(mobName, currentColor & 0x00FFFFFF)
                    .setDefaultValue(defaultColor & 0x00FFFFFF)
                    .setSaveConsumer(newColor -> {
                        // The opaque colour is stored under the full registry ID, the exact key
                        // the renderer looks up before its own fallbacks.
                        cfg.customEntityColors.put(entityId, 0xFF000000 | newColor);
                    })
                    .build());
        }

        // Groups are added in a fixed order: hostile, neutral, passive, boss, other.
        mobsCategory.addEntry(subHostile.build());
        mobsCategory.addEntry(subNeutral.build());
        mobsCategory.addEntry(subPassive.build());
        mobsCategory.addEntry(subBoss.build());
        mobsCategory.addEntry(subOther.build());

        return builder;
    }
}
