/*
 * Takes over the vanilla entity hitbox debug renderer. At the start of emitGizmos it either
 * returns at once, letting vanilla draw when the mod is disabled, or cancels vanilla and emits its
 * own gizmos. For each visible entity within range it draws an outline, an optional translucent
 * fill of the same colour, and an optional look-direction arrow for living entities. The colour
 * comes from the player or item setting, then a per-type custom colour, then fixed name and
 * category rules.
 */
package com.dorronex.mixin;

import com.dorronex.config.HitboxConfig;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.debug.EntityHitboxDebugRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.util.debug.DebugValueAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityHitboxDebugRenderer.class)
public class EntityRenderDispatcherMixin {

    @Inject(method = "emitGizmos", at = @At("HEAD"), cancellable = true)
    private void dorronex$emitGizmos(double camX, double camY, double camZ,
                                         DebugValueAccess debugValues, Frustum frustum,
                                         float partialTicks, CallbackInfo ci) {
        HitboxConfig cfg = HitboxConfig.get();
        // Returning without cancelling leaves vanilla hitbox drawing untouched while the mod is
        // off.
        if (!cfg.enabled) return;
        
        // Чтобы оригинальный рендерер не продублировал линии, отменяем его
        ci.cancel();
        
        Minecraft mc = Minecraft.getInstance();
        // With no level loaded there are no entities to draw.
        if (mc.level == null) return;

        for (Entity entity : mc.level.entitiesForRendering()) {
            if (entity.isInvisible()) continue;
            // Your own box is hidden only in first person; in third person it is drawn like any
            // other player.
            if (entity == mc.player && mc.options.getCameraType() == CameraType.FIRST_PERSON) continue;
            if (!frustum.isVisible(entity.getBoundingBox())) continue;

            // дистанция отрисовки
            double distSq = entity.position().distanceToSqr(new Vec3(camX, camY, camZ));
            // Squares are compared to avoid a square root; with renderDistance 64 the limit is
            // 4096, so an entity 70 blocks away (4900) is skipped. The distance uses the entity's
            // latest tick position, not the interpolated one.
            if (distSq > (double) cfg.renderDistance * cfg.renderDistance) continue;

                // The flag tells the tracker whether the entity is ticking, so frozen entities can
                // get a different partial tick from moving ones.
                float entityPartialTicks = mc.getDeltaTracker().getGameTimeDeltaPartialTick(!mc.level.tickRateManager().isEntityFrozen(entity));
                Vec3 latestPos = entity.position();
                Vec3 currentPos = entity.getPosition(entityPartialTicks);
                // The box is stored at the latest tick position; shifting it by this offset makes
                // it follow the smoothed render position. For example, a latest x of 10 and an
                // interpolated x of 9.6 give an offset of -0.4.
                Vec3 offset = currentPos.subtract(latestPos);

                // --- Получаем цвет ---
                int color = 0xFFFFFFFF; // белый по умолчанию
                if (entity instanceof Player) {
                    color = cfg.colorPlayer;
                } else if (entity instanceof ItemEntity) {
                    color = cfg.colorItemEntity;
                } else {
                    String entityId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
                    String rawPath = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getPath();
                    if (cfg.customEntityColors != null && cfg.customEntityColors.containsKey(entityId)) {
                        color = cfg.customEntityColors.get(entityId);
                    } else {
                        // Boss names are tested first, so they stay magenta whatever their
                        // category.
                        if (rawPath.equals("ender_dragon") || rawPath.equals("wither") || rawPath.equals("warden")) {
                            color = 0xFFFF00FF;
                        } else if (rawPath.contains("villager") && entity.getType().getCategory() != MobCategory.MONSTER) {
                            color = 0xFF44FF44;
                        } else if (rawPath.contains("witch") || rawPath.contains("shulker")) {
                            color = 0xFFFF4444;
                        } else if (rawPath.contains("golem")) {
                            color = 0xFFFFAA00;
                        } else if (entity instanceof Mob mob) {
                            // Every category not listed also falls to orange, so any Mob reaching
                            // here is red, green or orange; non-Mob entities keep white.
                            color = switch (mob.getType().getCategory()) {
                                case MONSTER -> 0xFFFF4444;
                                case CREATURE, AXOLOTLS -> 0xFF44FF44;
                                case WATER_CREATURE, AMBIENT, UNDERGROUND_WATER_CREATURE, WATER_AMBIENT -> 0xFFFFAA00;
                                default -> 0xFFFFAA00;
                            };
                        }
                    }
                }

                AABB bb = entity.getBoundingBox().move(offset);

                Gizmos.cuboid(bb, GizmoStyle.stroke(color, cfg.lineWidth));

                // Заливка
                if (cfg.enableFill && cfg.fillAlpha > 0.001f) {
                    int r = (color >> 16) & 0xFF;
                    int g = (color >> 8)  & 0xFF;
                    int b =  color        & 0xFF;
                    // The stroke colour's RGB is reused with alpha from fillAlpha; 0.15 gives
                    // (int) 38.25 = 38 (0x26), so 0xFFFF4444 becomes 0x26FF4444.
                    int a = (int)(cfg.fillAlpha * 255);
                    int fillColor = (a << 24) | (r << 16) | (g << 8) | b;
                    Gizmos.cuboid(bb, GizmoStyle.fill(fillColor));
                }

                // Луч взгляда
                if (cfg.showEyeLine && entity instanceof LivingEntity) {
                    // The eye point uses the interpolated position, so the arrow stays attached to
                    // the moving box.
                    Vec3 eyePos = currentPos.add(0, entity.getEyeHeight(), 0);
                    Vec3 viewVec = entity.getViewVector(entityPartialTicks);
                    // The arrow runs along the view vector scaled by 2, so its length follows the
                    // vector's length, and it is drawn in the eye-line colour rather than the box
                    // colour.
                    Gizmos.arrow(eyePos, eyePos.add(viewVec.scale(2.0)), cfg.colorEyeLine);
                }
        }
    }
}
