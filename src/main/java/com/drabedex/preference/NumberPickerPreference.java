/*
 * Integer preference edited in a dialog that holds a NumberPicker and a keyboard view.
 * currentValue is the committed value, and the picker is filled from it when the dialog view is
 * bound. On a positive result, a changed picker value is saved to shared preferences, shown in the
 * summary and reported to the change listener. A cancelled dialog resets the picker to
 * currentValue.
 */
package com.drabedex.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabedex.ui.picker.keyboard.KeyboardView;
import com.drabedex.ui.picker.number.NumberPicker;
import com.drabedex.view.OnBindDialogViewListener;

public class NumberPickerPreference extends DialogPreference implements OnBindDialogViewListener {
    private int currentValue;

    protected NumberPicker numberPicker;
    KeyboardView keyboardView;

    /**
     * These defaults apply until setMaxValue or setMinValue is called.
     */
    private int maxValue = 20;
    private int minValue = 10;

    private String selectionTitle;
    private TextView selectionNameView;
    private String additionalSummary;
    private OnValueChangeListener valueChangeListener;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before any value is set, so the summary shows currentValue's initial 0.
        updateSummary();
        setDialogLayoutResource(R.layout.preference_dialog_numberpicker);
        setOnBindDialogViewListener(this);
    }

    public interface OnValueChangeListener {
    }

    public int getCurrentValue()
    {
        return currentValue;
    }

    public int getMax() {
        return maxValue;
    }

    public int getMin() {
        return minValue;
    }

    public int getValue()
    {
        return currentValue;
    }

    @Override
    public final void onBindDialogView(View view)
    {
        numberPicker = (NumberPicker) view.findViewById(R.id.prfNumberPicker_pckNumber);
        numberPicker.setMin(minValue);
        numberPicker.setMax(maxValue);
        numberPicker.setSelectedValue(currentValue);

        selectionNameView = (TextView) view.findViewById(R.id.prfNumberPicker_txtSelectionName);
        // Without a selection title, the label is removed from the layout with GONE.
        if(!TextUtils.isEmpty(selectionTitle))
        {
            selectionNameView.setText(selectionTitle);
            selectionNameView.setVisibility(View.VISIBLE);
        }
        else
        {
            selectionNameView.setVisibility(View.GONE);
        }

        keyboardView = (KeyboardView) view.findViewById(R.id.prfNumberPicker_keyboard);
        keyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDialogResult(boolean shouldDoNext)
    {
        if (shouldDoNext)
        {
            // Relies on onBindDialogView having set numberPicker, which happens when the dialog is
            // shown.
            int val = numberPicker.getValue();
            if (currentValue != val)
            {
                currentValue = val;
                // Saved only when the value changed; commit() stores it synchronously.
                sharedPreferences.edit().putInt(key, currentValue).commit();
                updateSummary();
                if (onPreferenceChangedListener != null)
                    onPreferenceChangedListener.onSharedPreferenceChanged(sharedPreferences, key);
            }
        }
        else
        {
            // Discards the unconfirmed picker value so the next opening shows the stored one.
            numberPicker.setSelectedValue(currentValue);
        }
    }

    public void updateSummary()
    {
        if(TextUtils.isEmpty(additionalSummary))
        {
            setSummary(Integer.toString(currentValue));
        }
        else
        {
            // For example, 12 with the additional summary min gives 12 min.
            setSummary(Integer.toString(currentValue) + " " + additionalSummary);
        }
    }

    public void setMaxValue(int val)
    {
        maxValue = val;
        // There is no picker before the dialog view is bound; onBindDialogView applies the stored
        // bound later.
        if (numberPicker != null)
            numberPicker.setMax(val);
    }

    public void setMinValue(int val)
    {
        minValue = val;
        if (numberPicker != null)
            numberPicker.setMin(val);
    }

    public void setOnValueChangeListener(OnValueChangeListener valueChangeListener)
    {
        this.valueChangeListener = valueChangeListener;
    }

    public void setValue(int val)
    {
        // Values below minValue are ignored, with no summary update: with min 10, 9 is dropped and
        // 15 is accepted. There is no upper check, and nothing is saved to preferences.
        if (val - minValue >= 0)
        {
            if (currentValue != val)
            {
                currentValue = val;
                if (numberPicker != null)
                    numberPicker.setSelectedValue(val);
            }
            updateSummary();
        }
    }

    /**
     * Created once per preference and reused by every applyKeyboardStyle call.
     */
    private View.OnClickListener keyboardClickListener = new KeyboardClickListener(this);

    /**
     * Needs a theme with a style, or it throws IllegalStateException. On success, the dialog gets
     * a neutral button with a keyboard image that runs keyboardClickListener.
     */
    public final void applyKeyboardStyle()
    {
        dialog.showNeutralButton = true;
        if (theme == null)
        {
            throw new IllegalStateException("Set theme first");
        }
        else if (theme.getStyle() == null)
        {
            throw new IllegalStateException("Theme must implement CustomDialogStyle");
        }
        else
        {
            theme.getFontProvider();
            dialog.neutralImageRes = R.drawable.hardware_keyboard_holo_light;
            dialog.neutralClickListener = keyboardClickListener;
        }
    }

    public void setSelectionTitle(String title)
    {
        selectionTitle = title;
    }

    public void setAdditionalSummary(String text)
    {
        additionalSummary = text;
        // Refreshes the summary at once, so the new text shows beside the current value.
        updateSummary();
    }
}
