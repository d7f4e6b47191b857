/*
 * format() scans the pattern left to right. For each opening separator followed later by a closing
 * one, it appends the text before the pair in the outer colour and the text between them in the
 * inner colour, then continues after the closing separator. Each part gets its own span. With the
 * default separator, "a{b}c" gives "a" and "c" in the outer colour and "b" in the inner colour.
 */
package com.evratix.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a phrase in two colours: the parts between the two separator characters ("<>" makes
 * "a<b>c") take the inner colour, the rest the outer colour; the separators are dropped.
 */
public class ColorPhrase {
    private final CharSequence mPattern;
    /**
     * Default separator pair; a call to withSeparator replaces it.
     */
    private String mSeparator = "{}";
    private int mInnerColor = 0xFFE91E63;
    private int mOuterColor = 0xFF333333;

    private ColorPhrase(CharSequence pattern) {
        this.mPattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    /**
     * Two characters: the opening and the closing separator.
     */
    public ColorPhrase withSeparator(String separator) {
        if (separator == null || separator.length() != 2) {
            // Throws for null or any length other than two.
            throw new IllegalArgumentException("separator must be two characters: " + separator);
        }
        this.mSeparator = separator;
        return this;
    }

    public ColorPhrase innerColor(int color) {
        this.mInnerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        this.mOuterColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder result = new SpannableStringBuilder();
        // A null pattern gives an empty result, not an exception.
        if (mPattern == null) {
            return result;
        }
        char open = mSeparator.charAt(0);
        char close = mSeparator.charAt(1);
        String text = mPattern.toString();
        int i = 0;
        while (i < text.length()) {
            int start = text.indexOf(open, i);
            // The closing separator is only searched after the opening one. For "a}b{c", the
            // opening separator is at index 3 and no closing one follows, so the whole "a}b{c" is
            // appended in the outer colour with both separators kept.
            int end = start < 0 ? -1 : text.indexOf(close, start + 1);
            if (start < 0 || end < 0) {
                appendColored(result, text.substring(i), mOuterColor);
                break;
            }
            appendColored(result, text.substring(i, start), mOuterColor);
            // No nesting: in "{a{b}c}" the inner text is "a{b", with the inner opening separator
            // kept, and "c}" follows in the outer colour.
            appendColored(result, text.substring(start + 1, end), mInnerColor);
            i = end + 1;
        }
        return result;
    }

    private static void appendColored(SpannableStringBuilder builder, String part, int color) {
        // Empty parts get no span. For "x{}y", only "x" and "y" are appended, both in the outer
        // colour.
        if (part.isEmpty()) {
            return;
        }
        int start = builder.length();
        builder.append(part);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking this span's colour.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
