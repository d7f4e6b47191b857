/*
 * Shows a user's service evaluations: a header with that user's avatar, name, average stars, level
 * badge, description and evaluation count, above a paged list where each row shows the task owner,
 * cover, time, text, rating and a horizontal strip of evaluation images. The user arrives as a
 * Parcelable in the fragment arguments, is stored in onCreate and drawn in initData. The presenter
 * reads it back through getUserInfoBean to choose whose evaluations to load, and later calls
 * updateUserInfo with fresh data. Paging, loading and error display come from TSListFragment,
 * which calls getAdapter and getBodyLayoutId.
 */
package com.evratix.thinksnsplus.modules.task.service.evaluation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.Avatar
import com.evratix.baseproject.base.TSListFragment
import com.evratix.baseproject.widget.UserAvatarView
import com.evratix.common.utils.SpanUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.task.ServiceEvaluationBean
import com.evratix.thinksnsplus.modules.task.center.evaluation.TaskEvaluationItemDecoration
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.widget.CameraSquareBorder
import com.zhy.adapter.recyclerview.CommonAdapter
import kotlinx.android.synthetic.main.fragment_service_evaluation_list.*
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
class ServiceEvaluationListFragment : TSListFragment<ServiceEvaluationListContract.Presenter, ServiceEvaluationBean>(),
    ServiceEvaluationListContract.View {

    override fun getItemDecorationSpacing() = 10.0f

    /**
     * Each row binds one ServiceEvaluationBean from mListDatas, the list the base fragment fills
     * from the presenter's results.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return object : CommonAdapter<ServiceEvaluationBean>(mActivity, R.layout.item_service_evaluation, mListDatas) {
            /**
             * One pool per outer adapter, shared by every row's image strip, so image holders
             * scrolled off one row can be reused by another.
             */
            val recycledViewPool = RecyclerView.RecycledViewPool()

            override fun onViewHolderCreated(
                holder: com.zhy.adapter.recyclerview.base.ViewHolder?,
                itemView: View?
            ) {
                super.onViewHolderCreated(holder, itemView)
                holder ?: return
                holder.getView<RecyclerView>(R.id.recycler_evaluation_img).let {
                    val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    // Sends the strip's children back to the shared pool when it detaches instead
                    // of keeping them on this layout manager.
                    linearLayoutManager.setRecycleChildrenOnDetach(true)
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    it.layoutManager = linearLayoutManager
                    it.addItemDecoration(TaskEvaluationItemDecoration(mActivity))
                    it.setRecycledViewPool(recycledViewPool)
                }
            }

            override fun convert(
                holder: com.zhy.adapter.recyclerview.base.ViewHolder?,
                t: ServiceEvaluationBean?,
                position: Int
            ) {
                // Every field below is read null-safely, so a null bean binds blank text, a 0.0
                // rating and an empty image strip.
                holder ?: return
                val task = t?.task
                val user = task?.user
                val avatarView = holder.getView<UserAvatarView>(R.id.user_avatar)
                ImageUtils.loadUserHead(user, avatarView, false)
                val coverView = holder.getImageViwe(R.id.iv_task_cover)
                val coverUrl = task?.cover?.url
                ImageUtils.loadImageDefault(coverView, coverUrl)
                // A null image list gives null == true, which is false, so the strip stays visible
                // while its adapter gets an empty list.
                holder.setText(R.id.tv_user_name, t?.task?.user?.name ?: "")
                    .setText(R.id.tv_evaluation_time, TimeUtils.getTimeFriendlyNormal(t?.created_at))
                    .setText(R.id.tv_evaluation_content, t?.content)
                    .setRating(R.id.rating_bar, t?.score?.toFloat() ?: 0.0f)
                    .setText(R.id.tv_task_content, task?.title)
                    .setVisible(
                        R.id.recycler_evaluation_img,
                        if (t?.images?.isEmpty() == true) View.GONE else View.VISIBLE
                    )
                // A new inner adapter is attached on every bind, replacing whatever images the
                // recycled holder showed before.
                holder.getView<RecyclerView>(R.id.recycler_evaluation_img).adapter =
                    object : CommonAdapter<Avatar>(mContext, R.layout.item_evaluation_image, t?.images ?: ArrayList()) {
                        override fun convert(
                            holder: com.zhy.adapter.recyclerview.base.ViewHolder?,
                            t: Avatar?,
                            position: Int
                        ) {
                            holder ?: return
                            // CameraSquareBorder wraps the ImageView that actually receives the
                            // picture.
                            val coverView = holder.getView<CameraSquareBorder>(R.id.iv_image).imageView
                            val coverUrl = t?.url
                            ImageUtils.loadImageDefault(coverView, coverUrl)
                        }
                    }
            }
        }
    }

    /**
     * The body layout carries its own header bar, wired in initView, so the base toolbar is turned
     * off.
     */
    override fun showToolbar(): Boolean {
        return false
    }

    override fun getBodyLayoutId() = R.layout.fragment_service_evaluation_list

    /**
     * Profile whose evaluations are listed; set from the arguments in onCreate and read by the
     * presenter through getUserInfoBean.
     */
    private var userInfoBean: UserInfoBean? = null


    companion object {


        /**
         * @param extra extra
         * @return fragment instance
         */
        fun newInstance(extra: Bundle?): ServiceEvaluationListFragment {
            // Copies extra into a new Bundle, so a null extra leaves empty arguments and no user.
            val args = Bundle().also {
                extra?.let(it::putAll)
            }

            return ServiceEvaluationListFragment().also { it.arguments = args }
        }

        const val BUNDLE_USER_DATA = "bundle_user_data"

        /**
         * JvmOverloads gives Java callers a one-argument form that passes no user.
         */
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context, userInfoBean: UserInfoBean? = null) {
            val intent = Intent(context, ServiceEvaluationListActivity::class.java)
            userInfoBean?.let {
                // The cast selects the Parcelable putExtra overload, stored under the same key
                // onCreate reads from the fragment arguments.
                intent.putExtra(BUNDLE_USER_DATA, it as Parcelable)
            }
            context.startActivity(intent)
        }
    }

    override fun setUserInfoBean(userInfoBean: UserInfoBean?) {
        this.userInfoBean = userInfoBean
    }

    override fun getUserInfoBean(): UserInfoBean? {
        return userInfoBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            setUserInfoBean(it.getParcelable(BUNDLE_USER_DATA))
        }
    }

    override fun initData() {
        super.initData()
        // Draws the header at once from the passed bean, before the presenter's refreshed profile
        // arrives.
        userInfoBean?.let {
            updateUserInfo(it)
        }
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        users_caontainer_tv_toolbar_left.text = ""
        users_containertv_toolbar_center.text = getString(R.string.service_evaluation)
        // Taking only the first click per second keeps rapid taps from calling finish repeatedly.
        RxView.clicks(users_caontainer_tv_toolbar_left)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { mActivity.finish() }
    }

    override fun updateUserInfo(userInfoBean: UserInfoBean) {
        ImageUtils.loadUserHead(userInfoBean, user_avatar, true)
        tv_user_name.text = userInfoBean.name
        // Rounds the average to one decimal, half up; for example 4.25 becomes 4.3, and a missing
        // extra or average shows 0.0.
        val score = BigDecimal.valueOf(userInfoBean.extra?.task_average_stars ?: 0.0).setScale(
            1, RoundingMode.HALF_UP
        ).toFloat()
        rating_bar.rating = score
        // Values 0, 1 and 2 each pick a badge image; any other value, null included, takes the
        // hiding branch.
        val serverStart = userInfoBean.extra?.server_start
        if (serverStart == 0) {
            iv_level.setImageResource(R.mipmap.ico_homepage_ordinary)
            iv_level.visibility = View.VISIBLE
        } else if (serverStart == 1) {
            iv_level.setImageResource(R.mipmap.ico_homepage_quality)
            iv_level.visibility = View.VISIBLE
        } else if (serverStart == 2) {
            iv_level.setImageResource(R.mipmap.ico_homepage_extreme)
            iv_level.visibility = View.VISIBLE
        } else {
            iv_level.visibility = View.GONE
        }
        // Visibility is then set by isServiceUser alone, overriding the branches above, which
        // still choose the image.
        iv_level.visibility = if (userInfoBean.isServiceUser) View.VISIBLE else View.GONE
        tv_score.text = score.toString()
        tv_service_desc.text = userInfoBean.serviceUserVerified?.description
        tv_evaluation_count.apply {
            // Starts from an empty bold run colored important_for_content that holds the
            // evaluation label.
            val builder = SpanUtils.getBuilder(mActivity, "", false)
                .setBold()
                .setTextColor(ContextCompat.getColor(mActivity, R.color.important_for_content))
                .append(this@ServiceEvaluationListFragment.resources.getString(R.string.evaluation), true)
            userInfoBean.extra?.has_task_comment_count?.let {
                // Only a positive count adds a spacer, a space and the count in normal colorW3
                // text, e.g. 3 appends "(3)"; zero or a missing count leaves the bare label.
                if (it.toInt() > 0) {
                    builder.setDrawable(
                        ContextCompat.getDrawable(
                            mActivity,
                            R.drawable.span_space_4
                        )!!.apply {
                            // The spacer is spacing_small_4dp wide and keeps the drawable's own
                            // height.
                            setBounds(0, 0, mActivity.resources.getDimensionPixelSize(R.dimen.spacing_small_4dp), intrinsicHeight)
                        }
                    ).append(" ", true).setNormal().setTextColor(ContextCompat.getColor(mActivity, R.color.colorW3))
                        .append("(${it.toInt()})", true)
                }
            }
            text = builder.create()
        }
    }
}
