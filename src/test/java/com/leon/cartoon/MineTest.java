/*
 * Robolectric tests cover the user's own screens: collections, contributions and posting, settings
 * and the profile editor. Each is driven through real views against the seeded BackendServer
 * store. open() builds the main screen, signed in or not, and clicks a left-menu entry; screen()
 * then gives the shown fragment's view, and me() reads user 1001 back from the store to check what
 * was saved. Pictures come from a PNG that png() writes to mounted external storage, reached
 * either through the album screens with pick() or by copying it to the file the camera intent
 * names. Conditions that need a request are polled through waitFor.
 */
package com.leon.cartoon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.leon.cartoon.activity.AboutActivity;
import com.leon.cartoon.activity.Activity_ggList;
import com.leon.cartoon.activity.CollectDetailActivity;
import com.leon.cartoon.activity.FeedBackActivity;
import com.leon.cartoon.activity.Phone_photo;
import com.leon.cartoon.activity.Photo;
import com.leon.cartoon.activity.SearchActivity;
import com.leon.cartoon.activity.SelectSexActivity;
import com.leon.cartoon.activity.SentActivity;
import com.leon.cartoon.activity.Sliding_MenuActivity;
import com.leon.cartoon.activity.UpdateAccountActivity;
import com.leon.commons.widget.PullToRefreshListView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.weibo.sdk.android.sso.SsoHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.CartoonItem;
import unnamed.CollectListFragment;
import unnamed.ComicListFragment;
import unnamed.PrefNames;
import unnamed.SlidingMenuSelector;
import unnamed.StorageUtils;

/**
 * The user's own screens: collections, contributions, settings and the profile editor.
 */
public class MineTest extends AppTest {

    /** Starts the main screen, signed in or not, and clicks entry 1 to 7 of the left menu. */
    private static Sliding_MenuActivity open(boolean signedIn, int position) {
        if (signedIn) {
            signIn(RuntimeEnvironment.getApplication());
        }
        Sliding_MenuActivity main = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        ExpandableListView menu = main.findViewById(R.id.desktop_list);
        // Entries count 1 to 7 over groups of three: entry 5 gives group (5-1)/3 = 1 and child
        // (5-1)%3 = 1. The list itself turns that packed position into a flat one, headers
        // included.
        long entry = ExpandableListView.getPackedPositionForChild((position - 1) / 3, (position - 1) % 3);
        menu.performItemClick(null, menu.getFlatListPosition(entry), 0);
        // Runs the posted fragment change before the caller reads the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private static View screen(Sliding_MenuActivity main) {
        // The view of the fragment the main screen shows now.
        return Sliding_MenuActivity.getCurrentFragment(main).getView();
    }

    private static Store.User me() {
        return BackendServer.store().users.get("1001");
    }

    /** Opens the collections and waits for the list to show its rows. */
    private static Sliding_MenuActivity collections() {
        Sliding_MenuActivity main = open(true, 4);
        // The list has one row per collection on the store plus a footer, so the wait ends once
        // the server's list is shown.
        waitFor(() -> CollectListFragment.listView.getCount() == me().collects.size() + 1);
        return main;
    }

    private static CollectDetailActivity openCollect(Sliding_MenuActivity main, int position) {
        // listView is a static field of CollectListFragment.
        CollectListFragment.listView.performItemClick(null, position, 0);
        return next(main, CollectDetailActivity.class);
    }

    @Test
    public void collectionsShowTheServerListThenTheLocalOne() {
        // Post 3, the seeded collection, shows its 30 likes.
        assertTrue(visibleText(screen(collections())).contains("点赞:30"));
        // the next start shows the stored list at once; a collection made elsewhere needs a pull
        me().collects.add(0, 1);
        Sliding_MenuActivity main = open(true, 4);
        // Two rows, the stored item and the footer, show that opening the screen does not fetch
        // the new collection.
        assertEquals(2, CollectListFragment.listView.getCount());
        ((PullToRefreshListView) screen(main).findViewById(R.id.pull_container)).startRefresh();
        // After a pull the list has both collections plus the footer, with post 1 first as on the
        // store.
        waitFor(() -> CollectListFragment.listView.getCount() == 3);
        assertEquals("第一话：出发", ((CartoonItem) CollectListFragment.listView.getItemAtPosition(0)).getGenre());
    }

