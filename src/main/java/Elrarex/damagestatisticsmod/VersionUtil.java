package Elrarex.damagestatisticsmod;

import java.lang.reflect.Method;

import net.minecraft.class_1657;

public class VersionUtil {
    private static Method ridingMethod;

    public static boolean isPlayerRiding(class_1657 player) {
        // The method is looked up once and cached. "method_5765" (hasVehicle) is tried first and "isRiding" is
        // the fallback. If neither exists, nothing is cached, so every later call repeats the
        // lookup and returns false.
        if (ridingMethod == null) {
            try {
                ridingMethod = class_1657.class.getMethod("method_5765");
            } catch (NoSuchMethodException e) {
                try {
                    ridingMethod = class_1657.class.getMethod("isRiding");
                } catch (NoSuchMethodException e2) {
                    e2.printStackTrace();
                    return false;
                }
            }
        }
        // Any failure while invoking the method, including a null result, makes this report not
        // riding instead of throwing.
        try {
            return (Boolean) ridingMethod.invoke(player);
        } catch (Exception e) {
            return false;
        }
    }
}
