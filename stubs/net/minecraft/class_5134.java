package net.minecraft;

// Stand-in for Minecraft's EntityAttributes (not the game). A player's base attack damage is 1.
public class class_5134 {
    public static final class_6880<class_1320> field_23721 = new class_6880<>(new class_1320(1.0));
}
