package example;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_638;

import org.lwjgl.glfw.GLFW;

// Stand-in host (not the game): starts the mod from fabric.mod.json as Fabric Loader does, plays a short session on
// the stand-in client and prints what the HUD and the config screen draw.
public class ExampleSession {
    static final class_310 client = class_310.method_1551();

    public static void main(String[] args) throws InterruptedException {
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        class_1657 me = new class_1657(), enemy = new class_1657();
        me.yaw = -90.0f; // looking along +x, at the enemy 3 blocks away
        enemy.x = 3.0;
        client.field_1687 = new class_638();
        client.field_1687.players.add(me);
        client.field_1687.players.add(enemy);
        client.field_1724 = me;
        me.equipment.put(class_1304.field_6173, new class_1799(class_1802.field_8802));
        me.equipment.put(class_1304.field_6171, new class_1799(class_1802.field_8288));
        me.equipment.put(class_1304.field_6169, new class_1799(class_1802.field_8805));
        class_1799 chest = new class_1799(class_1802.field_8058);
        chest.method_7974(300);
        me.equipment.put(class_1304.field_6174, chest);

        click(); // a miss
        client.field_1692 = enemy;
        me.sprinting = true;
        click(); // a sprint hit
        me.sprinting = false;
        me.onGround = false;
        me.field_6017 = 1.0;
        click(); // a crit
        me.onGround = true;
        me.field_6017 = 0.0;
        click(); // a sweep

        me.hurt(4.0f); // a hit taken with a jump
        class_304.onKey(class_3675.class_307.field_1668, GLFW.GLFW_KEY_SPACE, true);
        client.tick();
        class_304.onKey(class_3675.class_307.field_1668, GLFW.GLFW_KEY_SPACE, false);

        me.equipment.remove(class_1304.field_6171); // a totem pop, then the refill
        me.health = 1.0f;
        me.absorption = 4.0f;
        client.tick();
        Thread.sleep(250);
        me.equipment.put(class_1304.field_6171, new class_1799(class_1802.field_8288));
        client.tick();

        print("HUD frame", client.render());

        class_304.onKey(class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, true);
        client.tick();
        class_304.onKey(class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, false);
        print("Config screen frame", client.render());
        class_4185 next = client.field_1755.method_25396().stream()
                .filter(b -> b.method_25369().getString().equals("Next >>")).findFirst().orElseThrow();
        next.method_25306();
        print("Config screen after Next >>", client.render());
        client.field_1755.method_25419();
        System.out.println("Config saved to " + FabricLoader.getInstance().getConfigDir().resolve("damagestatistics.json"));
        GLFW.glfwTerminate();
    }

    /** One press of the attack key, held for a tick, then released for a tick. */
    static void click() throws InterruptedException {
        class_304.onKey(class_3675.class_307.field_1672, GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
        client.tick();
        class_304.onKey(class_3675.class_307.field_1672, GLFW.GLFW_MOUSE_BUTTON_LEFT, false);
        client.tick();
        Thread.sleep(60);
    }

    static void print(String title, class_332 frame) {
        System.out.println("== " + title + " ==");
        frame.draws.forEach(System.out::println);
    }
}
