package net.minecraft;

// Stand-in for Minecraft's ButtonWidget (not the game): a labelled rectangle that runs its action when pressed.
public class class_4185 {
    private class_2561 message;
    private final class_4241 action;
    private final int x, y, width, height;

    private class_4185(class_2561 message, class_4241 action, int x, int y, int width, int height) {
        this.message = message; this.action = action; this.x = x; this.y = y; this.width = width; this.height = height;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) { return new class_7840(message, action); }

    public class_2561 method_25369() { return message; }
    public void method_25355(class_2561 message) { this.message = message; }
    public void method_25306() { action.onPress(this); }

    public void render(class_332 context, class_327 tr) {
        // A flat fill stands in for the game's textured button sprite, and the label is always
        // white, where the game dims an inactive button's label.
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        context.method_25300(tr, message.getString(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 action;
        private int x, y, width = 150, height = 20;

        private class_7840(class_2561 message, class_4241 action) { this.message = message; this.action = action; }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(message, action, x, y, width, height); }
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
