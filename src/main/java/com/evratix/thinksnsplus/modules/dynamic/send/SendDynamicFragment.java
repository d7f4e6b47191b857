/*
 * Collects a post's text and images and passes them to the presenter when the title bar's right
 * button is pressed. Images arrive by two paths, and both end in getPhotoSuccess. One is the
 * photos pre-picked in the SendDynamicDataBean argument, read at initView. The other is later
 * picks from PhotoSelectorImpl, whose results come back through onActivityResult. mPhotos is the
 * list the presenter uploads, kept in step with the thumbnails added to the photo row. The same
 * argument bean supplies the goods at send time.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a post: its text and up to MAX_PHOTOS images (those picked before opening come in the
 * SendDynamicDataBean); "publish" sends it.
 */
public class SendDynamicFragment extends TSFragment<SendDynamicContract.Presenter> implements SendDynamicContract.View,
        PhotoSelectorImpl.IPhotoBackListener {
    public static final String BUNDLE_SEND_DATA = "send_dynamic_data";
    /**
     * Cap on mPhotos. The add button asks the selector only for the remaining slots, and
     * getPhotoSuccess drops any beyond the cap.
     */
    private static final int MAX_PHOTOS = 9;

    /**
     * Kept in the same order as the thumbnails. This list itself is handed to the presenter, which
     * copies it before uploading.
     */
    private final List<ImageBean> mPhotos = new ArrayList<>();
    private PhotoSelectorImpl mPhotoSelector;
    private EditText mEtContent;
    private LinearLayout mLlPhotos;

    public static SendDynamicFragment newInstance(Bundle bundle) {
        SendDynamicFragment fragment = new SendDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_send_dynamic;
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.send_dynamic);
    }

    @Override
    public String setRightTitle() {
        return getString(R.string.publish);
    }

    @Override
    public void initView(View rootView) {
        mEtContent = rootView.findViewById(R.id.et_dynamic_content);
        mLlPhotos = rootView.findViewById(R.id.ll_photos);
        mPhotoSelector = new PhotoSelectorImpl(this, this, 0);
        // Asks for MAX_PHOTOS minus those already held, e.g. 9 - 3 = 6 with three chosen; with all
        // nine chosen the count is 0.
        rootView.findViewById(R.id.tv_add_photo).setOnClickListener(v -> mPhotoSelector.getPhotoListFromSelector(MAX_PHOTOS - mPhotos.size(), null, true, false));
        // getParcelable returns null when the key is absent, for example in the empty Bundle the
        // activity passes when it has no extras.
        SendDynamicDataBean data = getArguments() == null ? null : (SendDynamicDataBean) getArguments().getParcelable(BUNDLE_SEND_DATA);
        if (data != null && data.getDynamicPrePhotos() != null) {
            // Routing the pre-picked photos through getPhotoSuccess gives them the same cap and
            // thumbnails as later picks.
            getPhotoSuccess(data.getDynamicPrePhotos());
        }
    }

    @Override
    public void setRightClick() {
        // The bean is read again at send time rather than kept in a field. When there is no bean,
        // no goods are sent.
        SendDynamicDataBean data = getArguments() == null ? null : (SendDynamicDataBean) getArguments().getParcelable(BUNDLE_SEND_DATA);
        mPresenter.sendDynamic(mEtContent.getText().toString(), mPhotos, data == null ? null : data.getGoodsBean());
    }

    @Override
    public void getPhotoSuccess(List<ImageBean> photoList) {
        for (ImageBean photo : photoList) {
            // Stops rather than skips, so only photos up to the cap are kept; e.g. 7 held plus 4
            // picked keeps the first 2 of the new ones.
            if (mPhotos.size() >= MAX_PHOTOS) {
                break;
            }
            mPhotos.add(photo);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = ConvertUtils.dp2px(getContext(), 70);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = ConvertUtils.dp2px(getContext(), 5);
            // Inserting at childCount - 1 places each thumbnail before the row's last child, so
            // whatever view the layout put last stays at the end.
            mLlPhotos.addView(imageView, mLlPhotos.getChildCount() - 1, params);
            // Loads from the local file path, showing the placeholder until the image is decoded.
            Glide.with(this).load(new File(photo.getImgUrl())).placeholder(R.drawable.shape_default_image).into(imageView);
        }
    }

    @Override
    public void getPhotoFailure(String errorMsg) {
        showSnackErrorMessage(errorMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded without checking requestCode, so any result reaching this fragment goes to the
        // selector.
        mPhotoSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendDynamicSuccess() {
        // The screen ends only after the presenter reports success. A failure leaves it open, so
        // the text and photos can be sent again.
        mActivity.finish();
    }
}
