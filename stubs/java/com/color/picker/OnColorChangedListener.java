/*
 * Stands in for the colour-picker library (no registry serves it): told of each new selected colour.
 */
package com.color.picker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
