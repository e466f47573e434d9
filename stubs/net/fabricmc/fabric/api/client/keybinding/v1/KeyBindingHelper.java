package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

// Stand-in for Fabric API's KeyBindingHelper (not Fabric). A stand-in key binding takes input from its creation on,
// so registering hands it back.
public final class KeyBindingHelper {
    /**
     * Fabric API also rejects a second binding with the same name; this stub does not.
     */
    public static class_304 registerKeyBinding(class_304 keyBinding) { return keyBinding; }
}
