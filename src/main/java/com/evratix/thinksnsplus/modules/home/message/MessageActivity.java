package com.evratix.thinksnsplus.modules.home.message;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;

/**
 * The message screen, opened from the home tab's top bar.
 */
public class MessageActivity extends TSActivity<BasePresenter, MessageFragment> {
    @Override
    protected MessageFragment getFragment() {
        return new MessageFragment();
    }

    @Override
    protected void componentInject() {
    }
}
