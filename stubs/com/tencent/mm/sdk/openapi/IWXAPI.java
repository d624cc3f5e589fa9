// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi): no WeChat client and no
// network; a request sent after registerApp counts as delivered.
package com.tencent.mm.sdk.openapi;

import java.util.ArrayList;
import java.util.List;

public class IWXAPI {

    /** Requests delivered so far, oldest first. */
    public static final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();

    private String appId;

    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    public boolean sendReq(SendMessageToWX.Req req) {
        if (appId == null) {
            return false;
        }
        sent.add(req);
        return true;
    }
}
