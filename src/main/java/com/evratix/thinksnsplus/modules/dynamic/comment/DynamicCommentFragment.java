package com.evratix.thinksnsplus.modules.dynamic.comment;

import android.os.Bundle;

import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment;

/**
 * The comment sheet of a post; the arguments hold the post under "dynamic".
 */
public class DynamicCommentFragment extends CommentFragment {

    public static DynamicCommentFragment newInstance(Bundle bundle) {
        DynamicCommentFragment fragment = new DynamicCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
