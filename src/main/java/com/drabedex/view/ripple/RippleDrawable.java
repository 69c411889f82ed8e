/*
 * A background the view forwards its touch events to. onTouch records the latest point and the
 * pressed state and asks for a redraw. draw fills a circle at that point while pressed.
 * attachedToWindow is package-visible and must be set from outside before onTouch requests
 * redraws.
 */
package com.drabedex.view.ripple;

import com.drabedex.view.R;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Background that fills a circle around the touch point while the view is pressed.
 */
public class RippleDrawable extends Drawable
{
	private final View view;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Package-visible and false until set from outside; while it stays false, onTouch updates the
	 * state without invalidating.
	 */
	boolean attachedToWindow;
	private boolean pressed;
	private float x, y;

	public RippleDrawable(View view)
	{
		this.view = view;
		// This is the colour until loadAttributes finds rippleColor.
		paint.setColor(0x40000000);
	}

	/**
	 * Reads rippleColor from a RippleEffect array and recycles it; a missing value keeps the colour.
	 */
	public void loadAttributes(TypedArray a)
	{
		paint.setColor(a.getColor(R.styleable.RippleEffect_rippleColor, paint.getColor()));
		// The array is recycled here, so the caller must not touch it afterwards.
		a.recycle();
	}

	public void onTouch(View v, MotionEvent event)
	{
		x = event.getX();
		y = event.getY();
		int action = event.getActionMasked();
		// Only down and move keep the press; up, cancel and every other action clear it.
		pressed = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
		if(action == MotionEvent.ACTION_UP && v.isClickable())
			v.performClick();
		if(attachedToWindow)
			invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas)
	{
		if(pressed)
			canvas.drawCircle(x, y, Math.max(view.getWidth(), view.getHeight()), paint);
	}

	@Override
	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity()
	{
		// Reported as translucent because only a partly covering circle is ever drawn.
		return PixelFormat.TRANSLUCENT;
	}
}
