/*
 * Checks the three list dialogs of the clock settings screen: each one shows the stored choice as
 * checked, stores the tapped choice, closes, and shows that new choice as checked when opened
 * again. The choices picked differ from the defaults (size 1, format 1, position 2), so a value
 * that failed to store would show.
 */
package com.solvafen.wallpaper.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class ClockSettingActivityTest {
    private final ClockSettingActivity activity = Robolectric.buildActivity(ClockSettingActivity.class).setup().get();

    /** Taps the button, checks the stored choice is selected, picks choice, and checks it stuck. */
    private void chooseAndReopen(int buttonId, int choice, IntSupplier stored) {
        int before = stored.getAsInt();
        activity.findViewById(buttonId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The checked row must match the value stored before the dialog opened.
        assertEquals(before, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(choice);
        // Lets the main looper run the work the tap posts before the stored value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(choice, stored.getAsInt());
        assertFalse(dialog.isShowing());
        activity.findViewById(buttonId).performClick();
        // A newly opened dialog must read the stored value again rather than keep the old
        // selection.
        assertEquals(choice, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void clockSizeIsStoredAndPreselected() {
        chooseAndReopen(R.id.Btn_Clock_Size, 2, () -> ThemeColors.getClockSize(activity));
    }

    @Test
    public void clockFormatIsStoredAndPreselected() {
        chooseAndReopen(R.id.Btn_Clock_Foramte, 0, () -> ThemeColors.getClockFormat(activity));
    }

    @Test
    public void clockPositionIsStoredAndPreselected() {
        chooseAndReopen(R.id.Btn_Clock_postion, 4, () -> ThemeColors.getClockPosition(activity));
    }
}
