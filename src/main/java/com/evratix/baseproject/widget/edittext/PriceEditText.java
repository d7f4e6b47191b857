/*
 * Decimal number input with a precision filter that rejects any edit leaving too many digits after
 * the point; getDoublePrice parses the text after removing ¥.
 */
package com.evratix.baseproject.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A money input in yuan.
 */
public class PriceEditText extends AppCompatEditText {

    public PriceEditText(Context context) {
        this(context, null);
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setDefaultHint(String hint) {
        setHint(hint);
    }

    /**
     * At most length digits after the point.
     */
    public void setPrecisionLength(int length) {
        // Replaces every filter already set, such as a maxLength from the layout.
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Builds the text as it would be after the edit: with length 2, adding "1" to the end
            // of "3.14" gives "3.141", which has 3 digits after the point, so returning "" drops
            // the input and returning null keeps it.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            int point = result.indexOf('.');
            return point >= 0 && result.length() - point - 1 > length ? "" : null;
        }});
    }

    /**
     * The amount typed, in yuan; throws NumberFormatException when none can be read.
     */
    public double getDoublePrice() {
        // Empty or non-numeric text throws NumberFormatException.
        return Double.parseDouble(getText() == null ? "" : getText().toString().replace("¥", "").trim());
    }
}
