/*
 * Callback contract for reacting to a user accepting or declining the agreement.
 */
package com.drabedex.utils.system.android.activity;

public interface EulaChoiceListener {
	void onAccept();
	void onDecline();
}
