/*
 * Stands in for the colour-picker library (no registry serves it): builds the paints and the
 * checkerboard that shows through transparent colours.
 */
package com.color.picker.builder;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class PaintBuilder {
    public static PaintHolder newPaint() {
        return new PaintHolder();
    }

    /** A repeating checkerboard of light and dark grey squares, each size pixels wide. */
    public static Shader createCheckerShader(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint dark = newPaint().color(Color.GRAY).build();
        canvas.drawRect(0, 0, size, size, dark);
        canvas.drawRect(size, size, size * 2, size * 2, dark);
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    public static class PaintHolder {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public PaintHolder color(int color) {
            paint.setColor(color);
            return this;
        }

        public PaintHolder xfermode(PorterDuff.Mode mode) {
            paint.setXfermode(new PorterDuffXfermode(mode));
            return this;
        }

        public Paint build() {
            return paint;
        }
    }
}
