package net.minecraft;

import org.lwjgl.glfw.GLFW;

// Stand-in for Minecraft's Window (not the game): a real GLFW window with no client API (nothing is drawn into
// it), so mouse buttons and the cursor are real. GUI scale is 1.
public class class_1041 {
    private final long handle;
    private final int width, height;

    public class_1041(int width, int height) {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW did not start: run under an X display (xvfb-run -a)");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft stand-in", 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW could not open a window");
        this.width = width;
        this.height = height;
    }

    public long method_4490() { return handle; }
    public int method_4486() { return width; }
    public int method_4502() { return height; }
}
