/*
 * Draws up to six HUD panels each frame from the static counters in CombatStats, each gated by a
 * ModConfig switch. onHudRender shifts and scales the shared matrix stack for one box, builds that
 * box's text lines and hands them to drawBox, then undoes the scale and the shift in reverse order
 * so the next box starts from the untouched origin. The armor panel goes through drawArmorHud
 * instead, which lays out four equipment slots with a durability percentage under each. Nothing is
 * stored between frames: every value is read fresh from ModConfig and CombatStats.
 */
package Elrarex.damagestatisticsmod.client;

import Elrarex.damagestatisticsmod.CombatStats;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.joml.Matrix3x2fStack;

public class PvPHud implements HudRenderCallback {
    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        // The early return on a null field_1724 must come before any drawing, because drawArmorHud
        // reads equipment from that same field without checking it again.
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return;
        // The master switch from the config file: while it is off nothing is drawn.
        if (!ModConfig.isVisible)
            return;

        class_327 tr = client.field_1772;
        Matrix3x2fStack matrices = context.method_51448();

        // --- 1. MAIN STATS BOX ---
        if (ModConfig.showYourStats) {
            // Translating before scaling keeps posX and posY in unscaled screen units, while
            // everything drawn afterwards is scaled about that point; the undo below must run in
            // the opposite order, inverse scale first and then the negative shift.
            matrices.translate(ModConfig.posX, ModConfig.posY);
            matrices.scale(ModConfig.scale, ModConfig.scale);

            List<String> lines = new ArrayList<>();
            if (ModConfig.showTitle)
                lines.add("§b§l» YOUR STATS");
            if (ModConfig.showAccuracy)
                lines.add("Acc: " + CombatStats.getAccuracyPercent());

            if (ModConfig.showCombo) {
                // A running combo wins; otherwise the best combo is shown only when it is above 1,
                // so a best of 0 or 1 adds no line at all.
                if (CombatStats.currentCombo > 0)
                    lines.add("Combo: §e" + CombatStats.currentCombo);
                else if (CombatStats.maxCombo > 1)
                    lines.add("Max Combo: §7" + CombatStats.maxCombo);
            }

            if (ModConfig.showSprint)
                lines.add("Sprint: " + CombatStats.sprintHits);
            if (ModConfig.showCrits)
                lines.add("Crits: " + CombatStats.critHits);
            if (ModConfig.showSweep)
                lines.add("Sweep: " + CombatStats.sweepHits);
            if (ModConfig.showSmash)
                lines.add("Smash: " + CombatStats.maceSmashHits);

            // This line is added regardless of toggles, so this box is never empty; for example a
            // totalDmg of 12.345 prints "Dealt: 12.3".
            lines.add(String.format("Dealt: %.1f", CombatStats.totalDmg));

            if (ModConfig.showMyTotems)
                lines.add("My Pops: " + CombatStats.totemsPopped);
            if (ModConfig.showMyShieldBreaks)
                lines.add("Breaks: " + CombatStats.myShieldBreaks);

            drawBox(context, tr, lines);

            // Reset matrix for next box
            matrices.scale(1.0f / ModConfig.scale, 1.0f / ModConfig.scale);
            matrices.translate(-ModConfig.posX, -ModConfig.posY);
        }

        // --- 2. REFILL TIMER BOX ---
        if (ModConfig.showRefill) {
            matrices.translate(ModConfig.refillPosX, ModConfig.refillPosY);
            matrices.scale(ModConfig.scale, ModConfig.scale);

            List<String> lines = new ArrayList<>();
            lines.add("§6§l» REFILL");

            // A refillStartTime of -1 means no refill is running and a lastRefillDuration of -1
            // means none has finished yet; while one runs the elapsed time is live, e.g. a start
            // at 1000 and a clock at 1450 shows "450ms", with the grade left open.
            if (CombatStats.refillStartTime != -1) {
                long time = System.currentTimeMillis() - CombatStats.refillStartTime;
                lines.add("§c" + time + "ms");
                lines.add("Grade: ...");
            } else if (CombatStats.lastRefillDuration == -1) {
                lines.add("Time: -");
                lines.add("Grade: -");
            } else {
                lines.add("Time: " + CombatStats.lastRefillDuration + "ms");
                lines.add("Grade: " + CombatStats.getRefillGrade());
            }
            drawBox(context, tr, lines);

            matrices.scale(1.0f / ModConfig.scale, 1.0f / ModConfig.scale);
            matrices.translate(-ModConfig.refillPosX, -ModConfig.refillPosY);
        }

