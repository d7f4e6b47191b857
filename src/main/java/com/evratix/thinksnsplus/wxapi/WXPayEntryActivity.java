package com.evratix.thinksnsplus.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.evratix.baseproject.config.UmengConfig;
import com.evratix.thinksnsplus.data.beans.WXPayResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * WeChat answers a payment request by opening this activity. The answer goes out on the event bus
 * with the tag "event_wx_pay_result", where the payment screens' presenters listen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String EVENT_WX_PAY_RESULT = "event_wx_pay_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, UmengConfig.WEIXIN_APPID, true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new WXPayResult(resp.errCode), EVENT_WX_PAY_RESULT);
    }
}
