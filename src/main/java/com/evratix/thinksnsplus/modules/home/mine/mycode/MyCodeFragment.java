/*
 * Builds the logged-in user's receive-payment screen in initView. The profile fields come from the
 * current login, and a QR bitmap is drawn from the text that paymentCode returns. qrCode turns
 * that text into a ZXing bit matrix and copies it pixel by pixel into a square bitmap. When there
 * is no user or no user id, initView shows the empty view and stops before loading anything.
 */
package com.evratix.thinksnsplus.modules.home.mine.mycode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.EmptyView;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * My receive-payment code: the user's avatar, name and intro over a QR code of the user's payment
 * code, which the scanner (ScanCodeActivity) reads as paying this user. Without a logged-in user
 * only the empty view shows.
 */
public class MyCodeFragment extends TSFragment {
    /**
     * Side length in pixels of the square QR bitmap; 480 gives 230,400 pixels, each taking four
     * bytes in ARGB_8888.
     */
    private static final int CODE_SIZE = 480;

    AppCompatImageView mIvUserCode;
    UserAvatarView mUserAvatar;
    AppCompatTextView mTvUserName;
    AppCompatTextView mTvUserIntro;
    EmptyView mEmptyView;

    public static MyCodeFragment newInstance() {
        return new MyCodeFragment();
    }

    /**
     * The payment code's text: it ends with the user id, as the scanner reads it.
     */
    public static String paymentCode(long userId) {
        // For user id 42 this gives "pay:42".
        return "pay:" + userId;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_my_code;
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.mine_receive_payment_code);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // No login, no user or no user id all lead to the empty branch below, which leaves the
        // avatar, name and intro unset.
        UserInfoBean user = AppApplication.getCurrentLoginAuth() == null ? null : AppApplication.getCurrentLoginAuth().getUser();
        if (user == null || user.getUser_id() == null) {
            mEmptyView.setErrorType(EmptyView.STATE_NODATA);
            mEmptyView.setVisibility(View.VISIBLE);
            mIvUserCode.setVisibility(View.GONE);
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        ImageUtils.loadUserHead(user, mUserAvatar, false);
        mTvUserName.setText(user.getName());
        mTvUserIntro.setText(user.getIntro());
        try {
            // An encoding failure leaves the image empty and shows the exception message, while
            // the profile fields set above stay.
            mIvUserCode.setImageBitmap(qrCode(paymentCode(user.getUser_id())));
        } catch (WriterException e) {
            showSnackErrorMessage(e.getMessage());
        }
    }

    private static Bitmap qrCode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE);
        int[] pixels = new int[CODE_SIZE * CODE_SIZE];
        for (int y = 0; y < CODE_SIZE; y++) {
            for (int x = 0; x < CODE_SIZE; x++) {
                // Row-major order: the module at column x, row y lands at index y * 480 + x; set
                // modules become black and all others white.
                pixels[y * CODE_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, CODE_SIZE, CODE_SIZE, Bitmap.Config.ARGB_8888);
    }
}
