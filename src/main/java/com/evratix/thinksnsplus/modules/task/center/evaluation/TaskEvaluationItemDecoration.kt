/*
 * Sets spacing for the horizontal image row: the first item gets a wide left inset, the last item
 * a small left and a wide right inset, and every other item only a small left gap.
 */
package com.evratix.thinksnsplus.modules.task.center.evaluation

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evratix.thinksnsplus.R

class TaskEvaluationItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = context.resources.getDimensionPixelSize(R.dimen.spacing_mid_offset)
        } else if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 1) - 1) {
            outRect.left = context.resources.getDimensionPixelSize(R.dimen.spacing_tiny)
            outRect.right = context.resources.getDimensionPixelSize(R.dimen.spacing_mid_offset)
        } else {
            outRect.left = context.resources.getDimensionPixelSize(R.dimen.spacing_tiny)
        }
    }
}
