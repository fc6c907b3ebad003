/*
 * Stands in for the colour-picker library (no registry serves it): a slider from black to the
 * selected colour at full lightness; moving it sets the picker's lightness.
 */
package com.color.picker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.color.picker.ColorPickerView;
import com.color.picker.builder.PaintBuilder;
import com.telmevio.slider.BaseSlider;

public class LightnessSlider extends BaseSlider {
    /** Hue, saturation and value of the colour last set. */
    private final float[] hsv = new float[3];
    private ColorPickerView colorPicker;
    private final Paint barPaint = PaintBuilder.newPaint().build();
    private final Paint thumbPaint = PaintBuilder.newPaint().build();

    public LightnessSlider(Context context) {
        super(context);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        currentValue = hsv[2];
        if (bitmap != null) {
            updateBar();
            invalidate();
        }
    }

    @Override
    protected void onAlphaChanged(float value) {
        if (colorPicker != null) {
            colorPicker.setLightness(value);
        }
    }

    @Override
    protected void drawBackground(Canvas c) {
        int fullLightness = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
        barPaint.setShader(new LinearGradient(0, 0, c.getWidth(), 0, Color.BLACK, fullLightness, Shader.TileMode.CLAMP));
        c.drawRect(0, 0, c.getWidth(), c.getHeight(), barPaint);
    }

    @Override
    protected void drawThumb(Canvas c, float x, float y) {
        thumbPaint.setColor(Color.DKGRAY);
        c.drawCircle(x, y, thumbRadius, thumbPaint);
        thumbPaint.setColor(Color.HSVToColor(new float[]{hsv[0], hsv[1], currentValue}));
        c.drawCircle(x, y, thumbRadius * 0.75f, thumbPaint);
    }
}
