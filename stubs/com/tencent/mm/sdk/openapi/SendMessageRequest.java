// Stand-in for the WeChat SDK's SendMessageToWX.Req (com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

public class SendMessageRequest {
    public String transaction;
    public WXMediaMessage message;
    /** 0 chat session, 1 timeline. */
    public int scene;
}
