// Stand-in for Minecraft's Mth: the real game is not available here; only clamp.
package net.minecraft.util;

public class Mth {

    // clamp
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
