/*
 * startChatActivity puts the chat id, the type and the optional goods into the intent. getFragment
 * passes all the extras on as ChatFragment's arguments. The fragment sets the chat title and puts
 * the chat id in its text view.
 */
package com.evratix.thinksnsplus.modules.chat

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.evratix.baseproject.base.TSActivity
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.BasePresenter
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import kotlinx.android.synthetic.main.fragment_task_simple.*

/**
 * The chat with a user (the chat feature lies outside this app's sources): shows its title and
 * whom it is with.
 */
class ChatActivity : TSActivity<BasePresenter<*>, ChatFragment>() {
    // The extras become the fragment's arguments unchanged, so the fragment reads the same keys
    // the launcher wrote.
    override fun getFragment() = ChatFragment().apply { arguments = intent.extras }

    override fun componentInject() {}

    companion object {
        const val BUNDLE_CHAT_ID = "bundle_chat_id"
        const val BUNDLE_CHAT_TYPE = "bundle_chat_type"
        const val BUNDLE_CHAT_GOODS = "bundle_chat_goods"

        /**
         * @param goods 从商品详情发起时带上的商品
         */
        @JvmStatic
        @JvmOverloads
        fun startChatActivity(context: Context, chatId: String, chatType: Int, goods: Parcelable? = null) {
            // A null goods is stored as a null Parcelable under BUNDLE_CHAT_GOODS.
            context.startActivity(Intent(context, ChatActivity::class.java)
                    .putExtra(BUNDLE_CHAT_ID, chatId)
                    .putExtra(BUNDLE_CHAT_TYPE, chatType)
                    .putExtra(BUNDLE_CHAT_GOODS, goods))
        }
    }
}

class ChatFragment : TSFragment<IBasePresenter>() {
    override fun getBodyLayoutId() = R.layout.fragment_task_simple

    override fun setCenterTitle() = getString(R.string.chat_title)

    override fun initView(rootView: View) {
        super.initView(rootView)
        // tv_content comes from the synthetic import of fragment_task_simple. Missing arguments
        // leave the text null.
        tv_content.text = arguments?.getString(ChatActivity.BUNDLE_CHAT_ID)
    }
}
