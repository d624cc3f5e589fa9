/*
 * Robolectric tests that drive the main comic feed and every screen reached from it. Each test
 * runs against backend data that AppTest seeds, and may add to it with addPost or by editing the
 * Store directly before a screen loads. Helpers open the feed, open a comic by its feed index,
 * find the fragment the pager shows and read visible text. Tests then click, scroll or send touch
 * events and poll with waitFor until the background loads show up. They check visible text, list
 * sizes held in static fields of fragments and activities, Store contents, toasts, dialogs and
 * started intents.
 */
package com.leon.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.leon.cartoon.activity.Activity_ggList;
import com.leon.cartoon.activity.DetailActivity;
import com.leon.cartoon.activity.GgActivity;
import com.leon.cartoon.activity.SearchActivity;
import com.leon.cartoon.activity.SentActivity;
import com.leon.cartoon.activity.Sliding_MenuActivity;
import com.leon.cartoon.activity.UserDetailActivity;
import com.leon.commons.widget.PullToRefreshListView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.sso.SsoHandler;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiConfig;
import unnamed.AppState;
import unnamed.CartoonDao;
import unnamed.CollectListFragment;
import unnamed.ComicListFragment;
import unnamed.CommentDialogs;
import unnamed.LoginState;
import unnamed.StorageUtils;

/**
 * The comic feed and the screens reached from it: comic pages, notices and search.
 */
public class ComicsTest extends AppTest {

    /** Opens the main screen and waits for the feed's first page. */
    private static Sliding_MenuActivity feed() {
        // setup runs create, start and resume. The feed loads in the background, so a non-null
        // adapter on the static list marks the first page as arrived.
        Sliding_MenuActivity main = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        waitFor(() -> ComicListFragment.listView.getAdapter() != null);
        return main;
    }

    /** Opens the comic at the given feed index (the notice header is row 0). */
    private static DetailActivity open(Sliding_MenuActivity main, int index) {
        // The notice header takes list position 0, so comic index i sits at position i + 1. For
        // example, index 3 clicks position 4. next then checks that the started activity is the
        // comic page and builds it.
        ComicListFragment.listView.performItemClick(null, index + 1, 0);
        return next(main, DetailActivity.class);
    }

