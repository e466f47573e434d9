/*
 * Tracks combat statistics on the client and writes them into the static fields of CombatStats,
 * which a PvPHud renders. A world-end tick checks every player for a low-health, fixed-absorption
 * state and counts it as a totem pop per UUID. A client-end tick opens the config screen on key
 * presses and times totem refills. The same tick also counts clicks, judges jump resets from
 * hurt-time edges, sums incoming damage, counts shield cooldown starts and resets stats after 15
 * seconds idle. An attack callback records spacing, the current target and the attack itself. The
 * instance fields carry the previous tick's values so each tick can detect rising edges.
 */
package Elrarex.damagestatisticsmod.client;

import Elrarex.damagestatisticsmod.CombatStats;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1819;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class DamageStatisticsClient implements ClientModInitializer {

    private static class_304 configKey;
    /**
     * Hurt time (field_6235) from the previous client tick. A rise above it marks a new hit.
     */
    private int prevHurtTime = 0;

    private boolean wasJumpingLastTick = false;
    /**
     * Ticks still allowed for a jump after a hit taken without jumping. A value of 2 lets the next
     * two ticks decide the result.
     */
    private int jumpResetTimer = 0;

    private long lastAttackTime = 0;

    /**
     * Edge detection, so a held attack button adds only one click.
     */
    private boolean wasAttackingLastTick = false;

    /**
     * Starts at 0, so the first tick's comparison can never count damage.
     */
    private float prevTotalHealth = 0.0f;
    private boolean wasShieldDisabled = false;

    /**
     * Pop count per player UUID, read here to fill both the player's own count and the target's
     * count.
     */
    public static final Map<UUID, Integer> popCounts = new HashMap<>();

    /**
     * Time of the last counted pop per UUID. While a player stays in the pop state, it is counted
     * again only after 500 ms, e.g. once for sightings at 0 and 450 ms and again at 500 ms.
     */
    private static final Map<UUID, Long> popCooldowns = new HashMap<>();

    @Override
    public void onInitializeClient() {

        ModConfig.load();

        configKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.damagestatisticsmod.config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                class_304.class_11900.field_62558
        ));

        ClientTickEvents.END_WORLD_TICK.register(world -> {
            if (class_310.method_1551().field_1724 == null) return;

            long now = System.currentTimeMillis();

            for (class_1657 entity : world.method_18456()) {
                UUID id = entity.method_5667();
                float health = entity.method_6032();
                float absorption = entity.method_6067();

                // Uses an exact float match on absorption and an inclusive health limit: health
                // 2.5 with absorption 4.0 counts, but absorption 3.9 does not.
                boolean isTotemState = (health <= 2.5f && absorption == 4.0f);
                boolean onCooldown = popCooldowns.containsKey(id) && (now - popCooldowns.get(id) < 500);

                if (isTotemState && !onCooldown) {
                    popCounts.put(id, popCounts.getOrDefault(id, 0) + 1);
                    popCooldowns.put(id, now);
                }
            }

            // With no target set, enemyTotemsPopped keeps its previous value.
            if (CombatStats.currentTargetUUID != null) {
                CombatStats.enemyTotemsPopped = popCounts.getOrDefault(CombatStats.currentTargetUUID, 0);
            }

            UUID myID = class_310.method_1551().field_1724.method_5667();
            int currentMapPops = popCounts.getOrDefault(myID, 0);

            // A rise of several pops within one tick still makes a single onTotemPop call. The
            // stored count is then overwritten with the map count, so it mirrors popCounts rather
            // than adding to it.
            if (currentMapPops > CombatStats.totemsPopped) {
                CombatStats.onTotemPop(true);
            }

            CombatStats.totemsPopped = currentMapPops;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null || client.field_1687 == null) return;

            // Drains every queued key press, and each press opens a new HudConfigScreen.
            while (configKey.method_1436()) {
                client.method_1507(new HudConfigScreen());
            }

            // A value of -1 means no refill is being timed. If timing started at 1000 ms and a
            // totem is in either hand at 1800 ms, the duration is 800 ms.
            if (CombatStats.refillStartTime != -1) {
                boolean hasTotem = client.field_1724.method_6079().method_7909() == class_1802.field_8288 ||
                        client.field_1724.method_6047().method_7909() == class_1802.field_8288;
                if (hasTotem) {
                    CombatStats.lastRefillDuration = System.currentTimeMillis() - CombatStats.refillStartTime;
                    CombatStats.refillStartTime = -1;
                }
            }

            boolean isAttacking = client.field_1690.field_1886.method_1434();
            if (isAttacking && !wasAttackingLastTick) {
                CombatStats.totalClicks++;
            }
            wasAttackingLastTick = isAttacking;

            // The combo resets only on the tick hurt time reaches 9 from below.
            if (client.field_1724.field_6235 == 9 && prevHurtTime < 9) {
                CombatStats.currentCombo = 0;
            }

            boolean isJumpingNow = client.field_1690.field_1903.method_1434();
            int currentHurtTime = client.field_1724.field_6235;
            // For example, hurt time going from 0 to 10 is a hit, while 10 falling to 9 is not.
            boolean justGotHit = currentHurtTime > prevHurtTime && currentHurtTime > 0;

            // Jump held on this tick or the previous one is an immediate success. Otherwise the
            // window opens.
            if (justGotHit) {
                if (isJumpingNow || wasJumpingLastTick) {
                    CombatStats.recordJumpReset(true);
                    jumpResetTimer = 0;
                } else {
                    jumpResetTimer = 2;
                }
            } else if (jumpResetTimer > 0) {
                jumpResetTimer--;
                if (isJumpingNow) {
                    CombatStats.recordJumpReset(true);
                    jumpResetTimer = 0;
                } else if (jumpResetTimer == 0) {
                    CombatStats.recordJumpReset(false);
                }
            }

            prevHurtTime = currentHurtTime;
            wasJumpingLastTick = isJumpingNow;

            // Health with absorption lost since the last tick is incoming damage; a gain adds nothing.
            float totalHealth = client.field_1724.method_6032() + client.field_1724.method_6067();
            if (totalHealth < prevTotalHealth) {
                // For example, a drop from 20.0 to 14.5 adds 5.5.
                CombatStats.incomingDamage += prevTotalHealth - totalHealth;
            }
            prevTotalHealth = totalHealth;

            // A shield in either hand going on cooldown was disabled. Only the start of the cooldown counts.
            boolean shieldDisabled = false;
            for (class_1799 stack : new class_1799[]{client.field_1724.method_6047(), client.field_1724.method_6079()}) {
                if (stack.method_7909() instanceof class_1819 && client.field_1724.method_7357().method_7904(stack)) {
                    shieldDisabled = true;
                }
            }
            if (shieldDisabled && !wasShieldDisabled) {
                CombatStats.myShieldBreaks++;
            }
            wasShieldDisabled = shieldDisabled;

            // Only lastCombatTime, set by the attack hook, delays the reset, so taking damage
            // without attacking does not postpone it.
            if (CombatStats.totalDmg > 0.0f || CombatStats.incomingDamage > 0.0f) {
                if (System.currentTimeMillis() - CombatStats.lastCombatTime > 15000) {
                    CombatStats.resetStats();
                }
            }
        });

        HudRenderCallback.EVENT.register(new PvPHud());

        // Acts only when world.method_8608() is true, player.method_7325() is false, the hand is
        // field_5808 and the player is the client's own field_1724. Every path returns field_5811.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.method_8608() && !player.method_7325() && hand == class_1268.field_5808 && player == class_310.method_1551().field_1724) {

                long now = System.currentTimeMillis();

                // Calls closer than 50 ms are dropped, e.g. a second call at 1030 ms after one at
                // 1000 ms.
                if (now - lastAttackTime < 50) {
                    return class_1269.field_5811;
                }

                lastAttackTime = now;
                CombatStats.lastCombatTime = now;

                // The distance gets 0.04 added and is capped at 6.0, e.g. 2.96 becomes 3.0 and
                // 5.99 becomes 6.0. Values below 2.0 are not recorded as spacing.
                double trueDistance = getLegitReachDistance(player, entity, 6.0);
                double finalDistance = trueDistance + 0.04;

                if (finalDistance > 6.0) {
                    finalDistance = 6.0;
                }

                if (finalDistance >= 2.0) {
                    CombatStats.recordSpacing(finalDistance);
                }

                // The world tick reads the pop count of this UUID on later ticks.
                if (!entity.method_5667().equals(CombatStats.currentTargetUUID)) {
                    CombatStats.currentTargetUUID = entity.method_5667();
                }

                CombatStats.onAttack(player, entity);
            }
            return class_1269.field_5811;
        });
    }


    /**
     * Casts a segment from the eye along the look vector for maxRange and returns the distance to
     * where it meets the target box. If the segment misses, it falls back to the nearest point of
     * the box.
     */
    private double getLegitReachDistance(class_1657 player, class_1297 target, double maxRange) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5828(1.0f);

        class_243 maxReachPos = eyePos.method_1031(
                lookVec.field_1352 * maxRange,
                lookVec.field_1351 * maxRange,
                lookVec.field_1350 * maxRange
        );

        class_238 targetBox = target.method_5829();

        Optional<class_243> hit = targetBox.method_992(eyePos, maxReachPos);

        if (hit.isPresent()) {
            return eyePos.method_1022(hit.get());
        }

        // The look ray missed the box: use the distance to its closest point instead
        double closeX = clamp(eyePos.field_1352, targetBox.field_1323, targetBox.field_1320);
        double closeY = clamp(eyePos.field_1351, targetBox.field_1322, targetBox.field_1325);
        double closeZ = clamp(eyePos.field_1350, targetBox.field_1321, targetBox.field_1324);

        return Math.sqrt(
                Math.pow(eyePos.field_1352 - closeX, 2) +
                        Math.pow(eyePos.field_1351 - closeY, 2) +
                        Math.pow(eyePos.field_1350 - closeZ, 2)
        );
    }

    /**
     * When min is greater than max, the result is min.
     */
    private double clamp(double val, double min, double max) {
        return Math.max(min, Math.min(max, val));
    }
}
