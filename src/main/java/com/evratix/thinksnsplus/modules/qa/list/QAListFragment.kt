package com.evratix.thinksnsplus.modules.qa.list

import android.os.Bundle
import android.view.View
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import kotlinx.android.synthetic.main.fragment_task_simple.*

/**
 * A list of questions (Q&A lies outside this app's sources): as a tab of the personal page it
 * shows that the user's questions are not here.
 */
class QAListFragment : TSFragment<IBasePresenter>() {
    override fun getBodyLayoutId() = R.layout.fragment_task_simple

    override fun showToolbar() = false

    override fun setUseSatusbar() = true

    override fun initView(rootView: View) {
        super.initView(rootView)
        tv_content.setText(R.string.qa_list_empty)
    }

    companion object {
        private const val BUNDLE_TYPE = "bundle_type"
        private const val BUNDLE_USER_ID = "bundle_user_id"

        /**
         * @param type 4: the questions of the user
         */
        fun newInstance(type: Int, userId: Long?): QAListFragment {
            return QAListFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_TYPE, type)
                    userId?.let { putLong(BUNDLE_USER_ID, it) }
                }
            }
        }
    }
}
