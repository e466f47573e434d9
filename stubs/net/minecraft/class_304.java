package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's KeyBinding (not the game): each binding is held down or not and queues its presses.
public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final class_3675.class_307 type;
    private final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.type = type;
        this.code = code;
        ALL.add(this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() { return pressed; }

    /** The host's input: a key or mouse button goes down (one more queued press) or up. */
    public static void onKey(class_3675.class_307 type, int code, boolean down) {
        for (class_304 key : ALL) {
            if (key.type == type && key.code == code) {
                if (down) key.timesPressed++;
                key.pressed = down;
            }
        }
    }

    public static class class_11900 {
        public static final class_11900 field_62558 = new class_11900();
    }
}
