/*
 * Language picker screen. onCreate inflates the layout, builds a LanguageAdapter from the
 * subclass's names and labels, preselects the current code and wires the OK button. Subclasses
 * supply the data, the saving, the transition and the next activity. proceedToMain starts that
 * activity, finishes this one and then applies the transition.
 */
package com.drabedex.utils.language;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.drabedex.preference.adapter.LanguageAdapter;
import com.drabedex.theme.font.FontProvider;
import com.drabedex.utils.system.R;

import java.util.Arrays;

/**
 * Lists the languages with the current one selected. OK saves the selection and goes on to the
 * main screen; with recreateEnabled a changed language is first shown on this screen again.
 */
public abstract class BaseLanguageActivity extends AppCompatActivity
{
	/**
	 * When set before OK is clicked, a changed language recreates this screen instead of leaving
	 * it.
	 */
	protected boolean recreateEnabled;
	/**
	 * The inflated root view, kept for subclasses.
	 */
	protected View contentView;
	protected LanguageAdapter languageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentView = getLayoutInflater().inflate(R.layout.language_activity, null);
		setContentView(contentView);

		final String current = getCurrentLanguage();
		languageAdapter = new LanguageAdapter(this, getLanguageNames(), getLanguageLabels());
		// A current code that is not in the list gives indexOf -1, which max turns into 0, so the
		// first row is selected.
		languageAdapter.selectedIndex = Math.max(0, Arrays.asList(languageAdapter.languageCodes).indexOf(current));
		((ListView) findViewById(R.id.languageList)).setAdapter(languageAdapter);

		findViewById(R.id.languageOk).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				saveLanguageSelection();
				// current was captured in onCreate, so the comparison is with the language shown
				// when the screen opened; after recreate, onCreate captures it again.
				if(recreateEnabled && !current.equals(languageAdapter.getSelectedLanguageCode()))
					recreate();
				else
					proceedToMain();
			}
		});
	}

	protected abstract String[] getLanguageNames();

	protected abstract String[] getLanguageLabels();

	protected abstract String getCurrentLanguage();

	protected abstract void saveLanguageSelection();

	protected abstract void applyTransition();

	protected abstract boolean isTablet();

	protected abstract FontProvider getFontProvider();

	protected abstract Class<?> getMainActivityClass();

	protected abstract Class<?> getSecondaryActivityClass();

	/**
	 * Tablets get the main activity, the others the secondary one.
	 */
	protected void proceedToMain()
	{
		startActivity(new Intent(this, isTablet() ? getMainActivityClass() : getSecondaryActivityClass()));
		finish();
		// overridePendingTransition takes effect when called right after startActivity and finish,
		// so this call must stay last.
		applyTransition();
	}
}
