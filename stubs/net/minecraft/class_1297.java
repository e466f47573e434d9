package net.minecraft;

import java.util.UUID;

// Stand-in for Minecraft's Entity (not the game). Position, look, motion flags and the vehicle are plain state that
// the example and the tests set, as the server would.
public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public float yaw, pitch;
    public double field_6017;
    public boolean sprinting, onGround = true, touchingWater, spectator;
    public class_1297 vehicle;

    public UUID method_5667() { return uuid; }

    /** A player-sized box (0.6 wide, 1.8 high) standing on the entity's feet. */
    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public class_243 method_33571() { return new class_243(x, y + 1.62, z); }

    /**
     * tickDelta is ignored here; Minecraft interpolates the look between the last tick and this
     * one.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public boolean method_7325() { return spectator; }
    public boolean method_5624() { return sprinting; }
    public boolean method_24828() { return onGround; }
    public boolean method_5799() { return touchingWater; }
    public boolean method_5765() { return vehicle != null; }
}
