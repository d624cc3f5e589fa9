// Stand-in for the Tencent QQ SDK (com.tencent.tauth.Tencent): QQ sign-in and the QQ Weibo and
// QZone shares, with no client and no network. The QQ account is the one a test or the start
// command gave with setIdentity; with none given, a sign-in is cancelled.
package com.tencent.tauth;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    /** Told the result of login. */
    public interface LoginListener {
        void onComplete(String openId, String token);

        void onCancel();
    }

    private static String openId;
    private static String token;

    /** Tweets and QZone shares so far, oldest first. */
    public static final List<String> posts = new ArrayList<String>();

    /** Sets the account that later sign-ins hand back; null removes it. */
    public static void setIdentity(String openId, String token) {
        Tencent.openId = openId;
        Tencent.token = token;
    }

    /** Answers at once: the given account, or a cancel when none was given. */
    public void login(LoginListener listener) {
        if (openId == null) {
            listener.onCancel();
        } else {
            listener.onComplete(openId, token);
        }
    }

    /** login answers at once, so no activity result is this SDK's to take. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Posts for the signed-in token; false when it is not the account's. */
    public boolean share(String accessToken, String text) {
        if (token == null || !token.equals(accessToken)) {
            return false;
        }
        posts.add(text);
        Log.i("Tencent", "share: " + text);
        return true;
    }
}
