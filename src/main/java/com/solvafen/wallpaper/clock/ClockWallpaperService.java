package com.solvafen.wallpaper.clock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.solvafen.wallpaper.clock.render.Digit;
import com.solvafen.wallpaper.clock.render.DigitLayouts;
import com.solvafen.wallpaper.clock.render.DotGroup;

import java.io.InputStream;
import java.util.Calendar;

/**
 * The live wallpaper: the stored background, then the four digits HH MM of the current time as a
 * DotGroup, in the stored colour, size, format and position. A digit whose value changes morphs.
 */
public class ClockWallpaperService extends WallpaperService {
    /** Width and height of the four slots' box in DigitLayouts' unscaled space. */
    static final int BOX_WIDTH = DigitLayouts.slotX[1] + 190 - DigitLayouts.slotX[0];
    static final int BOX_HEIGHT = DigitLayouts.slotY[2] + 260 - DigitLayouts.slotY[0];
    /** Part of the screen's width (or height, when that is smaller) that each size fills. */
    static final float[] SIZES = {0.45f, 0.65f, 0.85f};
    /** Dot radius in the unscaled space. */
    static final int DOT_RADIUS = 9;

    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    /** Hours tens, hours units, minutes tens, minutes units; format 0 is 12 h, 1 is 24 h. */
    static int[] clockDigits(int hourOfDay, int minute, int format) {
        int hour = format == 0 ? (hourOfDay + 11) % 12 + 1 : hourOfDay;
        return new int[]{hour / 10, hour % 10, minute / 10, minute % 10};
    }

    class ClockEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private SurfaceHolder holder;
        private boolean visible;
        private int width, height;
        DotGroup clock;
        float scale;
        int offsetX, offsetY;
        private Bitmap background;
        private RectF backgroundRect;
        private int backgroundColor;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            this.holder = holder;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.holder = holder;
            this.width = width;
            this.height = height;
            // While hidden, onVisibilityChanged(true) lays out the clock when it shows.
            if (visible) {
                loadSettings();
                drawFrame();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.holder = null;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // The user may come back from the settings: read them again.
                loadSettings();
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunner);
        }

        /** Reads the stored settings and lays out a new clock of the current time. */
        void loadSettings() {
            if (width == 0 || height == 0) {
                return;
            }
            scale = SIZES[ThemeColors.getClockSize(ClockWallpaperService.this)]
                    * Math.min((float) width / BOX_WIDTH, (float) height / BOX_HEIGHT);
            // Centred across; the five positions run from the top to the bottom of the screen.
            offsetX = (int) ((width - BOX_WIDTH * scale) / 2 - DigitLayouts.slotX[0] * scale);
            offsetY = (int) ((height - BOX_HEIGHT * scale) * ThemeColors.getClockPosition(ClockWallpaperService.this) / 4
                    - DigitLayouts.slotY[0] * scale);
            int[] digits = currentDigits();
            clock = new DotGroup();
            for (int i = 0; i < 4; i++) {
                clock.addDigit(new Digit(digits[i], Math.max(2, Math.round(DOT_RADIUS * scale)), ClockWallpaperService.this)
                        .scale(scale).translate(slotX(i), slotY(i)));
            }
            loadBackground();
        }

        private int slotX(int i) {
            return (int) (DigitLayouts.slotX[i] * scale) + offsetX;
        }

        private int slotY(int i) {
            return (int) (DigitLayouts.slotY[i] * scale) + offsetY;
        }

        private int[] currentDigits() {
            Calendar now = Calendar.getInstance();
            return clockDigits(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                    ThemeColors.getClockFormat(ClockWallpaperService.this));
        }

        /** Colour 786 means an image: the custom picture unless it is "null", else the bundled one. */
        private void loadBackground() {
            backgroundColor = ThemeColors.getBackgroundColor(ClockWallpaperService.this);
            background = null;
            if (backgroundColor != 786) {
                return;
            }
            String custom = ThemeColors.getCustomBackground(ClockWallpaperService.this);
            if (!"null".equals(custom)) {
                try (InputStream in = getContentResolver().openInputStream(Uri.parse(custom))) {
                    background = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    background = null;
                }
            }
            if (background == null) {
                background = BitmapFactory.decodeResource(getResources(),
                        ThemeColors.backgroundImages[ThemeColors.getBackgroundIndex(ClockWallpaperService.this)]);
            }
            // Scaled to cover the surface, centred.
            float cover = Math.max((float) width / background.getWidth(), (float) height / background.getHeight());
            float left = (width - background.getWidth() * cover) / 2;
            float top = (height - background.getHeight() * cover) / 2;
            backgroundRect = new RectF(left, top, width - left, height - top);
        }

        void drawFrame() {
            handler.removeCallbacks(drawRunner);
            if (!visible || holder == null || clock == null) {
                return;
            }
            int[] digits = currentDigits();
            for (int i = 0; i < 4; i++) {
                if (clock.getDigit(i).value != digits[i]) {
                    clock.getDigit(i).morph(digits[i], scale, slotX(i), slotY(i));
                }
            }
            boolean finished = true;
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    if (background != null) {
                        canvas.drawBitmap(background, null, backgroundRect, null);
                    } else {
                        canvas.drawColor(backgroundColor);
                    }
                    finished = clock.draw(canvas, paint);
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Often while the dots move, else once a second to catch the next minute.
            handler.postDelayed(drawRunner, finished ? 1000 : 16);
        }
    }
}
