/*
 * Subclasses supply the layout id, title, theme and credits provider. onCreate puts the title on
 * the activity, and onCreateView builds one text row per credit, then labels, styles and wires the
 * button.
 */
package com.drabedex.utils.localization.translate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.theme.AppTheme;
import com.drabedex.utils.translation.TranslationCredit;
import com.drabedex.utils.translation.api.TranslationCreditsProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Translation screen: the subclass's layout holds the list of translators (android.R.id.list) and
 * a button (android.R.id.button1) that offers the translation page in dialog "ab", whose result
 * the host's dialog handler opens.
 */
public abstract class BaseTranslateFragment extends Fragment
{
	protected abstract int getLayoutId();

	protected abstract String getTitle();

	protected abstract AppTheme getTheme();

	protected abstract TranslationCreditsProvider createHelper();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The fragment is attached by onCreate, so getActivity() is available here.
		getActivity().setTitle(getTitle());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(getLayoutId(), container, false);
		List<String> rows = new ArrayList<String>();
		// createHelper runs on every view creation, so each rebuild of the view gets a new
		// provider. A null or empty translator gives just the language, as "French"; otherwise the
		// row reads "French: Name".
		for(TranslationCredit credit : createHelper().getTranslators())
			rows.add(TextUtils.isEmpty(credit.translator) ? credit.language : credit.language + ": " + credit.translator);
		((ListView) view.findViewById(android.R.id.list)).setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));

		Button button = (Button) view.findViewById(android.R.id.button1);
		button.setText(getTitle());
		AppTheme theme = getTheme();
		// Each step is null-checked, so a missing theme, font provider or typeface leaves the
		// button's default typeface in place.
		if(theme != null && theme.getFontProvider() != null && theme.getFontProvider().getTypeface() != null)
			button.setTypeface(theme.getFontProvider().getTypeface());
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog gets the title and a null second argument, and is shown through this
				// fragment's own fragment manager, not a child one.
				TextDialog.newInstance(getTitle(), null).show(getFragmentManager(), "ab");
			}
		});
		return view;
	}
}
