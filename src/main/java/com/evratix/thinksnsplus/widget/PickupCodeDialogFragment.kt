/*
 * Shows a bottom-anchored dialog in one of two modes chosen by isSale. In input mode, a trimmed,
 * non-empty code typed by the user goes to rightClick. In view mode, pickUpCode is shown and
 * copied to the clipboard on tap. Properties are read once in onViewCreated. After that,
 * updateDisplayCode is the only member that refreshes the shown code. The left button and close
 * icon clear the input and dismiss; the confirm button only dismisses.
 */
package com.evratix.thinksnsplus.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.Group

import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication

/**
 *@Description:取货码
 */
@Suppress("DEPRECATION")
class PickupCodeDialogFragment(val mContext: Context) : AppCompatDialogFragment() {

    companion object {
        const val TAG = "pickup_code_dialog"
    }

    /**
     * For the fragment manager, which rebuilds a showing dialog when its activity is recreated. The
     * caller's settings and click handler are not kept.
     */
    constructor() : this(AppApplication.getContext())

    /**
     * Shown in view mode. Set it before showing, or later through updateDisplayCode.
     */
    var pickUpCode : String ?= null
    /**
     * 右边的点击事件
     */
    var rightClick: ((time: String) -> Unit)? = null
    /**
     * Resolved from mContext at construction, so the no-argument constructor uses the application
     * context.
     */
    var title: String? = mContext.getString(R.string.pickup_code)
    //true:显示取货码输入区域，false:显示取货码查看区域
    var isSale: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ppw_for_pickup_code, container)
    }

    //设置窗口的内容、大小和位置
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two groups are exclusive: isSale true shows the input group, and false shows the
        // view group.
        requireView().findViewById<Group>(R.id.group_input_code).visibility = if (isSale) View.VISIBLE else View.GONE
        requireView().findViewById<Group>(R.id.group_view_code).visibility = if (isSale) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_title).text=title
        // INVISIBLE keeps the title's space when the title is empty.
        requireView().findViewById<TextView>(R.id.tv_title).visibility = if (title.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_pickup_code).text=pickUpCode
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
        }
        requireView().findViewById<TextView>(R.id.tv_pickup_code).setOnClickListener {
            // If the clipboard service is unavailable, nothing is copied and no toast is shown.
            val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (cmb != null) {
                // Copies whatever the TextView currently shows, which reflects the latest
                // updateDisplayCode call.
                cmb.setPrimaryClip(ClipData.newPlainText("pickupCode", requireView().findViewById<TextView>(R.id.tv_pickup_code).text))
                ToastUtils.showToast(mContext,getString(R.string.pick_code_copy_success))
            }
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_right).setOnClickListener {
            DeviceUtils.hideSoftKeyboard(mContext, requireView().findViewById<EditText>(R.id.et_pickup_code))
            val inputCode = requireView().findViewById<EditText>(R.id.et_pickup_code).text.toString()
            // Blank input is ignored: no callback fires and the field is kept. " A1 " passes "A1"
            // and clears the field, and the dialog stays open either way.
            inputCode.trim().takeIf { it.isNotEmpty() }?.let {
                rightClick?.invoke(it)
                requireView().findViewById<EditText>(R.id.et_pickup_code).setText("")
            }
        }
        requireView().findViewById<TextView>(R.id.tv_left).setOnClickListener {
            requireView().findViewById<EditText>(R.id.et_pickup_code).setText("")
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            requireView().findViewById<EditText>(R.id.et_pickup_code).setText("")
            dismiss()
        }
    }

    /**
     * Before the view exists, view is null, so only the field is stored and onViewCreated shows it
     * later.
     */
    fun updateDisplayCode (code: String) {
        this.pickUpCode = code
        view?.findViewById<TextView>(R.id.tv_pickup_code)?.text = pickUpCode
    }

}
