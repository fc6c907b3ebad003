/*
 * Robolectric tests of the colour picker dialog that the clock colour and background colour
 * buttons open. A helper opens the dialog, finds the picker view and its sliders by type in the
 * dialog's views, and taps them with single ACTION_DOWN events at fractions of their size. The
 * tests check that OK stores the shown colour and Cancel stores nothing, and how the wheel and the
 * two sliders set hue, saturation, lightness and alpha.
 */
package com.solvafen.wallpaper.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.color.picker.ColorPickerView;
import com.color.picker.slider.LightnessSlider;
import com.telmevio.slider.AlphaSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    /**
     * Set by open and searched by find, so open must run before find.
     */
    private AlertDialog dialog;

    private AlertDialog open(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Lets the main looper run what the click posts, so the dialog exists before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private <T extends View> T find(Class<T> type) {
        return find(dialog.getWindow().getDecorView(), type);
    }

    /**
     * Depth-first search that returns the first view of the type, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Touches the view at a fraction of its width and height. */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single down event is enough for these views to take the touch point; it is not
        // recycled.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * x, view.getHeight() * y, 0));
    }

    /** Picks another hue and half alpha, then presses "ok" or "cancel"; returns what the picker showed. */
    private int pick(Activity activity, int buttonId, int whichButton) {
        open(activity, buttonId);
        ColorPickerView picker = find(ColorPickerView.class);
        // A point well below the centre gives a colour other than the starting white, and the
        // alpha slider's middle gives about half alpha.
        touch(picker, 0.5f, 0.9f);
        touch(find(AlphaSlider.class), 0.5f, 0.5f);
        int shown = picker.getSelectedColor();
        dialog.getButton(whichButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private void okStoresTheColourAndCancelStoresNothing(Activity activity, int buttonId, IntSupplier stored) {
        int chosen = pick(activity, buttonId, DialogInterface.BUTTON_POSITIVE);
        // Forcing full alpha compares only the RGB part, so half alpha alone cannot make the
        // colour differ from white.
        assertNotEquals(Color.WHITE, chosen | 0xFF000000);
        // Half-way on the alpha slider gives about 128 out of 255, within 3 for rounding.
        assertEquals(128, Color.alpha(chosen), 3);
        assertEquals(chosen, stored.getAsInt());
        // Cancel after another pick must leave the colour stored by OK.
        pick(activity, buttonId, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(chosen, stored.getAsInt());
    }

    @Test
    public void clockColourFromThePicker() {
        ClockSettingActivity activity = Robolectric.buildActivity(ClockSettingActivity.class).setup().get();
        okStoresTheColourAndCancelStoresNothing(activity, R.id.Btn_Clock_Color, () -> ThemeColors.getColor(activity));
    }

    @Test
    public void backgroundColourFromThePicker() {
        BackgroundSetting activity = Robolectric.buildActivity(BackgroundSetting.class).setup().get();
        okStoresTheColourAndCancelStoresNothing(activity, R.id.Btn_color_Background, () -> ThemeColors.getBackgroundColor(activity));
    }

    @Test
    public void touchPointGivesHueAndSaturationSlidersGiveLightnessAndAlpha() {
        open(Robolectric.buildActivity(ClockSettingActivity.class).setup().get(), R.id.Btn_Clock_Color);
        ColorPickerView picker = find(ColorPickerView.class);
        // The default clock colour is white, so the picker opens on white.
        assertEquals(Color.WHITE, picker.getSelectedColor());
        // Straight below the centre, at the rim: hue 90, full saturation.
        float rim = 0.5f + Math.min(picker.getWidth(), picker.getHeight()) * 0.85f / 2 / picker.getHeight();
        touch(picker, 0.5f, rim);
        assertEquals(Color.HSVToColor(new float[]{90, 1, 1}), picker.getSelectedColor());
        // The centre has no saturation, so the colour goes back to white.
        touch(picker, 0.5f, 0.5f);
        assertEquals(Color.WHITE, picker.getSelectedColor());
        // The lightness slider's left end gives black.
        touch(find(LightnessSlider.class), 0f, 0.5f);
        assertEquals(Color.BLACK, picker.getSelectedColor());
        // The alpha slider's left end gives full transparency.
        touch(find(AlphaSlider.class), 0f, 0.5f);
        assertEquals(0, Color.alpha(picker.getSelectedColor()));
    }
}
