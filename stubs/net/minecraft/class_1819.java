package net.minecraft;

// Stand-in for Minecraft's ShieldItem (not the game).
public class class_1819 extends class_1792 {
    public class_1819(String id, int maxDamage, double attackDamage) { super(id, maxDamage, attackDamage); }
}
