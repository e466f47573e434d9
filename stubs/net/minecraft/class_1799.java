package net.minecraft;

// Stand-in for Minecraft's ItemStack (not the game): one item and the damage it has taken.
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private int damage;

    public class_1799(class_1792 item) { this.item = item; }

    public class_1792 method_7909() { return item; }
    /**
     * Empty means a null item here; Minecraft's stack is also empty when it holds air or its count
     * is zero.
     */
    public boolean method_7960() { return item == null; }
    public boolean method_7963() { return item != null && item.maxDamage > 0; }
    public int method_7936() { return item == null ? 0 : item.maxDamage; }
    public int method_7919() { return damage; }
    public void method_7974(int damage) { this.damage = damage; }
}
