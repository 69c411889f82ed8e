/*
 * Builds four rows of three equal-weight cells and forwards each key's digit to the shared
 * controller; the theme and text colour setters restyle the whole pad.
 */
package com.drabedex.ui.picker.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Digit keys 1-9 and 0 that type into the picker chosen by a double tap.
 */
public class KeyboardView extends LinearLayout
{
  public KeyboardController controller = new KeyboardController(this);
  private final Button[] keys = new Button[10];

  public KeyboardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
    for (int row = 0; row < 4; row++)
    {
      LinearLayout line = new LinearLayout(context);
      addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      for (int col = 0; col < 3; col++)
      {
        // Rows 0 to 2 give the digits 1 to 9; row 3 has 0 in the middle column and -1 in the other
        // two, which marks a blank cell.
        final int digit = row < 3 ? row * 3 + col + 1 : (col == 1 ? 0 : -1);
        if (digit < 0)
        {
          // An empty view of equal weight keeps the 0 key under the middle column.
          line.addView(new View(context), new LayoutParams(0, 1, 1));
          continue;
        }
        Button key = new Button(context);
        key.setText(String.valueOf(digit));
        key.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            controller.type(digit);
          }
        });
        // Indexed by digit, and all ten slots are filled, so setTextColor never meets a null.
        keys[digit] = key;
        line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
      }
    }
  }

  public void setUseDarkTheme(boolean dark)
  {
    setBackgroundColor(dark ? 0xFF303030 : 0xFFF5F5F5);
  }

  public void setTextColor(int color)
  {
    for (Button key : keys) key.setTextColor(color);
  }
}
