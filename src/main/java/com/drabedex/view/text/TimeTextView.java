/*
 * Displays a time given in milliseconds as two text views inflated from a layout: a whole-second
 * part formatted by TimeSpan and a fractional suffix. The constructor applies optional font sizes
 * and a shared colour from XML. setTimeMillis skips repeated values and only touches views whose
 * text or visibility actually changes. The getters read the shown text back rather than
 * recomputing it from the stored millis.
 */
package com.drabedex.view.text;

import com.drabedex.view.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabedex.utils.time.TimeSpan;

/**
 * Shows whole seconds through TimeSpan, with a separate millisecond suffix hidden when the
 * millisecond part is zero.
 */
public class TimeTextView extends LinearLayout {
    public TextView timeText;
    public TextView millisText;

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.cx_view_text_timetextview, this);

        this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        this.timeText = (TextView) findViewById(R.id.cx_timeTextView_txtTime);
        this.millisText = (TextView) findViewById(R.id.cx_timeTextView_txtMillis);

        TypedArray styledAttributes =
                context.obtainStyledAttributes(
                        attrs,
                        R.styleable.TimeTextView,
                        0,
                        0);

        // 0 doubles as "not set", so a size attribute of zero leaves the inflated size. Sizes are
        // applied in pixels because the attribute is already resolved to pixels.
        float size =  styledAttributes.getDimensionPixelSize(R.styleable.TimeTextView_timeFontSize, 0);
        if(size != 0)
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        size = styledAttributes.getDimension(R.styleable.TimeTextView_millisFontSize, 0);
        if(size != 0)
            millisText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        // 0 is also fully transparent black, so that colour cannot be chosen here, and the
        // attribute is treated as absent.
        int color = 0;
        // The finally block releases the TypedArray even if reading the colour throws.
        try {
            color = styledAttributes.getColor(R.styleable.TimeTextView_timeTextColor, 0);
        } finally {
            styledAttributes.recycle();
        }
        if(color != 0){
            timeText.setTextColor(color);
            millisText.setTextColor(color);
        }
    }

    /**
     * Starts at -1 so the first setTimeMillis call with any other value updates the views. Because
     * the field is public, writing to it can make the next matching call be skipped.
     */
    public long currentMillis = -1;
    public final void setTimeMillis(long millis) {
        if(currentMillis != millis) {
            currentMillis = millis;
            // The suffix is zero-padded to three digits: 61250 gives ".250" and 61 seconds, 1005
            // gives ".005".
            long ms = millis % 1000;
            if (ms != 0) {
                if (millisText.getVisibility() != View.VISIBLE) {
                    millisText.setVisibility(View.VISIBLE);
                }
                setTextIfChanged(millisText, String.format(".%03d", ms));
            } else {
                if (millisText.getVisibility() != View.GONE) {
                    millisText.setVisibility(View.GONE);
                }
            }
            // Integer division drops the fraction, so 61250 passes 61 seconds and 999 passes 0.
            setTextIfChanged(timeText, TimeSpan.formatSeconds((int) (millis / 1000)));
        }
    }

    /**
     * Skips setText when the text is equal, avoiding needless relayout. newText must be non-null,
     * since equals is called on it.
     */
    public static void setTextIfChanged(TextView textView, CharSequence newText){
        if(!newText.equals(textView.getText()))
            textView.setText(newText);
    }

    public String getTime(){
        // Returns "" rather than null when nothing is shown.
        return !TextUtils.isEmpty(timeText.getText()) ? timeText.getText().toString() : "";
    }

    public String getTimeWithMillis(){
        // The suffix is appended only while visible, so 61250 gives the 61-second text plus
        // ".250", and 61000 gives the 61-second text alone.
        if(millisText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(millisText.getText()))
            return getTime() + millisText.getText();
        return getTime();
    }
}
