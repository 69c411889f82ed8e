/*
 * Provides a button whose background is a ripple drawable, optionally layered under an icon. The
 * view forwards touch events and window attach and detach state to that drawable. Ripple
 * attributes come first from a referenced style and then from the button's own XML attributes.
 */
package com.drabedex.view.ripple;

import com.drabedex.view.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


public class RippleButton extends AppCompatButton {
    private RippleDrawable rippleDrawable;
    private Drawable icon;

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor no drawable is created, which is why the attach and detach
        // overrides check isInEditMode before using it.
        if (isInEditMode()) {
            return;
        }
        rippleDrawable = new RippleDrawable(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleButton);
        // -1 marks that no rippleStyle reference was given.
        int rippleStyleId = a.getResourceId(R.styleable.RippleButton_rippleStyle, -1);
        if (rippleStyleId != -1) {
            rippleDrawable.loadAttributes(context.obtainStyledAttributes(rippleStyleId, R.styleable.RippleEffect));
        }
        // Loaded after the style, so attributes set directly on the button are applied last.
        rippleDrawable.loadAttributes(context.obtainStyledAttributes(attrs, R.styleable.RippleEffect));

        icon = a.getDrawable(R.styleable.RippleButton_rippleButtonIcon);
        a.recycle();
        if (icon != null) {
            // The icon is the later layer and is drawn over the ripple.
            setBackgroundDrawable(new LayerDrawable(new Drawable[]{rippleDrawable, icon}));
        } else {
            setBackgroundDrawable(rippleDrawable);
        }
    }

    public RippleDrawable getRippleDrawable(){
        return rippleDrawable;
    }

    /**
     * The listener is not handed to the superclass; onTouchEvent calls it after the ripple sees
     * the event.
     */
    private View.OnTouchListener touchListener;
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            rippleDrawable.attachedToWindow = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        if (!isInEditMode()) {
            rippleDrawable.attachedToWindow = true;
        }
        super.onAttachedToWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getContext() == null) {
            return false;
        }
        rippleDrawable.onTouch(this, event);
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        // Every event is consumed whatever the listener returns, and super.onTouchEvent is never
        // called, so the ripple and the stored listener are the only touch handlers.
        return true;
    }
}
