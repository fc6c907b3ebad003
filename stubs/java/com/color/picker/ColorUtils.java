/*
 * Stands in for the colour-picker library (no registry serves it): colour text and alpha helpers.
 */
package com.color.picker;

import android.graphics.Color;

public class ColorUtils {
    /** "#AARRGGBB" with alpha, else "#RRGGBB". */
    public static String getHexString(int color, boolean showAlpha) {
        return showAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }

    /** The alpha channel as a fraction from 0 to 1. */
    public static float getAlphaPercent(int argb) {
        return Color.alpha(argb) / 255f;
    }
}
