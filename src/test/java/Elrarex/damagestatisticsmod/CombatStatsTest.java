/*
 * Drives the mod through the harness's simulated clicks, key presses and ticks, then checks
 * CombatStats fields and HUD lines. It covers hit kinds and damage estimates, the attack debounce,
 * spacing, accuracy, totem pops and refill timing, jump resets, combo, incoming damage, shield
 * breaks, and both the manual and the automatic reset. Each test starts from the harness's fresh
 * world with the enemy at x 3.0 and every stat zeroed, so the expected numbers follow from that
 * setup.
 */
package Elrarex.damagestatisticsmod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class CombatStatsTest extends ModHarness {
    @Test
    void attackRecordsSpacingTargetAndAClassifiedHit() {
        me.sprinting = true;
        click();
        assertEquals(enemy.method_5667(), CombatStats.currentTargetUUID);
        // The enemy at 3.0 has its box 2.7 away, so the expected 2.74 carries a 0.04 offset on top
        // of that gap.
        assertEquals(2.74, CombatStats.lastSpacing, 1e-6);
        // At full charge the factor is 0.2 + 1*1*0.8 = 1, so 1.0 damage means the attack damage
        // attribute reads 1. The sprinting hit counts under Sprint, not Crits.
        assertEquals(1.0f, CombatStats.totalDmg, 1e-6);
        assertEquals("Sprint: 1", line("Sprint"));
        assertEquals("Crits: 0", line("Crits"));
    }

    @Test
    void critBeatsSprintBeatsSweepAndChargeScalesDamage() {
        // Airborne, falling and not sprinting makes a crit: 1 x 1.5 = 1.5 damage.
        me.onGround = false;
        me.field_6017 = 1.0;
        click();
        // Sprinting is excluded from a crit, so this airborne hit counts as a sprint hit at 1.0.
        me.sprinting = true;
        click();
        me.sprinting = false;
        me.onGround = true;
        me.field_6017 = 0.0;
        // On the ground at full charge with no sprint, the hit is a sweep at 1.0.
        click();
        // Half charge gives 0.2 + 0.25*0.8 = 0.4 damage. Since 0.5 is not above 0.9, no kind is
        // counted, so each count stays at 1.
        me.attackCharge = 0.5f;
        click();
        assertEquals(1, CombatStats.critHits);
        assertEquals(1, CombatStats.sprintHits);
        assertEquals(1, CombatStats.sweepHits);
        assertEquals(1.5f + 1.0f + 1.0f + 0.4f, CombatStats.totalDmg, 1e-5);
    }

    @Test
    void ridingPlayerLandsNoCrit() {
        assertFalse(VersionUtil.isPlayerRiding(me));
        // Any vehicle makes isPlayerRiding true, and that alone blocks the crit although the other
        // crit conditions hold. The hit still lands.
        me.vehicle = new class_1297();
        assertTrue(VersionUtil.isPlayerRiding(me));
        me.onGround = false;
        me.field_6017 = 1.0;
        click();
        assertEquals(0, CombatStats.critHits);
        assertEquals(1, CombatStats.landedHits);
    }

    @Test
    void maceSmashNeedsAFallOverOneAndAHalf() {
        me.equipment.put(class_1304.field_6173, new class_1799(class_1802.field_49814));
        me.onGround = false;
        // A fall of exactly 1.5 is not over 1.5, so only the 2.0 fall counts as a smash.
        me.field_6017 = 1.5;
        click();
        me.field_6017 = 2.0;
        click();
        assertEquals(1, CombatStats.maceSmashHits);
    }

    @Test
    void attacksWithin50msOfTheLastAreIgnored() {
        // The second press comes within 50 ms of the first and is dropped.
        sleep(60);
        mouse(true);
        mouse(true);
        tick(1);
        mouse(false);
        assertEquals(1, CombatStats.landedHits);
    }

    @Test
    void spacingAddsOffsetCapsAtSixAndDropsUnderTwo() {
        // At 6.28 the same sum passes 6 and is capped at 6.0.
        enemy.x = 6.28;
        click();
        assertEquals(6.0, CombatStats.lastSpacing, 1e-9);
        // At 1.5 the distance is under 2, so no spacing is recorded: spacingHits stays 1 and the
        // HUD keeps the capped 6.00m.
        enemy.x = 1.5;
        click();
        assertEquals(1, CombatStats.spacingHits);
        assertEquals("Last: §b6.00m", line("Last: §b"));
    }

    @Test
    void accuracyIsLandedHitsOverClicksAndAHeldKeyClicksOnce() {
        assertEquals("0%", CombatStats.getAccuracyPercent());
        click();
        click();
        click();
        // With no crosshair target the click counts but lands nothing. The held press after it
        // counts once over three ticks, so 3 of 5 clicks land: 60%.
        client.field_1692 = null;
        click();
        mouse(true);
        tick(3);
        mouse(false);
        tick(1);
        assertEquals(5, CombatStats.totalClicks);
        assertEquals("Acc: 60%", line("Acc"));
    }

    @Test
    void totemPopsCountOncePer500msForMeAndMyTarget() {
        click();
        // These low-health, absorption-up states read as a pop for the enemy and for me. Only my
        // pop starts the refill timer.
        enemy.health = 1.0f;
        enemy.absorption = 4.0f;
        me.health = 2.5f;
        me.absorption = 4.0f;
        tick(3);
        assertEquals("My Pops: 1", line("My Pops"));
        assertEquals("Pops: 1", line("Pops"));
        assertNotEquals(-1, CombatStats.refillStartTime);
        // Once 500 ms have passed, the unchanged state counts as a second pop for each of us.
        sleep(510);
        tick(1);
        assertEquals(2, CombatStats.totemsPopped);
        assertEquals(2, CombatStats.enemyTotemsPopped);
    }

    @Test
    void refillIsTimedUntilATotemIsInEitherHand() {
        click();
        me.health = 1.0f;
        me.absorption = 4.0f;
        tick(1);
        // While the timer runs and no refill has finished, the grade is a placeholder.
        assertEquals("Grade: ...", line("Grade"));
        sleep(100);
        // A totem back in hand stops the timer, stores its length (at least the 100 ms slept) and
        // sets refillStartTime to -1. Under 400 ms grades A.
        me.equipment.put(class_1304.field_6171, new class_1799(class_1802.field_8288));
        tick(1);
        assertEquals(-1, CombatStats.refillStartTime);
        assertTrue(CombatStats.lastRefillDuration >= 100);
        assertEquals("Time: " + CombatStats.lastRefillDuration + "ms", line("Time"));
        assertEquals("Grade: A", line("Grade"));
    }

    @Test
    void jumpOnTheHitTickIsAReset() {
        click();
        // The hurt and the space key fall in the same tick, which is a success: 1 of 1.
        me.hurt(2.0f);
        key(GLFW.GLFW_KEY_SPACE, true);
        tick(1);
        key(GLFW.GLFW_KEY_SPACE, false);
        assertEquals("Last: §bSuccess", line("Last: §bSuccess"));
        assertEquals("Rate: 100%", line("Rate"));
    }

    @Test
    void jumpResetWindowIsTheTickBeforeToTwoTicksAfter() {
        // Three cases follow. A jump on the tick before the hit succeeds, a jump two ticks after
        // succeeds, and one three ticks after fails and becomes the last result.
        click();
        key(GLFW.GLFW_KEY_SPACE, true);
        tick(1);
        key(GLFW.GLFW_KEY_SPACE, false);
        me.hurt(1.0f);
        // The quiet ticks keep each case apart from the next.
        tick(6);
        me.hurt(1.0f);
        // The jump lands on the second tick after the hit, inside the window.
        tick(2);
        key(GLFW.GLFW_KEY_SPACE, true);
        tick(1);
        key(GLFW.GLFW_KEY_SPACE, false);
        tick(5);
        me.hurt(1.0f);
        // Here the jump lands on the third tick after the hit, one past the window.
        tick(3);
        key(GLFW.GLFW_KEY_SPACE, true);
        tick(1);
        key(GLFW.GLFW_KEY_SPACE, false);
        assertEquals(2, CombatStats.jumpResetSuccesses);
        assertEquals(1, CombatStats.jumpResetFailures);
        assertFalse(CombatStats.lastJumpReset);
    }

    @Test
    void comboResetsWhenHurtAndTheBestShowsAfterwards() {
        click();
        click();
        click();
        assertEquals("Combo: §e3", line("Combo"));
        // Being hurt zeroes the running combo, while the best of 3 stays shown.
        me.hurt(1.0f);
        tick(1);
        assertEquals(0, CombatStats.currentCombo);
        assertEquals("Max Combo: §73", line("Max Combo"));
    }

    @Test
    void lostHealthWithAbsorptionIsIncomingDamage() {
        click();
        me.absorption = 4.0f;
        tick(1);
        // All 6 counts as incoming although 4 absorption was up. Healing back to 20 afterwards
        // takes nothing off.
        me.hurt(6.0f);
        tick(1);
        me.health = 20.0f;
        tick(1);
        assertEquals("Dmg: 6.0", line("Dmg"));
    }

    @Test
    void shieldBreaksCountForAnAxeOnABlockerAndForMyDisabledShield() {
        // An axe hit on a blocking enemy is counted by onAttack's shield check.
        me.equipment.put(class_1304.field_6173, new class_1799(class_1802.field_8556));
        enemy.blocking = true;
        click();
        assertEquals(1, CombatStats.shieldBreaks);
        me.equipment.put(class_1304.field_6171, new class_1799(class_1802.field_8255));
        // A cooldown on my own shield counts once as my shield broken, over the following ticks.
        me.method_7357().set(class_1802.field_8255, 5);
        tick(8);
        assertEquals(1, CombatStats.myShieldBreaks);
    }

    @Test
    void resetButtonClearsStatsAndNoOldPopFiresAgain() {
        click();
        // A pop and a running refill are set up so the reset has something to clear.
        me.health = 1.0f;
        me.absorption = 4.0f;
        tick(1);
        me.health = 20.0f;
        me.absorption = 0.0f;
        openScreen();
        button("Reset Stats").method_25306();
        assertEquals("§aCleared!", button("Cleared").method_25369().getString());
        // The tick after the reset must not count the earlier pop again, which is why resetStats
        // clears the client's pop counts.
        tick(1);
        assertEquals(0, CombatStats.totemsPopped);
        assertEquals(-1, CombatStats.refillStartTime);
        assertEquals(0, CombatStats.landedHits);
        assertEquals(0.0f, CombatStats.incomingDamage);
    }

    @Test
    void statsResetThemselves15sAfterTheLastAttack() {
        click();
        // Moving the last attack back just past 15 s lets the next tick run the automatic reset.
        CombatStats.lastCombatTime -= 15001;
        tick(1);
        assertEquals(0.0f, CombatStats.totalDmg);
        assertEquals(0, CombatStats.totalClicks);
    }
}
