/*
 * Checks the one-time start the harness runs from fabric.mod.json: the config file exists with
 * four profiles and the language file names the config key. It also checks that a click and a tick
 * update stats and the HUD, and that the K key opens HudConfigScreen.
 */
package Elrarex.damagestatisticsmod;

import static org.junit.jupiter.api.Assertions.*;

import Elrarex.damagestatisticsmod.client.HudConfigScreen;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

import org.junit.jupiter.api.Test;

class StartTest extends ModHarness {
    @Test
    void startedFromModJsonItRegistersKeyTicksHudAndAttackCallback() throws Exception {
        // The flag was captured at start, before any test deleted the file.
        assertTrue(CONFIG_WRITTEN_AT_START);
        assertEquals(Set.of("Sword", "Crystal", "Mace", "Axe"),
                JsonParser.parseString(Files.readString(CONFIG.toPath())).getAsJsonObject().getAsJsonObject("profiles").keySet());
        String lang = new String(getClass().getResourceAsStream("/assets/damagestatisticsmod/lang/en_us.json").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(lang.contains("\"key.damagestatisticsmod.config\""));

        click();
        assertEquals(1, CombatStats.totalClicks);
        assertEquals(1, CombatStats.currentCombo);
        // Low health with absorption up reads as my totem pop.
        me.health = 2.0f;
        me.absorption = 4.0f;
        tick(1);
        assertEquals("My Pops: 1", line("My Pops"));

        openScreen();
        assertInstanceOf(HudConfigScreen.class, client.field_1755);
    }
}
