package net.minecraft;

// Stand-in for Minecraft's Hand (not the game).
public enum class_1268 { field_5808 }
