package com.drabedex.utils.system.android.fragment.dialog;

import com.drabedex.utils.system.android.parcelable.BaseParcelable;
import com.drabedex.utils.system.android.parcelable.ParcelField;

/**
 * Path of names from the root changer down to one dialog or fragment. Two tags are equal when
 * their paths are.
 */
public final class DialogTag extends BaseParcelable
{
	@ParcelField public String name;
	@ParcelField public DialogTag parent;

	public DialogTag()
	{
	}

	public DialogTag(String name)
	{
		this.name = name;
	}

	public DialogTag createChild(Object id)
	{
		DialogTag child = new DialogTag(String.valueOf(id));
		child.parent = this;
		return child;
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(!(o instanceof DialogTag)) return false;
		DialogTag that = (DialogTag) o;
		return (name == null ? that.name == null : name.equals(that.name))
				&& (parent == null ? that.parent == null : parent.equals(that.parent));
	}

	@Override
	public int hashCode()
	{
		return (name == null ? 0 : name.hashCode()) * 31 + (parent == null ? 0 : parent.hashCode());
	}

	@Override
	public String toString()
	{
		return parent == null ? name : parent + "/" + name;
	}
}
