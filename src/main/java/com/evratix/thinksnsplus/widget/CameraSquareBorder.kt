/*
 * Inflates a layout into this ConstraintLayout and styles its caption and camera icon from XML
 * attributes, read once during construction. The typed array is read in full and recycled before
 * any child view is touched, so later changes must go through the children directly. The border
 * image is exposed through imageView.
 */
package com.evratix.thinksnsplus.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.evratix.common.utils.ConvertUtils
import com.evratix.thinksnsplus.R

/**
 *@Description:带相机图标和文字的方形边框自定义view
 */
class CameraSquareBorder @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.square_border_camera, this, true)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CameraSquareBorder)
        // When the size attribute is absent, the icon height falls back to 15.5dp, converted to
        // pixels.
        val defaultSize = ConvertUtils.dp2px(context, 15.5f)
        val size = ta.getDimensionPixelSize(R.styleable.CameraSquareBorder_size, defaultSize)
        val margin = ta.getDimensionPixelSize(R.styleable.CameraSquareBorder_textMarginTop, ConvertUtils.dp2px(context, 3.5f))
        val text = ta.getString(R.styleable.CameraSquareBorder_text)
        val textSize = ta.getDimension(R.styleable.CameraSquareBorder_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, context.resources.displayMetrics))
        val textColor = ta.getColor(R.styleable.CameraSquareBorder_textColor, ContextCompat.getColor(context, R.color.colorW5))
        // Recycling must come after the last read from ta, which is why all attribute values are
        // collected into locals first.
        ta.recycle()
        (findViewById<TextView>(R.id.tv_text).layoutParams as LayoutParams).setMargins(0, margin, 0, 0)
        findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.tv_text).setTextColor(textColor)
        findViewById<TextView>(R.id.tv_text).visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!text.isNullOrEmpty()) findViewById<TextView>(R.id.tv_text).text = text
        // Only the icon's height is set from size; its width stays as the layout defines it.
        findViewById<ImageView>(R.id.iv_camera).layoutParams.height = size
    }


    /**
     * Looked up on each access rather than cached.
     */
    val imageView: ImageView
        get() = findViewById(R.id.iv_border)

}
