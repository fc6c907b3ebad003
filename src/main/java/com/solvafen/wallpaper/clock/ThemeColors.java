package com.solvafen.wallpaper.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The app's settings, kept in SharedPreferences: the clock's colour, size, format and position,
 * and the background. Background colour 786 means "draw an image": the custom picture when the
 * custom background is not "null", else bundled image number backgroundIndex.
 */
public class ThemeColors {
    public static final String[] backgroundNames = {"Night", "Forest", "Sunset"};
    /** Drawable ids, read by the same position as backgroundNames. */
    public static final int[] backgroundImages = {
            R.drawable.background_night, R.drawable.background_forest, R.drawable.background_sunset};
    public static final String[] sizeChoices = {"Small", "Medium", "Large"};
    /** Index 0 is 12 h, index 1 is 24 h. */
    public static final String[] formatChoices = {"12 Hour", "24 Hour"};
    public static final String[] positionChoices = {"Top", "Upper Middle", "Center", "Lower Middle", "Bottom"};

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ThemeColors", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The clock colour, white when unset. */
    public static int getColor(Context context) {
        return prefs(context).getInt("clockColor", Color.WHITE);
    }

    public static void setClockColor(Context context, int color) {
        put(context, "clockColor", color);
    }

    public static int getBackgroundColor(Context context) {
        return prefs(context).getInt("backgroundColor", 786);
    }

    public static void setBackgroundColor(Context context, int color) {
        put(context, "backgroundColor", color);
    }

    public static int getBackgroundIndex(Context context) {
        return prefs(context).getInt("backgroundIndex", 0);
    }

    public static void setBackgroundIndex(Context context, int index) {
        put(context, "backgroundIndex", index);
    }

    public static String getCustomBackground(Context context) {
        return prefs(context).getString("customBackground", "null");
    }

    public static void setCustomBackground(Context context, String uri) {
        prefs(context).edit().putString("customBackground", uri).apply();
    }

    public static int getClockSize(Context context) {
        return prefs(context).getInt("clockSize", 1);
    }

    public static void setClockSize(Context context, int index) {
        put(context, "clockSize", index);
    }

    public static int getClockFormat(Context context) {
        return prefs(context).getInt("clockFormat", 1);
    }

    public static void setClockFormat(Context context, int index) {
        put(context, "clockFormat", index);
    }

    public static int getClockPosition(Context context) {
        return prefs(context).getInt("clockPosition", 2);
    }

    public static void setClockPosition(Context context, int index) {
        put(context, "clockPosition", index);
    }
}
