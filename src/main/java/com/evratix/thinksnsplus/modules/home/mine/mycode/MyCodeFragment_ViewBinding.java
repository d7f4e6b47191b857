/*
 * Wires a MyCodeFragment's view fields to views found by id under a root view, and clears them
 * again on unbind. All lookups happen once in the constructor; unbind nulls the fields and the
 * kept target.
 */
package com.evratix.thinksnsplus.modules.home.mine.mycode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.baseproject.widget.EmptyView;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.thinksnsplus.R;

public class MyCodeFragment_ViewBinding implements Unbinder {
    private MyCodeFragment target;

    @UiThread
    public MyCodeFragment_ViewBinding(MyCodeFragment target, View source) {
        this.target = target;

        // Each Butterknife lookup throws if the id is absent or the view has another class; the
        // quoted text names the field in that error.
        target.mIvUserCode = Utils.findRequiredViewAsType(source, R.id.iv_user_code, "field 'mIvUserCode'", AppCompatImageView.class);
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", UserAvatarView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", AppCompatTextView.class);
        target.mTvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'mTvUserIntro'", AppCompatTextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target cleared, a second unbind call fails on the check above.
        this.target = null;

        // Nulling these lets the fragment stop holding its views.
        target.mIvUserCode = null;
        target.mUserAvatar = null;
        target.mTvUserName = null;
        target.mTvUserIntro = null;
        target.mEmptyView = null;
    }
}
