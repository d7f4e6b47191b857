package com.evratix.thinksnsplus.modules.qa.main;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.main.ScreenTitleFragment;

/**
 * The 问答 screen, whose feature lies outside this part of the app: it opens and shows its title.
 */
public class QAMainActivity extends TSActivity<BasePresenter, ScreenTitleFragment> {
    @Override
    protected ScreenTitleFragment getFragment() {
        return ScreenTitleFragment.newInstance(getString(R.string.qa_and_answer));
    }

    @Override
    protected void componentInject() {
    }
}
