/*
 * Builds a fixed tutorial screen in a single onCreate pass. It inflates one layout, attaches a
 * ViewClickListener to one view and a ButtonClickListener to a button, fills a title and a series
 * of lines with localized strings, and then applies the app typeface to each line. The views are
 * looked up only after setContentView because findViewById searches the layout that was set.
 */
package com.drabedex.hiit.tutorial;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import com.drabedex.hiit.core.R;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.utils.system.android.TextStyler;
import com.drabedex.utils.system.android.fonts.FontManager;

public class WorkoutsListTutorialActivity extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fwmq_uhbiwzbc_hurcvfif_eosbwyqglggx);
		// The listener is built with this activity as its only argument.
		findViewById(R.id.rixlzcft_mrgMxwn).setOnClickListener(new ViewClickListener(this));



		// Each lookup result is cast with no null check, so every id used below must exist in the
		// layout set above.
		TextView    textTitle = (TextView)findViewById(R.id.rixlzcft_uobTfd);
		// Every text comes through LocalizedStrings with this activity as context, not from the
		// layout's own strings.
		textTitle.setText(LocalizedStrings.getString(R.string.rixlzcft_uzx, this));

		// The first two lines are plain sentences. Every later line gets a " - " prefix so it
		// reads as a list item.
		TextView    textHiit1 = (TextView)findViewById(R.id.rixlzcft_uobIktoTwxim);
		textHiit1.setText(LocalizedStrings.getString(R.string.rixlzcft_xfzolitqLmpbTnblf,this));

		TextView    textHiit2 = (TextView)findViewById(R.id.rixlzcft_uobIktoDswzzcubipe);
		textHiit2.setText(LocalizedStrings.getString(R.string.rixlzcft_xfzolitqLmpbIsno,this));

		TextView    textHiit3 = (TextView)findViewById(R.id.rixlzcft_uobGlToWcvhwoy);
		// The prefix is added in code, so the localized string X shows as " - X" and translations
		// never need to include the dash.
		textHiit3.setText(" - " + LocalizedStrings.getString(R.string.rixlzcft_xfzolitqLmpb_GwTpWwvhcur,this));

		TextView    textHiit4 = (TextView)findViewById(R.id.rixlzcft_uobEawtWcvhwoy);
		textHiit4.setText(" - " + LocalizedStrings.getString(R.string.rixlzcft_xfzolitqLmpb_EliuWwvhcur,this));

		// The six itemTxt3 views form a second list with the same prefix, and each one is bound to
		// its own view id and string resource.
		TextView    itemTxt3_1 = ((TextView)findViewById(R.id.rixlzcft_uobRlinbg));
		itemTxt3_1.setText(" - " + LocalizedStrings.getString(R.string.fwmqDykqnjkqsk_rmiraa,this));

		TextView    itemTxt3_2 =
					((TextView)findViewById(R.id.rixlzcft_uobWlfkmixTqgj));
		itemTxt3_2.setText(" - " + LocalizedStrings.getString(R.string.fwmqDykqnjkqsk_wmfolcnTqmf,this));

		TextView    itemTxt3_3 =
					((TextView)findViewById(R.id.rixlzcft_uobWxfmsd));
		itemTxt3_3.setText(" - " + LocalizedStrings.getString(R.string.fwmqDykqnjkqsk_wyfqUxTnue,this));

		TextView    itemTxt3_4 =
					((TextView)findViewById(R.id.rixlzcft_uobRbgt));
		itemTxt3_4.setText(" - " + LocalizedStrings.getString(R.string.fwmqDykqnjkqsk_cmcpDwqsTinv,this));

		TextView    itemTxt3_5 =
					((TextView)findViewById(R.id.rixlzcft_uobSicwEliokcxm));
		itemTxt3_5.setText(" - " + LocalizedStrings.getString(R.string.fwmqDykqnjkqsk_sjcaEfywkitvTmjs,this));

		TextView    itemTxt3_6 =
					((TextView)findViewById(R.id.rixlzcft_uobFxgtEliokcxm));
		itemTxt3_6.setText(" - " + LocalizedStrings.getString(R.string.fwmqDykqnjkqsk_srfipaEcmrdzaiTwmc, this));


		((Button) findViewById(R.id.rixlzcft_ckvOh)).setOnClickListener(new ButtonClickListener(this));

		// Styling runs after all texts are set. The title gets the title style and every other
		// line gets the body style. FontManager.getTypeface is called once per view.
		TextStyler.style(textHiit1, FontManager.getTypeface(this));
		TextStyler.style(textHiit2, FontManager.getTypeface(this));
		TextStyler.style(textTitle, FontManager.getTypeface(this), Typeface.BOLD);
		TextStyler.style(textHiit3, FontManager.getTypeface(this));
		TextStyler.style(textHiit4, FontManager.getTypeface(this));
		TextStyler.style(itemTxt3_1, FontManager.getTypeface(this));
		TextStyler.style(itemTxt3_2, FontManager.getTypeface(this));
		TextStyler.style(itemTxt3_3, FontManager.getTypeface(this));
		TextStyler.style(itemTxt3_4, FontManager.getTypeface(this));
		TextStyler.style(itemTxt3_5, FontManager.getTypeface(this));
		TextStyler.style(itemTxt3_6, FontManager.getTypeface(this));
	}
}
