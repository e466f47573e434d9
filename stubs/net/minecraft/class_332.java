package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

// Stand-in for Minecraft's DrawContext (not the game): nothing is rasterised; each draw goes through the current
// matrix and is recorded with its screen position, scale, colour and text or item, so that a frame can be read.
public class class_332 {
    /** One draw: kind (fill, item, text, shadow), top-left on screen, bottom-right for a fill, scale, colour, text. */
    public record Draw(String kind, float x, float y, float x2, float y2, float scale, int color, String text) {
        @Override
        public String toString() {
            String where = kind.equals("fill") ? String.format("(%.1f,%.1f)-(%.1f,%.1f)", x, y, x2, y2) : String.format("(%.1f,%.1f)", x, y);
            return String.format("%-6s %-26s x%.2f #%08X %s", kind, where, scale, color, text);
        }
    }

    public final List<Draw> draws = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() { return matrices; }

    private void record(String kind, int x, int y, int x2, int y2, int color, String text) {
        Vector2f from = matrices.transformPosition(x, y, new Vector2f());
        Vector2f to = matrices.transformPosition(x2, y2, new Vector2f());
        draws.add(new Draw(kind, from.x, from.y, to.x, to.y, matrices.m00(), color, text));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { record("fill", x1, y1, x2, y2, color, ""); }

    /**
     * An empty stack throws here because its item is null; Minecraft's DrawContext draws nothing
     * for one.
     */
    public void method_51427(class_1799 stack, int x, int y) { record("item", x, y, x + 16, y + 16, 0xFFFFFFFF, stack.method_7909().id); }

    public void method_25303(class_327 tr, String text, int x, int y, int color) { method_51433(tr, text, x, y, color, true); }

    /** As the game does, text whose colour has no alpha is not drawn. */
    public void method_51433(class_327 tr, String text, int x, int y, int color, boolean shadow) {
        if ((color >>> 24) == 0) return;
        record(shadow ? "shadow" : "text", x, y, x + tr.method_1727(text), y + 9, color, text);
    }

    public void method_25300(class_327 tr, String text, int centerX, int y, int color) { method_25303(tr, text, centerX - tr.method_1727(text) / 2, y, color); }
}
