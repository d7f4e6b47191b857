/*
 * Builds the message screen as a pager of three pages under its own toolbar: conversations,
 * comments and a DalmeRioListFragment list. The tab titles are listed in the same order as the
 * pages, so adding or moving a page means doing the same to its title at that index.
 */
package com.evratix.thinksnsplus.modules.home.message;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSViewPagerFragment;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.dalmerio.list.DalmeRioListFragment;
import com.evratix.thinksnsplus.modules.home.message.messagecomment.MessageCommentFragment;
import com.evratix.thinksnsplus.modules.home.message.messagelist.MessageConversationFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The message screen: conversations, comments on the user's posts, and 达人 to follow.
 */
public class MessageFragment extends TSViewPagerFragment<IBasePresenter> {

    @Override
    public boolean showToolbar() {
        // This screen shows a toolbar carrying the title from setCenterTitle, while its list pages
        // return false and show none.
        return true;
    }

    @Override
    public void initView(View rootView) {
        // setLeftImg(0) comes after super.initView so it overrides whatever left image the base
        // setup gave the toolbar.
        super.initView(rootView);
        // The title bar has the back arrow; the tab strip shows none.
        mTsvToolbar.setLeftImg(0);
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.message_title);
    }

    @Override
    public List<Fragment> initFragments() {
        return Arrays.asList(new MessageConversationFragment(), new MessageCommentFragment(), new DalmeRioListFragment());
    }

    @Override
    public List<String> initTitles() {
        // Chat, comments and the third tab, matching the order of initFragments.
        return Arrays.asList(getString(R.string.chat), getString(R.string.message_tab_comment), getString(R.string.message_tab_dalmerio));
    }
}
