package net.minecraft;

// Stand-in for Minecraft's TextRenderer (not the game): 6 pixels a character; a formatting code (§ and the
// character after it) takes no room.
public class class_327 {
    public int method_1727(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') i++;
            else width += 6;
        }
        return width;
    }
}
