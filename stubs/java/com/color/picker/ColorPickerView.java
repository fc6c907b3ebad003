/*
 * Stands in for the colour-picker library (no registry serves it): the colour wheel. A touch picks
 * the colour at that point, hue by the angle and saturation by the distance from the centre, at the
 * lightness and alpha of the sliders; the sliders follow it and the listeners are told.
 */
package com.color.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.color.picker.builder.PaintBuilder;
import com.color.picker.renderer.ColorWheelRenderer;
import com.color.picker.slider.LightnessSlider;
import com.telmevio.slider.AlphaSlider;
import com.telmevio.slider.BaseSlider;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WheelType {
        FLOWER
    }

    private ColorWheelRenderer renderer;
    private int density = 10;
    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private Integer[] initialColors = {null};
    private int colorSelection;
    /** Hue, saturation and lightness (HSV value) of the selected colour. */
    private final float[] hsv = {0f, 0f, 1f};
    private float alpha = 1f;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private EditText colorEdit;
    private LinearLayout colorPreview;
    private final Paint markerPaint = PaintBuilder.newPaint().color(Color.BLACK).build();

    public ColorPickerView(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        listeners.add(listener);
    }

    public void setInitialColors(Integer[] colors, int selectedIndex) {
        initialColors = colors;
        colorSelection = selectedIndex;
        Integer color = colors[selectedIndex];
        if (color != null) {
            Color.colorToHSV(color, hsv);
            alpha = ColorUtils.getAlphaPercent(color);
        }
    }

    public void setLightnessSlider(LightnessSlider lightnessSlider) {
        this.lightnessSlider = lightnessSlider;
        lightnessSlider.setColorPicker(this);
    }

    public void setAlphaSlider(AlphaSlider alphaSlider) {
        this.alphaSlider = alphaSlider;
        alphaSlider.setColorPicker(this);
    }

    public void setColorEdit(EditText colorEdit) {
        this.colorEdit = colorEdit;
    }

    /**
     * Here the selectedIndex argument is ignored and only the layout is stored, so the preview
     * images get no colours until a later change; in the library this call also fills in and wires
     * up the preview images.
     */
    public void setColorPreview(LinearLayout colorPreview, Integer selectedIndex) {
        this.colorPreview = colorPreview;
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), hsv);
    }

    /** The initial colours, with the selected slot holding the colour now selected. */
    public Integer[] getAllColors() {
        Integer[] colors = initialColors.clone();
        colors[colorSelection] = getSelectedColor();
        return colors;
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        colorChanged(alphaSlider);
    }

    /** Called by the lightness slider with the HSV value from 0 to 1. */
    public void setLightness(float lightness) {
        hsv[2] = lightness;
        colorChanged(lightnessSlider);
    }

    private float wheelRadius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.85f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = wheelRadius();
        if (renderer == null || radius <= 0) {
            return;
        }
        renderer.draw(canvas, getWidth() / 2f, getHeight() / 2f, radius, density, hsv[2], alpha);
        double angle = Math.toRadians(hsv[0]);
        canvas.drawCircle(getWidth() / 2f + hsv[1] * radius * (float) Math.cos(angle),
                getHeight() / 2f + hsv[1] * radius * (float) Math.sin(angle), radius / density, markerPaint);
    }

    /**
     * This stub picks the exact hue and saturation under the touch, clamped to the rim, and reacts
     * to every touch action alike, whereas the library snaps the selection to the nearest drawn
     * dot of the wheel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / wheelRadius());
        colorChanged(null);
        return true;
    }

    /** Hands the new colour to every slider but the one that changed it, the views and listeners. */
    private void colorChanged(BaseSlider source) {
        int color = getSelectedColor();
        if (lightnessSlider != null && lightnessSlider != source) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null && alphaSlider != source) {
            alphaSlider.setColor(color);
        }
        if (colorEdit != null) {
            colorEdit.setText(ColorUtils.getHexString(color, alphaSlider != null));
        }
        if (colorPreview != null && colorPreview.getChildCount() > colorSelection) {
            ImageView preview = colorPreview.getChildAt(colorSelection).findViewById(R.id.image_preview);
            preview.setImageDrawable(new ColorDrawable(color));
        }
        for (OnColorChangedListener listener : listeners) {
            listener.onColorChanged(color);
        }
        invalidate();
    }
}
