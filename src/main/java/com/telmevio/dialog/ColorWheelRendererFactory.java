/*
 * Maps a colour-picker wheel type to a new renderer; FLOWER is the only type handled.
 */
package com.telmevio.dialog;

import com.color.picker.ColorPickerView;
import com.color.picker.renderer.ColorWheelRenderer;
import com.color.picker.renderer.FlowerColorWheelRenderer;

/**
 * Gives the wheel renderer for a wheel type.
 */
public class ColorWheelRendererFactory {
	public static ColorWheelRenderer getRenderer(ColorPickerView.WheelType wheelType) {
		switch (wheelType) {
			case FLOWER:
				return new FlowerColorWheelRenderer();
		}
		// Every other type ends here; a null type fails earlier, at the switch.
		throw new IllegalArgumentException("wrong wheel type " + wheelType);
	}
}
