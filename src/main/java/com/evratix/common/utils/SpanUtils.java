package com.evratix.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;

/**
 * Builds styled text like a pen: the setters change the current style, and each
 * append(text, true) writes its text in that style; append(text, false) writes plain text. A
 * drawable set with setDrawable replaces the next styled text once. The leading margin is a
 * paragraph style and applies to the whole text.
 */
public class SpanUtils {
    private SpanUtils() {
    }

    /**
     * A builder that starts with the given text, styled or plain (the pen has no style yet).
     */
    public static Builder getBuilder(Context context, CharSequence text, boolean styled) {
        return new Builder(context).append(text, styled);
    }

    public static class Builder {
        private final Context mContext;
        private final SpannableStringBuilder mText = new SpannableStringBuilder();
        private Integer mTextColor;
        private int mAbsoluteSizeDp;
        private boolean mBold;
        private Drawable mDrawable;
        private int mLeadingFirst = -1;
        private int mLeadingRest;

        Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTextColor(@ColorInt int color) {
            mTextColor = color;
            return this;
        }

        /**
         * Text size in dp.
         */
        public Builder setAbsoluteSize(int sizeDp) {
            mAbsoluteSizeDp = sizeDp;
            return this;
        }

        public Builder setBold() {
            mBold = true;
            return this;
        }

        /**
         * Back to normal weight; colour and size stay.
         */
        public Builder setNormal() {
            mBold = false;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            mDrawable = drawable;
            return this;
        }

        public Builder setLeadingMargin(int first, int rest) {
            mLeadingFirst = first;
            mLeadingRest = rest;
            return this;
        }

        public Builder append(CharSequence text, boolean styled) {
            if (text == null || text.length() == 0) {
                return this;
            }
            int start = mText.length();
            mText.append(text);
            int end = mText.length();
            if (!styled) {
                return this;
            }
            if (mDrawable != null) {
                mText.setSpan(new ImageSpan(mDrawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDrawable = null;
                return this;
            }
            if (mTextColor != null) {
                mText.setSpan(new ForegroundColorSpan(mTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mAbsoluteSizeDp > 0) {
                mText.setSpan(new AbsoluteSizeSpan(mAbsoluteSizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mBold) {
                mText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public SpannableStringBuilder create() {
            if (mLeadingFirst >= 0 && mText.length() > 0) {
                mText.setSpan(new LeadingMarginSpan.Standard(mLeadingFirst, mLeadingRest), 0, mText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return mText;
        }
    }
}
