/*
 * A bottom sheet for sending gift rewards, built on CustomPopupWindow, whose constructor supplies
 * mContentView, mActivity, mAlpha and mParentView. The gifts come from the builder, or else from
 * SystemRepository, or else an empty list, and are shown in a four-column grid. Tapping the same
 * gift again adds another copy to mSelectGiftList, while tapping a different one starts over. The
 * reward button passes that list to OnSureClickListener. The balance text opens MineCoinsActivity,
 * and the close icon hides the sheet. TBuilder narrows the parent builder's return types and
 * forces this sheet's own layout.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.klinker.android.link_builder.Link;
import com.trycatch.mysnackbar.ScreenUtil;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.SkinUtils;
import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.GiftBean;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsActivity;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class RewardPopWindwow extends CustomPopupWindow {
    /*全部礼物*/
    private List<GiftBean> mGiftList;
    private CommonAdapter<GiftBean> adapter;
    /**
     * Index of the gift selected last, -1 before any tap.
     */
    private int position = -1;
    /**
     * Holds one entry per tap on the current gift, so its size is the count. It is null until the
     * first tap, so a reward click before that passes null to the listener.
     */
    private List<GiftBean> mSelectGiftList;
    private String mGoldName;
    private OnSureClickListener mOnSureClickListener;

    /**
     * @param builder 通过建造者模式 构建
     *                每一个popupwindow 会有自己专属布局，那么就需要自己包含自己的布局
     */
    public RewardPopWindwow(TBuilder builder) {
        // The parent constructor runs first and builds mContentView from the layout that build()
        // set; initView needs it.
        super(builder);
        mGiftList = builder.mGiftList;
        mGoldName = builder.mGoldName;
        mOnSureClickListener = builder.mOnSureClickListener;
        // Falls back to the repository's configured gifts, then to an empty list that is logged as
        // an error.
        if (mGiftList == null) {
            mGiftList = SystemRepository.getGiftBeans();
        }
        if (null == mGiftList) {
            mGiftList = new ArrayList<>();
            Log.e("reward", "gif info not config");
        }

        initView();
    }

    public static TBuilder builder() {
        return new TBuilder();
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = mContentView.findViewById(R.id.rv_gifts);
        TextView tvCardReward = mContentView.findViewById(R.id.tv_reward);
        TextView tvRecharge = mContentView.findViewById(R.id.tv_recharge);
        ImageView imageView = mContentView.findViewById(R.id.iv_cancle);
        View v_navagator_height = mContentView.findViewById(R.id.v_navagator_height);
        tvCardReward.setText(R.string.reward);
        // A spacer is sized to the navigation bar height when there is one, otherwise to 1px.
        if (ScreenUtil.isNavigationBarExist(mActivity)) {//有导航栏
            int navigationBarHeight = DeviceUtils.getNavigationBarHeight(mContentView.getContext().getApplicationContext());
            v_navagator_height.getLayoutParams().height = navigationBarHeight;
        } else {
            v_navagator_height.getLayoutParams().height = 1;
        }
        // The balance text needs a logged-in user, because it reads the currency sum from the
        // current auth.
        String string = mActivity.getString(R.string.current_catcoins, mGoldName, AppApplication.getCurrentLoginAuth().getUser().getCurrency().getSum());
        tvRecharge.setText(string);
        tvRecharge.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, MineCoinsActivity.class);
            mActivity.startActivity(intent);
        });
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        //设置部分字体的属性
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(SkinUtils.getColor(R.color.gotorecharge));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                //已setMovementMethod
            }
        };
        // Only the last three characters of the text are coloured and left without underline; for
        // example, a 20-character string styles characters 17 to 19. The tap itself is handled by
        // the view's click listener above.
        spannableStringBuilder.setSpan(clickableSpan, string.length() - 3, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRecharge.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets the ClickableSpan receive touches.
        tvRecharge.setMovementMethod(LinkMovementMethod.getInstance());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CommonAdapter<GiftBean>(mActivity, R.layout.item_reward_gift, mGiftList) {


            @Override
            public void convert(ViewHolder holder, GiftBean giftBean, int position) {
                holder.setText(R.id.tv_gitf_type, giftBean.getName());
                holder.setText(R.id.tv_gitf_amount, ConvertUtils.numberConvert(giftBean.getPrice()) + mGoldName);
                // The icon URL is resized to spacing_big_large in both dimensions; gifts without
                // an icon get the default mipmap.
                if (giftBean.getIcon() != null) {
                    Glide.with(imageView.getContext())
                            .load(ImageUtils.getImageResizeUrl(giftBean.getIcon().getVendor(), giftBean.getIcon().getUrl(), holder.getConvertView().getResources().getDimensionPixelOffset(R.dimen.spacing_big_large), holder.getConvertView().getResources().getDimensionPixelOffset(
                                    R.dimen.spacing_big_large), 100))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shape_default_image)
                            .error(R.drawable.shape_default_error_image)
                            .into(holder.getImageViwe(R.id.iv_gift_icon));
                } else {
                    holder.getImageViwe(R.id.iv_gift_icon).setImageResource(R.mipmap.ico_catreward_gift);
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            // These fields live in the listener and remember the previous tile's background and
            // count views, so the next tap can clear them.
            public View bgView = null;
            public TextView countView = null;

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (bgView != null) {
                    bgView.setBackground(null);
                }
                if (countView != null) {
                    countView.setVisibility(View.GONE);
                }
                bgView = holder.itemView.findViewById(R.id.ff_container);
                countView = holder.itemView.findViewById(com.xulianfuwu.www.R.id.tv_count);
                countView.setVisibility(View.VISIBLE);
                bgView.setBackgroundResource(R.drawable.shape_reward_item_bg);
                // On the first tap the list is created and the reward button is enabled.
                if (RewardPopWindwow.this.position == -1) {
                    mSelectGiftList = new ArrayList<>();
                    RewardPopWindwow.this.position = position;
                    tvCardReward.setEnabled(true);
                }
                // Selecting a different gift empties the list, so it only ever holds one gift
                // type.
                if (RewardPopWindwow.this.position != position) {
                    mSelectGiftList.clear();
                }
                // For example, tapping gift A (price 10) three times gives a size of 3 and a total
                // of 30; tapping gift B next resets to 1 × B's price.
                mSelectGiftList.add(mGiftList.get(position));
                RewardPopWindwow.this.position = position;
                // The list is never empty here because add() just ran, so this string is always
                // reward_circle with the total.
                String rewardStr = mActivity.getString(mSelectGiftList.isEmpty() ? R.string.reward : R.string.reward_circle, mSelectGiftList.size() * mGiftList.get(position).getPrice()) + mGoldName;
                tvCardReward.setText(rewardStr);
                // Every run of digits in the label (the total) is drawn in white by the \d+ link
                // from setLink.
                ConvertUtils.stringLinkConvert(tvCardReward, setLink(rewardStr), true);
                countView.setText(String.valueOf(mSelectGiftList.size()));
            }

            private List<Link> setLink(String content) {
                List<Link> links = new ArrayList<>();
                if (TextUtils.isEmpty(content)) {
                    return links;
                }
                Link resetPswLink = new Link(Pattern.compile("\\d+"));
                resetPswLink.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                resetPswLink.setUnderlined(false);
                resetPswLink.setTextColorOfHighlightedLink(ContextCompat.getColor(mActivity, R.color.white));
                links.add(resetPswLink);
                return links;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false, so long presses are not consumed.
                return false;
            }
        });
        // The reward button is throttled to one click per second and hands the current selection
        // list to the listener.
        RxView.clicks(tvCardReward)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (null != mOnSureClickListener) {
                        mOnSureClickListener.onSureClick(mSelectGiftList);
                    }
                });
        RxView.clicks(imageView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    hide();
                });
    }

    @Override
    public void show() {
        // show() toggles: it dismisses when already showing, otherwise it dims the window and
        // shows at bottom centre, anchored to the parent view or to the content view.
        if (isShowing()) {
            dismiss();
        } else {
            setWindowAlpha(mAlpha);
            if (mParentView == null) {
                showAtLocation(mContentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                showAtLocation(mParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    public interface OnSureClickListener {
        void onSureClick(List<GiftBean> giftBeans);
    }

    /**
     * The overrides only return TBuilder so that parent builder calls can be chained with gift
     * settings.
     */
    public static final class TBuilder extends Builder {
        /*全部礼物*/
        private List<GiftBean> mGiftList;
        private String mGoldName;
        private OnSureClickListener mOnSureClickListener;

        public TBuilder bindGifts(List<GiftBean> giftList) {
            this.mGiftList = giftList;
            return this;
        }

        public TBuilder goldName(String goldName) {
            this.mGoldName = goldName;
            return this;
        }

        public TBuilder setOnSureClickListener(OnSureClickListener onSureClickListener) {
            this.mOnSureClickListener = onSureClickListener;
            return this;
        }


        @Override
        public TBuilder animationStyle(int animationStyle) {
            super.animationStyle(animationStyle);
            return this;
        }

        @Override
        public TBuilder backgroundAlpha(float backgroundAlpha) {
            super.backgroundAlpha(backgroundAlpha);
            return this;
        }

        @Override
        public TBuilder backgroundDrawable(Drawable bgDrawable) {
            super.backgroundDrawable(bgDrawable);
            return this;
        }

        @Override
        public TBuilder contentView(int mResView) {
            super.contentView(mResView);
            return this;
        }

        @Override
        public TBuilder customListener(CustomPopupWindowListener customListener) {
            super.customListener(customListener);
            return this;
        }

        @Override
        public TBuilder height(int height) {
            super.height(height);
            return this;
        }

        @Override
        public TBuilder isFocus(boolean focus) {
            super.isFocus(focus);
            return this;
        }

        @Override
        public TBuilder isOutsideTouch(boolean isOutsideTouch) {
            super.isOutsideTouch(isOutsideTouch);
            return this;
        }

        @Override
        public TBuilder isWrap(boolean wrap) {
            super.isWrap(wrap);
            return this;
        }

        @Override
        public TBuilder parentView(View parentView) {
            super.parentView(parentView);
            return this;
        }

        @Override
        public TBuilder width(int width) {
            super.width(width);
            return this;
        }

        @Override
        public TBuilder with(Activity activity) {
            super.with(activity);
            return this;
        }

        @Override
        public RewardPopWindwow build() {
            // This layout and isWrap are forced at build time and override any earlier
            // contentView() or isWrap() calls.
            contentViewId = R.layout.ppw_for_reward;
            isWrap = true;
            return new RewardPopWindwow(this);
        }
    }
}
