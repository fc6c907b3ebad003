/*
 * Builds an AlertDialog around a ColorPickerView. The constructor places the picker in a vertical
 * container, and the chainable setters configure the picker, the title and the buttons. build then
 * adds the enabled sliders, and optionally a hex field and previews, below the picker, seeds them
 * from the colors array and creates the dialog. The ok callback reads the picker's current color
 * and all its colors at the moment ok is pressed. setInitialColor must be called before build when
 * a slider is enabled, since the sliders read colors[0].
 */
package com.telmevio.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.color.picker.ColorPickerView;
import com.color.picker.ColorUtils;
import com.color.picker.OnColorChangedListener;
import com.color.picker.builder.ColorPickerClickListener;
import com.color.picker.R;
import com.telmevio.slider.AlphaSlider;
import com.color.picker.slider.LightnessSlider;

public class ColorPickerDialogBuilder {
	private AlertDialog.Builder alertBuilder;

	private LinearLayout container;

	private ColorPickerView colorPicker;
	private LightnessSlider lightnessSlider; 
	private EditText hexEdit;

	private LinearLayout previewLayout;
	private boolean showLightness = true;
	private boolean showAlpha = true;
	private boolean showHexEdit = false;
	private boolean showPreview = false;
	private int maxPreviews = 1;

	private int margin = 0;
	/**
	 * Five slots for initial colors; only slot 0 is written by setInitialColor, and a null slot
	 * ends the list for findSelectedIndex and the previews.
	 */
	private Integer[] colors = {null,null,null,null,null};
	private AlphaSlider alphaSlider;
		
	private ColorPickerDialogBuilder(Context context) {
		this(context, 0);
	}
	
	/**
	 * With themeId 0, AlertDialog.Builder uses the context's default dialog theme.
	 */
	private ColorPickerDialogBuilder(Context context, int themeId) {
		margin = getDimenPixels(context, R.dimen.default_slider_margin);
		
		int marginTopTitle = getDimenPixels(context, R.dimen.default_slider_margin_btw_title);
		
		alertBuilder = new AlertDialog.Builder(context, themeId);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		container.setPadding(margin, marginTopTitle, margin, margin);
		
		LinearLayout.LayoutParams sliderLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		sliderLayoutParams.weight = 1;

		colorPicker = new ColorPickerView(context);
		container.addView(colorPicker, sliderLayoutParams);
		alertBuilder.setView(container);

	}
	private static int getDimenPixels(Context context, int resId) {
		float px = context.getResources().getDimension(resId);
		// Adding 0.5 before the int cast rounds positive sizes to the nearest pixel; for example,
		// 7.6 becomes 8 and 7.4 becomes 7.
		return (int) (px + 0.5f);
	}
	/**
	 * Creates a new dialog builder
	 * @param context the context to create a new dialog builder
	 * @return a new dialog builder, never null
	 */
	public static ColorPickerDialogBuilder create(Context context) {
		return new ColorPickerDialogBuilder(context);
	}

	/**
	 * Walks the slots until the first null and returns (i+1)/2 for the last non-null slot i: one
	 * color gives 0, two give 1, three give 1, none gives 0.
	 */
	private Integer findSelectedIndex(Integer[] colors) {
		Integer selIndex = 0;
		for(int i=0;i<colors.length;i++) {
			if(colors[i] == null)
				break;
			selIndex = (i+1)/2;
		}
		return selIndex;
	}

	private void notifyCallback(DialogInterface dialogInterface, ColorPickerClickListener callback) {
		callback.onClick(dialogInterface, this.colorPicker.getSelectedColor(), this.colorPicker.getAllColors());
	}

	private int getSelectedColor(Integer[] colors) {
		Integer selectIndex = findSelectedIndex(colors);
		// With the array as filled by setInitialColor this reads colors[0]; a null there fails
		// when unboxed to int.
		return selectIndex == null ? Color.WHITE : colors[selectIndex];
	}


