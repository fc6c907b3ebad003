/*
 * Robolectric tests of the wallpaper engine, drawn into a 1080 by 1920 bitmap through a proxy
 * SurfaceHolder. They check the frame's background and clock colour, that hiding stops drawing,
 * the 12 and 24 hour digits, the clock's box for each size and position, the three kinds of
 * background, and a digit morphing when the time changes. Settings are written with ThemeColors
 * before start, because the engine reads them when it becomes visible.
 */
package com.solvafen.wallpaper.clock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.solvafen.wallpaper.clock.render.Digit;
import com.solvafen.wallpaper.clock.render.DigitLayouts;
import com.solvafen.wallpaper.clock.render.Dot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWallpaperServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The bitmap plays the wallpaper surface; every frame the engine draws lands in it.
     */
    private final Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);

    /** Plays the system: starts the service and hands its engine a surface drawn into the bitmap. */
    static ClockWallpaperService.ClockEngine start(Bitmap frame) {
        // lockCanvas returns a Canvas over the bitmap, and any other call returns null, so the
        // pixels stay in the bitmap after each frame is posted.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(frame) : null);
        ClockWallpaperService.ClockEngine engine =
                (ClockWallpaperService.ClockEngine) Robolectric.setupService(ClockWallpaperService.class).onCreateEngine();
        // The calls come in the system's order; the engine is not yet visible when the size
        // arrives, so it is onVisibilityChanged(true) that reads the settings, lays out the clock
        // and draws the first frame.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, frame.getWidth(), frame.getHeight());
        engine.onVisibilityChanged(true);
        return engine;
    }

    private Dot firstDot(ClockWallpaperService.ClockEngine engine) {
        // First dot of the hours-tens digit; its centre is known to be painted in the clock
        // colour.
        return engine.clock.getDigit(0).getDots().get(0);
    }

    @Test
    public void framesDrawTheBackgroundThenTheClockInItsColour() {
        ThemeColors.setClockColor(context, Color.RED);
        ClockWallpaperService.ClockEngine engine = start(frame);
        // With default settings the background is bundled image 0, scaled to cover the surface,
        // and this corner pixel comes from it.
        assertEquals(Color.rgb(20, 30, 90), frame.getPixel(5, 5));
        assertEquals(Color.RED, frame.getPixel(firstDot(engine).getX(), firstDot(engine).getY()));
        // Hiding removes the pending redraw, so three seconds of idling draw nothing and the
        // erased bitmap stays transparent.
        engine.onVisibilityChanged(false);
        frame.eraseColor(Color.TRANSPARENT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Color.TRANSPARENT, frame.getPixel(5, 5));
    }

    @Test
    public void twelveAndTwentyFourHourDigits() {
        // 12 hour format maps hour 13 through (13 + 11) % 12 + 1 = 1, giving digits 0 1 0 5.
        assertArrayEquals(new int[]{0, 1, 0, 5}, ClockWallpaperService.clockDigits(13, 5, 0));
        assertArrayEquals(new int[]{1, 3, 0, 5}, ClockWallpaperService.clockDigits(13, 5, 1));
        // Midnight: (0 + 11) % 12 + 1 = 12, so 00:30 shows as 12:30; noon maps through 23 % 12 + 1
        // to 12 as well.
        assertArrayEquals(new int[]{1, 2, 3, 0}, ClockWallpaperService.clockDigits(0, 30, 0));
        assertArrayEquals(new int[]{1, 2, 0, 0}, ClockWallpaperService.clockDigits(12, 0, 0));
    }

    /** The clock's four digit boxes' bounds: left, top, right, bottom. Unlike the dots, they don't hang on the time. */
    private int[] box(int size, int position) {
        ThemeColors.setClockSize(context, size);
        ThemeColors.setClockPosition(context, position);
        // The bounds start at the extremes so the first digit sets them.
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0};
        ClockWallpaperService.ClockEngine engine = start(frame);
        for (int i = 0; i < 4; i++) {
            Digit digit = engine.clock.getDigit(i);
            box = new int[]{Math.min(box[0], digit.x), Math.min(box[1], digit.y),
                    Math.max(box[2], digit.x + digit.width), Math.max(box[3], digit.y + digit.height)};
        }
        // Each layout must keep every digit box inside the frame.
        assertTrue(box[0] >= 0 && box[1] >= 0 && box[2] <= frame.getWidth() && box[3] <= frame.getHeight());
        return box;
    }

    @Test
    public void sizeAndPositionMoveTheClocksBoxInsideTheScreen() {
        // Size 0 fills 0.45 and size 2 fills 0.85 of the fitted box; position 0 places the box at
        // the top and position 4 at the bottom.
        int[] small = box(0, 0);
        int[] large = box(2, 0);
        int[] bottom = box(2, 4);
        assertTrue(large[2] - large[0] > small[2] - small[0]);
        // Every size is centred across, so the large box's middle must be within 20 pixels of x
        // 540.
        assertEquals(frame.getWidth() / 2f, (large[0] + large[2]) / 2f, 20);
        // Position 4 multiplies the free height by 4 / 4, so the box's bottom lands near the
        // screen's bottom edge.
        assertTrue(large[1] < 100 && bottom[3] > frame.getHeight() - 100);
    }

    @Test
    public void backgroundIsAColourTheCustomPictureOrTheBundledImage() throws Exception {
        // Any colour other than 786 is drawn as a flat fill.
        ThemeColors.setBackgroundColor(context, Color.MAGENTA);
        start(frame);
        assertEquals(Color.MAGENTA, frame.getPixel(5, 5));

        File picture = new File(context.getCacheDir(), "custom.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The 40 by 20 picture is scaled to cover the frame: max(1080 / 40, 1920 / 20) = 96,
            // so it is drawn 3840 by 1920, centred, and every pixel on screen is yellow.
            Bitmap custom = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
            custom.eraseColor(Color.YELLOW);
            custom.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ThemeColors.setBackgroundColor(context, 786);
        ThemeColors.setCustomBackground(context, Uri.fromFile(picture).toString());
        start(frame);
        assertEquals(Color.YELLOW, frame.getPixel(5, 5));

        // The custom file does not exist, so opening it fails and the engine falls back to bundled
        // image 2.
        ThemeColors.setBackgroundIndex(context, 2);
        ThemeColors.setCustomBackground(context, Uri.fromFile(new File(context.getCacheDir(), "gone.png")).toString());
        start(frame);
        assertEquals(Color.rgb(200, 90, 20), frame.getPixel(5, 5));
    }

    @Test
    public void aChangedDigitMorphsToTheNewTime() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Moving the default zone from GMT to GMT+01:00 adds one hour, which always changes
            // the 24 hour units digit, including 23 to 00 (3 to 0).
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            ThemeColors.setClockFormat(context, 1);
            ClockWallpaperService.ClockEngine engine = start(frame);
            Digit hoursUnits = engine.clock.getDigit(1);
            int before = hoursUnits.value;
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
            // Lets the engine's pending redraw run; it reads the new time and morphs the changed
            // digit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotEquals(before, hoursUnits.value);
            assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) % 10, hoursUnits.value);
            // After the morph the digit holds as many dots as the new value's layout has.
            assertEquals(DigitLayouts.dotCounts[hoursUnits.value], hoursUnits.getDots().size());
            // Right after the morph starts, draw still reports the dots as moving.
            assertFalse(engine.clock.draw(new Canvas(frame), new android.graphics.Paint()));
            // The test expects the morph to be over within 350 ms, after which draw reports it
            // finished.
            Thread.sleep(350);
            assertTrue(engine.clock.draw(new Canvas(frame), new android.graphics.Paint()));
            Dot dot = hoursUnits.getDots().get(0);
            assertEquals(dot.getHomeX(), dot.getX());
            // A dot's resting x is the layout's x and the slot's x, each scaled and truncated,
            // plus the engine's horizontal offset.
            assertEquals((int) (DigitLayouts.dotLayouts[hoursUnits.value][0][0] * engine.scale) + (int) (DigitLayouts.slotX[1] * engine.scale) + engine.offsetX, dot.getX());
        } finally {
            // Restoring the zone keeps later tests from seeing the shifted time.
            TimeZone.setDefault(zone);
        }
    }
}
