/*
 * Adds fixed spacing around every RecyclerView item, either the same amount on chosen sides or a
 * separate amount on each side. getItemOffsets writes the space of each enabled side into the
 * offset rect. When setHasTopOffset has turned the extra offset on, it also adds the action bar
 * height above the items at the first topNumber adapter positions.
 */
package me.dwnld.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.dwnld.utils.UIHelper;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int rightSpace;
    private final int leftSpace;
    private final int topSpace;
    private final int bottomSpace;

    private final boolean bottom;
    private final boolean top;
    private final boolean left;
    private final boolean right;
    private boolean hasTopOffset;
    private int topNumber;

    public SpacingDecoration(int space) {
        this(space, true, true, true, true);
    }

    public SpacingDecoration(int space, boolean left, boolean top, boolean right, boolean bottom) {
        rightSpace = space;
        leftSpace = space;
        topSpace = space;
        bottomSpace = space;

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public SpacingDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;

        // The per-side constructor always enables all four sides.
        bottom = true;
        top = true;
        right = true;
        left = true;
    }

    public boolean isTopOffset() {
        return hasTopOffset;
    }

    public void setHasTopOffset(boolean hasTopOffset, int offSet) {
        this.hasTopOffset = hasTopOffset;
        this.topNumber = offSet;
    }



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        // The base call zeroes the rect, so any side whose flag is off gets no offset.
        super.getItemOffsets(outRect, view, parent, state);

        if (bottom) {
            outRect.bottom = bottomSpace;
        }

        if (top) {
            outRect.top = topSpace;
        }

        if (left) {
            outRect.left = leftSpace;
        }

        if (right) {
            outRect.right = rightSpace;
        }

        if (hasTopOffset) {
            // Each adapter position from 0 to topNumber - 1 is checked for a holder that owns this
            // view. With top enabled, space 8 and topNumber 2, the item at position 1 gets a top
            // offset of 8 plus the action bar height. A position with no holder found is skipped.
            for (int i = 0; i < topNumber; i++) {
                RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(i);
                if (viewHolder != null && viewHolder.itemView == view) {
                    outRect.top += UIHelper.getActionBarHeight();
                }
            }
        }
    }
}
