/*
 * Settings row view that inflates its layout and fills the left label, the right value, their
 * compound images and the divider from the CombinationButton styleable attributes. The getters
 * hand out the two text views for further changes.
 */
package com.evratix.baseproject.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evratix.thinksnsplus.R;

/**
 * A settings row: an image and a label on the left, a value and an arrow on the right, and a
 * divider under it. Attributes (styleable CombinationButton): leftImage, leftText, rightText,
 * rightImage, showLine.
 */
public class CombinationButton extends FrameLayout {
    private final TextView mLeftText;
    private final TextView mRightText;
    private final View mLine;

    public CombinationButton(Context context) {
        this(context, null);
    }

    public CombinationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_combination_button, this, true);
        mLeftText = findViewById(R.id.tv_combined_button_left);
        mRightText = findViewById(R.id.tv_combined_button_right);
        mLine = findViewById(R.id.v_combined_button_line);
        // attrs is null when the view is built from code; every attribute then takes its default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CombinationButton);
        mLeftText.setText(array.getString(R.styleable.CombinationButton_leftText));
        mRightText.setText(array.getString(R.styleable.CombinationButton_rightText));
        // Images are drawn as compound drawables of the text views; the left image sits at the
        // label's left, and 0 means none.
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(array.getResourceId(R.styleable.CombinationButton_leftImage, 0), 0, 0, 0);
        // Without rightImage the arrow resource is used, so the arrow shows by default.
        mRightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, array.getResourceId(R.styleable.CombinationButton_rightImage, R.drawable.ts_ic_arrow_right), 0);
        // The divider shows unless showLine is false.
        mLine.setVisibility(array.getBoolean(R.styleable.CombinationButton_showLine, true) ? VISIBLE : GONE);
        // Returns the TypedArray for reuse; it must not be read after this.
        array.recycle();
    }

    public TextView getCombinedButtonLeftText() {
        return mLeftText;
    }

    public TextView getCombinedButtonRightTextView() {
        return mRightText;
    }

    public void setRightText(CharSequence text) {
        mRightText.setText(text);
    }

    /**
     * Text size in sp.
     */
    public void setLeftTextSize(float size) {
        // Takes a float, while the right-hand setter takes an int; both are in sp.
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightTextSize(int size) {
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightImage(int resId) {
        // Replaces only the right-hand drawable; 0 removes the arrow.
        mRightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void showLine(boolean show) {
        mLine.setVisibility(show ? VISIBLE : GONE);
    }
}
