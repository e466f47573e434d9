package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

import org.lwjgl.glfw.GLFW;

// Stand-in for Minecraft's MinecraftClient (not the game). tick() and render() are the host's part: one client tick
// and one frame in the game's order. The player, world and crosshair target are set by the example and the tests.
public class class_310 {
    private static class_310 instance;
    public class_1657 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_1297 field_1692;
    private class_1041 window;

    public static class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    public class_1041 method_22683() {
        if (window == null) window = new class_1041(854, 480);
        return window;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, method_22683().method_4486(), method_22683().method_4502());
    }

    /** Queued presses of the attack key attack the crosshair target (the callback first), hurtTime and item
     * cooldowns count down, then the world's and the client's end-of-tick events run. */
    public void tick() {
        while (field_1690.field_1886.method_1436()) {
            if (field_1692 != null) AttackEntityCallback.EVENT.invoker().interact(field_1724, field_1687, class_1268.field_5808, field_1692, null);
        }
        for (class_1657 player : field_1687.method_18456()) {
            if (player.field_6235 > 0) player.field_6235--;
            player.method_7357().tick();
        }
        ClientTickEvents.END_WORLD_TICK.invoker().onEndTick(field_1687);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Polls GLFW, draws the HUD, then the open screen at the cursor; returns what the frame drew. */
    public class_332 render() {
        long handle = method_22683().method_4490();
        GLFW.glfwPollEvents();
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() { });
        if (field_1755 != null) {
            double[] x = new double[1], y = new double[1];
            GLFW.glfwGetCursorPos(handle, x, y);
            field_1755.method_25394(context, (int) x[0], (int) y[0], 0.0f);
        }
        return context;
    }
}
