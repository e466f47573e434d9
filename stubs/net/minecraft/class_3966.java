package net.minecraft;

// Stand-in for Minecraft's EntityHitResult (not the game): a type only.
public class class_3966 { }