	public AlertDialog build() {
		Context context = alertBuilder.getContext();

		// The picker is seeded first; the sliders below are then linked to it and set to the same
		// color.
		colorPicker.setInitialColors(colors, findSelectedIndex(colors));
		if (showLightness) {
			LinearLayout.LayoutParams sliderLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, getDimenPixels(context, R.dimen.default_slider_height));
			
			lightnessSlider = new LightnessSlider(context);
			lightnessSlider.setLayoutParams(sliderLayoutParams);

			container.addView(lightnessSlider);

			colorPicker.setLightnessSlider(lightnessSlider);

			lightnessSlider.setColor(getSelectedColor(colors));
		}


		if(showAlpha) {
			LinearLayout.LayoutParams sliderLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, getDimenPixels(context, R.dimen.default_slider_height));

			alphaSlider = new AlphaSlider(context);
			alphaSlider.setLayoutParams(sliderLayoutParams);

			container.addView(alphaSlider);

			colorPicker.setAlphaSlider(alphaSlider);

			alphaSlider.setColor(getSelectedColor(colors));
		}
		if (showHexEdit) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			hexEdit = (EditText) View.inflate(context, R.layout.picker_edit, null);
			hexEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
			hexEdit.setSingleLine();
			hexEdit.setVisibility(View.GONE);
			// 9 characters fit #AARRGGBB and 7 fit #RRGGBB; the second setFilters call replaces
			// the first.
			int maxLength = showAlpha ? 9 : 7;
			hexEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength) });
			container.addView(hexEdit, layoutParams);

			hexEdit.setText(ColorUtils.getHexString(getSelectedColor(colors), showAlpha));
			colorPicker.setColorEdit(hexEdit);
		}
		if (showPreview) {
			previewLayout = (LinearLayout) View.inflate(context, R.layout.color_preview, null);
			previewLayout.setVisibility(View.GONE);
			container.addView(previewLayout);
			
			if(colors.length==0) {
				View selector = View.inflate(context, R.layout.color_selector, null);
				((ImageView) selector).setImageDrawable(new ColorDrawable(Color.WHITE));
			} else {
				for(int i=0;i<colors.length;i++) {
					// Previews stop at the first empty slot or after maxPreviews entries, which is
					// one by default.
					if(colors[i] == null || i>=maxPreviews)
						break;
					LinearLayout selectorLayout = (LinearLayout) View.inflate(context,
							R.layout.color_selector, null);
					ImageView preview = selectorLayout.findViewById(R.id.image_preview);
					preview.setImageDrawable(new ColorDrawable(colors[i]));
					this.previewLayout.addView(selectorLayout);
				}
				
			}
			previewLayout.setVisibility(View.VISIBLE);
			colorPicker.setColorPreview(previewLayout,findSelectedIndex(colors));
		}

		return alertBuilder.create();
	}

	public ColorPickerDialogBuilder setInitialColor(int color) {
		// Only slot 0 is set; calling this again replaces the value.
		colors[0] = color;
		return this;
	}

	public ColorPickerDialogBuilder setRenderer(ColorPickerView.WheelType renderer) {
		colorPicker.setRenderer(ColorWheelRendererFactory.getRenderer(renderer));
		return this;
	}


	public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
		// Each call registers another listener rather than replacing one.
		colorPicker.addOnColorChangedListener(listener);
		return this;
	}



	public ColorPickerDialogBuilder setButton(CharSequence negativeButton, DialogInterface.OnClickListener listener) {
		alertBuilder.setNegativeButton(negativeButton, listener);
		return this;
	}

	public ColorPickerDialogBuilder setPositiveButton(CharSequence positiveButton, final ColorPickerClickListener callback) {
		// The click is forwarded to notifyCallback, so the callback gets the picker's color when
		// ok is pressed, not when the builder was configured.
		alertBuilder.setPositiveButton(positiveButton,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				notifyCallback(dialogInterface,callback);
			}
		});
		return this;
	}



	public ColorPickerDialogBuilder setTitle(String message) {
		alertBuilder.setTitle(message);
		return this;
	}



	public ColorPickerDialogBuilder setDensity(int density) {
		colorPicker.setDensity(density);
		return this;
	}


}
