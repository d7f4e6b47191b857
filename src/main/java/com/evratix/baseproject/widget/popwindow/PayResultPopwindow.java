/*
 * Builds a payment-result popup from a Builder and shows it centred over the activity. The
 * constructor looks up five views in the content view and fills each one from the builder's
 * values: an image resource of 0 hides the image, and a null or empty text hides its text view.
 * Each of the two buttons runs its own listener if one was given, or else dismisses the popup.
 * show() passes mAlpha to setWindowAlpha and then places the popup on the activity's decor view.
 * The Builder fixes the layout in its constructor, and its overrides of the base setters return
 * this Builder so that call chains keep the subtype.
 */
package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;

/**
 * The result of a payment in the middle of the screen: an image, a coloured tip under it, an
 * optional error text, and one or two buttons. With clickBgToHide, a tap on the dimmed area
 * around the card closes it.
 */
public class PayResultPopwindow extends CustomPopupWindow {

    public PayResultPopwindow(Builder builder) {
        super(builder);
        // These lookups rely on mContentView being in place once super(builder) returns.
        ImageView image = mContentView.findViewById(R.id.iv_pay_result);
        TextView imageTip = mContentView.findViewById(R.id.tv_pay_result_tip);
        TextView errorTip = mContentView.findViewById(R.id.tv_pay_result_error);
        TextView one = mContentView.findViewById(R.id.tv_pay_result_one);
        TextView two = mContentView.findViewById(R.id.tv_pay_result_two);
        // 0 is the builder's default when imageRes is never called, so an unset image is hidden
        // with GONE and takes no space.
        if (builder.imageRes != 0) {
            image.setImageResource(builder.imageRes);
        } else {
            image.setVisibility(View.GONE);
        }
        show(imageTip, builder.imageTip);
        // The value is resolved with ContextCompat.getColor against mActivity, so it must be a
        // colour resource id, not an ARGB value.
        if (builder.imageTipColor != 0) {
            imageTip.setTextColor(ContextCompat.getColor(mActivity, builder.imageTipColor));
        }
        show(errorTip, builder.errorTip);
        show(one, builder.oneText);
        show(two, builder.twoText);
        // A builder listener replaces the default dismiss, so the popup stays open unless that
        // listener dismisses it itself.
        one.setOnClickListener(v -> {
            if (builder.oneClickListener != null) {
                builder.oneClickListener.onClick(v);
            } else {
                dismiss();
            }
        });
        two.setOnClickListener(v -> {
            if (builder.twoClickListener != null) {
                builder.twoClickListener.onClick(v);
            } else {
                dismiss();
            }
        });
        // clickBgToHide defaults to true. The listener sits on the root content view, so it only
        // gets taps that no child consumes; the two buttons handle their own clicks.
        if (builder.clickBgToHide) {
            mContentView.setOnClickListener(v -> dismiss());
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an errorTip that was never set hides the
     * error line. setText still runs with that value.
     */
    private static void show(TextView textView, String text) {
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void show() {
        // Returns without dimming or showing anything when there is no activity or it is
        // finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Dims before showAtLocation, so the background is already changed when the card appears.
        setWindowAlpha(mAlpha);
        // Gravity.CENTER with 0,0 offsets centres the card on the decor view, which is the whole
        // window.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Fields left unset stay 0 or null, except clickBgToHide, which starts as true.
     */
    public static final class Builder extends CustomPopupWindow.Builder {
        private int imageRes;
        private String imageTip;
        private int imageTipColor;
        private String errorTip;
        private String oneText;
        private String twoText;
        private boolean clickBgToHide = true;
        private View.OnClickListener oneClickListener;
        private View.OnClickListener twoClickListener;

        /**
         * The constructor is private, so callers get a Builder through
         * PayResultPopwindow.builder(); contentViewId is fixed to the pay-result layout.
         */
        private Builder() {
            contentViewId = R.layout.ppw_for_pay_result;
        }

        public Builder imageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder imageTip(String imageTip) {
            this.imageTip = imageTip;
            return this;
        }

        /**
         * The tip's colour resource; 0 keeps the default.
         */
        public Builder imageTipColor(int imageTipColor) {
            this.imageTipColor = imageTipColor;
            return this;
        }

        public Builder errorTip(String errorTip) {
            this.errorTip = errorTip;
            return this;
        }

        public Builder oneText(String oneText) {
            this.oneText = oneText;
            return this;
        }

        public Builder twoText(String twoText) {
            this.twoText = twoText;
            return this;
        }

        public Builder clickBgToHide(boolean clickBgToHide) {
            this.clickBgToHide = clickBgToHide;
            return this;
        }

        /**
         * If this listener is set, tapping the first button no longer dismisses the popup on its
         * own.
         */
        public Builder onOneClickLisenter(View.OnClickListener listener) {
            this.oneClickListener = listener;
            return this;
        }

        public Builder onTwoClickLisenter(View.OnClickListener listener) {
            this.twoClickListener = listener;
            return this;
        }

        /**
         * The covariant return keeps a chain typed as this Builder, so
         * builder().with(a).imageRes(r) compiles.
         */
        @Override
        public Builder with(Activity activity) {
            super.with(activity);
            return this;
        }

        @Override
        public Builder isOutsideTouch(boolean isOutsideTouch) {
            super.isOutsideTouch(isOutsideTouch);
            return this;
        }

        @Override
        public Builder isFocus(boolean isFocus) {
            super.isFocus(isFocus);
            return this;
        }

        @Override
        public Builder backgroundAlpha(float backgroundAlpha) {
            super.backgroundAlpha(backgroundAlpha);
            return this;
        }

        @Override
        public PayResultPopwindow build() {
            return new PayResultPopwindow(this);
        }
    }
}
