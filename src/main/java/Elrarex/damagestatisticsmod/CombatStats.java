package Elrarex.damagestatisticsmod;

import Elrarex.damagestatisticsmod.client.DamageStatisticsClient;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_5134;
import net.minecraft.class_9362;

/**
 * Static counters for one session; resetStats returns every one of them to its declared starting
 * value.
 */
public class CombatStats {
    public static UUID currentTargetUUID = null;

    public static float totalDmg = 0.0f;
    public static float incomingDamage = 0.0f;

    public static int sprintHits = 0;
    public static int critHits = 0;
    public static int sweepHits = 0;
    public static int maceSmashHits = 0;

    public static int totalClicks = 0;
    public static int landedHits = 0;

    public static int currentCombo = 0;
    public static int maxCombo = 0;

    public static int totemsPopped = 0;
    public static int enemyTotemsPopped = 0;
    public static int myShieldBreaks = 0;
    public static int shieldBreaks = 0;

    // -1 means no refill is running, or none has finished yet.
    public static long refillStartTime = -1;
    public static long lastRefillDuration = -1;

    public static long lastCombatTime = 0;

    public static double lastSpacing = 0.0;
    public static double totalSpacing = 0.0;
    public static int spacingHits = 0;

    public static int jumpResetSuccesses = 0;
    public static int jumpResetFailures = 0;
    public static boolean lastJumpReset = false;

    public static void onAttack(class_1657 player, class_1297 target) {
        float charge = player.method_7261(0.5f);
        // Full charge means the attack cooldown is more than 90% recovered.
        boolean fullCharge = charge > 0.9f;
        // Sprinting rules out a crit, so an airborne sprinting hit falls through to the sprint
        // branch below.
        boolean crit = fullCharge && player.field_6017 > 0 && !player.method_24828() && !player.method_6101()
                && !player.method_5799() && !VersionUtil.isPlayerRiding(player) && !player.method_5624();

        // A hit counts as one kind only: crit first, then sprint, then sweep.
        if (crit) critHits++;
        else if (player.method_5624()) sprintHits++;
        else if (fullCharge && player.method_24828()) sweepHits++;

        // Counted apart from the chain above, so one hit can be both a crit and a smash; a fall of
        // exactly 1.5 does not count.
        if (player.method_6047().method_7909() instanceof class_9362 && player.field_6017 > 1.5) maceSmashHits++;

        // Estimate only: the attack damage attribute scaled by charge the way the game does, x1.5 on a crit.
        float damage = (float) player.method_45325(class_5134.field_23721) * (0.2f + charge * charge * 0.8f);
        if (crit) damage *= 1.5f;
        totalDmg += damage;

        currentCombo++;
        if (currentCombo > maxCombo) maxCombo = currentCombo;
        landedHits++;

        // Only a living target that is blocking counts, and only with the held item type tested
        // here.
        if (target instanceof class_1309 living && living.method_6039() && player.method_6047().method_7909() instanceof class_1743) {
            shieldBreaks++;
        }
    }

    /**
     * A pop with isMe false changes nothing here.
     */
    public static void onTotemPop(boolean isMe) {
        // Only the local player's pop starts the refill timer.
        if (isMe) refillStartTime = System.currentTimeMillis();
    }

    /**
     * The sum and count feed the average in getSpacingGrade.
     */
    public static void recordSpacing(double distance) {
        lastSpacing = distance;
        totalSpacing += distance;
        spacingHits++;
    }

    public static void recordJumpReset(boolean success) {
        lastJumpReset = success;
        if (success) jumpResetSuccesses++;
        else jumpResetFailures++;
    }

    public static String getAccuracyPercent() {
        // Truncated like the jump reset rate; no clicks gives 0% instead of dividing by zero.
        if (totalClicks == 0) return "0%";
        // 3 landed of 5 clicks gives 60%; 2 of 3 gives 66%, not 67%.
        return (int) ((double) landedHits / totalClicks * 100) + "%";
    }

    public static String getSpacingGrade() {
        // Same bands as the HUD's colour for the last spacing: 2.7m and more good, below 2.5m poor.
        double avg = totalSpacing / spacingHits;
        if (avg >= 2.7) return "A";
        if (avg >= 2.5) return "B";
        return "C";
    }

    public static String getJumpResetGrade() {
        // The HUD asks only once there is a jump reset, so the total is above zero.
        int rate = jumpResetSuccesses * 100 / (jumpResetSuccesses + jumpResetFailures);
        if (rate >= 80) return "A";
        if (rate >= 50) return "B";
        return "C";
    }

    /**
     * The duration is in milliseconds, measured from refillStartTime.
     */
    public static String getRefillGrade() {
        if (lastRefillDuration < 400) return "A";
        if (lastRefillDuration < 800) return "B";
        return "C";
    }

    public static void resetStats() {
        currentTargetUUID = null;
        totalDmg = 0.0f;
        incomingDamage = 0.0f;
        sprintHits = 0;
        critHits = 0;
        sweepHits = 0;
        maceSmashHits = 0;
        totalClicks = 0;
        landedHits = 0;
        currentCombo = 0;
        maxCombo = 0;
        totemsPopped = 0;
        enemyTotemsPopped = 0;
        myShieldBreaks = 0;
        shieldBreaks = 0;
        refillStartTime = -1;
        lastRefillDuration = -1;
        lastCombatTime = 0;
        lastSpacing = 0.0;
        totalSpacing = 0.0;
        spacingHits = 0;
        jumpResetSuccesses = 0;
        jumpResetFailures = 0;
        lastJumpReset = false;
        // The pop counts go too, or a pop counted before the reset would fire again against the zeroed total.
        DamageStatisticsClient.popCounts.clear();
    }
}
