// Stand-in for Minecraft's GizmoStyle.
package net.minecraft.gizmos;

public record GizmoStyle(int stroke, float width, int fill) {
    public static GizmoStyle stroke(int color) { return stroke(color, 1); }
    public static GizmoStyle stroke(int color, float width) { return new GizmoStyle(color, width, 0); }
    public static GizmoStyle fill(int color) { return new GizmoStyle(0, 0, color); }
    @Override public String toString() { return String.format("stroke %08X/%.1f fill %08X", stroke, width, fill); }
}
