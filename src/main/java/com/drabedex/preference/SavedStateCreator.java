/*
 * Parcelable creator for DialogPreference.SavedState. It rebuilds an instance through its Parcel
 * constructor and allocates typed arrays when Android unparcels.
 */
package com.drabedex.preference;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<DialogPreference.SavedState>
{
	@Override
	public final DialogPreference.SavedState createFromParcel(Parcel source)
	{
		return new DialogPreference.SavedState(source);
	}

	@Override
	public final DialogPreference.SavedState[] newArray(int size)
	{
		return new DialogPreference.SavedState[size];
	}
}
