package com.telmevio.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider. The bar is drawn into its own bitmap by drawBackground; the thumb sits at
 * currentValue (0 at the left end of the bar, 1 at the right). A touch or drag moves it there and
 * reports the new value through onAlphaChanged.
 */
public abstract class BaseSlider extends View {
	protected Bitmap bitmap;
	private Canvas bitmapCanvas;
	protected float currentValue = 1f;
	protected int thumbRadius;
	protected int barHeight;

	public BaseSlider(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		thumbRadius = (int) (10 * density);
		barHeight = (int) (8 * density);
	}

	protected abstract void drawBackground(Canvas c);

	protected abstract void drawThumb(Canvas c, float x, float y);

	protected abstract void onAlphaChanged(float value);

	/**
	 * Lets a subclass set up what the bar's drawing needs; runs before each redraw of the bar.
	 */
	protected void updateShader() {
	}

	/**
	 * Redraws the bar into the bitmap. Call it only once the bitmap exists.
	 */
	protected void updateBar() {
		updateShader();
		bitmap.eraseColor(Color.TRANSPARENT);
		drawBackground(bitmapCanvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 2 * thumbRadius) {
			// The bar leaves a thumb's radius free at each end, so the thumb stays inside the view.
			bitmap = Bitmap.createBitmap(w - 2 * thumbRadius, barHeight, Bitmap.Config.ARGB_8888);
			bitmapCanvas = new Canvas(bitmap);
			updateBar();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, thumbRadius, (getHeight() - barHeight) / 2f, null);
			drawThumb(canvas, thumbRadius + currentValue * bitmap.getWidth(), getHeight() / 2f);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		currentValue = Math.max(0f, Math.min(1f, (event.getX() - thumbRadius) / bitmap.getWidth()));
		onAlphaChanged(currentValue);
		invalidate();
		return true;
	}
}
