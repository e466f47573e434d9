package net.minecraft;

// Stand-in for Minecraft's Item (not the game): an id, a durability (0 when not damageable) and an attack bonus.
public class class_1792 {
    public final String id;
    public final int maxDamage;
    public final double attackDamage;

    public class_1792(String id, int maxDamage, double attackDamage) { this.id = id; this.maxDamage = maxDamage; this.attackDamage = attackDamage; }
}
