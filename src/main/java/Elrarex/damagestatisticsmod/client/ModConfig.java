/*
 * Holds the HUD settings as static fields that client code reads and writes directly, and keeps
 * named profiles of those settings saved as pretty-printed JSON. save and cycleProfile first
 * snapshot the statics into a ProfileData under currentProfileName. applyProfile copies a stored
 * ProfileData back into the statics. load replaces the profile map from disk or, if the file is
 * absent or unusable, builds four default profiles and writes them. isVisible sits outside the
 * profiles and is stored once for the whole file.
 */
package Elrarex.damagestatisticsmod.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    /**
     * The file lives in the Fabric loader's config directory; save creates or overwrites it.
     */
    private static final File FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "damagestatistics.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    // General Settings
    public static boolean isVisible = true;
    
    // Content Toggles
    public static boolean showTitle = true;
    public static boolean showSprint = true;
    public static boolean showCrits = true;
    public static boolean showSweep = true;
    public static boolean showSmash = true;
    public static boolean showArmor = true;
    public static boolean showSpacing = true;
    public static boolean showJumpReset = true;
    public static boolean showRefill = true;
    public static boolean showAccuracy = true;
    public static boolean showCombo = true;

    public static boolean showMyShieldBreaks = true;
    public static boolean showEnemyShieldBreaks = true;
    public static boolean showMyTotems = true;
    public static boolean showEnemyTotems = true;
    public static boolean showYourStats = true;
    public static boolean showEnemyStats = true;

    // Positions & Scale
    public static float scale = 1.0f;
    /**
     * Anchor points of the draggable boxes, moved by HudConfigScreen while dragging. That screen's
     * scroll handler keeps scale within 0.5..3.0, but load copies whatever value the file holds.
     */
    public static int posX = 10;
    public static int posY = 10;
    public static int enemyPosX = 350;
    public static int enemyPosY = 10;
    public static int armorPosX = 10;
    public static int armorPosY = 150;
    public static int spacingPosX = 10;
    public static int spacingPosY = 150;
    public static int jumpResetPosX = 10;
    public static int jumpResetPosY = 180;
    public static int refillPosX = 10;
    public static int refillPosY = 220;

    // Style Settings
    public static float bgOpacity = 0.0f;
    /**
     * ARGB value; HudConfigScreen cycles it through six fixed values and labels any other value
     * Custom.
     */
    public static int textColor = 0xFFFFFFFF; 
    public static boolean textShadow = true; 

    // PROFILE SYSTEM
    public static String currentProfileName = "Sword";
    /**
     * Maps each profile name to its saved snapshot. It stays empty until load or createDefaults
     * fills it, so a save before then writes only the current profile.
     */
    private static Map<String, ProfileData> profiles = new HashMap<>();

    /**
     * The snapshot goes in before writing so that the file holds the live values. Any I/O or
     * serialization error is printed and swallowed, leaving the in-memory state unchanged.
     */
    public static void save() {
        // 1. Update current profile with current values
        profiles.put(currentProfileName, new ProfileData(
            showTitle, showSprint, showCrits, showSweep, showSmash, showArmor,
            showMyShieldBreaks, showEnemyShieldBreaks, showMyTotems, showEnemyTotems, showYourStats, showEnemyStats,
            showSpacing, showJumpReset, showRefill, showAccuracy, showCombo,
            scale, posX, posY, enemyPosX, enemyPosY, armorPosX, armorPosY, spacingPosX, spacingPosY, jumpResetPosX, jumpResetPosY, refillPosX, refillPosY,
            bgOpacity, textColor, textShadow
        ));
        
        // 2. Write to disk
        try (FileWriter writer = new FileWriter(FILE)) {
            // Gson writes the container's fields lastProfile, isVisible and profiles, and writes
            // each ProfileData with keys named after its Java fields.
            ConfigContainer container = new ConfigContainer(currentProfileName, profiles, isVisible);
            GSON.toJson(container, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        if (FILE.exists()) {
            try (FileReader reader = new FileReader(FILE)) {
                ConfigContainer container = GSON.fromJson(reader, ConfigContainer.class);
                // A null result, which Gson gives for an empty file, or a missing profiles map
                // falls through to the defaults below, as does any exception while reading.
                if (container != null && container.profiles != null) {
                    profiles = container.profiles;
                    currentProfileName = container.lastProfile;
                    isVisible = container.isVisible;
                    // A lastProfile that is not found in the map makes applyProfile rebuild the
                    // defaults.
                    applyProfile(currentProfileName);
                    return;
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
        // Default profiles if the file is missing or unusable
        createDefaults();
        // Writes the defaults at once, replacing a missing or unreadable file.
        save();
    }

    /**
     * The snapshot must happen before the name changes, or the edits would be stored under the
     * next profile. The order is Sword, Crystal, Mace, Axe, then back to Sword. Any other name
     * goes to Sword after its own snapshot is stored.
     */
    public static void cycleProfile() {
        // Save current first
        profiles.put(currentProfileName, new ProfileData(
            showTitle, showSprint, showCrits, showSweep, showSmash, showArmor,
            showMyShieldBreaks, showEnemyShieldBreaks, showMyTotems, showEnemyTotems, showYourStats, showEnemyStats,
            showSpacing, showJumpReset, showRefill, showAccuracy, showCombo,
            scale, posX, posY, enemyPosX, enemyPosY, armorPosX, armorPosY, spacingPosX, spacingPosY, jumpResetPosX, jumpResetPosY, refillPosX, refillPosY,
            bgOpacity, textColor, textShadow
        ));

        // Cycle Logic
        if (currentProfileName.equals("Sword")) currentProfileName = "Crystal";
        else if (currentProfileName.equals("Crystal")) currentProfileName = "Mace";
        else if (currentProfileName.equals("Mace")) currentProfileName = "Axe";
        else currentProfileName = "Sword"; // Back to start

        applyProfile(currentProfileName);
        // Persists both the old profile's snapshot and the new current name.
        save();
    }

    /**
     * Copies every stored field into the statics and nothing back, so edits made to the statics
     * since the last snapshot are overwritten.
     */
    private static void applyProfile(String name) {
        ProfileData p = profiles.get(name);
        // A missing name clears every stored profile, rebuilds the four defaults and switches to
        // Sword. createDefaults has already applied Sword, so the copy below repeats it.
        if (p == null) { createDefaults(); p = profiles.get("Sword"); } // Safety
        
        showTitle = p.showTitle; showSprint = p.showSprint; showCrits = p.showCrits;
        showSweep = p.showSweep; showSmash = p.showSmash; showArmor = p.showArmor;
        
        showMyShieldBreaks = p.showMyShieldBreaks; showEnemyShieldBreaks = p.showEnemyShieldBreaks;
        showMyTotems = p.showMyTotems; showEnemyTotems = p.showEnemyTotems;
        showYourStats = p.showYourStats; showEnemyStats = p.showEnemyStats;
        showSpacing = p.showSpacing; showJumpReset = p.showJumpReset; showRefill = p.showRefill;
        showAccuracy = p.showAccuracy; showCombo = p.showCombo;
        
        scale = p.scale;
        posX = p.posX; posY = p.posY;
        enemyPosX = p.enemyPosX; enemyPosY = p.enemyPosY;
        armorPosX = p.armorPosX; armorPosY = p.armorPosY;
        spacingPosX = p.spacingPosX; spacingPosY = p.spacingPosY;
        jumpResetPosX = p.jumpResetPosX; jumpResetPosY = p.jumpResetPosY;
        refillPosX = p.refillPosX; refillPosY = p.refillPosY;
        
        bgOpacity = p.bgOpacity; textColor = p.textColor; textShadow = p.textShadow;
    }

    /**
     * The four defaults share scale, positions and style and differ only in the crit, sweep and
     * smash flags. Sword has crits and sweep on; Crystal has all three off; Mace has crits and
     * smash on with sweep off; Axe has only crits on. Nothing is written to disk here.
     */
    private static void createDefaults() {
        profiles.clear();
        
        // SWORD: Crits ON / Smash OFF
        profiles.put("Sword", new ProfileData(
            true, true, true, true, false, true, // Title, Sprint, Crit, Sweep, Smash, Armor
            true, true, true, true, true, true, // Shield breaks, Totems, Stats
            true, true, true, true, true, // Utility
            1.0f, 10, 10, 350, 10, 10, 150, 10, 150, 10, 180, 10, 220, // Scale, Positions
            0.0f, 0xFFFFFFFF, true
        ));

        // CRYSTAL: Crits OFF
        profiles.put("Crystal", new ProfileData(
            true, true, false, false, false, true, // No Crits/Sweep
            true, true, true, true, true, true, // Keep Totems, Stats
            true, true, true, true, true,
            1.0f, 10, 10, 350, 10, 10, 150, 10, 150, 10, 180, 10, 220,
            0.0f, 0xFFFFFFFF, true
        ));

        // MACE: Smash ON
        profiles.put("Mace", new ProfileData(
            true, true, true, false, true, true, // Sweep OFF, Smash ON
            true, true, true, true, true, true,
            true, true, true, true, true, 
            1.0f, 10, 10, 350, 10, 10, 150, 10, 150, 10, 180, 10, 220,
            0.0f, 0xFFFFFFFF, true
        ));

        // AXE
        profiles.put("Axe", new ProfileData(
            true, true, true, false, false, true, // Sweep OFF
            true, true, true, true, true, true,
            true, true, true, true, true, 
            1.0f, 10, 10, 350, 10, 10, 150, 10, 150, 10, 180, 10, 220,
            0.0f, 0xFFFFFFFF, true
        ));
        
        currentProfileName = "Sword";
        applyProfile("Sword");
    }

    // Internal Class for Profile Data
    private static class ProfileData {
        /**
         * Field names are the JSON keys. A key missing from the file leaves its field false or 0,
         * because Gson fills the fields without calling the constructor.
         */
        boolean showTitle, showSprint, showCrits, showSweep, showSmash, showArmor;
        boolean showMyShieldBreaks, showEnemyShieldBreaks, showMyTotems, showEnemyTotems, showYourStats, showEnemyStats;
        boolean showSpacing, showJumpReset, showRefill, showAccuracy, showCombo;
        
        float scale;
        int posX, posY, enemyPosX, enemyPosY, armorPosX, armorPosY;
        int spacingPosX, spacingPosY, jumpResetPosX, jumpResetPosY, refillPosX, refillPosY;
        float bgOpacity; int textColor; boolean textShadow;

        /**
         * Arguments are positional and many share a type, so the call sites in save, cycleProfile
         * and createDefaults must list them in exactly this order; a swap still compiles and
         * silently moves values. The twelve ints after sc are x/y pairs in the order my stats,
         * enemy, armor, spacing, jump reset, refill.
         */
        public ProfileData(boolean t, boolean sp, boolean cr, boolean sw, boolean sm, boolean arm,
                           boolean msb, boolean esb, boolean mt, boolean et, boolean ys, boolean es,
                           boolean spa, boolean jr, boolean ref, boolean acc, boolean com,
                           float sc, int x, int y, int ex, int ey, int ax, int ay, 
                           int spX, int spY, int jrX, int jrY, int rfX, int rfY,
                           float bg, int tc, boolean ts) {
            showTitle=t; showSprint=sp; showCrits=cr; showSweep=sw; showSmash=sm; showArmor=arm;
            showMyShieldBreaks=msb; showEnemyShieldBreaks=esb; showMyTotems=mt; showEnemyTotems=et; showYourStats=ys; showEnemyStats=es;
            showSpacing=spa; showJumpReset=jr; showRefill=ref; showAccuracy=acc; showCombo=com;
            scale=sc; posX=x; posY=y; enemyPosX=ex; enemyPosY=ey; armorPosX=ax; armorPosY=ay;
            spacingPosX=spX; spacingPosY=spY; jumpResetPosX=jrX; jumpResetPosY=jrY; refillPosX=rfX; refillPosY=rfY;
            bgOpacity=bg; textColor=tc; textShadow=ts;
        }
    }
    
    // Class to save the Map
    private static class ConfigContainer {
        /**
         * Top-level JSON object holding the active profile name, the global visibility flag and
         * all profiles.
         */
        String lastProfile;
        boolean isVisible;
        Map<String, ProfileData> profiles;
        public ConfigContainer(String last, Map<String, ProfileData> prof, boolean vis) { lastProfile=last; profiles=prof; isVisible=vis; }
    }
}
