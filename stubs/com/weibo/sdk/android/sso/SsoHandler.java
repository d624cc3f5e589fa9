// Stand-in for the Sina Weibo SDK's SsoHandler (sign-in through the Weibo client) and its status
// upload: no client and no network. The Weibo account is the one a test or the start command gave
// with setIdentity; with none given, nobody can sign in and the client counts as not installed.
package com.weibo.sdk.android.sso;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SsoHandler {

    /** Told the result of authorize. */
    public interface AuthListener {
        void onComplete(String openId, String token);

        void onCancel();
    }

    private static String openId;
    private static String token;

    /** Statuses posted so far, oldest first. */
    public static final List<String> posts = new ArrayList<String>();

    /** Sets the account that later sign-ins hand back; null removes it. */
    public static void setIdentity(String openId, String token) {
        SsoHandler.openId = openId;
        SsoHandler.token = token;
    }

    public static boolean isWeiboAppInstalled() {
        return openId != null;
    }

    /** Answers at once: the given account, or a cancel when none was given. */
    public void authorize(AuthListener listener) {
        if (openId == null) {
            listener.onCancel();
        } else {
            listener.onComplete(openId, token);
        }
    }

    /** authorize answers at once, so no activity result is left to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    /** Posts a status with an image for the signed-in token; false when it is not the account's. */
    public static boolean upload(String accessToken, String text, String imagePath) {
        if (token == null || !token.equals(accessToken)) {
            return false;
        }
        posts.add(text + " " + imagePath);
        Log.i("SsoHandler", "status: " + text);
        return true;
    }
}
