package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's ItemCooldownManager (not the game): ticks left per item.
public class class_1796 {
    private final Map<class_1792, Integer> ticksLeft = new HashMap<>();

    public boolean method_7904(class_1799 stack) { return ticksLeft.getOrDefault(stack.method_7909(), 0) > 0; }

    /** Puts an item on cooldown, as the server does when a shield is disabled. */
    public void set(class_1792 item, int ticks) { ticksLeft.put(item, ticks); }

    /** The client tick counts every cooldown down by one. */
    public void tick() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
