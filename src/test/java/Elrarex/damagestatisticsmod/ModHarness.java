package Elrarex.damagestatisticsmod;

import Elrarex.damagestatisticsmod.client.ModConfig;

import java.io.File;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_638;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/** The mod started once from fabric.mod.json, as Fabric Loader does; each test plays on a fresh world and stats. */
abstract class ModHarness {
    static final class_310 client = class_310.method_1551();
    static final File CONFIG = FabricLoader.getInstance().getConfigDir().resolve("damagestatistics.json").toFile();
    static final boolean CONFIG_WRITTEN_AT_START;
    static class_1657 me, enemy;

    static {
        // Deleted first, so CONFIG_WRITTEN_AT_START shows that the start wrote the file.
        CONFIG.delete();
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        CONFIG_WRITTEN_AT_START = CONFIG.exists();
    }

    @BeforeEach
    void freshSession() {
        // Closes a screen a previous test left open.
        client.method_1507(null);
        CONFIG.delete();
        // A test can hide the HUD through the file, so each test starts visible.
        ModConfig.isVisible = true;
        ModConfig.load();
        me = new class_1657();
        enemy = new class_1657();
        me.yaw = -90.0f; // looking along +x at the enemy, whose box starts 2.7 blocks away
        enemy.x = 3.0;
        client.field_1687 = new class_638();
        client.field_1687.players.add(me);
        client.field_1687.players.add(enemy);
        client.field_1724 = me;
        client.field_1692 = enemy;
        // The mod sees the new players during these ticks; the reset then clears whatever it
        // counted.
        tick(3);
        CombatStats.resetStats();
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) client.tick();
    }

    static void key(int glfwKey, boolean down) { class_304.onKey(class_3675.class_307.field_1668, glfwKey, down); }

    static void mouse(boolean down) { class_304.onKey(class_3675.class_307.field_1672, GLFW.GLFW_MOUSE_BUTTON_LEFT, down); }

    /** One click of the attack key, past the 50 ms debounce: held for a tick, then released for a tick. */
    static void click() {
        sleep(60);
        mouse(true);
        tick(1);
        mouse(false);
        tick(1);
    }

    static void openScreen() {
        key(GLFW.GLFW_KEY_K, true);
        tick(1);
        key(GLFW.GLFW_KEY_K, false);
    }

    static List<class_332.Draw> frame() { return client.render().draws; }

    /** The first line of the frame that starts with this text, or null. */
    static String line(String start) {
        return frame().stream().map(class_332.Draw::text).filter(t -> t.startsWith(start)).findFirst().orElse(null);
    }

    static class_4185 button(String label) {
        // Matches by substring and takes the first match; no match fails the test.
        return client.field_1755.method_25396().stream().filter(b -> b.method_25369().getString().contains(label)).findFirst().orElseThrow();
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown unchecked so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