    /** The root view of the comic page the pager shows. */
    private static View page(DetailActivity detail) {
        // The pager can keep fragments for several positions at once, and the list may hold null
        // entries. The shown page is the one whose "position" argument equals the activity's
        // current position.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getArguments().getInt("position") == DetailActivity.getPosition(detail)) {
                return f.getView();
            }
        }
        // Returned when no attached fragment matches the current position yet.
        return null;
    }

    private static String text(android.app.Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    /**
     * Adds a passed post on account 10 by user 1003 to the store. It returns the post so a caller
     * can change time or account, and it must run before the screen fetches the feed.
     */
    private static Store.Post addPost(int id, String title) {
        Store.Post p = new Store.Post();
        p.id = id;
        p.account = "10";
        p.user = "1003";
        p.text = title;
        p.body = "<p>" + title + "</p>";
        p.time = "2014-07-01 10:00:00";
        p.state = "pass";
        p.asUser = "0";
        p.remark = "";
        BackendServer.store().posts.add(p);
        return p;
    }

    @Test
    public void feedShowsComicsNoticeAndPostButton() {
        Sliding_MenuActivity main = feed();
        String shown = text(main);
        // The first page holds the five seeded comics, below the section title and the notice
        // header.
        assertTrue(shown, shown.contains("速递漫画") && shown.contains("端午节活动公告") && shown.contains("四格：下雨天"));
        assertEquals(5, ComicListFragment.comics.size());
        // the loading footer below the comics opens nothing
        ComicListFragment.listView.performItemClick(null, ComicListFragment.listView.getCount() - 1, 0);
        // A null result means the footer click started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The right header button opens the post screen, and next asserts that its class is
        // SentActivity.
        main.findViewById(R.id.head_img_right).performClick();
        next(main, SentActivity.class);
    }

    @Test
    public void feedShowsATimeOfAnotherFormAsItIs() {
        // The time has only a date part. The row shows that string as it is, on the line above the
        // title, as the joined text shows.
        addPost(10, "只有日期").time = "2014-07-01";
        assertTrue(text(feed()).contains("2014-07-01\n只有日期"));
    }

    @Test
    public void feedRowOfAnAccountWithoutImageShowsTheLauncherIcon() {
        // Twelve new posts come first in the feed: ids 21 down to 10 fill rows 1 to 12 after the
        // header, which puts post 9 at row 13.
        for (int i = 10; i < 22; i++) {
            addPost(i, "新漫画" + i);
        }
        // Every text field of this account is empty, im included, so its posts have no avatar to
        // load.
        Store.Account bare = new Store.Account();
        bare.id = "31";
        bare.name = "无图社";
        bare.im = bare.sign = bare.intro = bare.fans = bare.company = "";
        BackendServer.store().accounts.put(bare.id, bare);
        addPost(9, "没有头像").account = "31";
        Sliding_MenuActivity main = feed();
        ListView list = ComicListFragment.listView;
        // Waiting until the first row holds a loaded bitmap (no resource id) makes sure that a
        // recycled row carries an old image. The assertion below then shows that post 9's row gets
        // the launcher icon instead of keeping that image.
        ImageView first = CommunityTest.row(list, R.id.text_news_item_title, "新漫画21").findViewById(R.id.img_news_item_head);
        waitFor(() -> imageRes(first) == -1 && first.getDrawable() != null);
        // the row of post 9 is made from rows scrolled away
        list.setSelection(13);
        settle();
        View row = CommunityTest.row(list, R.id.text_news_item_title, "没有头像");
        assertEquals(R.drawable.ic_launcher, imageRes(row.findViewById(R.id.img_news_item_head)));
    }

    @Test
    public void noticeCommentOfAUserWithoutAvatarShowsTheLauncherIcon() {
        // User 1003 loses the avatar, so only comments by that user lack one.
        BackendServer.store().users.get("1003").im = "";
        // Nine comments on post 6, the notice. Their seconds count up from 0 to 8, so 评论8 is
        // newest and listed first, and 评论0, by user 1003, comes last.
        for (int i = 0; i < 9; i++) {
            Store.Comment c = new Store.Comment();
            c.id = 100 + i;
            c.post = 6;
            c.user = i == 0 ? "1003" : "1002";
            c.text = "评论" + i;
            c.time = "2014-06-07 10:00:0" + i;
            BackendServer.store().comments.add(c);
        }
        Sliding_MenuActivity main = feed();
        main.findViewById(R.id.gg_text).performClick();
        GgActivity gg = next(main, GgActivity.class);
        waitFor(() -> text(gg).contains("评论8"));
        ListView list = gg.findViewById(R.id.listview_a_detail);
        ImageView newest = CommunityTest.row(list, R.id.text_comment_item_content, "评论8").findViewById(R.id.img_comment_item_head);
        waitFor(() -> imageRes(newest) == -1 && newest.getDrawable() != null);
        // Scrolling to row 9 brings the oldest comment on screen in a row made from a
        // scrolled-away one.
        list.setSelection(9);
        settle();
        View row = CommunityTest.row(list, R.id.text_comment_item_content, "评论0");
        assertEquals(R.drawable.ic_launcher, imageRes(row.findViewById(R.id.img_comment_item_head)));
    }

    @Test
    public void feedPullRefreshesAndEndsWithoutNetwork() {
        Sliding_MenuActivity main = feed();
        addPost(10, "刚出的漫画");
        PullToRefreshListView pull = (PullToRefreshListView) ComicListFragment.listView.getParent();
        pull.startRefresh();
        waitFor(() -> text(main).contains("刚出的漫画"));
        // With no active network the next refresh cannot load, and it must still end: the pull
        // header is back at scroll 0 right away.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pull.startRefresh();
        assertEquals(0, pull.getScrollY());
    }

    @Test
    public void feedEndWithoutNetworkSaysSo() {
        // Thirty new posts plus the five seeded make 35, more than the 30 of a first page, so
        // scrolling to the end asks for another page.
        for (int i = 10; i < 40; i++) {
            addPost(i, "新漫画" + i);
        }
        Sliding_MenuActivity main = feed();
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ComicListFragment.listView.setSelection(ComicListFragment.listView.getCount() - 1);
        settle();
        // That page request fails without a network and shows this toast.
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeHeaderOpensNoticeWithReply() {
        Sliding_MenuActivity main = feed();
        // The notice header of the feed opens the notice screen.
        main.findViewById(R.id.gg_text).performClick();
        GgActivity gg = next(main, GgActivity.class);
        waitFor(() -> text(gg).contains("端午节期间投稿"));
        // Signing in after the screen opened is enough for the right header button to open the
        // reply dialog instead of a login.
        signIn(gg);
        gg.findViewById(R.id.head_img_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_dialog_edit)).setText("好活动");
        dialog.findViewById(R.id.detail_sent).performClick();
        waitFor(() -> text(gg).contains("好活动"));
        // Given the four seeded comments, index 4 is the reply just sent, and it is attached to
        // post 6, the notice.
        assertEquals(6, BackendServer.store().comments.get(4).post);
    }

    @Test
    public void noticeIsMadeAgainAfterItsProcessEnded() {
        Sliding_MenuActivity main = feed();
        main.findViewById(R.id.gg_text).performClick();
        ActivityController<GgActivity> gg =
                Robolectric.buildActivity(GgActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // a new process has no shared notice when the system makes the screen again
        AppState.currentCartoon = null;
        // recreate tears the activity down and builds it again with the same intent. The wait
        // below then proves that the notice text loads without AppState.currentCartoon.
        gg.recreate();
        waitFor(() -> text(gg.get()).contains("端午节期间投稿"));
    }

    @Test
    public void scrollingToTheEndLoadsMoreUntilTheLast() {
        for (int i = 10; i < 40; i++) {
            addPost(i, "新漫画" + i);
        }
        Sliding_MenuActivity main = feed();
        // 35 posts exist, but the first page holds only 30.
        assertEquals(30, ComicListFragment.comics.size());
        ListView list = ComicListFragment.listView;
        list.setSelection(list.getCount() - 1);
        // Scrolling to the last row loads the remaining five.
        waitFor(() -> ComicListFragment.comics.size() == 35);
        // past the last comic an empty page comes back, and paging stops there
        list.setSelection(list.getCount() - 1);
        View foot = main.findViewById(R.id.load_foot);
        // The next page comes back empty, which hides the load footer. The feed has written three
        // entries under the log tag "home" by then.
        waitFor(() -> ShadowLog.getLogsForTag("home").size() == 3 && !foot.isShown());
        // A condition that is already true idles the main looper once more, so any request still
        // queued gets its chance to run.
        waitFor(() -> true);
        assertFalse(foot.isShown());
        // No new "home" entry appears after paging stopped.
        assertEquals(3, ShadowLog.getLogsForTag("home").size());
    }

    @Test
    public void pullingDownRefreshes() {
        Sliding_MenuActivity main = feed();
        addPost(10, "刚刚更新");
        View pull = main.findViewById(R.id.pull_container);
        long t = SystemClock.uptimeMillis();
        // A press, then a drag down to y 400, then a release: a long enough pull to start a
        // refresh through the view's own touch handling.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 60, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
        waitFor(() -> text(main).contains("刚刚更新"));
    }

    @Test
    public void feedErrorViewsRetry() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored after the offline start.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Sliding_MenuActivity main = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        View noNetwork = main.findViewById(R.id.no_network);
        // Starting offline shows the no-network view instead of the feed.
        assertTrue(noNetwork.isShown());
        // back online, but the server does not answer
        shadowOf(cm).setActiveNetworkInfo(network);
        // The network is back but the server is down, so the retry fails in a different way.
        BackendServer.stop();
        noNetwork.performClick();
        View noData = main.findViewById(R.id.rela_no_data);
        waitFor(() -> noData.isShown());
        assertFalse(noNetwork.isShown());
        // start hands back the base URL, which is stored again so that the client reaches the
        // restarted server.
        ApiConfig.baseUrl = BackendServer.start();
        // Tapping the no-data view retries the load, which now succeeds and hides the view.
        noData.performClick();
        waitFor(() -> text(main).contains("四格：下雨天"));
        assertFalse(noData.isShown());
    }

    @Test
    public void comicPageShowsContentAndComments() {
        DetailActivity detail = open(feed(), 3);
        // Both the comic's text and its seeded comment have to load on the shown page.
        waitFor(() -> visibleText(page(detail)).contains("今天的猫也很可爱") && visibleText(page(detail)).contains("好萌！"));
        assertTrue(visibleText(page(detail)).contains("四格：猫和咖啡"));
    }

    @Test
    public void scrollingCommentsLoadsOlderOnes() {
        // Twelve comments on post 3 (ids 5 to 16). All share one time, and 第16楼 is listed first.
        for (int i = 5; i < 17; i++) {
            Store.Comment c = new Store.Comment();
            c.id = i;
            c.post = 3;
            c.user = "1002";
            c.text = "第" + i + "楼";
            c.time = "2014-06-03 10:00:00";
            BackendServer.store().comments.add(c);
        }
        DetailActivity detail = open(feed(), 3);
        waitFor(() -> visibleText(page(detail)).contains("第16楼"));
        ListView comments = (ListView) page(detail).findViewById(R.id.listview_a_detail);
        // Scrolling near the end of the first comment page asks for older comments. Afterwards the
        // adapter has 15 rows and the seeded comment 好萌！ can be reached.
        comments.setSelection(10);
        waitFor(() -> comments.getAdapter().getCount() == 15);
        comments.setSelection(13);
        waitFor(() -> visibleText(comments).contains("好萌！"));
    }

    @Test
    public void removedComicShowsErrorText() {
        Sliding_MenuActivity main = feed();
        // Feed index 0 is post 7. Removing it after the feed loaded makes the comic page's own
        // fetch fail.
        BackendServer.store().posts.remove(BackendServer.store().post(7));
        DetailActivity detail = open(main, 0);
        waitFor(() -> visibleText(page(detail)).contains("坑爹的，请求出错，请稍后再试"));
    }

    @Test
    public void pagingNearTheEndLoadsMoreComics() {
        for (int i = 10; i < 40; i++) {
            addPost(i, "新漫画" + i);
        }
        // The new posts 39 down to 10 fill the first page of 30. Paging to 29, the last loaded
        // comic, makes the feed load its last five, and the pager grows with it.
        DetailActivity detail = open(feed(), 28);
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(29);
        waitFor(() -> ComicListFragment.comics.size() == 35 && detail.pagerAdapter.getCount() == 35);
        // Page 29 is the 30th comic, post 10.
        assertEquals("10", DetailActivity.getComicId(detail));
        // back leaves the feed at the comic last shown
        detail.findViewById(R.id.head_img_left).performClick();
        assertTrue(detail.isFinishing());
        // Position 30 is comic 29 plus the header row, so the feed follows the pager.
        waitFor(() -> ComicListFragment.listView.getFirstVisiblePosition() == 30);
    }

    @Test
    public void pagesPagedAwayLeaveNoReceivers() {
        DetailActivity detail = open(feed(), 0);
        settle();
        // Receivers registered while the first page is shown. Paging four pages away and back must
        // leave the same count, so every page that leaves unregisters what it registered.
        int shown = receivers();
        ViewPager pager = detail.findViewById(R.id.pager);
        pager.setCurrentItem(4, false);
        settle();
        pager.setCurrentItem(0, false);
        settle();
        assertEquals(shown, receivers());
    }

    @Test
    public void likeCountsOnce() {
        DetailActivity detail = open(feed(), 3);
        detail.findViewById(R.id.text_a_detail_like).performClick();
        // The like raises post 3's count from 30 to 31 on the server.
        waitFor(() -> BackendServer.store().post(3).likes == 31);
        detail.findViewById(R.id.text_a_detail_like).performClick();
        // A second tap neither sends nor changes the shown count.
        assertEquals("31", ((TextView) detail.findViewById(R.id.text_a_detail_like)).getText().toString());
    }

    @Test
    public void commentAsksForLoginThenSends() {
        DetailActivity detail = open(feed(), 3);
        View comment = detail.findViewById(R.id.text_a_detail_comment);
        // Without a login, the first tap opens the login dialog rather than the comment dialog.
        comment.performClick();
        // Sets the identity that the Weibo sign-in returns once the Weibo icon is tapped.
        SsoHandler.setIdentity("open1001", "token1001");
        ShadowDialog.getLatestDialog().findViewById(R.id.loading_img_sina).performClick();
        waitFor(() -> LoginState.isLoggedIn(detail));
        // Once logged in, the same tap opens the comment dialog.
        comment.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_dialog_edit)).setText("喵喵喵");
        dialog.findViewById(R.id.detail_sent).performClick();
        waitFor(() -> visibleText(page(detail)).contains("喵喵喵") && "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Given the four seeded comments, index 4 is the new one, sent for post 3 by user 1001.
        Store.Comment sent = BackendServer.store().comments.get(4);
        assertEquals(3, sent.post);
        assertEquals("1001", sent.user);
    }

    @Test
    public void collectAndUncollect() {
        DetailActivity detail = open(feed(), 0);
        signIn(detail);
        View collect = detail.findViewById(R.id.img_a_detail_collect);
        // Collecting runs on a SaveCollectThread, so the test waits for that thread to end and
        // then checks the server, the "collect7" preference and the local database.
        collect.performClick();
        waitFor(() -> !threadRunning("SaveCollectThread"));
        Store.User me = BackendServer.store().users.get("1001");
        assertTrue(me.collects.contains(7) && detail.collectPrefs.getBoolean("collect7", false));
        assertEquals(1, new CartoonDao(detail).getCollects().size());
        collect.performClick();
        waitFor(() -> !threadRunning("CancelCollectThread"));
        // Using true as the default means the "collect7" key has to be stored as false, not
        // removed.
        assertFalse(me.collects.contains(7) || detail.collectPrefs.getBoolean("collect7", true));
        assertEquals(0, new CartoonDao(detail).getCollects().size());
    }

    @Test
    public void shareDialogSharesEverywhere() {
        DetailActivity detail = open(feed(), 3);
        // QQ Weibo shares the picture once the feed has cached it
        String picture = StorageUtils.getDirectory(detail, "L_cartoon") + "/" + StorageUtils.getFileName(detail.comic.getImageUrl());
        // The picture file is named after the comic's image URL in the L_cartoon directory.
        waitFor(() -> new File(picture).exists());
        SsoHandler.setIdentity("open1001", "token1001");
        Tencent.setIdentity("qq1001", "qqtoken");
        // The SDK's recorded sends are cleared so that the counts below cover only this test.
        IWXAPI.sent.clear();
        SsoHandler.posts.clear();
        Tencent.posts.clear();
        // QQ signs in from the login dialog; Weibo signs in on its first tap and shares on the second.
        CommentDialogs.showLoginDialog(detail, detail);
        ShadowDialog.getLatestDialog().findViewById(R.id.loading_img_qq).performClick();
        // Two WeChat buttons give two sends. Weibo is tapped twice for one post, and the QQ Weibo
        // and QQ taps give two Tencent posts.
        int[] buttons = { R.id.share_img_wx, R.id.share_img_wxpyq, R.id.share_img_sina, R.id.share_img_sina,
            R.id.share_img_qqweibo, R.id.share_img_qq };
        for (int id : buttons) {
            detail.findViewById(R.id.img_a_detail_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
            // One looper pass after each tap lets that share's work run before the next dialog
            // opens.
            waitFor(() -> true);
        }
        waitFor(() -> SsoHandler.posts.size() == 1 && Tencent.posts.size() == 2);
        assertEquals(2, IWXAPI.sent.size());
        // The second WeChat send, to moments, carries the comic's title.
        assertEquals("四格：猫和咖啡", IWXAPI.sent.get(1).message.title);
        // The Weibo post links to the share page of comic 3.
        assertTrue(SsoHandler.posts.get(0).contains("/share/3"));
    }

    @Test
    public void firstRunOverlayHidesForGood() {
        Sliding_MenuActivity main = feed();
        DetailActivity detail = open(main, 0);
        View overlay = detail.findViewById(R.id.linear_detail_yd);
        assertTrue(overlay.isShown());
        overlay.performClick();
        assertFalse(overlay.isShown());
        // A second comic page opens without the overlay, so dismissing it once is remembered.
        assertFalse(open(main, 1).findViewById(R.id.linear_detail_yd).isShown());
    }

    @Test
    public void commentRowOpensLetterDialogAndUserPage() {
        DetailActivity detail = open(feed(), 4);
        signIn(detail);
        waitFor(() -> visibleText(page(detail)).contains("谢谢支持，下周继续"));
        ListView comments = (ListView) page(detail).findViewById(R.id.listview_a_detail);
        // Row 1 of the comment list becomes child 0 once it is the first visible row.
        comments.setSelection(1);
        waitFor(() -> comments.getFirstVisiblePosition() == 1);
        View row = comments.getChildAt(0);
        comments.performItemClick(row, 1, 0);
        // The item click opens a popup menu, and its second entry opens the letter dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text2).performClick();
        EditText letter = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_dialog_edit);
        assertEquals("有什么要说,发私信吧", letter.getHint().toString());
        // The commenter's avatar opens the user page of 1003, the id the intent carries.
        row.findViewById(R.id.img_comment_item_head).performClick();
        assertEquals("1003", next(detail, UserDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void feedRowCollectLeavesCollectionListAlone() {
        Sliding_MenuActivity main = feed();
        signIn(main);
        ListView menu = (ListView) main.findViewById(R.id.desktop_list);
        // Menu position 5 opens the collection list, which loads the user's collects.
        menu.performItemClick(null, 5, 0);
        waitFor(() -> CollectListFragment.listView.isShown() && CollectListFragment.listView.getChildCount() > 0);
        // Menu position 1 goes back to the feed. Child 1 there is the first comic row (post 7),
        // below the notice header.
        menu.performItemClick(null, 1, 0);
        waitFor(() -> ComicListFragment.listView.isShown() && ComicListFragment.listView.getChildCount() > 1);
        View collect = ComicListFragment.listView.getChildAt(1).findViewById(R.id.img_item_collect);
        collect.performClick();
        Store.User me = BackendServer.store().users.get("1001");
        // The collect from the feed row runs on a CollectThread3, and the uncollect below on an
        // UncollectThread3.
        waitFor(() -> me.collects.contains(7) && !threadRunning("CollectThread3"));
        collect.performClick();
        waitFor(() -> !me.collects.contains(7) && !threadRunning("UncollectThread3"));
        // The collection list that is already loaded keeps its single entry through both taps.
        assertEquals(1, CollectListFragment.collects.size());
    }

    private static boolean threadRunning(String name) {
        // Matches on the class simple name of each live thread, not on Thread.getName.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getSimpleName().equals(name));
    }

    /** Opens the settings page through the side menu. */
    private static Sliding_MenuActivity settings() {
        Sliding_MenuActivity main = feed();
        ListView menu = (ListView) main.findViewById(R.id.desktop_list);
        // Menu position 9 opens the settings page, which is ready once its first item view exists.
        menu.performItemClick(null, 9, 0);
        waitFor(() -> main.findViewById(R.id.linear_setitem_bg0) != null);
        return main;
    }

    @Test
    public void noticeListPagesAndOpensNotice() {
        for (int i = 10; i < 20; i++) {
            // Ten notices on account 20, ids 10 to 19, with 公告19 listed first.
            addPost(i, "公告" + i).account = "20";
        }
        Sliding_MenuActivity main = settings();
        main.findViewById(R.id.linear_setitem_bg0).performClick();
        Activity_ggList list = next(main, Activity_ggList.class);
        waitFor(() -> text(list).contains("公告19"));
        ListView notices = (ListView) list.findViewById(R.id.listview_a_detail);
        notices.setSelection(9);
        // Scrolling to row 9 pages in more notices, which gives the adapter 13 rows.
        waitFor(() -> notices.getAdapter().getCount() == 13);
        // the loading footer below the notices opens nothing
        notices.performItemClick(null, 12, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        // With the footer at row 12, row 11 is the last notice: a seeded one whose text contains
        // 投稿请在.
        notices.performItemClick(null, 11, 0);
        GgActivity gg = next(list, GgActivity.class);
        waitFor(() -> text(gg).contains("投稿请在"));
    }

    @Test
    public void searchFindsPagesAndOpens() {
        for (int i = 10; i < 16; i++) {
            // Six more posts whose titles contain the search term. The results page fills as the
            // list scrolls.
            addPost(i, "四格：第" + i + "回");
        }
        Sliding_MenuActivity main = settings();
        main.findViewById(R.id.linear_setitem_bg00).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_search)).setText("四格");
        search.findViewById(R.id.text_search).performClick();
        waitFor(() -> text(search).contains("四格：第15回"));
        ListView results = (ListView) search.findViewById(R.id.search_list);
        results.setSelection(4);
        // Scrolling to row 4 loads the next result page, which brings searchResults to 8.
        waitFor(() -> SearchActivity.searchResults.size() == 8);
        // The last result is comic 3, and a search result opens on the notice screen.
        results.performItemClick(null, 7, 0);
        GgActivity gg = next(search, GgActivity.class);
        waitFor(() -> text(gg).contains("今天的猫也很可爱"));
    }
}
