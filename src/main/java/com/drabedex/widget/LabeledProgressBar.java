/*
 * A FrameLayout that stacks a TextView over a horizontal ProgressBar, both built in code and
 * vertically centred. The bar spans the full width and the label sits at the start edge. Callers
 * reach each through its getter to set progress or text.
 */
package com.drabedex.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A horizontal progress bar with a text label drawn over it.
 */
public class LabeledProgressBar extends FrameLayout
{
  private final ProgressBar progressBar;
  private final TextView textView;

  public LabeledProgressBar(Context context)
  {
    super(context);
    // The horizontal look comes from the default-style attribute, since no XML supplies a style.
    progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    textView = new TextView(context);
    // Added second, so it is drawn above the bar.
    addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
  }

  public ProgressBar getProgressBar()
  {
    return progressBar;
  }

  public TextView getTextView()
  {
    return textView;
  }
}
