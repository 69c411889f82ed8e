/*
 * Decorates a RecyclerView with dividers. getItemOffsets reserves the drawable's intrinsic height
 * below every row except the last. onDraw then paints the drawable into those gaps, spanning the
 * list's width inside its left and right padding.
 */
package com.drabedex.view.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable as a divider below every row of a vertical list except the last.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration
{
	private final Drawable divider;

	public DividerDecoration(Context context, int drawableRes)
	{
		divider = context.getResources().getDrawable(drawableRes);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		// With 5 items, positions 0 to 3 get the gap and position 4 gets none.
		if(parent.getChildAdapterPosition(view) < state.getItemCount() - 1)
			outRect.set(0, 0, 0, divider.getIntrinsicHeight());
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state)
	{
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		// Goes by child index rather than adapter position, so it draws under attached children 0
		// up to the second-to-last.
		for(int i = 0; i < parent.getChildCount() - 1; i++)
		{
			View child = parent.getChildAt(i);
			// Starts below the child's bottom margin, so the divider lands in the offset added
			// after that margin.
			int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
			divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
			divider.draw(canvas);
		}
	}
}
