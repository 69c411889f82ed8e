/*
 * Base class for simple screens. Each subclass names a layout, container, title view, title string
 * and button, and onCreate inflates them, sets the localized title and tries to apply a custom
 * typeface. While the screen is resumed, clicks on either the container or the button finish the
 * activity through one shared CloseClickListener, and onPause detaches both.
 */
package com.drabedex.hiit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.utils.system.android.fonts.FontManager;

public abstract class TemplateActivity extends AppCompatActivity
{
    ViewGroup containerView;
    Button actionButton;

    /**
     * A single listener shared by the container and the button; it holds this activity so that it
     * can call finish.
     */
    private View.OnClickListener closeListener = new CloseClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The subclass ids must exist in the layout from getLayoutId, because these views and the
        // title view are used without null checks.
        containerView = (ViewGroup) findViewById(getContainerId());
        actionButton = (Button) findViewById(getButtonId());
        TextView titleView = (TextView) findViewById(getTitleViewId());
        titleView.setText(LocalizedStrings.getString(getTitleTextKey(), this));
        // A failure to load the typeface is only logged, and the title keeps its default font.
        try
        {
            titleView.setTypeface(FontManager.getTypeface(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        containerView.setOnClickListener(closeListener);
        actionButton.setOnClickListener(closeListener);
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        // Cleared here and set again in onResume, so clicks close the screen only while it is in
        // the foreground.
        containerView.setOnClickListener(null);
        actionButton.setOnClickListener(null);
        super.onPause();
    }

    protected abstract int getLayoutId();

    protected abstract int getContainerId();

    protected abstract int getTitleViewId();

    protected abstract int getTitleTextKey();

    protected abstract int getButtonId();
}
