/*
 * Tests CartoonDetailActivity, CommentActivity, FollowActivity and AllFollowActivity against the
 * in-process backend store. The helpers chain: detail builds a detail from a home-feed cartoon,
 * comments opens the thread through that detail's comment button, and send types text and presses
 * send. follow seeds followed accounts for user 1001 and signs in, and open builds a follow screen
 * and waits for its list adapter. Tests change BackendServer.store() directly before or after
 * opening screens. They then read results through static accessors on the activities or through
 * newline-joined visible text.
 */
package com.leon.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import backend.BackendServer;
import backend.Store;

import com.leon.cartoon.activity.AccountDetailActivity;
import com.leon.cartoon.activity.AllFollowActivity;
import com.leon.cartoon.activity.CartoonDetailActivity;
import com.leon.cartoon.activity.ChatActivity;
import com.leon.cartoon.activity.CommentActivity;
import com.leon.cartoon.activity.FollowActivity;
import com.weibo.sdk.android.sso.SsoHandler;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.ApiConfig;
import unnamed.CartoonDetail;
import unnamed.CartoonItem;
import unnamed.LoginState;
import unnamed.ShareHelper;

/**
 * The tab version's comic detail, its comment thread and the followed-accounts screens. The home
 * list that opens the detail is another screen's: a detail starts as its item click starts it,
 * with a cartoon of the home feed (read through the app's own call, which also fills the home
 * cache) under "info".
 */
public class TabDetailTest extends AppTest {

