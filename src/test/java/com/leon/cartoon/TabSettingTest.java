/*
 * Drives the settings tab, the account-binding screen, the share screen and the post composer
 * through Robolectric, clicking views by id and checking what each screen shows and what it leaves
 * behind. Each screen is built from the intent the app itself would send, or from the intent the
 * previous screen started, so extras reach it as in the app. Work that finishes later is awaited
 * through its visible sign: a toast, a dialog, a background or the screen finishing. Backend
 * effects are read from BackendServer.store(), whose post list the submit route appends to, so
 * tests that compare counts take them before acting.
 */
package com.leon.cartoon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.leon.cartoon.activity.AboutActivity;
import com.leon.cartoon.activity.AccountSettingActivity;
import com.leon.cartoon.activity.FeedBackActivity;
import com.leon.cartoon.activity.Phone_photo;
import com.leon.cartoon.activity.Photo;
import com.leon.cartoon.activity.PostCartoonActivity;
import com.leon.cartoon.activity.SettingActivity;
import com.leon.cartoon.activity.ShareActivity;
import com.leon.cartoon.activity.UpdateAccountActivity;
import com.weibo.sdk.android.sso.SsoHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.CartoonItem;
import unnamed.EmojiParser;
import unnamed.FaceItem;
import unnamed.LoginKeys;
import unnamed.LoginState;
import unnamed.PostDataHolder;
import unnamed.PrefNames;
import unnamed.ShareHelper;
import unnamed.StorageUtils;

/**
 * The tab version's settings tab and the screens it and the comic page open: account binding,
 * share and the post composer. TabActivity's TabHost is not driven here: the settings tab is
 * started with the intent that TabActivity gives it.
 */
public class TabSettingTest extends AppTest {

    /** Starts the settings tab as TabActivity's tab 4 does. */
    private static SettingActivity settings() {
        Bundle b = new Bundle();
        b.putString("key", "设置");
        // setup() runs create, start, post-create, resume and visible, so the returned screen is
        // laid out and ready for clicks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("b", b);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static int background(View view) {
        // getCreatedFromResId gives the drawable resource a background was inflated from, so tests
        // can compare it with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void settingRowsOpenTheirScreens() {
        // Signing in before the screen is built matters, because the profile editor opened below
        // is expected to come prefilled with this account's name.
        signIn(RuntimeEnvironment.getApplication());
        SettingActivity setting = settings();
        // The title is spaced as "设 置", and the rows follow in layout order, cache clearing first
        // and account settings second.
        assertTrue(visibleText(setting.getWindow().getDecorView()).startsWith("设 置\n清除缓存\n账号设置"));
        setting.findViewById(R.id.f_setting_account).performClick();
        next(setting, AccountSettingActivity.class);
        setting.findViewById(R.id.f_setting_user).performClick();
        UpdateAccountActivity editor = next(setting, UpdateAccountActivity.class);
        assertEquals("小明", ((EditText) editor.findViewById(R.id.update_edit_name)).getText().toString());
        setting.findViewById(R.id.f_setting_freeback).performClick();
        next(setting, FeedBackActivity.class);
        setting.findViewById(R.id.f_setting_about).performClick();
        next(setting, AboutActivity.class);
    }

    @Test
    public void settingClearsTheImageCache() throws Exception {
        SettingActivity setting = settings();
        // A file in the L_cartoon image directory gives the clear action something to delete;
        // mkdirs covers a fresh directory, and createNewFile must report that the file is new.
        File cached = new File(StorageUtils.getDirectory(setting, "L_cartoon"), "old");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.f_setting_clear).performClick();
        // The toast is the sign that clearing has finished, so the file check only runs after it
        // appears.
        waitFor(() -> "缓存已清空！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        // The dialog shown while clearing must be gone once the toast is out.
        assertFalse(SettingActivity.getCheckDialog(setting).isShowing());
    }

