package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

// Stand-in for Minecraft's LivingEntity (not the game). Health, equipment and the blocking and climbing flags are
// plain state that the example and the tests set, as the server would.
public class class_1309 extends class_1297 {
    public float health = 20.0f, absorption = 0.0f;
    public int field_6235;
    public boolean climbing, blocking;
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public float method_6032() { return health; }
    public float method_6067() { return absorption; }
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    public boolean method_6101() { return climbing; }
    public boolean method_6039() { return blocking; }

    /** The attribute's base value, plus the main-hand item's bonus for attack damage. */
    public double method_45325(class_6880<class_1320> attribute) {
        class_1792 held = method_6047().method_7909();
        // Only the main-hand item's bonus is added here; Minecraft sums every attribute modifier
        // instead.
        return attribute.comp_349().base + (attribute == class_5134.field_23721 && held != null ? held.attackDamage : 0);
    }

    /** The server's part of a hit: absorption goes first, then health, and hurtTime starts at 10. */
    public void hurt(float amount) {
        float fromAbsorption = Math.min(absorption, amount);
        absorption -= fromAbsorption;
        health = Math.max(0.0f, health - (amount - fromAbsorption));
        field_6235 = 10;
    }
}
