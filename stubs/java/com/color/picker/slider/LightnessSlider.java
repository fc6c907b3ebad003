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
    private int color;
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
        this.color = color;
        float[] hsv = new float[3];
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
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        barPaint.setShader(new LinearGradient(0, 0, c.getWidth(), 0, Color.BLACK, Color.HSVToColor(hsv), Shader.TileMode.CLAMP));
        c.drawRect(0, 0, c.getWidth(), c.getHeight(), barPaint);
    }

    @Override
    protected void drawThumb(Canvas c, float x, float y) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = currentValue;
        thumbPaint.setColor(Color.DKGRAY);
        c.drawCircle(x, y, thumbRadius, thumbPaint);
        thumbPaint.setColor(Color.HSVToColor(hsv));
        c.drawCircle(x, y, thumbRadius * 0.75f, thumbPaint);
    }
}
