/*
 * Spaces grid cells evenly: each cell's left and right insets add up to the same amount, and items
 * that isLastRaw flags get no bottom gap.
 */
package com.evratix.thinksnsplus.modules.task

import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

import com.evratix.common.utils.recycleviewdecoration.TGridDecoration

/**
 * @Describe 等间距 九宫格 格
 */
class EquidistantGridDecoration(width: Int, height: Int, fullPadding: Boolean) : TGridDecoration(width, height, fullPadding) {

    override fun setOutrect(
        outRect: Rect?,
        parent: RecyclerView?,
        spanCount: Int,
        childCount: Int, itemPosition: Int, width: Int, height: Int) {
        val column = (itemPosition) % spanCount
        // With spanCount 3 and width 30, columns 0, 1 and 2 get left/right insets of 0/20, 10/10
        // and 20/0.
        outRect?.left = column * width / spanCount
        outRect?.right = width - (column + 1) * width / spanCount
        outRect?.bottom = if (isLastRaw(parent, itemPosition, spanCount, childCount)) {
            0
        } else {
            height // item bottom
        }
    }
}
