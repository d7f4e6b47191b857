package com.evratix.thinksnsplus.modules.certification.input;

import android.content.Context;
import android.content.Intent;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.VerifiedBean;
import com.evratix.thinksnsplus.modules.home.main.ScreenTitleFragment;

/**
 * The certification input screen, whose feature lies outside this part of the app: it opens with
 * the certification's type and the user's earlier certification (null for a new one) and shows
 * its title.
 */
public class CertificationInputActivity extends TSActivity<BasePresenter, ScreenTitleFragment> {
    public static final String BUNDLE_CERTIFICATION_TYPE = "bundle_certification_type";
    public static final String BUNDLE_CERTIFICATION_DATA = "bundle_certification_data";

    public static void start(Context context, String type, VerifiedBean verifiedBean) {
        Intent intent = new Intent(context, CertificationInputActivity.class);
        intent.putExtra(BUNDLE_CERTIFICATION_TYPE, type);
        intent.putExtra(BUNDLE_CERTIFICATION_DATA, (android.os.Parcelable) verifiedBean);
        context.startActivity(intent);
    }

    @Override
    protected ScreenTitleFragment getFragment() {
        return ScreenTitleFragment.newInstance(getString(R.string.certification_input));
    }

    @Override
    protected void componentInject() {
    }
}
