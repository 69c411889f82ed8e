/*
 * Handles the EULA dialog's button result by storing acceptance or finishing the activity, then
 * forwards the result to the fragment's listener.
 */
package com.drabedex.utils.system.android.eula;

import com.drabedex.view.ResultCallback;

final class EulaClickListener implements ResultCallback
{
	final EulaDialogFragment fragment;

	EulaClickListener(final EulaDialogFragment fragment) 
	{ this.fragment = fragment; }

	@Override public final void onResult(final boolean isPositive) 
	{		
		// isDestroyed exists only from API 17, so older devices check just for null and finishing.
		boolean wasActive =
				
		android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 ?
					fragment.getActivity() != null &&  !fragment.getActivity().isFinishing()  && !fragment.getActivity().isDestroyed() :
		fragment.getActivity() != null &&  !fragment.getActivity().isFinishing();
								
		// Once acceptance is stored, as when the dialog shows Close, nothing is stored or
		// forwarded.
		if(wasActive && !fragment.eulaManager.isAccepted(fragment.getActivity())) 
		{
			if (isPositive) fragment.eulaManager.getPrefs(fragment.getActivity()).edit()
            .putBoolean(fragment.eulaManager.getAcceptedKey(), true)
            .commit();
		
			else fragment.getActivity().finish();
			
			fragment.resultListener.onDialogResult(isPositive, 
					fragment);
		}
	}
}
