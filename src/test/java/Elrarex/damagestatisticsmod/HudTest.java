/*
 * Renders frames through the harness and checks how the HUD boxes draw: anchors, scale, line
 * spacing, background alpha, per-line toggles and armour durability colours. It also drags a box
 * on the config screen with real mouse input sent through java.awt.Robot.
 */
package Elrarex.damagestatisticsmod;

import static org.junit.jupiter.api.Assertions.*;

import Elrarex.damagestatisticsmod.client.ModConfig;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HudTest extends ModHarness {
    /**
     * Returns the first draw whose text matches exactly, or null, so a toggled-off line can be
     * asserted absent.
     */
    static class_332.Draw drawOf(List<class_332.Draw> frame, String text) {
        return frame.stream().filter(d -> d.text().equals(text)).findFirst().orElse(null);
    }

    @Test
    void boxesDrawAtTheirPositionAndScaleWithTheLinesTheTogglesAllow() {
        ModConfig.scale = 2.0f;
        ModConfig.enemyPosX = 300;
        ModConfig.enemyPosY = 50;
        ModConfig.bgOpacity = 0.5f;
        ModConfig.textShadow = false;
        ModConfig.showCrits = false;
        ModConfig.showSpacing = false;
        List<class_332.Draw> frame = frame();

        // The enemy box is centred on its anchor: its widest line, "Breaks: 0", is 54 wide, so it starts 27 left.
        class_332.Draw title = drawOf(frame, "§c§l» ENEMY");
        // Scale 2 doubles the 27 half width: 300 - 54 = 246.
        assertEquals(300 - 27 * 2, title.x());
        assertEquals(50, title.y());
        assertEquals(2.0f, title.scale());
        assertEquals("text", title.kind());
        // Lines are 10 apart before scaling, so the first line under the title sits 20 lower.
        assertEquals(70, drawOf(frame, "Dmg: 0.0").y());
        assertEquals(0xFF55FF55, drawOf(frame, "Dmg: 0.0").color());
        // The background starts 4 unscaled units further left than the text. Half opacity is 0.5 x
        // 255 = 127.5, drawn as alpha 0x7F.
        assertTrue(frame.stream().anyMatch(d -> d.kind().equals("fill") && d.x() == 300 - 31 * 2 && d.color() == 0x7F000000));
        // With crits and spacing switched off, only those lines go and Sprint remains.
        assertNotNull(drawOf(frame, "Sprint: 0"));
        assertNull(drawOf(frame, "Crits: 0"));
        assertNull(drawOf(frame, "§e§l» SPACING"));
    }

    @Test
    void armourShowsDurabilityInGreenYellowAndRed() {
        wear(class_1304.field_6166, class_1802.field_8285, 0);     // 100%
        wear(class_1304.field_6172, class_1802.field_8348, 372);   // 123 of 495: 24%
        wear(class_1304.field_6174, class_1802.field_8058, 396);   // 132 of 528: 25%
        wear(class_1304.field_6169, class_1802.field_8805, 90);    // 273 of 363: 75%
        List<class_332.Draw> frame = frame();
        // 24% is red and 25% is yellow, so red covers only values below 25%; 75% is already green.
        assertEquals(0xFF55FF55, drawOf(frame, "100%").color());
        assertEquals(0xFFFF5555, drawOf(frame, "24%").color());
        assertEquals(0xFFFFFF55, drawOf(frame, "25%").color());
        assertEquals(0xFF55FF55, drawOf(frame, "75%").color());
        // Percent text draws at half scale, and the helmet icon sits 60 right of the armour
        // anchor.
        assertEquals(0.5f, drawOf(frame, "75%").scale());
        class_332.Draw helmet = drawOf(frame, "diamond_helmet");
        assertEquals(ModConfig.armorPosX + 60, helmet.x());
        assertEquals(ModConfig.armorPosY, helmet.y());
    }

    static void wear(class_1304 slot, class_1792 item, int damage) {
        class_1799 stack = new class_1799(item);
        stack.method_7974(damage);
        me.equipment.put(slot, stack);
    }

    @Test
    void draggingABoxInTheConfigScreenMovesItWithTheCursor() throws Exception {
        openScreen();
        int[] windowX = new int[1], windowY = new int[1];
        GLFW.glfwGetWindowPos(client.method_22683().method_4490(), windowX, windowY);
        Robot robot = new Robot();
        // Your stats box is anchored at (10, 10); grab it 10 right and 20 below its anchor.
        drag(robot, windowX[0] + 20, windowY[0] + 30, windowX[0] + 120, windowY[0] + 80);
        assertEquals(110, ModConfig.posX);
        assertEquals(60, ModConfig.posY);

        // A hidden box cannot be grabbed, so the second drag leaves the position unchanged.
        ModConfig.showYourStats = false;
        drag(robot, windowX[0] + 120, windowY[0] + 80, windowX[0] + 200, windowY[0] + 200);
        assertEquals(110, ModConfig.posX);
        assertEquals(60, ModConfig.posY);
    }

    static void drag(Robot robot, int fromX, int fromY, int toX, int toY) {
        robot.mouseMove(fromX, fromY);
        settle();
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        settle();
        robot.mouseMove(toX, toY);
        settle();
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        settle();
    }

    /** Lets the X server deliver the input, then renders a frame, in which the screen polls GLFW. */
    static void settle() {
        sleep(100);
        frame();
    }
}
