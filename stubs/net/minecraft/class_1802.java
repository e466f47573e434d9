package net.minecraft;

// Stand-in for Minecraft's Items (not the game): the few items that the example and the tests hold or wear.
public class class_1802 {
    public static final class_1792 field_8288 = new class_1792("totem_of_undying", 0, 0);
    public static final class_1792 field_8802 = new class_1792("diamond_sword", 1561, 6);
    public static final class_1792 field_8556 = new class_1743("diamond_axe", 1561, 8);
    public static final class_1792 field_49814 = new class_9362("mace", 500, 5);
    public static final class_1792 field_8255 = new class_1819("shield", 336, 0);
    public static final class_1792 field_8805 = new class_1792("diamond_helmet", 363, 0);
    public static final class_1792 field_8058 = new class_1792("diamond_chestplate", 528, 0);
    public static final class_1792 field_8348 = new class_1792("diamond_leggings", 495, 0);
    public static final class_1792 field_8285 = new class_1792("diamond_boots", 429, 0);
}