    /**
     * Reads the first home page of ten items, picks the item whose id equals post, and starts the
     * detail with it and the isV flag. If nothing matches, the info extra is null. The detail is
     * returned once both the chapter adapter and the comments are set, so callers can assert right
     * away.
     */
    static CartoonDetailActivity detail(int post, boolean isV) {
        ArrayList home = new ApiClient(RuntimeEnvironment.getApplication()).getHomeItems("1", "0", "10");
        CartoonItem cartoon = null;
        // Ids are compared as strings, so post 1 matches cartoon id "1"; a later match would
        // overwrite an earlier one.
        for (Object item : home)
            if (((CartoonItem) item).getCartoonId().equals("" + post))
                cartoon = (CartoonItem) item;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonDetailActivity.class)
                .putExtra("info", cartoon).putExtra("isV", isV);
        CartoonDetailActivity detail = Robolectric.buildActivity(CartoonDetailActivity.class, intent).setup().get();
        waitFor(() -> CartoonDetailActivity.getChapterAdapter(detail) != null
                && CartoonDetailActivity.getComments(detail) != null);
        return detail;
    }

    static String text(Activity activity) {
        settle();
        return visibleText(activity.getWindow().getDecorView());
    }

    /**
     * The thread is always opened from cartoon 1 in the isV mode, and it is ready once its comment
     * list is non-null.
     */
    static CommentActivity comments() {
        CartoonDetailActivity detail = detail(1, true);
        detail.findViewById(R.id.a_detail_button_comment).performClick();
        CommentActivity comments = next(detail, CommentActivity.class);
        waitFor(() -> CommentActivity.getCommentList(comments) != null);
        return comments;
    }

    static void send(CommentActivity comments, String text) {
        ((EditText) comments.findViewById(R.id.et_sendmessage)).setText(text);
        comments.findViewById(R.id.btn_send).performClick();
    }

    /**
     * Adds extra accounts with ids counting up from 30 (for extra = 11: 30 to 40) to the store and
     * to user 1001's follows, then follows account 11 and signs in. For extra = 11 that is twelve
     * new follows, and the list tests expect 13 in all.
     */
    static void follow(int extra) {
        Store store = BackendServer.store();
        for (int i = 0; i < extra; i++) {
            Store.Account g = new Store.Account();
            g.id = "" + (30 + i);
            g.name = "账号" + i;
            g.im = "img/g10.png";
            g.sign = g.intro = g.fans = g.company = "";
            store.accounts.put(g.id, g);
            store.users.get("1001").follows.add(g.id);
        }
        store.users.get("1001").follows.add("11");
        signIn(RuntimeEnvironment.getApplication());
    }

    /**
     * Works for any screen whose layout has a_follow_list, and returns once that list has an
     * adapter.
     */
    static <T extends Activity> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type).setup().get();
        ListView list = screen.findViewById(R.id.a_follow_list);
        waitFor(() -> list.getAdapter() != null);
        return screen;
    }

    @Test
    public void detailShowsCartoonCirclesAndComments() {
        // Each expected string spans adjacent views in display order. In the detail's preview the
        // reply comes before the older comment, the reverse of the thread's order.
        String text = text(detail(1, true));
        assertTrue(text, text.contains("漫画周刊\n2014-06-01"));
        assertTrue(text, text.contains("故事从一个小港口开始。"));
        assertTrue(text, text.contains("所属漫友圈\n海贼迷\n最新评论\n编辑小王"));
        assertTrue(text, text.indexOf("谢谢支持，下周继续") < text.indexOf("终于更新了[哈哈]"));
    }

    @Test
    public void commentButtonsOpenThread() {
        CartoonDetailActivity detail = detail(1, true);
        detail.findViewById(R.id.a_detail_more_comment).performClick();
        // The more-comments link passes the cartoon id as the cid extra.
        assertEquals("1", next(detail, CommentActivity.class).getIntent().getStringExtra("cid"));
        String text = text(comments());
        assertTrue(text, text.contains("评  论"));
        // The thread lists comments oldest first, opposite to the preview on the detail.
        assertTrue(text, text.indexOf("终于更新了[哈哈]") < text.indexOf("谢谢支持，下周继续"));
    }

    @Test
    public void sendComment() {
        signIn(RuntimeEnvironment.getApplication());
        CommentActivity comments = comments();
        send(comments, "期待下一话");
        // The thread held three comments on cartoon 1, so the new one is at index 3 there. The
        // store held four comments in all, so the new one is at index 4 there.
        waitFor(() -> CommentActivity.getCommentList(comments).size() == 4);
        assertEquals("期待下一话", ((CartoonDetail) CommentActivity.getCommentList(comments).get(3)).getComment());
        Store.Comment sent = BackendServer.store().comments.get(4);
        assertEquals("1|1001|期待下一话", sent.post + "|" + sent.user + "|" + sent.text);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullLoadsOlderComments() {
        // 32 added comments plus the three seeded ones make 35 on cartoon 1. The first page shows
        // 30, and a pull from the top loads the remaining 5, ending with the oldest at index 0.
        for (int i = 0; i < 32; i++) {
            Store.Comment c = new Store.Comment();
            // Ids come from the store's lastComment counter, so they stay unique and increasing.
            c.id = ++BackendServer.store().lastComment;
            c.post = 1;
            c.user = "1002";
            c.text = "评论" + i;
            c.time = Store.now();
            BackendServer.store().comments.add(c);
        }
        CommentActivity comments = comments();
        assertEquals(30, CommentActivity.getCommentList(comments).size());
        ((ListView) comments.findViewById(R.id.a_chat_listview)).setSelection(0);
        // text() is called for its settle step, so the list is laid out at the top before the pull
        // gesture.
        text(comments);
        CommunityTest.pull(comments.findViewById(R.id.a_chat_pull_down_view));
        waitFor(() -> CommentActivity.getCommentList(comments).size() == 35);
        assertEquals("终于更新了[哈哈]", ((CartoonDetail) CommentActivity.getCommentList(comments).get(0)).getComment());
    }

    @Test
    public void collectAndUncollect() {
        signIn(RuntimeEnvironment.getApplication());
        CartoonDetailActivity detail = detail(1, true);
        View collect = detail.findViewById(R.id.a_detail_button_collect);
        collect.performClick();
        // Collect state is kept in three places: the prefs flag collect1, the backend user's
        // collects and the local DAO. Each toggle is checked in all three.
        waitFor(() -> CartoonDetailActivity.getCollectPrefs(detail).getBoolean("collect1", false));
        assertTrue(BackendServer.store().users.get("1001").collects.contains(1));
        assertEquals(1, CartoonDetailActivity.getCartoonDao(detail).getCollects().size());
        collect.performClick();
        // The default true means this wait ends only once the flag has been written as false.
        waitFor(() -> !CartoonDetailActivity.getCollectPrefs(detail).getBoolean("collect1", true));
        assertFalse(BackendServer.store().users.get("1001").collects.contains(1));
        assertEquals(0, CartoonDetailActivity.getCartoonDao(detail).getCollects().size());
    }

    @Test
    public void loggedOutCollectAndCommentAskForLogin() {
        CartoonDetailActivity detail = detail(1, true);
        // Logged out, the collect button shows a login dialog instead of collecting.
        detail.findViewById(R.id.a_detail_button_collect).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        CommentActivity comments = comments();
        // Sending while logged out opens the login dialog. Signing in from it does not send the
        // pending text, as the unchanged count of 4 below shows.
        send(comments, "你好");
        SsoHandler.setIdentity("open1001", "token1001");
        ShadowDialog.getLatestDialog().findViewById(R.id.loading_img_sina).performClick();
        waitFor(() -> LoginState.isLoggedIn(comments));
        assertEquals(4, BackendServer.store().comments.size());
        // A blank message is rejected on the device with an animation on the input field.
        send(comments, " ");
        assertTrue(comments.findViewById(R.id.et_sendmessage).getAnimation() != null);
        send(comments, "你好");
        waitFor(() -> BackendServer.store().comments.size() == 5);
    }

    @Test
    public void shareOpensComposerWithCartoon() {
        CartoonDetailActivity detail = detail(1, true);
        detail.findViewById(R.id.a_detail_button_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.leon.cartoon.activity.ShareActivity", share.getComponent().getClassName());
        assertEquals("1", ((CartoonItem) share.getSerializableExtra("info")).getCartoonId());
    }

    @Test
    public void detailTakesAResultBeforeAnyQqSdkObjectIsMade() {
        // the tab version's start and its home list make no QQ SDK object
        ShareHelper.openApi = null;
        CartoonDetailActivity detail = detail(1, true);
        Intent signIn = new Intent(Intent.ACTION_VIEW);
        detail.startActivityForResult(signIn, 1);
        // The result reaches the detail while openApi is null, and the content check afterwards
        // shows the screen still renders.
        shadowOf(detail).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        assertTrue(text(detail).contains("故事从一个小港口开始。"));
    }

    @Test
    public void guideHidesForGood() {
        CartoonDetailActivity detail = detail(1, true);
        View guide = detail.findViewById(R.id.a_detail_img_guide);
        assertTrue(guide.isShown());
        guide.performClick();
        assertFalse(guide.isShown());
        // A detail opened later also hides the guide, so the dismissal is stored rather than kept
        // as view state.
        assertFalse(detail(1, true).findViewById(R.id.a_detail_img_guide).isShown());
    }

    @Test
    public void nextOpensFollowingHomeCartoon() {
        // In the home feed cartoon 1 follows cartoon 3 and is the last, so a second next shows the
        // last-item toast. With isV false the next button is hidden.
        CartoonDetailActivity detail = detail(3, true);
        detail.findViewById(R.id.head_img_right).performClick();
        assertTrue(detail.isFinishing());
        CartoonDetailActivity following = next(detail, CartoonDetailActivity.class);
        assertEquals("1", CartoonDetailActivity.getCartoonId(following));
        following.findViewById(R.id.head_img_right).performClick();
        assertEquals("已经是最后一篇了", ShadowToast.getTextOfLatestToast());
        assertFalse(detail(3, false).findViewById(R.id.head_img_right).isShown());
    }

    @Test
    public void circleButtonOpensCircleChat() {
        CartoonDetailActivity detail = detail(1, true);
        detail.findViewById(R.id.a_detail_button_cf).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Cartoon 1 belongs to circle 1. Cartoon 4 has no circle, so the same button only shows a
        // toast.
        assertEquals("1|海贼迷", chat.getStringExtra("id") + "|" + chat.getStringExtra("title"));
        CartoonDetailActivity lone = detail(4, true);
        assertTrue(text(lone).contains("还没有加入漫友圈"));
        lone.findViewById(R.id.a_detail_button_cf).performClick();
        assertEquals("这篇漫画还没有加入漫友圈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailAndThreadCloseByBackAndSwipe() {
        CartoonDetailActivity detail = detail(1, true);
        detail.findViewById(R.id.head_img_left).performClick();
        assertTrue(detail.isFinishing());
        detail = detail(1, true);
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertTrue(detail.isFinishing());
        CommentActivity comments = comments();
        comments.findViewById(R.id.head_img_left).performClick();
        assertTrue(comments.isFinishing());
        comments = comments();
        ((ViewPager) comments.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertTrue(comments.isFinishing());
    }

    @Test
    public void failedRequestsShowErrors() {
        CartoonItem cartoon = new CartoonItem();
        cartoon.setCartoonId("1");
        cartoon.setTime("2014-06-01 09:00:00");
        // baseUrl is static, so after pointing it at port 1 on loopback both the detail's requests
        // and the follow screen opened below fail.
        ApiConfig.baseUrl = "http://127.0.0.1:1";
        cartoon.setDownloadTotal(ApiConfig.baseUrl + "/c/1");
        CartoonDetailActivity detail = Robolectric.buildActivity(CartoonDetailActivity.class,
                new Intent().putExtra("info", cartoon)).setup().get();
        waitFor(() -> text(detail).contains("评论加载失败"));
        assertTrue(text(detail).contains("请求出错"));
        FollowActivity follows = open(FollowActivity.class);
        assertTrue(text(follows).contains("加载失败，请稍后再试"));
    }

    @Test
    public void followListLoadsMoreAndOpensAccount() {
        follow(11);
        FollowActivity follows = open(FollowActivity.class);
        ListView list = follows.findViewById(R.id.a_follow_list);
        // Scrolling to the last row loads the remaining follows until all 13 are listed and the
        // no-more text shows.
        list.setSelection(list.getCount() - 1);
        waitFor(() -> FollowActivity.getFollowList(follows).size() == 13);
        assertTrue(text(follows).contains("没有更多了"));
        list.performItemClick(null, 0, 0);
        AccountDetailActivity account = next(follows, AccountDetailActivity.class);
        // Row 0 is account 10, so it opens the account screen with cid 10.
        assertEquals("10", account.getIntent().getStringExtra("cid"));
    }

    @Test
    public void followSearchAndBack() {
        follow(0);
        FollowActivity follows = open(FollowActivity.class);
        ((EditText) follows.findViewById(R.id.a_follow_edit_search)).setText("萌");
        follows.findViewById(R.id.a_follow_img_search).performClick();
        // A search sets the searching flag and fills a separate search list. A click on the edit
        // box later leaves search and brings back the full list.
        waitFor(() -> FollowActivity.isSearching(follows) && FollowActivity.getSearchList(follows) != null);
        String text = text(follows);
        assertTrue(text, text.contains("萌漫社") && !text.contains("漫画周刊"));
        follows.findViewById(R.id.a_follow_edit_search).performClick();
        waitFor(() -> text(follows).contains("漫画周刊\n每周更新精彩漫画\n萌漫社"));
        ((EditText) follows.findViewById(R.id.a_follow_edit_search)).setText("海贼");
        follows.findViewById(R.id.a_follow_img_search).performClick();
        // A query with no match shows the empty-result text instead of the full list.
        waitFor(() -> text(follows).contains("没有找到相关账号"));
    }

    @Test
    public void allFollowListsSearchesAndOpensAccount() {
        follow(11);
        AllFollowActivity all = open(AllFollowActivity.class);
        ListView list = all.findViewById(R.id.a_follow_list);
        list.setSelection(list.getCount() - 1);
        waitFor(() -> AllFollowActivity.getFollowers(all).size() == 13);
        EditText search = all.findViewById(R.id.a_follow_edit_search);
        search.setText("萌");
        // The keyboard's search action starts the search here; no button is pressed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> AllFollowActivity.getSearchResults(all) != null);
        assertEquals(2, list.getCount());
        list.performItemClick(null, 0, 0);
        // Row 0 of the search results is account 11.
        assertEquals("11", next(all, AccountDetailActivity.class).getIntent().getStringExtra("cid"));
        search.performClick();
        // A click on the search box leaves the results and lists the followed accounts again.
        waitFor(() -> text(all).contains("漫画周刊"));
    }
}
