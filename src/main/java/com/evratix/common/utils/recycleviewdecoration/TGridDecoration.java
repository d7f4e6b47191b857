package com.evratix.common.utils.recycleviewdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Grid spacing: width between columns, height between rows. Subclasses decide each cell's offsets
 * in setOutrect; by default every cell but the last column gets width on its right and every row
 * but the last gets height below, and with fullPadding the outer edges get them too.
 */
public class TGridDecoration extends RecyclerView.ItemDecoration {
    protected final int mWidth;
    protected final int mHeight;
    protected final boolean mFullPadding;

    public TGridDecoration(int width, int height, boolean fullPadding) {
        this.mWidth = width;
        this.mHeight = height;
        this.mFullPadding = fullPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition < 0) {
            return;
        }
        setOutrect(outRect, parent, spanCount, childCount, itemPosition, mWidth, mHeight);
    }

    public void setOutrect(Rect outRect, RecyclerView parent, int spanCount, int childCount, int itemPosition, int width, int height) {
        int column = itemPosition % spanCount;
        if (mFullPadding) {
            outRect.left = width - column * width / spanCount;
            outRect.right = (column + 1) * width / spanCount;
            outRect.top = itemPosition < spanCount ? height : 0;
            outRect.bottom = height;
        } else {
            outRect.left = column * width / spanCount;
            outRect.right = width - (column + 1) * width / spanCount;
            outRect.bottom = isLastRaw(parent, itemPosition, spanCount, childCount) ? 0 : height;
        }
    }

    protected int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    /**
     * Whether the item sits in the last row, counting rows of spanCount items from the start.
     */
    public boolean isLastRaw(RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        if (spanCount <= 0) {
            return false;
        }
        int lastRowStart = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
        return itemPosition >= lastRowStart;
    }
}
