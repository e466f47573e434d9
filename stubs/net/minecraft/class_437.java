package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's Screen (not the game): a sized screen with its buttons.
public class class_437 {
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) { }

    /** Sized to the window and built, as the game does when the screen is set. */
    public void method_25423(class_310 client, int width, int height) {
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() { }
    protected <T extends class_4185> T method_37063(T child) { children.add(child); return child; }
    protected void method_37067() { children.clear(); }
    public List<class_4185> method_25396() { return children; }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }
    public void method_25419() { class_310.method_1551().method_1507(null); }
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { context.method_25294(0, 0, field_22789, field_22790, 0xC0101010); }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4185 child : children) child.render(context, field_22793);
    }
}
