/*
 * Abstract dialog fragment that shows the EULA text read from an asset. Before acceptance it
 * offers Accept and Decline buttons; after acceptance it offers a single Close button. Subclasses
 * supply the font and the EulaManager. The host activity must implement DialogResultListener, and
 * button results flow through EulaClickListener back to it.
 */
package com.drabedex.utils.system.android.eula;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;

import com.drabedex.res.R;
import com.drabedex.theme.font.FontProvider;
import com.drabedex.hiit.lib.application.AssetReader;
import com.drabedex.utils.system.android.fragment.dialog.DialogResultListener;
import com.drabedex.view.DialogBuilder;

public abstract class EulaDialogFragment extends DialogFragment
{
	DialogResultListener resultListener;
	private DialogBuilder dialogBuilder;
    EulaManager eulaManager;

	@Override public void onAttach(final Activity context) 
	{
		super.onAttach(context);        
        
        // Casting in onAttach fails fast when the host cannot receive results; the rethrown
        // message names the dialog tag.
        try {  resultListener = (DialogResultListener) context; } 
        catch (ClassCastException e) 
        { throw new ClassCastException(context.toString() + " must implement OnDialogPositiveResultListener for dialog tag: " + getTag()); }
	}

	@Override public void onCreate(Bundle savedInstanceState) 
	{
		// The manager is created before super.onCreate, so it exists by the time onCreateDialog
		// reads it.
		eulaManager = createManager();
		super.onCreate(savedInstanceState);
	}

	@Override public Dialog onCreateDialog(Bundle savedInstanceState) 
	{		
		dialogBuilder = new DialogBuilder(getFontProvider(), getActivity());
		dialogBuilder.setTitle("EULA");
		// Reads the asset keyed by eulaTag and renders its text as HTML into styled text.
		dialogBuilder.message = Html.fromHtml(AssetReader.readAsset(eulaTag, getActivity()).toString());
		
		dialogBuilder.useButtonPanelBackground = true;

		String positiveText = getString(R.string.btnEulaAccept);
		
		// Once accepted, the positive button reads Close and the negative button is hidden below.
		positiveText = eulaManager.isAccepted(getActivity()) ?
				getString(R.string.btnEulaClose): positiveText;
		
		dialogBuilder.positiveText = positiveText;
		dialogBuilder.resultListener = new EulaClickListener(this);
		if(eulaManager.isAccepted(getActivity()))
		{
			dialogBuilder.showNegativeButton = false;
		}
		return dialogBuilder.create(null);
	}

	protected abstract FontProvider getFontProvider();
	protected abstract EulaManager createManager();

    private final String eulaTag = "EULA";
}
