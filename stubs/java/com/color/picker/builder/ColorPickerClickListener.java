/*
 * Stands in for the colour-picker library (no registry serves it): the dialog's "ok" callback.
 */
package com.color.picker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
