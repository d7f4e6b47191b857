/*
 * Opens the post-writing screen with the data bean in its intent. It then builds the fragment from
 * those extras and injects a SendDynamicPresenter bound to that fragment.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean;

/**
 * Hosts SendDynamicFragment; the SendDynamicDataBean comes in the extras.
 */
public class SendDynamicActivity extends TSActivity<SendDynamicPresenter, SendDynamicFragment> {

    public static void startToSendDynamicActivity(Context context, SendDynamicDataBean sendDynamicDataBean) {
        Intent intent = new Intent(context, SendDynamicActivity.class);
        // The cast picks the Parcelable overload of putExtra, so the bean must implement
        // Parcelable or this throws ClassCastException. The fragment reads it back under the same
        // BUNDLE_SEND_DATA key.
        intent.putExtra(SendDynamicFragment.BUNDLE_SEND_DATA, (Parcelable) sendDynamicDataBean);
        context.startActivity(intent);
    }

    @Override
    protected SendDynamicFragment getFragment() {
        Bundle bundle = getIntent().getExtras();
        // The extras Bundle is passed on as is, not copied. No extras gives an empty Bundle, which
        // the fragment treats as no pre-picked photos and no goods.
        return SendDynamicFragment.newInstance(bundle == null ? new Bundle() : bundle);
    }

    @Override
    protected void componentInject() {
        // The module takes mContanierFragment as the presenter's view, so this needs the fragment
        // from getFragment to be in that field already.
        DaggerSendDynamicPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .sendDynamicPresenterModule(new SendDynamicPresenterModule(mContanierFragment))
                .build()
                .inject(this);
    }
}