    @Test
    public void collectionsWithoutNetworkShowTheOfflineView() {
        signIn(RuntimeEnvironment.getApplication());
        Sliding_MenuActivity main = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        // The network goes away before the entry is chosen, so the first load already sees none.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new SlidingMenuSelector(main).onMenuItemSelected(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen(main).findViewById(R.id.no_network).isShown());
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectionFooterOpensNothing() {
        Sliding_MenuActivity main = collections();
        // The last position is the footer.
        CollectListFragment.listView.performItemClick(null, CollectListFragment.listView.getCount() - 1, 0);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void collectionDetailSwipesAndLikes() {
        // Puts post 1 ahead of the seeded post 3, so page 0 is post 1 with 12 likes and page 1 is
        // post 3 with 30.
        me().collects.add(0, 1);
        CollectDetailActivity detail = openCollect(collections(), 0);
        TextView like = detail.findViewById(R.id.text_a_detail_like);
        assertEquals("12", like.getText().toString());
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("30", like.getText().toString());
        like.performClick();
        // The count rises to 31 at the tap, before the store has caught up.
        assertEquals("31", like.getText().toString());
        waitFor(() -> BackendServer.store().post(3).likes == 31);
    }

    @Test
    public void collectionDetailComments() {
        CollectDetailActivity detail = openCollect(collections(), 0);
        detail.findViewById(R.id.text_a_detail_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_dialog_edit)).setText("好看");
        dialog.findViewById(R.id.detail_sent).performClick();
        // Only post 3 is collected here, so the comment must land on it.
        waitFor(() -> BackendServer.store().comments.stream().anyMatch(c -> c.text.equals("好看") && c.post == 3));
    }

    @Test
    public void collectionDetailUncollectsAndCollectsAgain() {
        me().collects.add(0, 1);
        Sliding_MenuActivity main = collections();
        CollectDetailActivity detail = openCollect(main, 0);
        settle();
        detail.findViewById(R.id.img_a_detail_collect).performClick();
        // Both the store and the fragment's static list drop post 1, and the list behind the
        // detail no longer shows it.
        waitFor(() -> me().collects.equals(Arrays.asList(3)) && CollectListFragment.collects.size() == 1);
        assertFalse(visibleText(screen(main)).contains("第一话"));
        // the page in its place shows the next collection, which the buttons now act on
        assertEquals("30", ((TextView) detail.findViewById(R.id.text_a_detail_like)).getText().toString());
        detail.findViewById(R.id.img_a_detail_collect).performClick();
        // Uncollecting the last post empties both lists, and the third tap collects post 3 again
        // from the same page.
        waitFor(() -> me().collects.isEmpty() && CollectListFragment.collects.isEmpty());
        detail.findViewById(R.id.img_a_detail_collect).performClick();
        waitFor(() -> me().collects.equals(Arrays.asList(3)));
    }

    @Test
    public void collectionDetailShares() {
        CollectDetailActivity detail = openCollect(collections(), 0);
        detail.findViewById(R.id.img_a_detail_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_img_wx).performClick();
        // The description is post 3's title; the last sent entry is checked because IWXAPI.sent is
        // not cleared here.
        assertEquals("四格：猫和咖啡", IWXAPI.sent.get(IWXAPI.sent.size() - 1).message.description);
    }

    @Test
    public void collectionDetailWithoutNetworkSaysSo() {
        CollectDetailActivity detail = openCollect(collections(), 0);
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int button : new int[] {R.id.text_a_detail_comment, R.id.text_a_detail_like, R.id.img_a_detail_collect}) {
            // Resetting before each click makes the assert see only that button's toast.
            ShadowToast.reset();
            detail.findViewById(button).performClick();
            assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Adds a submission of user 1001 that waits for review. */
    private static void waiting(int id) {
        // The caller picks the id, and the fixed time keeps the order predictable.
        Store.Post p = new Store.Post();
        p.id = id;
        p.account = "12";
        p.user = "1001";
        p.text = "待审" + id;
        p.time = "2014-06-10 10:00:00";
        // State wait puts the post on the first contribution tab.
        p.state = "wait";
        p.remark = "";
        BackendServer.store().posts.add(p);
    }

    private static ViewPager pager(Sliding_MenuActivity main) {
        return screen(main).findViewById(R.id.pager);
    }

    /** The pull list of the first tab page (pages are added to the pager in order). */
    private static PullToRefreshListView firstTab(Sliding_MenuActivity main) {
        // Child 0 of the pager is taken as page 0.
        return pager(main).getChildAt(0).findViewById(R.id.pull_container);
    }

    /** Turns the pager to the page and gives its pull list. */
    private static PullToRefreshListView shownTab(Sliding_MenuActivity main, int page) {
        ViewPager pager = pager(main);
        // Turning the page without smooth scrolling lets settle() leave the pager exactly on it.
        pager.setCurrentItem(page, false);
        settle();
        for (int i = 0;; i++) {
            // The page in view is the child whose left edge equals the pager's scroll. With pages
            // of width w, page 2 sits at left 2w once scrollX is 2w.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.pull_container);
            }
        }
    }

    private static Sliding_MenuActivity contributions() {
        Sliding_MenuActivity main = open(true, 5);
        // Waits for both the first tab's title and user 1001's seeded waiting submission.
        waitFor(() -> visibleText(screen(main)).contains("等待审核的投稿") && visibleText(screen(main)).contains("我的第一幅画"));
        return main;
    }

    @Test
    public void contributionTabsShowEachReviewState() {
        Sliding_MenuActivity main = contributions();
        screen(main).findViewById(R.id.tab3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // tab3 turns the pager to page 2, the returned submissions shown with their remark.
        assertEquals(2, pager(main).getCurrentItem());
        waitFor(() -> visibleText(screen(main)).contains("被退回的投稿") && visibleText(screen(main)).contains("图片不清晰，请重新上传"));
        // a swipe back to the first page lights its tab
        pager(main).setCurrentItem(0);
        // Tab 1's image switches to its lit drawable once its page is shown again.
        assertEquals(R.drawable.post_tab1_up,
                shadowOf(((ImageView) screen(main).findViewById(R.id.tab1)).getBackground()).getCreatedFromResId());
    }

    @Test
    public void contributionListLoadsMore() {
        // Twelve more waiting submissions for 1001.
        for (int i = 0; i < 12; i++) {
            waiting(100 + i);
        }
        Sliding_MenuActivity main = open(true, 5);
        ListView list = firstTab(main).getList();
        // The first page shows ten rows plus the loading footer.
        waitFor(() -> list.getCount() == 11);
        // the user scrolls to the bottom
        list.setSelection(10);
        // The next page loads: 13 waiting submissions, the seeded one included, plus the footer
        // make 14 rows.
        waitFor(() -> list.getCount() == 14);
        assertEquals("等待审核的投稿", ((CartoonItem) list.getItemAtPosition(12)).getGenre());
    }

    @Test
    public void contributionListsWithoutNetworkSaySoAndEndTheirRefresh() {
        for (String state : new String[] {"wait", "pass", "ject"}) {
            for (int i = 0; i < 12; i++) {
                // Ids follow the store's size, so each new post gets a fresh one; the state is
                // then overwritten, giving twelve posts each in wait, pass and ject.
                waiting(100 + BackendServer.store().posts.size());
                BackendServer.store().posts.get(BackendServer.store().posts.size() - 1).state = state;
            }
        }
        Sliding_MenuActivity main = open(true, 5);
        for (int page = 0; page < 3; page++) {
            PullToRefreshListView pull = shownTab(main, page);
            // Each tab loads when it is shown, with a first page of ten rows plus the footer.
            waitFor(() -> pull.getList().getCount() == 11);
        }
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int page = 0; page < 3; page++) {
            PullToRefreshListView pull = shownTab(main, page);
            ShadowToast.reset();
            // Scrolling to the footer with no network shows a toast instead of loading; the
            // refresh that follows must end at once with scroll 0.
            pull.getList().setSelection(10);
            settle();
            assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
            pull.startRefresh();
            assertEquals(0, pull.getScrollY());
        }
    }

    @Test
    public void contributionLoadMoreThatFailsHidesTheFooter() {
        for (int i = 0; i < 12; i++) {
            waiting(100 + i);
        }
        Sliding_MenuActivity main = open(true, 5);
        ListView list = firstTab(main).getList();
        waitFor(() -> list.getCount() == 11);
        // With the backend stopped, the next page fails and the footer must hide.
        BackendServer.stop();
        list.setSelection(10);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View foot = list.findViewById(R.id.load_foot);
        waitFor(() -> !foot.isShown());
    }

    /** A small PNG in the root of the (mounted) external storage, where the album scan finds it. */
    private static File png() throws Exception {
        // External storage must read as mounted for the album scan to find the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File png = new File(Environment.getExternalStorageDirectory(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 6 PNG, enough to be found by the scan and read back byte for byte.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** In the album that the given screen opened: opens the first folder and selects its first photo. */
    private static Phone_photo pick(Activity from) {
        Photo photo = next(from, Photo.class);
        LinearLayout folders = photo.findViewById(R.id.data);
        // Folder rows appear only after the scan, and the first one opens the photo grid.
        waitFor(() -> folders.getChildCount() > 0);
        folders.getChildAt(0).performClick();
        Phone_photo grid = next(photo, Phone_photo.class);
        GridView cells = grid.findViewById(R.id.grd);
        waitFor(() -> cells.getChildCount() > 0);
        // Selecting the first cell marks the photo; the caller then confirms it or returns.
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        return grid;
    }

    /** Opens the post screen from the contributions' post button and fills it in. */
    private static SentActivity sent(Sliding_MenuActivity main, String title, String text) {
        // The right header button of the contributions screen opens the post screen.
        screen(main).findViewById(R.id.head_img_right).performClick();
        SentActivity sent = next(main, SentActivity.class);
        ((EditText) sent.findViewById(R.id.edit_f_second_title)).setText(title);
        ((EditText) sent.findViewById(R.id.edit_f_second_content)).setText(text);
        return sent;
    }

    @Test
    public void contributionPostWithAnAlbumPhoto() throws Exception {
        Sliding_MenuActivity main = contributions();
        SentActivity sent = sent(main, "我的新作", "画了一只猫");
        File png = png();
        sent.findViewById(R.id.img_f_second_img).performClick();
        // complete hands the selected photo back, and one thumbnail appears on the post screen.
        pick(sent).findViewById(R.id.complete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ((LinearLayout) sent.findViewById(R.id.post_linear_img)).getChildCount());
        // The post screen's right header button sends the post.
        sent.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> "投稿成功^_^".equals(ShadowToast.getTextOfLatestToast()));
        Store.Post p = BackendServer.store().posts.get(BackendServer.store().posts.size() - 1);
        assertEquals("我的新作", p.text);
        assertTrue(p.body.contains("画了一只猫"));
        // The uploaded bytes are stored under im without its first four characters, and they must
        // equal the file.
        assertArrayEquals(Files.readAllBytes(png.toPath()), BackendServer.store().images.get(p.im.substring(4)));
        // A refresh of the first tab lists the new post among the waiting ones.
        firstTab(main).startRefresh();
        waitFor(() -> visibleText(firstTab(main)).contains("我的新作"));
    }

    @Test
    public void contributionPostWithACameraPhoto() throws Exception {
        SentActivity sent = sent(contributions(), "拍的", "随手拍");
        File png = png();
        sent.findViewById(R.id.img_f_second_photo).performClick();
        // No camera runs: the test takes the intent and its EXTRA_OUTPUT uri, then plays the
        // camera by copying the PNG to that path.
        Intent camera = shadowOf(sent).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(png.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data, because with EXTRA_OUTPUT the picture is in the given file.
        shadowOf(sent).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, ((LinearLayout) sent.findViewById(R.id.post_linear_img)).getChildCount());
        sent.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> "投稿成功^_^".equals(ShadowToast.getTextOfLatestToast()));
        Store.Post p = BackendServer.store().posts.get(BackendServer.store().posts.size() - 1);
        assertArrayEquals(Files.readAllBytes(png.toPath()), BackendServer.store().images.get(p.im.substring(4)));
    }