        // --- 3. SPACING BOX ---
        if (ModConfig.showSpacing) {
            matrices.translate(ModConfig.spacingPosX, ModConfig.spacingPosY);
            matrices.scale(ModConfig.scale, ModConfig.scale);

            List<String> lines = new ArrayList<>();
            lines.add("§e§l» SPACING");

            // The average is only computed once at least one spacing hit exists; e.g. a
            // totalSpacing of 8.1 over 3 hits gives "Avg: 2.70m".
            if (CombatStats.spacingHits > 0) {
                double avg = CombatStats.totalSpacing / CombatStats.spacingHits;
                // The last distance is aqua at 2.7 or more, red below 2.5 and white in between, so
                // 2.6 prints white.
                String lastColor = (CombatStats.lastSpacing >= 2.7) ? "§b"
                        : (CombatStats.lastSpacing < 2.5 ? "§c" : "§f");

                lines.add(String.format("Last: %s%.2fm", lastColor, CombatStats.lastSpacing));
                lines.add(String.format("Avg:  %.2fm", avg));
                lines.add("Grade: " + CombatStats.getSpacingGrade());
            } else {
                lines.add("Last: -");
                lines.add("Avg:  -");
                lines.add("Grade: -");
            }
            drawBox(context, tr, lines);

            matrices.scale(1.0f / ModConfig.scale, 1.0f / ModConfig.scale);
            matrices.translate(-ModConfig.spacingPosX, -ModConfig.spacingPosY);
        }

        // --- 4. JUMP RESET BOX ---
        if (ModConfig.showJumpReset) {
            matrices.translate(ModConfig.jumpResetPosX, ModConfig.jumpResetPosY);
            matrices.scale(ModConfig.scale, ModConfig.scale);

            List<String> lines = new ArrayList<>();
            lines.add("§a§l» JUMP RESET");

            // Attempts are the sum of both counters, so the rate stays a placeholder until the
            // first success or failure is recorded.
            int total = CombatStats.jumpResetSuccesses + CombatStats.jumpResetFailures;
            if (total > 0) {
                String status = CombatStats.lastJumpReset ? "§bSuccess" : "§cFail";
                // The rate is truncated, not rounded: 2 successes out of 3 gives 66.67, printed as
                // 66%.
                int rate = (int) (((double) CombatStats.jumpResetSuccesses / total) * 100);

                lines.add("Last: " + status);
                lines.add("Rate: " + rate + "%");
                lines.add("Grade: " + CombatStats.getJumpResetGrade());
            } else {
                lines.add("Last: -");
                lines.add("Rate: -%");
                lines.add("Grade: -");
            }
            drawBox(context, tr, lines);

            matrices.scale(1.0f / ModConfig.scale, 1.0f / ModConfig.scale);
            matrices.translate(-ModConfig.jumpResetPosX, -ModConfig.jumpResetPosY);
        }

        // --- 5. ENEMY STATS BOX ---
        if (ModConfig.showEnemyStats) {
            matrices.translate(ModConfig.enemyPosX, ModConfig.enemyPosY);
            matrices.scale(ModConfig.scale, ModConfig.scale);

            List<String> lines = new ArrayList<>();
            if (ModConfig.showTitle)
                lines.add("§c§l» ENEMY");
            // Incoming damage is always listed, so the enemy box draws even when both optional
            // lines are off.
            lines.add(String.format("Dmg: %.1f", CombatStats.incomingDamage));

            if (ModConfig.showEnemyTotems)
                lines.add("Pops: " + CombatStats.enemyTotemsPopped);
            if (ModConfig.showEnemyShieldBreaks)
                lines.add("Breaks: " + CombatStats.shieldBreaks);

            drawBox(context, tr, lines);

            matrices.scale(1.0f / ModConfig.scale, 1.0f / ModConfig.scale);
            matrices.translate(-ModConfig.enemyPosX, -ModConfig.enemyPosY);
        }

