package net.minecraft;

// Stand-in for Minecraft's AxeItem (not the game).
public class class_1743 extends class_1792 {
    public class_1743(String id, int maxDamage, double attackDamage) { super(id, maxDamage, attackDamage); }
}
