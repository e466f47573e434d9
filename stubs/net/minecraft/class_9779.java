package net.minecraft;

// Stand-in for Minecraft's RenderTickCounter (not the game): a type only.
public interface class_9779 { }
