/*
 * Stands in for the colour-picker library (no registry serves it): the wheel as density rings of
 * dots that grow toward the rim, like petals.
 */
package com.color.picker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.color.picker.builder.PaintBuilder;

public class FlowerColorWheelRenderer implements ColorWheelRenderer {
    private final Paint paint = PaintBuilder.newPaint().build();
    private final float[] hsv = new float[3];

    @Override
    public void draw(Canvas canvas, float centerX, float centerY, float radius, int density, float lightness, float alpha) {
        float step = radius / (density - 1);
        hsv[2] = lightness;
        for (int ring = 0; ring < density; ring++) {
            float r = ring * step;
            float dotRadius = step * (0.3f + 0.25f * ring / (density - 1));
            int count = Math.max(1, (int) (2 * Math.PI * r / step));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                hsv[0] = (float) Math.toDegrees(angle);
                hsv[1] = r / radius;
                paint.setColor(Color.HSVToColor(Math.round(alpha * 255), hsv));
                canvas.drawCircle(centerX + r * (float) Math.cos(angle), centerY + r * (float) Math.sin(angle), dotRadius, paint);
            }
        }
    }
}
