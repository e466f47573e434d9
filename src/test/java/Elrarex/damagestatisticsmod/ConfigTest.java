/*
 * Checks that profile settings survive a save on screen close and a reload of the JSON config, and
 * that an unparsable file or an unknown last profile yields the defaults. It also checks that the
 * config screen's buttons, scroll wheel and close action change and save the active profile. The
 * harness deletes and reloads the config before each test, so every test starts from defaults.
 */
package Elrarex.damagestatisticsmod;

import static org.junit.jupiter.api.Assertions.*;

import Elrarex.damagestatisticsmod.client.ModConfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigTest extends ModHarness {
    /**
     * Parses the file as written on disk, so tests see exactly what a reload would read.
     */
    static JsonObject savedFile() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG.toPath())).getAsJsonObject();
    }

    @Test
    void closingTheScreenSavesAndTheNextStartReloadsTheSameProfile() {
        openScreen();
        // Starting from Sword, one press makes Crystal active, and the scroll notch then raises
        // its scale by 0.1.
        button("Profile:").method_25306();
        client.field_1755.method_25401(0, 0, 0, 1);
        client.field_1755.method_25419();
        assertNull(client.field_1755);
        // Overwriting the live values first proves that load restores them from the file saved on
        // close.
        ModConfig.currentProfileName = "Sword";
        ModConfig.scale = 1.0f;
        ModConfig.load();
        assertEquals("Crystal", ModConfig.currentProfileName);
        assertEquals(1.1f, ModConfig.scale, 1e-5);
    }

    @Test
    void aFileThatIsNotJsonOrNamesAMissingProfileFallsBackToDefaults() throws Exception {
        // An unparsable file is replaced by the defaults, with all four profiles.
        Files.writeString(CONFIG.toPath(), "not json");
        ModConfig.load();
        assertEquals(4, savedFile().getAsJsonObject("profiles").size());

        JsonObject file = savedFile();
        // A last profile that is not among the four drops the whole file. Sword returns with its
        // default title, not the false written here.
        file.addProperty("lastProfile", "Bow");
        file.getAsJsonObject("profiles").getAsJsonObject("Sword").addProperty("showTitle", false);
        Files.writeString(CONFIG.toPath(), file.toString());
        ModConfig.load();
        assertEquals("Sword", ModConfig.currentProfileName);
        assertTrue(ModConfig.showTitle);
    }

    @Test
    void isVisibleFalseInTheFileHidesTheHud() throws Exception {
        JsonObject file = savedFile();
        file.addProperty("isVisible", false);
        Files.writeString(CONFIG.toPath(), file.toString());
        ModConfig.load();
        assertTrue(frame().isEmpty());
    }

    @Test
    void profileButtonCyclesAndEachProfileKeepsItsSettings() {
        openScreen();
        // Title is turned off in Sword. Cycling through the other three profiles and back must
        // find it still off, while Crystal keeps its own title on and crits off.
        button("Title").method_25306();
        assertFalse(ModConfig.showTitle);
        for (String next : new String[]{"Crystal", "Mace", "Axe", "Sword"}) {
            button("Profile:").method_25306();
            assertEquals("§bProfile: " + next, button("Profile:").method_25369().getString());
            if (next.equals("Crystal")) assertTrue(ModConfig.showTitle && !ModConfig.showCrits);
        }
        assertFalse(ModConfig.showTitle);
    }

    @Test
    void configScreenTogglesPagesColourOpacityScaleAndSavesOnClose() throws Exception {
        openScreen();
        button("Armor HUD").method_25306();
        assertFalse(ModConfig.showArmor);
        assertEquals("§cArmor HUD", button("Armor HUD").method_25369().getString());

        // Prev on page 1 and a second Next on page 2 stay on their page rather than wrap.
        button("<< Prev").method_25306();
        assertEquals("Page 1/2", button("Page").method_25369().getString());
        button("Next >>").method_25306();
        button("Next >>").method_25306();
        assertEquals("Page 2/2", button("Page").method_25369().getString());
        button("Show Accuracy").method_25306();
        assertFalse(ModConfig.showAccuracy);
        button("<< Prev").method_25306();

        // The colour wraps after White. Opacity steps by 25 and wraps from 100 to 0.
        String[] colours = {"§bAqua", "§cRed", "§aGreen", "§6Gold", "§5Purple", "§fWhite"};
        for (String colour : colours) {
            button("Color:").method_25306();
            assertEquals("Color: " + colour, button("Color:").method_25369().getString());
        }
        for (String opacity : new String[]{"25", "50", "75", "100", "0"}) {
            button("BG Opacity").method_25306();
            assertEquals("BG Opacity: " + opacity + "%", button("BG Opacity").method_25369().getString());
        }

        // One notch down takes the default 1.0 to 0.9. Thirty notches either way stop at the 3.0
        // and 0.5 bounds.
        client.field_1755.method_25401(0, 0, 0, -1);
        assertEquals("Scale: 0.9 (Scroll)", line("Scale"));
        for (int i = 0; i < 30; i++) client.field_1755.method_25401(0, 0, 0, 1);
        assertEquals(3.0f, ModConfig.scale);
        for (int i = 0; i < 30; i++) client.field_1755.method_25401(0, 0, 0, -1);
        assertEquals(0.5f, ModConfig.scale);

        // The live HUD is drawn before, so behind, the widgets.
        var texts = frame().stream().map(d -> d.text()).toList();
        assertTrue(texts.indexOf("§b§l» YOUR STATS") < texts.indexOf("§aTitle"));

        // Closing saves these edits into the Sword profile's entry.
        client.field_1755.method_25419();
        JsonObject sword = savedFile().getAsJsonObject("profiles").getAsJsonObject("Sword");
        assertFalse(sword.get("showArmor").getAsBoolean());
        assertFalse(sword.get("showAccuracy").getAsBoolean());
        assertEquals(0.5f, sword.get("scale").getAsFloat());
    }
}
