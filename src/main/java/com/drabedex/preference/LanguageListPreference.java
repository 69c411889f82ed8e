/*
 * Layout that hosts a language list backed by a LanguageAdapter, which the caller must assign
 * before the view is attached. The selected language is read back from the adapter's parallel name
 * and code arrays.
 */
package com.drabedex.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drabedex.preference.adapter.LanguageAdapter;
import com.drabedex.theme.AppTheme;

public class LanguageListPreference extends LinearLayout {

    public ListView languageListView;
    public LanguageAdapter languageAdapter;

    public LanguageListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.preference_language, this);
        languageListView = (ListView) findViewById(R.id.cxLanguageList_lstMain);
    }

    @Override
    protected void onAttachedToWindow() {
        if(languageAdapter == null)
        {
            // Fails fast on attach, because the list needs an adapter.
            throw new RuntimeException("You must set languages for LanguageListPreference");
        }
        languageListView.setAdapter(languageAdapter);
        super.onAttachedToWindow();
    }

    public String getSelectedLanguageName()
    {
        // selectedIndex indexes both languageNames and languageCodes, so the two arrays must line
        // up.
        return languageAdapter.languageNames[languageAdapter.selectedIndex];
    }

    public String getSelectedLanguageCode()
    {
        return languageAdapter.languageCodes[languageAdapter.selectedIndex];
    }

    public void setTheme(AppTheme theme)
    {
        languageListView.setDivider(getResources().getDrawable(theme.getStyle().getDividerResId()));

        // The adapter keeps its own typeface when the theme supplies none; languageAdapter must
        // already be set when the theme does supply one.
        if (theme.getFontProvider() != null && theme.getFontProvider().getTypeface() != null)
        {
            languageAdapter.typeface = theme.getFontProvider().getTypeface();
        }
    }

    public void setUpdatedLanguageCodes(String[] codes)
    {
        // Both code setters write straight into the adapter, so the adapter must be assigned
        // first.
        languageAdapter.updatedLanguageCodes = codes;
    }

    public void setNewLanguageCodes(String[] codes)
    {
        languageAdapter.newLanguageCodes = codes;
    }
}