    @Test
    public void contributionCameraCancelledPostsNoPicture() throws Exception {
        png();
        SentActivity sent = sent(contributions(), "没拍成", "取消了");
        sent.findViewById(R.id.img_f_second_photo).performClick();
        Intent camera = shadowOf(sent).getNextStartedActivityForResult().intent;
        // A cancelled result adds no picture, so the post goes out with a null im.
        shadowOf(sent).receiveResult(camera, Activity.RESULT_CANCELED, null);
        sent.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> "投稿成功^_^".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, BackendServer.store().posts.get(BackendServer.store().posts.size() - 1).im);
    }

    @Test
    public void contributionCameraPhotoOutlivesTheScreensRecreation() throws Exception {
        File png = png();
        Sliding_MenuActivity main = contributions();
        screen(main).findViewById(R.id.head_img_right).performClick();
        // The receiver count before the post screen exists, compared again after that screen is
        // destroyed.
        int before = receivers();
        // Built from the started intent through a controller, so the test can recreate it.
        ActivityController<SentActivity> controller =
                Robolectric.buildActivity(SentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.img_f_second_photo).performClick();
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(png.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // the system makes the screen again while the camera is in front
        controller.recreate();
        // The result goes to the new instance, which must still know the output file.
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(new File(out.getPath())), SentActivity.getSelectedFiles(controller.get()));
        assertEquals(1, ((LinearLayout) controller.get().findViewById(R.id.post_linear_img)).getChildCount());
        // After a full teardown the receiver count must be back where it started.
        controller.pause().stop().destroy();
        assertEquals(before, receivers());
    }

    @Test
    public void contributionPostRefusedByTheServerShowsItsCode() {
        SentActivity sent = sent(contributions(), "标题", "内容");
        // A changed key on the store makes the server refuse the post. The toast carries error
        // code 1, and the form keeps its title.
        me().key = "Changed00000";
        sent.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> "投稿失败-_-1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("标题", ((EditText) sent.findViewById(R.id.edit_f_second_title)).getText().toString());
    }

    @Test
    public void contributionPostWithoutTextShakes() {
        SentActivity sent = sent(contributions(), "标题", " ");
        sent.findViewById(R.id.head_img_right).performClick();
        // A blank body is refused with an animation and no request, so the store keeps its nine
        // seeded posts.
        assertTrue(sent.findViewById(R.id.edit_f_second_content).getAnimation() != null);
        assertEquals(9, BackendServer.store().posts.size());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        Sliding_MenuActivity main = open(false, 7);
        // Each settings row opens its own screen, and next() takes the activity it started.
        screen(main).findViewById(R.id.linear_setitem_bg0).performClick();
        next(main, Activity_ggList.class);
        screen(main).findViewById(R.id.linear_setitem_bg00).performClick();
        next(main, SearchActivity.class);
        screen(main).findViewById(R.id.linear_setitem_bg4).performClick();
        assertTrue(visibleText(next(main, AboutActivity.class).getWindow().getDecorView()).contains("版本"));
    }

    @Test
    public void settingsClearTheImageCache() throws Exception {
        Sliding_MenuActivity main = open(false, 7);
        // A file placed in the image cache directory must be gone after the clear.
        File cached = new File(StorageUtils.getDirectory(main, "L_cartoon"), "old");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        screen(main).findViewById(R.id.linear_setitem_bg1).performClick();
        waitFor(() -> "缓存已清空！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
    }

    @Test
    public void settingsSendFeedback() {
        Sliding_MenuActivity main = open(true, 7);
        screen(main).findViewById(R.id.linear_setitem_bg2).performClick();
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.a_feedback_edit)).setText("希望多些四格");
        feedback.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store had no feedback before, so this entry is at index 0.
        Store.Feedback f = BackendServer.store().feedback.get(0);
        assertEquals("1001", f.user);
        assertEquals("希望多些四格", f.text);
    }

    @Test
    public void settingsFeedbackThatFailsStays() {
        Sliding_MenuActivity main = open(true, 7);
        screen(main).findViewById(R.id.linear_setitem_bg2).performClick();
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        EditText edit = feedback.findViewById(R.id.a_feedback_edit);
        edit.setText("希望多些四格");
        // With the backend stopped, the send fails with a toast and the text stays for another
        // try.
        BackendServer.stop();
        feedback.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> "无网络链接".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("希望多些四格", edit.getText().toString());
    }

    @Test
    public void settingsCheckForUpdates() throws Exception {
        Sliding_MenuActivity main = open(false, 7);
        screen(main).findViewById(R.id.linear_setitem_bg3).performClick();
        // The seeded version is newer, so a dialog titled with it lists the changes.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).contains("1.3.0"));
        assertEquals("1.新增漫友圈聊天\n2.修复图片加载问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.reset();
        // Setting the store's VR to 1 makes the check report that the app is current.
        BackendServer.store().version.put("VR", 1);
        screen(main).findViewById(R.id.linear_setitem_bg3).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "已是最新版,无需更新!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void settingsNotificationSwitch() {
        Sliding_MenuActivity main = open(false, 7);
        // One tap turns notifications off: switchEnabled becomes false and the icon becomes off.
        screen(main).findViewById(R.id.img_slip).performClick();
        assertFalse(main.getSharedPreferences(PrefNames.spNewNum, 0).getBoolean(PrefNames.switchEnabled, true));
        assertEquals(R.drawable.off, shadowOf(screen(main).findViewById(R.id.img_slip).getBackground()).getCreatedFromResId());
    }

    /** Opens the profile editor from the menu header, signed in. */
    private static ActivityController<UpdateAccountActivity> editor(Sliding_MenuActivity main) {
        main.findViewById(R.id.left_name).performClick();
        // Built from the intent the header click started, through a controller, so the test can
        // run the editor's lifecycle.
        return Robolectric.buildActivity(UpdateAccountActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void profileEditorSavesNameSignIntroSexAndCity() {
        Sliding_MenuActivity main = open(true, 1);
        ActivityController<UpdateAccountActivity> controller = editor(main);
        UpdateAccountActivity editor = controller.get();
        EditText name = editor.findViewById(R.id.update_edit_name);
        assertEquals("小明", name.getText().toString());
        // Focus shows the name field's clear button, and tapping it empties the field.
        name.requestFocus();
        assertTrue(editor.findViewById(R.id.update_delete_name).isShown());
        editor.findViewById(R.id.update_delete_name).performClick();
        name.setText("大明");
        ((EditText) editor.findViewById(R.id.update_edit_sign)).setText("天天看漫画");
        editor.findViewById(R.id.update_edit_intr).requestFocus();
        assertTrue(editor.findViewById(R.id.update_delete_intr).isShown());
        editor.findViewById(R.id.update_delete_intr).performClick();
        editor.findViewById(R.id.linear_sex).performClick();
        next(editor, SelectSexActivity.class).findViewById(R.id.rela_woman).performClick();
        // Cycles the editor through stop and resume, as returning from the sex screen would, so it
        // shows the choice.
        controller.pause().stop().restart().start().resume();
        assertEquals("女", ((TextView) editor.findViewById(R.id.update_edit_sex)).getText().toString());
        editor.findViewById(R.id.select_city).performClick();
        Dialog city = ShadowDialog.getLatestDialog();
        ListView provinces = city.findViewById(R.id.lvProvince);
        // Picks the first province, then the first city.
        provinces.performItemClick(provinces.getChildAt(0), 0, 0);
        ListView cities = city.findViewById(R.id.lvCity);
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        city.findViewById(R.id.btSure).performClick();
        assertEquals("北京市 北京市", ((TextView) editor.findViewById(R.id.select_city)).getText().toString());
        editor.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.User me = me();
        assertEquals("大明", me.name);
        assertEquals("天天看漫画", me.sign);
        // The cleared intro is saved as empty, the sex as female, and sp and cy together read
        // 1101.
        assertEquals("", me.intro);
        assertEquals("female", me.sex);
        assertEquals("1101", me.sp + me.cy);
        // The menu header shows the new name.
        assertEquals("大明", ((TextView) main.findViewById(R.id.left_name)).getText().toString());
    }

    @Test
    public void profileEditorRefusesABlankName() {
        UpdateAccountActivity editor = editor(open(true, 1)).get();
        ((EditText) editor.findViewById(R.id.update_edit_name)).setText("  ");
        editor.findViewById(R.id.head_img_right).performClick();
        // A blank name is refused before any request, and the store keeps the old name.
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", me().name);
    }

    @Test
    public void profileEditorUploadsAnAvatar() throws Exception {
        Sliding_MenuActivity main = open(true, 1);
        ActivityController<UpdateAccountActivity> controller = editor(main);
        File png = png();
        controller.get().findViewById(R.id.update_img_head).performClick();
        pick(controller.get());
        // Back from the album, the editor uploads the chosen picture as the avatar.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar's im, past its first four characters, is the key to the stored bytes.
        assertArrayEquals(Files.readAllBytes(png.toPath()), BackendServer.store().images.get(me().im.substring(4)));
    }
}
