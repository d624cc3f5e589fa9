/*
 * Tests sign-in from the login dialog of Sliding_MenuActivity. clickLogin builds the menu
 * activity, opens the dialog from the name view and presses one provider button. Each test first
 * stages an identity on the provider SDK class, or none, before that click. It then checks what
 * the backend store, the shared preferences and the menu show afterwards.
 */
package com.leon.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import backend.BackendServer;

import com.leon.cartoon.activity.Sliding_MenuActivity;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.sso.SsoHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CollectListFragment;
import unnamed.LoginKeys;
import unnamed.LoginState;
import unnamed.PrefNames;

/**
 * Sign-in from the login dialog, which the menu's name line opens for a logged-out user.
 */
public class SignInTest extends AppTest {

    private static Sliding_MenuActivity clickLogin(int button) {
        Sliding_MenuActivity activity = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        activity.findViewById(R.id.left_name).performClick();
        // getLatestDialog returns the most recently shown dialog, which is the one the name click
        // just opened, so the button id is looked up inside it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Every caller gets this check: a provider button closes the dialog right away, before any
        // sign-in result arrives.
        assertFalse(dialog.isShowing());
        return activity;
    }

    @Test
    public void weiboSignInStoresTheUserAndOpensOwnEntries() {
        SsoHandler.setIdentity("open1001", "weibo-token");
        Sliding_MenuActivity activity = clickLogin(R.id.loading_img_sina);
        // The name view changes only once the sign-in has completed, so the test waits for the
        // name instead of asserting right after the click.
        waitFor(() -> "小明".equals(((TextView) activity.findViewById(R.id.left_name)).getText().toString()));
        SharedPreferences user = activity.getSharedPreferences(PrefNames.spKey, 0);
        assertEquals("1001", user.getString("uid", null));
        assertEquals("Ab3dEf6hIj9k", user.getString("key", null));
        choose(activity, 1, 0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.desktop_frame) instanceof CollectListFragment);
    }

    @Test
    public void qqSignInCreatesANewUser() {
        // The user count is read before signing in, so the check below proves that exactly one
        // user was added for the new QQ identity.
        int users = BackendServer.store().users.size();
        Tencent.setIdentity("qq-new", "qq-token");
        Sliding_MenuActivity activity = clickLogin(R.id.loading_img_qq);
        // The backend user and the local login state are waited for separately, and both hold
        // before the token is read from the QQ preferences.
        waitFor(() -> BackendServer.store().users.size() == users + 1);
        waitFor(() -> LoginState.isLoggedIn(activity));
        assertEquals(users + 1, BackendServer.store().users.size());
        assertEquals("qq-token", activity.getSharedPreferences(LoginKeys.QQ_PREFS, 0).getString(LoginKeys.QQ_TOKEN, null));
    }

    @Test
    public void withoutAnIdentityNobodyIsSignedIn() {
        // No identity is staged here, so the Weibo button ends in the cancel toast and no login
        // state.
        Sliding_MenuActivity activity = clickLogin(R.id.loading_img_sina);
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginState.isLoggedIn(activity));
    }
}