    @Test
    public void settingChecksForUpdates() throws Exception {
        SettingActivity setting = settings();
        setting.findViewById(R.id.f_setting_check).performClick();
        // With the seeded version the check offers an update, and the dialog title carries the
        // version name 1.3.0.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).contains("1.3.0"));
        assertFalse(SettingActivity.getProgressDialog(setting).isShowing());
        // Without this reset, getLatestAlertDialog would still return the first dialog and the
        // next wait would pass at once.
        ShadowAlertDialog.reset();
        // With VR at 1, the E1 route's test VR <= num(seg[2]) holds for any app version number of
        // 1 or more, so D is null and the app reports that it is up to date.
        BackendServer.store().version.put("VR", 1);
        setting.findViewById(R.id.f_setting_check).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("已是最新版,无需更新!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void settingSwitchStoresTheNotificationFlag() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.slip_button).performClick();
        // The default of true in this read means that only a stored false can pass, so the flag
        // was really written off.
        assertFalse(setting.getSharedPreferences(PrefNames.spNewNum, 0).getBoolean(PrefNames.switchEnabled, true));
        // the next start shows the stored state, and a second flip turns it on again
        setting = settings();
        setting.findViewById(R.id.slip_button).performClick();
        assertTrue(setting.getSharedPreferences(PrefNames.spNewNum, 0).getBoolean(PrefNames.switchEnabled, false));
    }

    private static AccountSettingActivity accounts() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.f_setting_account).performClick();
        // Opening the account screen from the settings row gives it the same intent the app would
        // give it.
        return next(setting, AccountSettingActivity.class);
    }

    @Test
    public void accountBindsWeiboThenLogsItOff() {
        AccountSettingActivity account = accounts();
        View button = account.findViewById(R.id.account_set_button_sina);
        // An unbound Weibo row shows the loadig_setting background.
        assertEquals(R.drawable.loadig_setting, background(button));
        // The identity must be set before the click, so that the Weibo sign-in returns this open
        // id and token for the backend login.
        SsoHandler.setIdentity("open1001", "token1001");
        account.findViewById(R.id.account_rela_sina).performClick();
        // the receiver shows the bound account once the backend login is done
        waitFor(() -> background(button) == R.drawable.log_off);
        assertTrue(LoginState.isLoggedIn(account));
        assertEquals("新浪账号", ((TextView) account.findViewById(R.id.account_set_text_sina)).getText().toString());
        View confirm = account.findViewById(R.id.account_isok_sina);
        // While bound, a tap on the button asks for confirmation; cancel hides the prompt and
        // keeps the binding.
        button.performClick();
        assertTrue(confirm.isShown());
        account.findViewById(R.id.account_isok_sina_cancle).performClick();
        assertFalse(confirm.isShown());
        button.performClick();
        // Confirming unbinds: the background goes back to loadig_setting and the share helper no
        // longer sees a Weibo login.
        account.findViewById(R.id.account_isok_sina_ok).performClick();
        assertFalse(confirm.isShown());
        assertEquals(R.drawable.loadig_setting, background(button));
        assertFalse(new ShareHelper(account, account).isWeiboLoggedIn());
    }

    @Test
    public void accountQqSignInWithoutAnAccountStaysUnboundAndSwipeCloses() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.f_setting_account).performClick();
        // Counting receivers before the screen exists lets the last check prove that destroying
        // the screen removes every receiver it registered.
        int before = receivers();
        ActivityController<AccountSettingActivity> controller = Robolectric.buildActivity(
                AccountSettingActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
        AccountSettingActivity account = controller.get();
        account.findViewById(R.id.account_set_button_qq).performClick();
        // No QQ identity is set, so the sign-in ends with the "登录取消" toast and the row stays
        // unbound, with no confirmation shown.
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.loadig_setting, background(account.findViewById(R.id.account_set_button_qq)));
        assertFalse(account.findViewById(R.id.account_isok_qq).isShown());
        ((ViewPager) account.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Moving the pager to page 0 closes the screen.
        assertTrue(account.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(before, receivers());
    }

    /** Opens the share screen for the newest comic as the comic page's share button does. */
    private static ShareActivity share(CartoonItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("info", item);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private static CartoonItem newest() {
        // The home feed lists passed posts newest first, starting at cursor "0", so item 0 is the
        // newest comic.
        return (CartoonItem) new ApiClient(RuntimeEnvironment.getApplication()).getHomeItems("1", "0", "10").get(0);
    }

    @Test
    public void shareCountsCharactersAndPostsToWeibo() {
        CartoonItem item = newest();
        ShareActivity share = share(item);
        EditText edit = share.findViewById(R.id.a_share_edit);
        TextView count = share.findViewById(R.id.a_share_text_num);
        // The share text starts as the comic's own content.
        assertEquals(item.getContent(), edit.getText().toString());
        // a Chinese character counts one, an ASCII one a half, rounded up
        edit.setText("漫画好看 ok");
        // "漫画好看 ok" is 4 Chinese characters, counted 4, plus 3 ASCII ones (the space and "ok"),
        // counted 1.5 and rounded up to 2; 140 - 6 gives 134.
        assertEquals("134", count.getText().toString());
        share.findViewById(R.id.a_share_rel_del).performClick();
        assertEquals("", edit.getText().toString());
        assertEquals("140", count.getText().toString());
        SsoHandler.setIdentity("open1001", "token1001");
        // Logging in through a helper bound to this screen makes the send go out as a Weibo post.
        new ShareHelper(share, share).loginWeibo();
        edit.setText("好看");
        share.findViewById(R.id.head_img_right).performClick();
        waitFor(share::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        String path = StorageUtils.getDirectory(share, "L_cartoon") + "/" + StorageUtils.getFileName(item.getImageUrl());
        // The recorded post is the edited text, then the download count, then the local path of
        // the cached image, which is named by getFileName of the image URL inside the L_cartoon
        // directory.
        assertEquals("好看 " + item.getDownloadCount() + " " + path, SsoHandler.posts.get(SsoHandler.posts.size() - 1));
    }

    @Test
    public void shareWithoutNetworkStays() {
        ShareActivity share = share(newest());
        ConnectivityManager cm = (ConnectivityManager) share.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the send is refused before any request is made.
        shadowOf(cm).setActiveNetworkInfo(null);
        int posts = SsoHandler.posts.size();
        share.findViewById(R.id.head_img_right).performClick();
        // Idling the main looper runs the posted work, so the toast is there before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("没有网络-_-", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
        assertEquals(posts, SsoHandler.posts.size());
    }

    /**
     * Nothing in the program opens the post composer: it is started by its class, after the
     * face list that TabActivity loads at start.
     */
    private static ActivityController<PostCartoonActivity> composer() {
        // The face pages live in the EmojiParser singleton, so they are loaded only while still
        // empty.
        if (EmojiParser.getInstance().pages.isEmpty()) {
            EmojiParser.getInstance().init(RuntimeEnvironment.getApplication());
        }
        // A signed-in user is needed because the submit route fails without a valid key.
        signIn(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(PostCartoonActivity.class).setup();
    }

    /** Chooses the media account by its place in the chooser. */
    private static void chooseAccount(PostCartoonActivity post, int which) {
        post.findViewById(R.id.post_account).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // clickOnItem picks a chooser row by position: row 0 and row 1 give different accounts,
        // and row 1 shows as 萌漫社 and is sent as account "11".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    private static Store.Post lastPost() {
        // The submit route appends each new post to the end of the list, so the last entry is the
        // latest submission.
        return BackendServer.store().posts.get(BackendServer.store().posts.size() - 1);
    }

    @Test
    public void postWithAFaceGoesToTheChosenAccount() {
        PostCartoonActivity post = composer().get();
        assertTrue(visibleText(post.getWindow().getDecorView()).contains("投  稿"));
        chooseAccount(post, 1);
        assertEquals("萌漫社", ((TextView) post.findViewById(R.id.post_account)).getText().toString());
        EditText edit = post.findViewById(R.id.et_sendmessage);
        edit.setText("新作");
        // Putting the cursor at the end makes the face land after "新作" and not in front of it.
        edit.setSelection(2);
        post.findViewById(R.id.btn_face).performClick();
        View panel = post.findViewById(R.id.ll_facechoose);
        assertTrue(panel.isShown());
        // Idling lets the face pager build its pages before a grid is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GridView faces = firstGrid(post);
        faces.performItemClick(null, 0, 0);
        String face = ((FaceItem) faces.getAdapter().getItem(0)).getText();
        assertEquals("新作" + face, edit.getText().toString());
        // the delete cell takes the whole face off again, then a character
        faces.performItemClick(null, faces.getAdapter().getCount() - 1, 0);
        assertEquals("新作", edit.getText().toString());
        // The face is put back, so that the text finally posted is "新作" plus the face.
        faces.performItemClick(null, 0, 0);
        edit.performClick();
        assertFalse(panel.isShown());
        post.findViewById(R.id.btn_face).performClick();
        // The panel is opened again so that this button can be shown to close it as well.
        post.findViewById(R.id.post_img_text).performClick();
        assertFalse(panel.isShown());
        post.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> "投稿成功^_^".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post.isFinishing());
        // Account "11" is chooser row 1, and the text sent is exactly what the edit field held.
        assertEquals("11", lastPost().account);
        assertEquals("新作" + face, lastPost().text);
        assertEquals("1001", lastPost().user);
    }

    private static GridView firstGrid(PostCartoonActivity post) {
        ViewPager pager = post.findViewById(R.id.vp_contains);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof GridView) {
                return (GridView) pager.getChildAt(i);
            }
        }
        // Gives null when no child of the pager is a GridView, and a test using the result would
        // then fail on it.
        return null;
    }

    @Test
    public void postPhotosFromTheAlbumAndTheCamera() throws Exception {
        ActivityController<PostCartoonActivity> controller = composer();
        PostCartoonActivity post = controller.get();
        // External storage must read as mounted, or the album and the camera cannot use it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File png = new File(Environment.getExternalStorageDirectory(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 6 PNG gives the album one real image, and its bytes are what the upload is
            // compared with at the end.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        post.findViewById(R.id.post_img_img).performClick();
        Photo photo = next(post, Photo.class);
        LinearLayout folders = photo.findViewById(R.id.data);
        // The album folders load later, so the wait holds until at least one folder row exists.
        waitFor(() -> folders.getChildCount() > 0);
        folders.getChildAt(0).performClick();
        Phone_photo grid = next(photo, Phone_photo.class);
        GridView cells = grid.findViewById(R.id.grd);
        waitFor(() -> cells.getChildCount() > 0);
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        grid.findViewById(R.id.complete).performClick();
        // The chosen photos reach the composer only when it comes back to the front, so the
        // lifecycle is run round once.
        controller.pause().stop().restart().start().resume();
        LinearLayout strip = post.findViewById(R.id.post_linear_img);
        assertEquals(1, strip.getChildCount());
        // a tap on the thumbnail takes the photo out, also after the next return to the screen
        strip.getChildAt(0).performClick();
        assertEquals(0, strip.getChildCount());
        // A second return to the screen must not bring back the removed photo.
        controller.pause().stop().restart().start().resume();
        assertEquals(0, strip.getChildCount());
        post.findViewById(R.id.post_img_photo).performClick();
        Intent camera = shadowOf(post).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Copying the PNG to the EXTRA_OUTPUT path does what a camera would do, writing the shot
        // where the composer asked for it.
        Files.copy(png.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(post).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, strip.getChildCount());
        chooseAccount(post, 0);
        ((EditText) post.findViewById(R.id.et_sendmessage)).setText("拍的");
        post.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> "投稿成功^_^".equals(ShadowToast.getTextOfLatestToast()));
        // lastPost().im is "img/" plus the saved name, so substring(4) gives the key into images;
        // for example "img/up3.png" gives "up3.png".
        assertArrayEquals(Files.readAllBytes(png.toPath()), BackendServer.store().images.get(lastPost().im.substring(4)));
    }

    @Test
    public void postCameraShotOutlivesRecreationAndACancelKeepsIt() throws Exception {
        ActivityController<PostCartoonActivity> controller = composer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File png = new File(Environment.getExternalStorageDirectory(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        controller.get().findViewById(R.id.post_img_photo).performClick();
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(png.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // the system makes the screen again while the camera is in front
        controller.recreate();
        PostCartoonActivity post = controller.get();
        shadowOf(post).receiveResult(camera, Activity.RESULT_OK, null);
        LinearLayout strip = post.findViewById(R.id.post_linear_img);
        assertEquals(1, strip.getChildCount());
        post.findViewById(R.id.post_img_photo).performClick();
        camera = shadowOf(post).getNextStartedActivityForResult().intent;
        // A cancelled second shot must leave the first thumbnail in place, so the strip still
        // holds one.
        shadowOf(post).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals(1, strip.getChildCount());
        chooseAccount(post, 0);
        ((EditText) post.findViewById(R.id.et_sendmessage)).setText("拍的");
        post.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> "投稿成功^_^".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(png.toPath()), BackendServer.store().images.get(lastPost().im.substring(4)));
    }

    @Test
    public void postNeedsTextAndAnAccount() {
        // The chosen account is kept in a static field and may remain from an earlier test, so it
        // is cleared to start with none.
        PostDataHolder.accountId = null;
        int posts = BackendServer.store().posts.size();
        PostCartoonActivity post = composer().get();
        // With empty text, pressing send only plays an animation on the edit field and sends
        // nothing.
        post.findViewById(R.id.head_img_right).performClick();
        assertNotNull(post.findViewById(R.id.et_sendmessage).getAnimation());
        ((EditText) post.findViewById(R.id.et_sendmessage)).setText("没选账号");
        post.findViewById(R.id.head_img_right).performClick();
        assertEquals("请选择账号类型", ShadowToast.getTextOfLatestToast());
        // a refused post keeps the screen and shows the server's code
        chooseAccount(post, 0);
        // A 12-character key splits into thirds of 4, so the server now expects "ged0" + "0000" +
        // "Chan". The app still sends the thirds of its old key, user() returns null, and the
        // submit route fails with C 1, which the toast shows after "-_-".
        BackendServer.store().users.get("1001").key = "Changed00000";
        post.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> "投稿失败-_-1".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post.isFinishing());
        // The refused submit added nothing, so the post count is unchanged.
        assertEquals(posts, BackendServer.store().posts.size());
    }
}
