package net.minecraft;

// Stand-in for Minecraft's PlayerEntity (not the game). The attack charge is plain state that the example and the
// tests set.
public class class_1657 extends class_1309 {
    public float attackCharge = 1.0f;
    private final class_1796 cooldowns = new class_1796();

    /**
     * baseTime is ignored here; Minecraft works the charge out from the ticks since the last
     * attack.
     */
    public float method_7261(float baseTime) { return attackCharge; }
    public class_1796 method_7357() { return cooldowns; }
}
