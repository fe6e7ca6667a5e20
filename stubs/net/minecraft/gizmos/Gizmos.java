// Stand-in for Minecraft's Gizmos: records the frame.
package net.minecraft.gizmos;

import java.util.*;
import net.minecraft.world.phys.*;

public class Gizmos {
    public static final List<Emitted> FRAME = new ArrayList<>();

    public static void cuboid(AABB box, GizmoStyle style) { FRAME.add(new Emitted(box, style)); }
    public static void arrow(Vec3 from, Vec3 to, int color) { FRAME.add(new Emitted(List.of(from, to), GizmoStyle.stroke(color))); }

    public record Emitted(Object shape, GizmoStyle style) {}
}
