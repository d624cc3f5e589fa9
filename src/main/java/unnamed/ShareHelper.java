package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * Fronts the Weibo and QQ SDKs: sign-in, session checks and shares. A sign-in stores the SDK's
 * open id and token under the LoginKeys prefs and then logs in to the backend with them.
 */
public class ShareHelper {

    /** Weibo sign-in handler, made by loginWeibo. */
    public static SsoHandler weiboAuth;

    /** QQ SDK object, made by every constructor. */
    public static Tencent openApi;

    private final Context context;
    private final Activity activity;

    public ShareHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        // Each new ShareHelper replaces the static openApi, so every share and QQ sign-in uses the
        // newest instance's SDK object.
        openApi = new Tencent();
    }

    /** A backend account is stored on this device. */
    public boolean hasLocalAccount() {
        return LoginState.isLoggedIn(context);
    }

    /** A Weibo or QQ sign-in is stored. */
    public boolean hasRemoteAccount() {
        return isWeiboLoggedIn() || isQqAuthorized();
    }

    public boolean isWeiboLoggedIn() {
        // Only the presence of a token counts. Its age or validity is not checked.
        return token(LoginKeys.WEIBO_PREFS, LoginKeys.WEIBO_TOKEN) != null;
    }

    public boolean isQqAuthorized() {
        return token(LoginKeys.QQ_PREFS, LoginKeys.QQ_TOKEN) != null;
    }

    public void loginWeibo() {
        // A fresh handler goes into the static field, so it stays reachable after this method
        // returns while the sign-in is pending.
        weiboAuth = new SsoHandler();
        weiboAuth.authorize(new LoginListener(LoginKeys.WEIBO_PREFS, LoginKeys.WEIBO_TOKEN,
                LoginKeys.WEIBO_OPEN_ID, ApiConfig.weiboPlatformId));
    }

    public void loginQq() {
        openApi.login(new LoginListener(LoginKeys.QQ_PREFS, LoginKeys.QQ_TOKEN,
                LoginKeys.QQ_OPEN_ID, ApiConfig.qqPlatformId));
    }

    /** Posts text, link and image to Weibo; runs on a worker thread. */
    public void shareToWeibo(String text, String filePath, String url) {
        // The link is joined to the text with one space. The image goes by its local file path.
        report(SsoHandler.upload(token(LoginKeys.WEIBO_PREFS, LoginKeys.WEIBO_TOKEN),
                text + " " + url, filePath));
    }

    /** Posts a QQ Weibo tweet with the image; the caller reports the result. */
    public void publishTweet(String text, String filePath) {
        openApi.share(token(LoginKeys.QQ_PREFS, LoginKeys.QQ_TOKEN), text + " " + filePath);
    }

    /** Shares the link with its title and image to QZone. */
    public void shareLink(String imageUrl, String url, String title) {
        report(openApi.share(token(LoginKeys.QQ_PREFS, LoginKeys.QQ_TOKEN),
                title + " " + url + " " + imageUrl));
    }

    /**
     * Returns null when nothing is stored under the key. The isWeiboLoggedIn and isQqAuthorized
     * checks rely on that null.
     */
    private String token(String prefs, String key) {
        return context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * The shares run on worker threads, and a toast must be shown on the UI thread, so the result
     * is handed over first.
     */
    private void report(final boolean ok) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, ok ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes one SDK's sign-in: stores the open id and token, then logs in to the backend, which
     * stores the user in the sp_key prefs.
     */
    private class LoginListener implements SsoHandler.AuthListener, Tencent.LoginListener {
        /**
         * One listener class serves both SDKs. These four values choose which prefs it writes and
         * which platform it logs in with.
         */
        final String prefs;
        final String tokenKey;
        final String openIdKey;
        final String platform;

        LoginListener(String prefs, String tokenKey, String openIdKey, String platform) {
            this.prefs = prefs;
            this.tokenKey = tokenKey;
            this.openIdKey = openIdKey;
            this.platform = platform;
        }

        @Override
        public void onComplete(final String openId, final String token) {
            // commit stores the token before the backend login starts. isWeiboLoggedIn or
            // isQqAuthorized therefore already reads true while that login runs.
            context.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit()
                    .putString(tokenKey, token).putString(openIdKey, openId).commit();
            // The backend request blocks, so it runs off the UI thread; the menu then shows the name.
            new Thread() {
                @Override
                public void run() {
                    new ApiClient(context).loginAndSaveUser(platform, openId, token);
                    // The broadcasts go out only after the backend login returns, whether or not
                    // it succeeded.
                    context.sendBroadcast(new Intent(BroadcastActions.leftAction));
                    // the tab version's lists that depend on the sign-in
                    context.sendBroadcast(new Intent(BroadcastActions.refreshAction));
                }
            }.start();
        }

        @Override
        public void onCancel() {
            // Only a toast is shown. Nothing is stored or cleared, so the account stays as it was.
            Toast.makeText(context, "登录取消", Toast.LENGTH_SHORT).show();
        }
    }
}
