package com.evratix.thinksnsplus.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An amount in yuan: decimal input only, read back as a number.
 */
class PriceEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    /**
     * The typed amount; 0 when empty or not a number.
     */
    val doublePrice: Double
        get() = text?.toString()?.trim()?.toDoubleOrNull() ?: 0.0

    /**
     * Shows the amount without a trailing ".0", e.g. 12.0 as "12" and 12.5 as "12.5".
     */
    fun setPrice(price: Double) {
        val shown = if (price == Math.floor(price)) price.toLong().toString() else price.toString()
        setText(shown)
        setSelection(shown.length)
    }
}
