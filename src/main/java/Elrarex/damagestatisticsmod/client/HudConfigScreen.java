/*
 * Builds a two-page settings screen for the damage-statistics HUD and lets the user drag HUD boxes
 * on a live preview. Button callbacks write straight into the static fields of ModConfig. Toggles
 * then call refresh, which reruns method_37067 and method_25426 so every label is rebuilt from the
 * new values. Each frame, method_25394 draws a PvPHud preview, then polls the left mouse button
 * and turns press, hold and release edges into handleMouseClicked, handleMouseDragged and
 * handleMouseReleased, which share draggingBox and the drag offsets. Closing the screen calls
 * ModConfig.save.
 */
package Elrarex.damagestatisticsmod.client;

import Elrarex.damagestatisticsmod.CombatStats;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class HudConfigScreen extends class_437 {

    /**
     * Box being dragged: 0 none, 1 my stats, 2 enemy stats, 3 armor, 4 spacing, 5 jump reset, 6
     * refill. It is set on a press over a box and cleared on any release.
     */
    private int draggingBox = 0; 
    /**
     * Mouse position minus the box's stored anchor at the moment of the press, so the box keeps
     * the same grip point under the cursor while it moves.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    /**
     * Shown page, 0 or 1. It lives on the instance, so refresh keeps the page while the widgets
     * are rebuilt.
     */
    private int currentPage = 0;

    public HudConfigScreen() {
        super(class_2561.method_43470("HUD Config"));
    }

    /**
     * Rebuilds every widget from the current ModConfig values. It runs again on each refresh, so
     * each label that reads ModConfig shows the latest state.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        int midX = this.field_22789 / 2;
        int startY = 40;
        // There are two columns of 100-wide buttons: the left starts 110 left of center and the
        // right starts 10 right of it, leaving a 20-pixel gap. Rows step down by 25 from startY.
        int leftCol = midX - 110;
        int rightCol = midX + 10;

        // --- HEADER & NAV ---
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§bProfile: " + ModConfig.currentProfileName), btn -> {
            // cycleProfile stores the live values into the old profile before loading the next
            // one. refresh then redraws every toggle with the new profile's values.
            ModConfig.cycleProfile();
            this.refresh();
        }).method_46434(midX - 105, 10, 210, 20).method_46431());

        // Paging is clamped to 0..1. The middle button only shows the page number and does nothing
        // when pressed.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("<< Prev"), btn -> { if (currentPage > 0) { currentPage--; refresh(); } }).method_46434(midX - 105, this.field_22790 - 80, 50, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Page " + (currentPage + 1) + "/2"), btn -> {}).method_46434(midX - 50, this.field_22790 - 80, 100, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Next >>"), btn -> { if (currentPage < 1) { currentPage++; refresh(); } }).method_46434(midX + 55, this.field_22790 - 80, 50, 20).method_46431());

        if (currentPage == 0) {
            // === PAGE 1: VISUALS ===
            
            // --- LEFT COLUMN ---
            addToggle(leftCol, startY, "Title", ModConfig.showTitle, btn -> ModConfig.showTitle = !ModConfig.showTitle);
            addToggle(leftCol, startY + 25, "My Stats Box", ModConfig.showYourStats, btn -> ModConfig.showYourStats = !ModConfig.showYourStats);
            addToggle(leftCol, startY + 50, "En. Stats Box", ModConfig.showEnemyStats, btn -> ModConfig.showEnemyStats = !ModConfig.showEnemyStats);
            
            addToggle(leftCol, startY + 75, "Armor HUD", ModConfig.showArmor, btn -> ModConfig.showArmor = !ModConfig.showArmor);
            addToggle(leftCol, startY + 100, "Refill Coach", ModConfig.showRefill, btn -> ModConfig.showRefill = !ModConfig.showRefill);
            addToggle(leftCol, startY + 125, "Spacing", ModConfig.showSpacing, btn -> ModConfig.showSpacing = !ModConfig.showSpacing);
            addToggle(leftCol, startY + 150, "Jump Reset", ModConfig.showJumpReset, btn -> ModConfig.showJumpReset = !ModConfig.showJumpReset);

            // --- RIGHT COLUMN ---
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Color: " + getColorName(ModConfig.textColor)), btn -> {
                // The color and opacity buttons relabel only themselves instead of calling
                // refresh, because no other widget depends on those values.
                cycleColor();
                btn.method_25355(class_2561.method_43470("Color: " + getColorName(ModConfig.textColor)));
            }).method_46434(rightCol, startY, 100, 20).method_46431());

            addToggle(rightCol, startY + 25, "Shadow", ModConfig.textShadow, btn -> ModConfig.textShadow = !ModConfig.textShadow);
            
            this.method_37063(class_4185.method_46430(class_2561.method_43470("BG Opacity: " + (int)(ModConfig.bgOpacity * 100) + "%"), btn -> {
                // Opacity steps through 0, 0.25, 0.5, 0.75 and 1.0. The next press reaches 1.25,
                // which wraps to 0. The label truncates to whole percent, so 0.75 shows 75%.
                ModConfig.bgOpacity += 0.25f;
                if (ModConfig.bgOpacity > 1.0f) ModConfig.bgOpacity = 0.0f;
                btn.method_25355(class_2561.method_43470("BG Opacity: " + (int)(ModConfig.bgOpacity * 100) + "%"));
            }).method_46434(rightCol, startY + 50, 100, 20).method_46431());
        }

        if (currentPage == 1) {
            // === PAGE 2: CONTENT ===
            addToggle(leftCol, startY, "Show Accuracy", ModConfig.showAccuracy, btn -> ModConfig.showAccuracy = !ModConfig.showAccuracy);
            addToggle(leftCol, startY + 25, "Show Combo", ModConfig.showCombo, btn -> ModConfig.showCombo = !ModConfig.showCombo);
            addToggle(leftCol, startY + 50, "Show Sprint", ModConfig.showSprint, btn -> ModConfig.showSprint = !ModConfig.showSprint);
            addToggle(leftCol, startY + 75, "Show Crits", ModConfig.showCrits, btn -> ModConfig.showCrits = !ModConfig.showCrits);
            addToggle(leftCol, startY + 100, "Show Sweep", ModConfig.showSweep, btn -> ModConfig.showSweep = !ModConfig.showSweep);
            addToggle(leftCol, startY + 125, "Show Smash", ModConfig.showSmash, btn -> ModConfig.showSmash = !ModConfig.showSmash);

            addToggle(rightCol, startY, "My Pops", ModConfig.showMyTotems, btn -> ModConfig.showMyTotems = !ModConfig.showMyTotems);
            addToggle(rightCol, startY + 25, "En. Pops", ModConfig.showEnemyTotems, btn -> ModConfig.showEnemyTotems = !ModConfig.showEnemyTotems);
            addToggle(rightCol, startY + 50, "My Breaks", ModConfig.showMyShieldBreaks, btn -> ModConfig.showMyShieldBreaks = !ModConfig.showMyShieldBreaks);
            addToggle(rightCol, startY + 75, "En. Breaks", ModConfig.showEnemyShieldBreaks, btn -> ModConfig.showEnemyShieldBreaks = !ModConfig.showEnemyShieldBreaks);
        }
        
        drawCenteredText(this.field_22793, "Scale: " + String.format("%.1f", ModConfig.scale) + " (Scroll)", midX, this.field_22790 - 50, 0xFFFFFF);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§6Reset Stats"), btn -> {
            // The button shows Cleared! until the next rebuild, which recreates it with its
            // original label.
            CombatStats.resetStats();
            btn.method_25355(class_2561.method_43470("§aCleared!"));
        }).method_46434(midX - 50, this.field_22790 - 30, 100, 20).method_46431());
    }

    /**
     * Any vertical scroll changes the HUD scale by 0.1 per event, whatever the scroll amount, and
     * the result is clamped to 0.5..3.0. For example, scrolling down from 0.5 gives 0.4, which
     * snaps back to 0.5. Horizontal-only scrolling goes to the superclass.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (verticalAmount != 0) {
            if (verticalAmount > 0) ModConfig.scale += 0.1f;
            else ModConfig.scale -= 0.1f;
            if (ModConfig.scale < 0.5f) ModConfig.scale = 0.5f;
            if (ModConfig.scale > 3.0f) ModConfig.scale = 3.0f;
            refresh();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private void refresh() { this.method_37067(); this.method_25426(); }
    private void drawCenteredText(class_327 tr, String text, int x, int y, int color) { }

    /**
     * Creates a 100x20 button whose label is green (§a) when val is true and red (§c) when false.
     * val is captured at build time, so the press handler runs act and then refresh to rebuild the
     * button with the flipped value.
     */
    private void addToggle(int x, int y, String name, boolean val, class_4185.class_4241 act) {
        this.method_37063(class_4185.method_46430(class_2561.method_43470((val ? "§a" : "§c") + name), btn -> { act.onPress(btn); refresh(); }).method_46434(x, y, 100, 20).method_46431());
    }

    /**
     * Advances white, aqua, red, green, gold, purple and back to white. Any value not in that
     * list, such as one loaded from the file, restarts at white.
     */
    private void cycleColor() {
        if (ModConfig.textColor == 0xFFFFFFFF) ModConfig.textColor = 0xFF55FFFF; // Aqua
        else if (ModConfig.textColor == 0xFF55FFFF) ModConfig.textColor = 0xFFFF5555; // Red
        else if (ModConfig.textColor == 0xFFFF5555) ModConfig.textColor = 0xFF55FF55; // Green
        else if (ModConfig.textColor == 0xFF55FF55) ModConfig.textColor = 0xFFFFAA00; // Gold
        else if (ModConfig.textColor == 0xFFFFAA00) ModConfig.textColor = 0xFFAA00AA; // Purple
        else ModConfig.textColor = 0xFFFFFFFF; // White
    }

    /**
     * Maps the six palette values to a colored name and anything else to Custom. It must list the
     * same values as cycleColor for the label to match.
     */
    private String getColorName(int color) {
        if (color == 0xFFFFFFFF) return "§fWhite";
        if (color == 0xFF55FFFF) return "§bAqua";
        if (color == 0xFFFF5555) return "§cRed";
        if (color == 0xFF55FF55) return "§aGreen";
        if (color == 0xFFFFAA00) return "§6Gold";
        if (color == 0xFFAA00AA) return "§5Purple";
        return "Custom";
    }

    /**
     * Writes all settings, including dragged positions and scale, into the current profile and to
     * disk when the screen closes.
     */
    @Override
    public void method_25419() { ModConfig.save(); super.method_25419(); }
    
    /**
     * This empty override paints nothing behind the widgets, so the screen itself draws only the
     * HUD preview, text and buttons.
     */
    @Override public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25300(this.field_22793, "§7Adjust Visuals & Content", this.field_22789 / 2, 25, 0xFFAAAAAA);
        // Draws the HUD with the current ModConfig values as the drag preview. A new PvPHud is
        // created every frame and passed null as its second argument.
        new PvPHud().onHudRender(context, null);
        context.method_25300(this.field_22793, "Scale: " + String.format("%.1f", ModConfig.scale) + " (Scroll)", this.field_22789 / 2, this.field_22790 - 55, 0xFFFFFFFF);
        // Widgets render after the preview, so buttons sit on top of HUD boxes.
        super.method_25394(context, mouseX, mouseY, delta);

        // Poll the left mouse button directly to drive HUD box dragging
        long window = class_310.method_1551().method_22683().method_4490();
        boolean isMouseDown = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        // Edge detection against the previous frame: press fires on the frame the button goes
        // down, drag fires on every frame it stays down, and release fires on the frame it comes
        // up. A move therefore shows in the preview drawn on the next frame. A press is tested
        // against the boxes even when it also lands on a button.
        if (isMouseDown && !wasMouseDown) handleMouseClicked(mouseX, mouseY, 0);
        if (isMouseDown && wasMouseDown) handleMouseDragged(mouseX, mouseY, 0, 0, 0);
        if (!isMouseDown && wasMouseDown) handleMouseReleased(mouseX, mouseY, 0);
        wasMouseDown = isMouseDown;
    }

    /**
     * Left-button state from the previous frame, compared in method_25394 to find press and
     * release edges.
     */
    private boolean wasMouseDown = false;
    
    /**
     * Tests the visible boxes in fixed order 1 to 6 and grabs the first hit, so where boxes
     * overlap the lower number wins. Hit areas are offset from the stored anchor: the two stats
     * boxes start 30 left of it, spacing, jump reset and refill start 60 left, and armor starts at
     * it. Drag offsets are taken from the anchor itself, not from the hit-area corner.
     */
    public boolean handleMouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) {
            float scale = ModConfig.scale;
            if (ModConfig.showYourStats && isMouseOverBox(mouseX, mouseY, ModConfig.posX - 30, ModConfig.posY, 60, 80, scale)) { draggingBox = 1; dragOffsetX = (int)mouseX - ModConfig.posX; dragOffsetY = (int)mouseY - ModConfig.posY; return true; }
            if (ModConfig.showEnemyStats && isMouseOverBox(mouseX, mouseY, ModConfig.enemyPosX - 30, ModConfig.enemyPosY, 60, 40, scale)) { draggingBox = 2; dragOffsetX = (int)mouseX - ModConfig.enemyPosX; dragOffsetY = (int)mouseY - ModConfig.enemyPosY; return true; }
            if (ModConfig.showArmor && isMouseOverBox(mouseX, mouseY, ModConfig.armorPosX, ModConfig.armorPosY, 80, 25, scale)) { draggingBox = 3; dragOffsetX = (int)mouseX - ModConfig.armorPosX; dragOffsetY = (int)mouseY - ModConfig.armorPosY; return true; }
            if (ModConfig.showSpacing && isMouseOverBox(mouseX, mouseY, ModConfig.spacingPosX - 60, ModConfig.spacingPosY, 120, 45, scale)) { draggingBox = 4; dragOffsetX = (int)mouseX - ModConfig.spacingPosX; dragOffsetY = (int)mouseY - ModConfig.spacingPosY; return true; }
            if (ModConfig.showJumpReset && isMouseOverBox(mouseX, mouseY, ModConfig.jumpResetPosX - 60, ModConfig.jumpResetPosY, 120, 45, scale)) { draggingBox = 5; dragOffsetX = (int)mouseX - ModConfig.jumpResetPosX; dragOffsetY = (int)mouseY - ModConfig.jumpResetPosY; return true; }
            if (ModConfig.showRefill && isMouseOverBox(mouseX, mouseY, ModConfig.refillPosX - 60, ModConfig.refillPosY, 120, 45, scale)) { draggingBox = 6; dragOffsetX = (int)mouseX - ModConfig.refillPosX; dragOffsetY = (int)mouseY - ModConfig.refillPosY; return true; }
        }
        return false;
    }

    /**
     * Only width and height are multiplied by scale; the corner is not. For example, at scale 2
     * with posX 10 and posY 10, the my-stats box spans x from -20 to 100 and y from 10 to 170.
     */
    private boolean isMouseOverBox(double mx, double my, int bx, int by, int w, int h, float scale) { return mx >= bx && mx <= bx + (w * scale) && my >= by && my <= by + (h * scale); }
    
    /**
     * Any release ends the drag; the button and the position are ignored.
     */
    public boolean handleMouseReleased(double mouseX, double mouseY, int button) { draggingBox = 0; return true; }

    /**
     * Sets the grabbed box's anchor to the mouse position minus the press offset. For example, a
     * press at (50, 30) on a box anchored at (40, 10) gives offset (10, 20), so moving to (120,
     * 90) puts the anchor at (110, 70). Deltas and button are ignored, and it returns false when
     * nothing is held.
     */
    public boolean handleMouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (draggingBox == 1) { ModConfig.posX = (int)mouseX - dragOffsetX; ModConfig.posY = (int)mouseY - dragOffsetY; return true; }
        if (draggingBox == 2) { ModConfig.enemyPosX = (int)mouseX - dragOffsetX; ModConfig.enemyPosY = (int)mouseY - dragOffsetY; return true; }
        if (draggingBox == 3) { ModConfig.armorPosX = (int)mouseX - dragOffsetX; ModConfig.armorPosY = (int)mouseY - dragOffsetY; return true; }
        if (draggingBox == 4) { ModConfig.spacingPosX = (int)mouseX - dragOffsetX; ModConfig.spacingPosY = (int)mouseY - dragOffsetY; return true; }
        if (draggingBox == 5) { ModConfig.jumpResetPosX = (int)mouseX - dragOffsetX; ModConfig.jumpResetPosY = (int)mouseY - dragOffsetY; return true; }
        if (draggingBox == 6) { ModConfig.refillPosX = (int)mouseX - dragOffsetX; ModConfig.refillPosY = (int)mouseY - dragOffsetY; return true; }
        return false;
    }
}
