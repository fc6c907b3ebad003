/*
 * Robolectric tests of the background settings: a bundled image picked from the grid, a gallery
 * picture sent through the crop screen, a pick with no data and a crop that fails, and the
 * lifecycle of three screens. Robolectric only records the activities a screen starts, so each
 * test builds the next screen from the recorded intent and feeds its result back by hand with
 * receiveResult. The stored settings are read back through ThemeColors after each step.
 */
package com.solvafen.wallpaper.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics make Bitmap compress and decode work on real pixels, which the crop test
 * measures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundSettingTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own freshly set-up settings
     * screen.
     */
    private final BackgroundSetting setting = Robolectric.buildActivity(BackgroundSetting.class).setup().get();

    @Test
    public void bundledBackgroundIsStoredAndClosesTheGrid() {
        setting.findViewById(R.id.Btn_Background).performClick();
        // The button only records the grid's intent; the next line checks it, and the grid is then
        // built from that same intent.
        Intent started = shadowOf(setting).getNextStartedActivity();
        assertEquals(BackgroundActivity.class.getName(), started.getComponent().getClassName());
        BackgroundActivity grid = Robolectric.buildActivity(BackgroundActivity.class, started).setup().get();
        GridView gridView = grid.findViewById(R.id.gridView1);
        ListAdapter adapter = gridView.getAdapter();
        // One grid cell for each bundled background name.
        assertEquals(ThemeColors.backgroundNames.length, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View item = adapter.getView(i, null, gridView);
            assertEquals(ThemeColors.backgroundNames[i], ((TextView) item.findViewById(R.id.dausg)).getText().toString());
            // Each cell's picture must come from the drawable at the same index as its name.
            assertEquals(ThemeColors.backgroundImages[i],
                    shadowOf(((ImageView) item.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
        }
        // A custom picture is stored first, so the assertions below show that picking a bundled
        // image clears it back to "null".
        ThemeColors.setCustomBackground(grid, "file:///old.jpg");
        // Position 1 and id 1 select the second bundled background, so the stored index must
        // become 1.
        gridView.performItemClick(adapter.getView(1, null, gridView), 1, 1);
        assertEquals(1, ThemeColors.getBackgroundIndex(grid));
        assertEquals("null", ThemeColors.getCustomBackground(grid));
        // 786 is the background colour that means "draw an image".
        assertEquals(786, ThemeColors.getBackgroundColor(grid));
        assertTrue(grid.isFinishing());
    }

    /** Taps the gallery button and hands back data as the chooser's result. */
    private ShadowActivity.IntentForResult pick(Intent data) {
        setting.findViewById(R.id.Btn_Cust_Background).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Hands the chosen data back as if the chooser had returned it; the screen then starts the
        // crop request, or nothing when the data has no picture.
        shadowOf(setting).receiveResult(chooser.intent, Activity.RESULT_OK, data);
        return shadowOf(setting).getNextStartedActivityForResult();
    }

    /**
     * Runs the crop screen on its request: once the picture has loaded, taps its crop button, then
     * hands its result back to BackgroundSetting. Its background tasks run at once.
     */
    private void crop(ShadowActivity.IntentForResult request) {
        assertEquals(UCrop.REQUEST_CROP, request.requestCode);
        // AsyncTasks run inline, so the crop screen loads the picture during setup instead of on
        // another thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request.intent).setup().get();
        // Lets the main-looper work posted by the loading run before the screen is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // When loading fails the crop screen finishes by itself with an error result; there is
        // then no crop button to tap and that error result is what gets passed back.
        if (!crop.isFinishing()) {
            shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(setting).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void croppedPictureBecomesTheBackground() throws Exception {
        // A 400 by 200 PNG in the cache directory plays the picked gallery picture.
        File picture = new File(setting.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        crop(pick(new Intent().setData(Uri.fromFile(picture))));
        Uri stored = Uri.parse(ThemeColors.getCustomBackground(setting));
        assertEquals(786, ThemeColors.getBackgroundColor(setting));
        // The cropped picture is written into the cache directory and its Uri stored as the custom
        // background.
        assertEquals(setting.getCacheDir(), new File(stored.getPath()).getParentFile());
        Bitmap cropped = BitmapFactory.decodeStream(setting.getContentResolver().openInputStream(stored));
        DisplayMetrics screen = setting.getResources().getDisplayMetrics();
        // The crop keeps the picture's full 200-pixel height and cuts its width so that the
        // width-to-height ratio matches the screen's, within 0.01.
        assertEquals(200, cropped.getHeight());
        assertEquals((float) screen.widthPixels / screen.heightPixels, (float) cropped.getWidth() / cropped.getHeight(), 0.01f);
    }

    @Test
    public void emptyPickStartsNothingAndCropErrorShowsItsMessage() {
        // An Intent with no data must start no crop request.
        assertNull(pick(new Intent()));
        // The file is never written, so the crop screen cannot load it and reports an error naming
        // the file.
        crop(pick(new Intent().setData(Uri.fromFile(new File(setting.getCacheDir(), "missing.png")))));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.png"));
        // After the failed crop the custom background is still the default "null".
        assertEquals("null", ThemeColors.getCustomBackground(setting));
    }

    @Test
    public void screensRunTheirLifecycleWithTheAdStandInAndHideBanners() {
        // Each screen is taken through pause and resume and must hide its banner; a second
        // instance then runs on through stop and destroy.
        for (Class<? extends Activity> screen : java.util.List.of(ClockSettingActivity.class, BackgroundSetting.class, BackgroundActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().pause().resume().get();
            assertEquals(android.view.View.GONE, activity.findViewById(R.id.adView).getVisibility());
            Robolectric.buildActivity(screen).setup().pause().stop().destroy();
        }
    }
}
