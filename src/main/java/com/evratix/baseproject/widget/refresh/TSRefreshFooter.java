package com.evratix.baseproject.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.evratix.thinksnsplus.R;

/**
 * The line under a list's last page ("no more"), the footer of its SmartRefreshLayout.
 */
public class TSRefreshFooter extends AppCompatTextView {

    public TSRefreshFooter(Context context) {
        this(context, null);
    }

    public TSRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.ts_no_more_data);
    }

    public void setTvtip(String tip) {
        setText(tip);
    }
}
