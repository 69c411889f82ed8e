/*
 * Time preference with a checkbox that enables or disables its time row. The constructor inflates
 * the checkbox into the inherited widget frame and hooks up the inner layout's click handlers.
 * Clicking the checkbox syncs the row's enabled state and tells the registered listener, while
 * setTimeChecked changes both without telling anyone.
 */
package com.drabedex.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.drabedex.view.attr.AttrResolver;

public class ConditionalTimePreference extends TimePreferenceV2 implements View.OnClickListener
{
    /**
     * Public so callers can read isChecked; its checked state decides whether the inner layout is
     * enabled.
     */
    public CheckBox toggleCheckBox;
    private ViewGroup widgetFrame;
    private OnConditionChangedListener conditionListener;

    public interface OnConditionChangedListener
    {
        void onConditionChanged();
    }

    public ConditionalTimePreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflated with no parent, then added to the frame by hand.
        toggleCheckBox = (CheckBox) LayoutInflater.from(getContext())
                                                  .inflate(R.layout.preference_control_toggle, null);
        toggleCheckBox.setOnClickListener(this);

        widgetFrame = (ViewGroup) findViewById(R.id.preference_widget_frame2);
        widgetFrame.addView(toggleCheckBox);
        // The 8dp right margin is converted to pixels; at density 2.0 it is 16px.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics()), 0);
        widgetFrame.setLayoutParams(param);

        innerLayout.setOnClickListener(onClickListener);
        innerLayout.setOnLongClickListener(onLongClickListener);
    }

    /**
     * Unlike a user click, this does not call the condition listener.
     */
    public void setTimeChecked(boolean isChecked)
    {
        toggleCheckBox.setChecked(isChecked);
        setEnabledToInnerLayout(isChecked);
    }

    /**
     * Disables the checkbox too, so a disabled preference cannot be toggled.
     */
    public void setEnabled(boolean isEnabled)
    {
        toggleCheckBox.setEnabled(isEnabled);
        super.setEnabled(isEnabled);
    }

    public void onClick(View v)
    {
        // The checkbox has already flipped by the time onClick runs, so isChecked gives the new
        // state.
        setEnabledToInnerLayout(toggleCheckBox.isChecked());
        if(conditionListener != null)
            conditionListener.onConditionChanged();
    }

    public void setOnConditionChangedListener(OnConditionChangedListener listener)
    {
        conditionListener = listener;
    }

    @Override
    protected final void applyTheme()
    {
        final int background = AttrResolver.resolveResourceId(getContext(), R.attr.selectableItemBackground, 0);
        // A zero id means the attribute did not resolve, so the inherited background is kept.
        if(background != 0)
        {
            setExternalBackgroundResId(background);
        }
        super.applyTheme();
    }
}