        // --- 6. ARMOR BOX ---
        if (ModConfig.showArmor) {
            matrices.translate(ModConfig.armorPosX, ModConfig.armorPosY);
            matrices.scale(ModConfig.scale, ModConfig.scale);
            drawArmorHud(context, client, tr);
            matrices.scale(1.0f / ModConfig.scale, 1.0f / ModConfig.scale);
            matrices.translate(-ModConfig.armorPosX, -ModConfig.armorPosY);
        }
    }

    /**
     * Draws in the coordinate space the caller has already shifted and scaled, and leaves the
     * matrix stack as it found it.
     */
    private void drawArmorHud(class_332 context, class_310 client, class_327 tr) {
        Matrix3x2fStack matrices = context.method_51448();

        // Background Box
        if (ModConfig.bgOpacity > 0) {
            // The opacity fraction becomes the top byte of the fill color with the color bits
            // zero, e.g. 0.5 gives 127 shifted to 0x7F000000.
            int alpha = (int) (ModConfig.bgOpacity * 255) << 24;
            // The background rectangle is fixed in size rather than measured, covering the four
            // slot columns spaced 20 apart plus room for the text beneath them.
            context.method_25294(-2, -2, 82, 27, alpha);
        }

        int xOff = 0;
        // The array order is the left-to-right drawing order of the slots.
        class_1304[] slots = {
                class_1304.field_6166,
                class_1304.field_6172,
                class_1304.field_6174,
                class_1304.field_6169
        };

        // xOff advances even for an empty slot, so each piece keeps a fixed column whether or not
        // its neighbours are equipped.
        for (class_1304 slot : slots) {
            class_1799 stack = client.field_1724.method_6118(slot);
            if (stack != null && !stack.method_7960()) {
                // Draw Item Icon
                context.method_51427(stack, xOff, 0);

                // Draw Durability Text Manually
                if (stack.method_7963()) {
                    // Durability is the remaining share of the maximum; e.g. a max of 363 with 100
                    // damage leaves 263, which is 72.45 and truncates to 72, drawn yellow.
                    int max = stack.method_7936();
                    int current = max - stack.method_7919();
                    int percent = (int) ((float) current / max * 100);

                    String text = percent + "%";
                    // The bands are green at 75 or above, yellow from 25 to 74 and red below 25,
                    // because the second check overrides the first.
                    int color = 0xFF55FF55; // Green-ish
                    if (percent < 75)
                        color = 0xFFFFFF55; // Yellow-ish
                    if (percent < 25)
                        color = 0xFFFF5555; // Red-ish

                    // Calculate position: Center of slot (8px), Bottom (y=18)
                    // We want the text centered under the icon.
                    float scale = 0.5f;

                    // Translate to the center of the item slot
                    matrices.translate(xOff + 8, 18f);
                    // Text is drawn at half size, so the -textW/2 offset below is in scaled units
                    // and still centers the text on the slot's midpoint.
                    matrices.scale(scale, scale);

                    // Draw text centered at 0,0 (relative to item)
                    int textW = tr.method_1727(text);
                    if (ModConfig.textShadow)
                        context.method_25303(tr, text, -textW / 2, 0, color);
                    else
                        context.method_51433(tr, text, -textW / 2, 0, color, false);

                    // Return matrix to item origin
                    matrices.scale(1f / scale, 1f / scale);
                    // Undoing the half scale before the shift returns the stack exactly to the
                    // slot origin for the next iteration.
                    matrices.translate(-(xOff + 8), -18f);
                }
            }
            xOff += 20;
        }
    }

    private void drawBox(class_332 context, class_327 tr, List<String> lines) {
        if (lines.isEmpty())
            return;
        int maxW = 0;
        for (String s : lines) {
            int w = tr.method_1727(s);
            if (w > maxW)
                maxW = w;
        }
        int totalH = lines.size() * 10;
        int padding = 4;

        // Draw centered background
        int startX = -(maxW / 2);

        if (ModConfig.bgOpacity > 0) {
            int alpha = (int) (ModConfig.bgOpacity * 255) << 24;
            // The fill pads 4 units on the left, right and top but only 2 below the last line;
            // e.g. three lines with a widest of 60 give startX -30 and a rectangle from (-34, -4)
            // to (34, 32).
            context.method_25294(startX - padding, -padding, startX + maxW + padding, totalH + padding - 2, alpha);
        }

        int y = 0;

        for (String line : lines) {
            // Checks run in order and the first match wins, so any line carrying a § code is drawn
            // white and its embedded codes set the color, which is why "Max Combo: §7..." never
            // reaches the Combo rule.
            int color = ModConfig.textColor;

            // Overwrite colors for specific keywords
            if (line.contains("§"))
                color = 0xFFFFFFFF; // Respect internal codes
            else if (line.contains("Smash"))
                color = 0xFFFFD700; // Gold
            else if (line.contains("Dealt") || line.contains("Dmg"))
                color = 0xFF55FF55; // Green
            else if (line.contains("Acc"))
                color = 0xFF55FFFF; // Aqua
            else if (line.contains("Combo"))
                color = 0xFFFFD700; // Gold

            // The textShadow setting picks between the shadowed call and the one passed false, for
            // these lines just as for the armor percentages.
            if (ModConfig.textShadow)
                context.method_25303(tr, line, startX, y, color);
            else
                context.method_51433(tr, line, startX, y, color, false);

            y += 10;
        }
    }
}
