// Stand-in for the Tencent WeChat SDK, an unpaid billing stand-in (not rebuilt here): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
