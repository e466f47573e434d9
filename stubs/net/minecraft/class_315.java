package net.minecraft;

import org.lwjgl.glfw.GLFW;

// Stand-in for Minecraft's GameOptions (not the game): the attack (left mouse button) and jump (space) keys.
public class class_315 {
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, GLFW.GLFW_MOUSE_BUTTON_LEFT, class_304.class_11900.field_62558);
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, GLFW.GLFW_KEY_SPACE, class_304.class_11900.field_62558);
}
