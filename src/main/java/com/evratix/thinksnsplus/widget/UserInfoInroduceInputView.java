/*
 * Wraps one EditText, built in code rather than inflated, inside a FrameLayout. Callers can reach
 * the field through getEtContent, or use the pass-throughs to read, fill, restyle and watch it.
 * Every one of these acts on that same single field.
 */
package com.evratix.thinksnsplus.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.evratix.thinksnsplus.R;

/**
 * A box for a few lines of free text (an introduction, a description, an evaluation).
 */
public class UserInfoInroduceInputView extends FrameLayout {
    /**
     * Created once in the two-argument constructor and never replaced, so every accessor and
     * listener works on this same field.
     */
    private final EditText mEtContent;

    public UserInfoInroduceInputView(Context context) {
        // Delegates so both constructors build the field the same way.
        this(context, null);
    }

    public UserInfoInroduceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEtContent = new EditText(context);
        mEtContent.setGravity(Gravity.TOP | Gravity.START);
        // At least four lines tall even when empty; the WRAP_CONTENT height below lets it grow as
        // text is added.
        mEtContent.setMinLines(4);
        mEtContent.setTextSize(14);
        mEtContent.setTextColor(ContextCompat.getColor(context, R.color.important_for_content));
        mEtContent.setBackgroundResource(R.drawable.shape_bg_box_line_gray);
        addView(mEtContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEtContent() {
        return mEtContent;
    }

    /**
     * The text typed, trimmed.
     */
    public String getInputContent() {
        // Returns a trimmed copy, so input made only of whitespace comes back as an empty string.
        return mEtContent.getText().toString().trim();
    }

    /**
     * The box's background behind the text.
     */
    public void setConteBackgroundRes(int res) {
        mEtContent.setBackgroundResource(res);
    }

    public void setText(String text) {
        mEtContent.setText(text);
    }

    /**
     * Hears the text each time it changes.
     */
    public void setContentChangedListener(ContentChangedListener listener) {
        // Each call adds another watcher rather than replacing the last, so after two calls both
        // listeners fire on each change.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires during the change with the whole current text, including changes made
                // through setText.
                listener.contentChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public interface ContentChangedListener {
        void contentChanged(CharSequence content);
    }
}
