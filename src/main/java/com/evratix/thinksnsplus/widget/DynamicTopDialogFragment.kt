/*
 * Shows a bottom-anchored dialog that either displays a tip or asks for a number and passes it to
 * rightClick. Callers set the public properties before the view is created. onViewCreated then
 * reads them once to choose tip mode or input mode, fill in the texts, hide empty buttons and
 * stretch the window across the bottom of the screen. While the user types, the input field strips
 * a leading zero. The right button parses the field to an Int and clears it but does not dismiss.
 * The left button and the close icon both clear the field and dismiss.
 */
package com.evratix.thinksnsplus.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication

/**
 *@Description:置顶弹窗
 */
@Suppress("DEPRECATION")
class DynamicTopDialogFragment(val mContext: Context) : AppCompatDialogFragment() {

    companion object {
        const val TAG = "dynamic_top_dialog"
        const val TAG_TIP = "dynamic_top_dialog_tip"
    }

    /**
     * For the fragment manager, which rebuilds a showing dialog when its activity is recreated. The
     * caller's settings and click handler are not kept.
     */
    constructor() : this(AppApplication.getContext())

    /**
     * 右边的点击事件
     */
    var rightClick: ((time: Int) -> Unit)? = null
    /**
     * These defaults come from mContext at construction, so with the no-argument constructor they
     * resolve against the application context.
     */
    var title: String? = mContext.getString(R.string.ts_top)
    var centerTip: String? = ""
    var leftButtonText: String? = mContext.getString(R.string.cancel)
    var rightButtonText: String? = mContext.getString(R.string.determine)
    /**
     * When true, only the centre tip shows and the input group and title are hidden; when false,
     * the input group shows instead.
     */
    var isTip: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ppw_for_dynamic_top, container)
    }

    //设置窗口的内容、大小和位置
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The properties are read only here, so changing them after the view exists does not
        // update what is shown.
        requireView().findViewById<Group>(R.id.group_et_time).visibility = if (isTip) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_center_tip).visibility = if (isTip) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_title).text=title
        // INVISIBLE rather than GONE, so the title keeps its space even when hidden.
        requireView().findViewById<TextView>(R.id.tv_title).visibility = if (title.isNullOrEmpty() || isTip) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_left).text = leftButtonText
        requireView().findViewById<TextView>(R.id.tv_right).text = rightButtonText
        // A button whose text is null or empty is removed, so leftButtonText = "" gives a
        // single-button dialog.
        requireView().findViewById<TextView>(R.id.tv_left).visibility = if (leftButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_right).visibility = if (rightButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_center_tip).text= centerTip
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window attributes object is edited in place: full width, content height, gravity at
        // the bottom, with a transparent background and no decor padding.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
        }
        requireView().findViewById<EditText>(R.id.et_input_time).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.run {
                    // For example, "05" becomes "5". The setText call re-enters this method with
                    // "5", which stops the loop. "0" alone is kept because its length is 1.
                    if (s.toString().startsWith("0") && s.toString().length > 1) {
                        val sub = s.toString().substring(1, s.toString().length)
                        requireView().findViewById<EditText>(R.id.et_input_time).setText(sub)
                        requireView().findViewById<EditText>(R.id.et_input_time).setSelection(sub.length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        requireView().findViewById<TextView>(R.id.tv_right).setOnClickListener {
            DeviceUtils.hideSoftKeyboard(mContext, requireView().findViewById<EditText>(R.id.et_input_time))
            val inputTime = requireView().findViewById<EditText>(R.id.et_input_time).text.toString()
            // Input that is blank, not numeric or too large for an Int yields 0. For example, " 12
            // " gives 12, while "abc" or "99999999999" gives 0.
            rightClick?.invoke(inputTime.trim().toIntOrNull() ?: 0)
            // The field is cleared but the dialog stays open; dismissing is left to rightClick or
            // its caller.
            requireView().findViewById<EditText>(R.id.et_input_time).setText("")
        }
        requireView().findViewById<TextView>(R.id.tv_left).setOnClickListener {
            requireView().findViewById<EditText>(R.id.et_input_time).setText("")
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            requireView().findViewById<EditText>(R.id.et_input_time).setText("")
            dismiss()
        }

    }

}
