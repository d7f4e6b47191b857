package com.evratix.thinksnsplus.modules.task.list;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.main.ScreenTitleFragment;

/**
 * The 接任务列表 screen, whose feature lies outside this part of the app: it opens and shows its title.
 */
public class TaskListActivity extends TSActivity<BasePresenter, ScreenTitleFragment> {
    @Override
    protected ScreenTitleFragment getFragment() {
        return ScreenTitleFragment.newInstance(getString(R.string.pick_task));
    }

    @Override
    protected void componentInject() {
    }
}
