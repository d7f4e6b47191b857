package com.evratix.thinksnsplus.modules.certification.detail;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.main.ScreenTitleFragment;

/**
 * The certification detail screen, whose feature lies outside this part of the app: it opens with
 * the extra BUNDLE_DETAIL_TYPE (a Bundle holding the VerifiedBean under BUNDLE_DETAIL_DATA) and
 * shows its title.
 */
public class CertificationDetailActivity extends TSActivity<BasePresenter, ScreenTitleFragment> {
    public static final String BUNDLE_DETAIL_TYPE = "bundle_detail_type";
    public static final String BUNDLE_DETAIL_DATA = "bundle_detail_data";

    @Override
    protected ScreenTitleFragment getFragment() {
        return ScreenTitleFragment.newInstance(getString(R.string.certification_detail));
    }

    @Override
    protected void componentInject() {
    }
}
