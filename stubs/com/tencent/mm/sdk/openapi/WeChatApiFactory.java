// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WeChatApiFactory {

    public static WeChatApi createApi(Context context, String appId, boolean checkSignature) {
        return new WeChatApi();
    }
}
