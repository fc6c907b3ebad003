/*
 * A horizontal slider for the alpha channel of one color, drawn over a checkerboard.
 * drawBackground paints a gradient from transparent to opaque in narrow bars, and drawThumb draws
 * the current alpha. setColor sets the color and moves the thumb to that color's alpha. Alpha
 * changes from the base slider are passed on to the ColorPickerView linked through setColorPicker.
 */
package com.telmevio.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.color.picker.ColorPickerView;
import com.color.picker.ColorUtils;
import com.color.picker.builder.PaintBuilder;

public class AlphaSlider extends BaseSlider {
	/**
	 * The color whose alpha the bar varies; drawBackground and drawThumb both read it.
	 */
	public int color;
	private ColorPickerView colorPicker;
	private Paint backgroundPaint;

	private Paint barPaint;

	private Paint thumbPaint;

	private Paint borderPaint;
	{
		backgroundPaint = PaintBuilder.newPaint().build();
		barPaint = PaintBuilder.newPaint().build();
		thumbPaint = PaintBuilder.newPaint().build();
		// CLEAR makes any shape drawn with this paint erase to transparent, so the thumb's outer
		// ring is cut out of the bar.
		borderPaint = PaintBuilder.newPaint().color(Color.WHITE).xfermode(PorterDuff.Mode.CLEAR).build();
	}
	/**
	 * Constructor for an AlphaSlider.
	 * @param context The context to create the AlphaSlider
	 */
	public AlphaSlider(Context context) {
		super(context);
	}
	@Override
	protected void onAlphaChanged(float value) {
		if(colorPicker != null) {
			colorPicker.setAlphaValue(value);
		}
	}
	@Override
	protected void drawBackground(Canvas c) {
		int width = c.getWidth();
		int height = c.getHeight();
		c.drawRect(0, 0, width, height, backgroundPaint);
		// Bars are about width/256 wide but never under 2 px; for example, 1024 px gives 256 bars
		// of 4 px.
		int barWidth = Math.max(2,width/256);
		for (int i = 0; i <= width; i += barWidth) {
			barPaint.setColor(color);
			// Paint.setColor also resets the alpha, so setAlpha must follow it; the alpha runs
			// from 0 at i = 0 to 255 at the right edge.
			barPaint.setAlpha(Math.round(((float)i)/(width-1)*255f));
			c.drawRect(i,0,i+barWidth,height,barPaint);
		}
	}

	@Override
	protected void drawThumb(Canvas c,float x,float y) {
		thumbPaint.setColor(color);
		// For example, a currentValue of 0.5 gives round(127.5) = 128.
		thumbPaint.setAlpha(Math.round(currentValue*255f));
		c.drawCircle(x,y, thumbRadius, borderPaint);

		if (currentValue < 1f) {
			//must paint checkerboard below semi-transparent thumb
			c.drawCircle(x, y, thumbRadius*0.75f, backgroundPaint);
		}
		c.drawCircle(x, y, thumbRadius*0.75f, thumbPaint);
	}

	@Override
	protected void updateShader() {
		super.updateShader();
		//checkerboard texture as shader for the background
		backgroundPaint.setShader(PaintBuilder.createCheckerShader(barHeight/2));
	}
	/**
	 * Changes the color for the alpha channel value.
	 * @param value The color to use when creating the alpha value.
	 */
	public void setColor(int value) {
		color = value;
		currentValue = ColorUtils.getAlphaPercent(value);
		// Until the bitmap exists only the fields change; updateBar and invalidate run once it
		// does.
		if (bitmap != null) {
			updateBar();
			invalidate();
		}
	}

	public void setColorPicker(ColorPickerView colorPicker) {
		this.colorPicker = colorPicker;
	}
}
