package com.drabedex.utils.system.android.parcelable;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.drabedex.utils.system.android.fragment.dialog.DialogTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest
{
	@Test
	public void annotatedFieldsComeBackThroughTheClassName()
	{
		DialogTag tag = new DialogTag("root").createChild(7).createChild("dialog");
		Parcel parcel = Parcel.obtain();
		tag.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);

		Object back = BaseParcelable.CREATOR.createFromParcel(parcel);
		assertEquals(tag, back);
		assertEquals("root/7/dialog", back.toString());
		parcel.recycle();
	}

	@Test
	public void listKeepsItsItemsInOrder()
	{
		ParcelableArrayList<Object> list = new ParcelableArrayList<Object>(Arrays.<Object>asList("a", 2, new DialogTag("x")));
		Parcel parcel = Parcel.obtain();
		list.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);

		assertEquals(list, ParcelableArrayList.CREATOR.createFromParcel(parcel, getClass().getClassLoader()));
		assertEquals(4, ParcelableArrayList.CREATOR.newArray(4).length);
		parcel.recycle();
	}
}
