/*
 * Wraps caller-supplied child views in a container that can overlay a progress indicator with an
 * optional message. The constructor inflates the container, keeps references to its content area,
 * overlay, bar and text, and then applies the XML attributes; children declared for this layout
 * are routed into the content area. Callers show and hide the overlay through the ProgressCallback
 * methods, each call carrying a token. The overlay stays up while at least one token is
 * registered, and the content area may be hidden while it is up.
 */
package com.drabedex.view.progressable;

import com.drabedex.view.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.drabedex.android.progress.ProgressCallback;
import com.drabedex.view.text.TextViewExtended;

import java.util.HashSet;

public class ProgressableLayout extends RelativeLayout implements ProgressCallback {
    private RelativeLayout progressBarLayout;
    private RelativeLayout content;
    private boolean hideContentOnProgress;
    private ProgressBar progressBar;
    private TextViewExtended progressBarText;
    // Owners that currently request the progress indicator
    private HashSet<Object> busyTokens = new HashSet<>();

    public ProgressableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root routes the inflated views through the overridden addView
        // while content is still null, so they must carry one of the two container ids handled
        // there.
        View root = inflater.inflate(R.layout.progressable_container, this);
        content = (RelativeLayout) root.findViewById(R.id.content);
        progressBarLayout = (RelativeLayout) root.findViewById(R.id.progressBarLay);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        progressBarText = (TextViewExtended) root.findViewById(R.id.progressBarText);
        // applyAttributes recycles this TypedArray after reading it.
        applyAttributes(context.obtainStyledAttributes(attrs, R.styleable.ProgressableLayout));
    }

    private void applyAttributes(TypedArray a) {
        boolean showContent = true;
        // Only attributes actually present in XML are visited, so the local defaults hold
        // otherwise: content visible, content kept during progress, and bar and text colours left
        // as inflated.
        for (int i = 0, n = a.getIndexCount(); i < n; i++) {
            int id = a.getIndex(i);
            if (id == R.styleable.ProgressableLayout_showContentOnStart) {
                showContent = a.getBoolean(R.styleable.ProgressableLayout_showContentOnStart, true);
            } else if (id == R.styleable.ProgressableLayout_hideContentOnProgress) {
                hideContentOnProgress = a.getBoolean(R.styleable.ProgressableLayout_hideContentOnProgress, false);
            } else if(id == R.styleable.ProgressableLayout_progressColor){
                int color = a.getColor(R.styleable.ProgressableLayout_progressColor, 0xFF606060);
                // SRC_ATOP tints only the drawable's non-transparent pixels, so the indicator
                // keeps its shape.
                progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            else if (id == R.styleable.ProgressableLayout_progressTextColor) {
                int color = a.getColor(R.styleable.ProgressableLayout_progressTextColor, 0xFF404040);
                progressBarText.setTextColor(color);
            }
        }
        // Visibility is applied once, after the loop, so the order of attributes in XML does not
        // matter.
        setContentVisible(showContent);
        a.recycle();
    }

    /**
     * GONE rather than INVISIBLE means the hidden content takes no space in the layout.
     */
    private void setContentVisible(Boolean visible) {
        content.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The container's own parts go to this layout itself; any other child, such as those
        // nested in this layout in XML, is placed in content.
        if(child.getId() == R.id.content || child.getId() == R.id.progressBarLay)
            super.addView(child, index, params);
        else
            content.addView(child, index, params);
    }

    public ProgressBar getProgressBar()
    {
        return progressBar;
    }

    public RelativeLayout getContent()
    {
        return this.content;
    }

    @Override
    public final void showProgress(Object token, String message) {
        // Because tokens are kept in a set, showing twice with the same token counts once, and a
        // single hideProgress with it releases it.
        busyTokens.add(token);
        // Content hiding is decided only on the hidden-to-visible transition; later calls while
        // the overlay is up just update the message.
        boolean changed = progressBarLayout.getVisibility() != View.VISIBLE;
        if (changed) {
            progressBarLayout.setVisibility(View.VISIBLE);
            if (hideContentOnProgress && content.getVisibility() == View.VISIBLE) {
                setContentVisible(false);
            }
        }
        // A null or empty message leaves whatever text is already shown.
        if (!TextUtils.isEmpty(message)) {
            progressBarText.setText(message);
        }
    }

    @Override
    public final void showProgress(Object token) {
        showProgress(token, null);
    }

    // The indicator is hidden only once every token has been released
    @Override
    public final void hideProgress(Object token) {
        // Removing a token that was never added is harmless and still runs the emptiness check
        // below.
        busyTokens.remove(token);
        if (busyTokens.isEmpty()) {
            progressBarLayout.setVisibility(View.GONE);
            busyTokens.clear();
            progressBarText.setText(null);
            // Content is revealed whenever it is GONE. With showContentOnStart false, the first
            // hideProgress therefore shows it, even if no progress was ever shown.
            if (content.getVisibility() == View.GONE) {
                setContentVisible(true);
            }
        }
    }
}
