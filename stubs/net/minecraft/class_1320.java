package net.minecraft;

// Stand-in for Minecraft's EntityAttribute (not the game): its base value.
public class class_1320 {
    public final double base;

    public class_1320(double base) { this.base = base; }
}
