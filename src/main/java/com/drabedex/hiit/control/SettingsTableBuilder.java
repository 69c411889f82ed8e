/*
 * Builds a settings table in code by appending rows to the supplied TableLayout, using the context
 * to create views and a typeface loaded once at construction. addLabelRow adds a single heading
 * cell, and the two other methods each append a thin divider row followed by a value row of three
 * cells: a weighted label and two narrow centred columns. Rows appear in call order, so callers
 * build the table top to bottom.
 */
package com.drabedex.hiit.control;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.drabedex.utils.system.android.fonts.FontManager;

/**
 * Keeps no row state of its own; each add method appends directly to the table, so calls cannot be
 * reordered or undone here.
 */
public final class SettingsTableBuilder {
    public TableLayout  table;
    public Context context;
    /**
     * Fetched once in the constructor and applied to every TextView this builder creates, so all
     * cells share one font.
     */
    public Typeface typeface;

    public SettingsTableBuilder(TableLayout table, Context context) {
        this.table = table;
        this.context = context;
        this.typeface = FontManager.getTypeface(context);
    }
    
    /**
     * Adds a one-cell heading row at 18sp in the theme colour, with no divider above it.
     */
    public final void addLabelRow(String labelText) {
        TableRow row = new TableRow(this.context);
        table.addView(row);

        TextView labelView = new TextView(this.context);
        labelView.setText(labelText);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        labelView.setTextColor(ContextCompat.getColor(this.context, R.color.kzuw));
        labelView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        labelView.setTypeface(this.typeface);
        row.addView(labelView);
    }
    
    public final void addToggleRow(String value, boolean isFirst, boolean tts) {
        // This empty row only draws the divider background, separating each value row from the row
        // above it.
        TableRow selectionRow = new TableRow(this.context);
        selectionRow.setBackgroundResource(R.drawable.list_divider_material_light);
        table.addView(selectionRow);

        TableRow valueRow = new TableRow(this.context);
        // applyDimension scales dp by screen density and the cast truncates, so 48dp is 96px at
        // density 2.0 and 72px at 1.5.
        valueRow.setMinimumHeight((int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 48.0F, this.context.getResources().getDisplayMetrics()));
        table.addView(valueRow);
        // Horizontal padding for both side columns: 3dp becomes 4.5 and is truncated to 4px at
        // density 1.5.
        int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, this.context.getResources().getDisplayMetrics());
        // Weight 1 lets the label take the width the two columns leave.
        TableRow.LayoutParams layoutParams =
            new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 1.0F);
        
        TextView labelView = new TextView(this.context);
        labelView.setLayoutParams(layoutParams);
        labelView.setBackgroundResource(R.drawable.picker_keyboard_btn_left);
        labelView.setText(value);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        labelView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        labelView.setTypeface(this.typeface);
        valueRow.addView(labelView);
        
        // The same params object is given to both side columns, so they size alike: wrapped width
        // and full row height, with no weight.
        TableRow.LayoutParams columnLayoutParams =
            new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        
        TextView column1View = new TextView(this.context);
        column1View.setLayoutParams(columnLayoutParams);
        // Shows "+" when isFirst is true and "-" otherwise; the value is only displayed, not kept.
        column1View.setText(isFirst ? "+" : "-");
        column1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        column1View.setGravity(Gravity.CENTER);
        column1View.setPadding(dimension, 0, dimension, 0);
        column1View.setTypeface(this.typeface);
        valueRow.addView(column1View);

        TextView column2View = new TextView(this.context);
        column2View.setLayoutParams(columnLayoutParams);
        // The second column follows the same "+"/"-" rule, driven by the tts flag.
        column2View.setText(tts ? "+" : "-");
        column2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        column2View.setGravity(Gravity.CENTER);
        column2View.setPadding(dimension, 0, dimension, 0);
        column2View.setTypeface(this.typeface);
        valueRow.addView(column2View);
    }

    /**
     * Same layout as addToggleRow, but the two side columns show caller-supplied text and the
     * label has no button background.
     */
    public final void addThreeColumnRow(String value, String text, String text2) {
        TableRow selectionRow = new TableRow(this.context);
        selectionRow.setBackgroundResource(R.drawable.list_divider_material_light);
        table.addView(selectionRow);

        TableRow valueRow = new TableRow(this.context);
        valueRow.setMinimumHeight((int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 48.0F, this.context.getResources().getDisplayMetrics()));
        table.addView(valueRow);
        int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, this.context.getResources().getDisplayMetrics());
        TableRow.LayoutParams layoutParams =
            new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 1.0F);

        TextView labelView = new TextView(this.context);
        labelView.setLayoutParams(layoutParams);
        labelView.setText(value);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        labelView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        labelView.setTypeface(this.typeface);
        valueRow.addView(labelView);

        TableRow.LayoutParams columnLayoutParams =
            new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);

        TextView column1View = new TextView(this.context);
        column1View.setLayoutParams(columnLayoutParams);
        column1View.setText(text);
        column1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        column1View.setGravity(Gravity.CENTER);
        column1View.setPadding(dimension, 0, dimension, 0);
        column1View.setTypeface(this.typeface);
        valueRow.addView(column1View);

        TextView column2View = new TextView(this.context);
        column2View.setLayoutParams(columnLayoutParams);
        column2View.setText(text2);
        column2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        column2View.setGravity(Gravity.CENTER);
        column2View.setPadding(dimension, 0, dimension, 0);
        column2View.setTypeface(this.typeface);
        valueRow.addView(column2View);
    }
}
