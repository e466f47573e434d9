package net.minecraft;

// Stand-in for Minecraft's MaceItem (not the game).
public class class_9362 extends class_1792 {
    public class_9362(String id, int maxDamage, double attackDamage) { super(id, maxDamage, attackDamage); }
}
