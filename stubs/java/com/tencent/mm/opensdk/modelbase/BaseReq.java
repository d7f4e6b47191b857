// Stand-in for the WeChat open SDK's request base (com.tencent.mm.opensdk.modelbase.BaseReq); see
// openapi/WXAPIFactory for what the stand-in does.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
