/*
 * Supplies the two hooks of EulaDialogFragment: fonts come from the ComponentProvider of the host
 * activity, and the manager is a new Launcher.
 */
package com.drabedex.hiit.lib.dialogs;

import com.drabedex.hiit.lib.application.Launcher;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.theme.font.FontProvider;
import com.drabedex.utils.system.android.eula.EulaDialogFragment;
import com.drabedex.utils.system.android.eula.EulaManager;

/**
 * EULA dialog that uses the app's shared font provider.
 */
public final class EulaDialog extends EulaDialogFragment
{
	public static String key = "n";

	@Override
	protected final FontProvider getFontProvider()
	{
		// Uses getActivity, so this is valid only while the fragment is attached.
		return ComponentProvider.getInstance(getActivity()).getFontProvider();
	}

	/**
	 * Returns a fresh Launcher on every call, which must be an EulaManager.
	 */
	@Override
	protected final EulaManager createManager()
	{
		return new Launcher();
	}
}
