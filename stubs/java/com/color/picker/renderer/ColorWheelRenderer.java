/*
 * Stands in for the colour-picker library (no registry serves it): draws a colour wheel whose
 * hue follows the angle and whose saturation follows the distance from the centre.
 */
package com.color.picker.renderer;

import android.graphics.Canvas;

public interface ColorWheelRenderer {
    void draw(Canvas canvas, float centerX, float centerY, float radius, int density, float lightness, float alpha);
}
