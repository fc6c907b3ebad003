package com.solvafen.wallpaper.clock;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, in Robolectric as the host: runs the wallpaper on a phone-sized surface for a few
 * frames and writes the frame to target/wallpaper.png. Run with: mvn -B test -Dtest=WallpaperStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperStart {
    @Test
    public void start() throws Exception {
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        ClockWallpaperServiceTest.start(frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
