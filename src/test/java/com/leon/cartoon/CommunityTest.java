/*
 * Robolectric tests drive the circle list and chats, the discover accounts and their posts, the
 * mailbox and user profiles through their real views. They run against the in-process
 * BackendServer, whose Store the tests seed and later read back to check what the app sent. Most
 * tests start from menu(), which builds the main screen and taps a left-menu entry; chat(),
 * account(), accountPost(), mailbox() and letters() then open a row and return the activity that
 * came up. After a tap that needs a request, a test polls a condition through waitFor rather than
 * asserting at once. say(), post() and write() add store rows with the next id from the store's
 * own counters.
 */
package com.leon.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.leon.cartoon.activity.AccountDetailActivity;
import com.leon.cartoon.activity.AccountListDetailActivity;
import com.leon.cartoon.activity.ChatActivity;
import com.leon.cartoon.activity.LetterToActivity;
import com.leon.cartoon.activity.Sliding_MenuActivity;
import com.leon.cartoon.activity.UserDetailActivity;
import com.leon.commons.widget.PullToRefreshListView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.weibo.sdk.android.sso.SsoHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;
import unnamed.CartoonItem;
import unnamed.CartoonSummary;
import unnamed.ChapterDetail;
import unnamed.LoginState;
import unnamed.SlidingMenuSelector;

/**
 * The community screens: the circle list and its chats, the media accounts, the mailbox and a
 * user's profile.
 */
public class CommunityTest extends AppTest {

    /** Starts the main screen and picks a left menu entry (1 to 7) as a tap on it does. */
    static Sliding_MenuActivity menu(int position) {
        // setup() takes the activity through create, start and resume, so the menu list exists
        // before it is clicked. The flat position adds one group header before every three
        // entries: entry 2 lands on 2 + 1/3 = 2, entry 6 on 6 + 5/3 = 7 and entry 7 on 7 + 6/3 =
        // 9. This relies on every group being expanded with three children.
        Sliding_MenuActivity main = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        ((ExpandableListView) main.findViewById(R.id.desktop_list)).performItemClick(null, position + (position - 1) / 3, 0);
        // Idling the main looper runs the work the click posted, so the chosen screen is in place
        // before the caller looks for its views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static ListView list(Activity activity) {
        // The pull container wraps the real ListView; rows, counts and item clicks go to the inner
        // list.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_container)).getList();
        // A null adapter means the first load has not come back, so callers only get the list once
        // it has data to show.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static String text(Activity activity) {
        // Queued main-thread work runs first, so the text read includes the latest adapter updates
        // and layout.
        shadowOf(Looper.getMainLooper()).idle();
        return visibleText(activity.getWindow().getDecorView());
    }

    /** Drags the view down by 400 px from its top. */
    static void pull(View view) {
        // All events reuse one timestamp.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moves run from y 60 to 410 in 50 px steps, eight in all, and the release is at 410,
        // which is 400 px below the press at y 10.
        for (int y = 60; y <= 410; y += 50)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 410, 0));
    }

    /** Adds a message of the given user to circle 1 on the backend. */
    static void say(String user, String text) {
        Store.ChatMessage m = new Store.ChatMessage();
        // Pre-incrementing the store's counter gives an id no earlier message has, so the new
        // message is the newest in circle 1.
        m.id = ++BackendServer.store().lastChat;
        m.circle = "1";
        m.user = user;
        m.text = text;
        m.time = Store.now();
        BackendServer.store().chats.add(m);
    }

    /** Opens the first circle (海贼迷) from the circle list. */
    static ChatActivity chat() {
        // Entry 2 is the circle list; row 0 is the first circle.
        Sliding_MenuActivity main = menu(2);
        list(main).performItemClick(null, 0, 0);
        ChatActivity chat = next(main, ChatActivity.class);
        // The chat adapter appears once the circle's messages have loaded, so callers can read
        // getMessages straight away.
        waitFor(() -> ChatActivity.getChatAdapter(chat) != null);
        return chat;
    }

    static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void circleListShowsCircles() {
        Sliding_MenuActivity main = menu(2);
        // Signed out, the list shows three circles; signed in, it starts with two, as the pull
        // test shows.
        assertEquals(3, list(main).getCount());
        // The expected text checks order as well as content: the screen title, then the first
        // circle's name and its line, then the second circle.
        assertTrue(text(main).contains("漫友圈\n海贼迷\n一起聊海贼王\n火影迷"));
    }

    @Test
    public void circleListLeftAndOpenedAgainLeavesNoReceivers() {
        Sliding_MenuActivity main = menu(2);
        // Waits for the circle list to load, so whatever that screen set up on start is in place
        // before it is left.
        list(main);
        SlidingMenuSelector selector = new SlidingMenuSelector(main);
        selector.onMenuItemSelected(1);
        settle();
        // Baseline with the comic list shown. Switching to the circles and back must return to
        // this count, so nothing the circle screen registered outlives it.
        int comics = receivers();
        selector.onMenuItemSelected(2);
        settle();
        selector.onMenuItemSelected(1);
        settle();
        assertEquals(comics, receivers());
    }

    @Test
    public void pullRefreshesCircleList() {
        signIn(RuntimeEnvironment.getApplication());
        Sliding_MenuActivity main = menu(2);
        ListView list = list(main);
        // Signed in, there are two rows. Adding circle 3 to user 1001's circles on the store and
        // then pulling must bring in a third row.
        assertEquals(2, list.getCount());
        BackendServer.store().users.get("1001").circles.add("3");
        pull(main.findViewById(R.id.pull_container));
        waitFor(() -> list.getCount() == 3);
        assertTrue(text(main).contains("原创漫画"));
    }

    @Test
    public void chatShowsCircleMessages() {
        ChatActivity chat = chat();
        assertEquals("海贼迷", ((TextView) chat.findViewById(R.id.head_text_title)).getText().toString());
        // Circle 1 has three messages in the seeded store.
        assertEquals(3, ChatActivity.getMessages(chat).size());
        assertTrue(text(chat).contains("你好呀"));
    }

    @Test
    public void sendMessageToCircle() {
        signIn(RuntimeEnvironment.getApplication());
        ChatActivity chat = chat();
        send(chat, "今天更新了吗");
        waitFor(() -> text(chat).contains("今天更新了吗"));
        // The store holds five seeded messages, so the new one sits at index 5; the joined string
        // checks circle, sender and text in one assert.
        Store.ChatMessage sent = BackendServer.store().chats.get(5);
        assertEquals("1|1001|今天更新了吗", sent.circle + "|" + sent.user + "|" + sent.text);
    }

    @Test
    public void sendRules() {
        ChatActivity chat = chat();
        // Signed out, the send opens the login dialog instead of sending.
        send(chat, "你好");
        // Presets the identity SsoHandler reports, so the tap on the dialog's login button below
        // can finish a login.
        SsoHandler.setIdentity("open1001", "token1001");
        ShadowDialog.getLatestDialog().findViewById(R.id.loading_img_sina).performClick();
        waitFor(() -> LoginState.isLoggedIn(chat));
        // Whitespace-only text is refused with an animation on the input field, and nothing is
        // stored.
        send(chat, "  ");
        assertNotNull(chat.findViewById(R.id.et_sendmessage).getAnimation());
        send(chat, "第一条");
        waitFor(() -> BackendServer.store().chats.size() == 6);
        // The second message goes out right after the first has a recorded send time, so it is
        // refused with the too-frequent toast and the store stays at six.
        waitFor(() -> ChatActivity.getLastMessageTime(chat) > 0);
        send(chat, "第二条");
        assertEquals("发送太频繁了，请稍后再发", ShadowToast.getTextOfLatestToast());
        assertEquals(6, BackendServer.store().chats.size());
    }

    @Test
    public void chatPollsNewMessages() {
        signIn(RuntimeEnvironment.getApplication());
        ChatActivity chat = chat();
        send(chat, "我先说");
        // say() writes straight to the store, so this message can only reach the screen by being
        // polled.
        say("1002", "有新的一话");
        waitFor(() -> text(chat).contains("有新的一话"));
        // the server copy of the sent message takes the place of the one shown at once
        assertEquals(5, ChatActivity.getMessages(chat).size());
    }

    @Test
    public void firstMessageOfAnEmptyCircleIsPolled() {
        // Empties circle 1 on the store, so the chat opens with no messages at all.
        BackendServer.store().chats.removeIf(m -> m.circle.equals("1"));
        signIn(RuntimeEnvironment.getApplication());
        ChatActivity chat = chat();
        send(chat, "第一条");
        // the server copy takes the place of the one shown at once
        waitFor(() -> ChatActivity.getMessages(chat).size() == 1
                && ((CartoonSummary) ChatActivity.getMessages(chat).get(0)).getUpdateTime() != null);
    }

    @Test
    public void pullDownLoadsOlderMessages() {
        // Ten new messages plus the three seeded ones make thirteen in circle 1.
        for (int i = 0; i < 10; i++)
            say("1002", "消息" + i);
        ChatActivity chat = chat();
        // Only the newest ten are loaded when the chat opens.
        assertEquals(10, ChatActivity.getMessages(chat).size());
        ((ListView) chat.findViewById(R.id.a_chat_listview)).setSelection(0);
        // Row 0 is selected and text() lays the list out, so the list sits at its top before the
        // pull.
        text(chat);
        pull(chat.findViewById(R.id.a_chat_pull_down_view));
        // The pull loads the three older messages (10 + 3 = 13), and the oldest seeded message
        // comes first.
        waitFor(() -> ChatActivity.getMessages(chat).size() == 13);
        assertEquals("大家好！", ((CartoonSummary) ChatActivity.getMessages(chat).get(0)).getDescription());
    }

    @Test
    public void followButtonTogglesCircle() {
        signIn(RuntimeEnvironment.getApplication());
        ChatActivity chat = chat();
        chat.findViewById(R.id.head_img_right).performClick();
        // The follow state is also kept in preferences under the key shown. The default of true
        // means the wait only passes once the preference has been written as false.
        waitFor(() -> !ChatActivity.getFollowPrefs(chat).getBoolean("1follow_chat", true));
        assertFalse(BackendServer.store().users.get("1001").circles.contains("1"));
        // A second tap follows the circle again, which the store's circle list for 1001 shows.
        chat.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> BackendServer.store().users.get("1001").circles.contains("1"));
    }

    @Test
    public void guideHidesOnInputTap() {
        ChatActivity chat = chat();
        View guide = chat.findViewById(R.id.a_chat_img_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        chat.findViewById(R.id.et_sendmessage).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        // A freshly opened chat no longer shows the guide, so the hidden state outlives the
        // activity.
        assertFalse(chat().findViewById(R.id.a_chat_img_guide).isShown());
    }

    @Test
    public void emojiPanelPutsFaceInInput() {
        ChatActivity chat = chat();
        chat.findViewById(R.id.btn_face).performClick();
        assertTrue(chat.findViewById(R.id.ll_facechoose).isShown());
        // Lays out the face panel so that isShown is true only for the grid in view.
        text(chat);
        ViewGroup pager = chat.findViewById(R.id.vp_contains);
        // Only a shown grid is clicked, as a tap would reach only the page in front.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i) instanceof GridView && pager.getChildAt(i).isShown())
                ((GridView) pager.getChildAt(i)).performItemClick(null, 0, 0);
        // The check only looks for '[' as the start of the inserted face text.
        assertTrue(((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString().contains("["));
    }

    @Test
    public void chatUserOpensProfile() {
        ChatActivity chat = chat();
        // row() returns the whole list row of the named sender, so the avatar clicked belongs to
        // that message.
        row(chat.getWindow().getDecorView(), R.id.tv_name, "小红").findViewById(R.id.iv_user_image).performClick();
        UserDetailActivity user = next(chat, UserDetailActivity.class);
        waitFor(() -> text(user).contains("小红"));
        assertTrue(text(user).contains("女"));
    }

    @Test
    public void pollShowsUnreadBadge() {
        signIn(RuntimeEnvironment.getApplication());
        AppState.pollNotStarted = true;
        Sliding_MenuActivity main = menu(2);
        ListView list = list(main);
        text(main);
        // The badge is the second child of the first row's image frame.
        View badge = ((ViewGroup) list.getChildAt(0).findViewById(R.id.img_f_kou)).getChildAt(1);
        waitFor(() -> badge.isShown());
        // Clicking the row hides the badge and opens that circle's chat.
        list.performItemClick(list.getChildAt(0), 0, 0);
        text(main);
        assertFalse(badge.isShown());
        assertNotNull(next(main, ChatActivity.class));
    }

    @Test
    public void noNetworkShowsRetryView() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be put back; null makes the app see no active
        // network.
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Sliding_MenuActivity main = menu(2);
        assertTrue(main.findViewById(R.id.no_network).isShown());
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Once the network is back, the retry view's click must load all three circles.
        main.findViewById(R.id.no_network).performClick();
        assertEquals(3, list(main).getCount());
    }

    /**
     * Adds n approved posts to account 10 by user 1003, each with the next post id; they list
     * ahead of the account's two seeded posts.
     */
    static void post(int n) {
        for (int i = 0; i < n; i++) {
            Store.Post p = new Store.Post();
            p.id = ++BackendServer.store().lastPost;
            p.account = "10";
            p.user = "1003";
            p.text = "番外" + i;
            p.body = "<p>番外</p>";
            p.time = Store.now();
            // State pass marks the post as published; the contribution tests use wait and ject for
            // the other review tabs.
            p.state = "pass";
            p.asUser = "0";
            BackendServer.store().posts.add(p);
        }
    }

    /** Opens the first account (漫画周刊) from the discover list. */
    static AccountDetailActivity account() {
        // Entry 3 is the discover list; row 0 opens the first account.
        Sliding_MenuActivity main = menu(3);
        list(main).performItemClick(null, 0, 0);
        AccountDetailActivity account = next(main, AccountDetailActivity.class);
        // accountList is static and shared by every AccountDetailActivity, and the wait ends once
        // it has an adapter.
        waitFor(() -> AccountDetailActivity.accountList.getAdapter() != null);
        // text() lays out the rows so tests can reach list children by index.
        text(account);
        return account;
    }

    @Test
    public void discoverListsAccounts() {
        Sliding_MenuActivity main = menu(3);
        // Four accounts are seeded.
        assertEquals(4, list(main).getCount());
        assertTrue(text(main).contains("发   现\n漫画周刊"));
    }

    @Test
    public void discoverPullRefreshesAndEndsWithoutNetwork() {
        Sliding_MenuActivity main = menu(3);
        ListView list = list(main);
        BackendServer.store().accounts.get("12").name = "投稿精选改名";
        // The inner list's parent is the pull container, so a refresh can be started directly
        // without a drag.
        PullToRefreshListView pull = (PullToRefreshListView) list.getParent();
        pull.startRefresh();
        waitFor(() -> text(main).contains("投稿精选改名"));
        // With no network the second refresh must end at once; a scroll of 0 means the header is
        // not left pulled down.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pull.startRefresh();
        assertEquals(0, pull.getScrollY());
    }

    @Test
    public void accountShowsHeaderAndPosts() {
        String text = text(account());
        assertTrue(text, text.contains("漫画周刊\n粉丝数:1280"));
        assertTrue(text, text.contains("第二话：风暴"));
        assertTrue(text, text.contains("第一话：出发"));
    }

    @Test
    public void accountLoadsMoreOnScroll() {
        post(10);
        account();
        // The first page holds ten posts, which are the ten added ones.
        assertEquals(10, AccountDetailActivity.sharedAccountItems.size());
        // Position 11 is past the header and the ten post rows, which starts the next page. That
        // page brings the two seeded posts (10 + 2 = 12), with the oldest last.
        AccountDetailActivity.accountList.setSelection(11);
        waitFor(() -> AccountDetailActivity.sharedAccountItems.size() == 12);
        assertEquals("第一话：出发", ((CartoonItem) AccountDetailActivity.sharedAccountItems.get(11)).getGenre());
    }

    @Test
    public void collectFromAccountList() {
        signIn(RuntimeEnvironment.getApplication());
        account();
        // Child 0 is the account header, so child 1 is the first post, post 4, and its bottom bar
        // collects it.
        AccountDetailActivity.accountList.getChildAt(1).findViewById(R.id.a_account_relat_bottom).performClick();
        waitFor(() -> BackendServer.store().users.get("1001").collects.contains(4));
    }

    @Test
    public void accountClosesBySwipeAndBack() {
        AccountDetailActivity account = account();
        ((ViewPager) account.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Turning the pager to page 0, the page to the left of the account, closes the screen as a
        // swipe would.
        assertTrue(account.isFinishing());
        account = account();
        // The header's back button closes the screen the same way.
        account.findViewById(R.id.head_img_left).performClick();
        assertTrue(account.isFinishing());
    }

    /**
     * Opens the post at the given position in the first account's list; position 1 is post 4.
     */
    static AccountListDetailActivity accountPost(int row) {
        AccountDetailActivity account = account();
        AccountDetailActivity.accountList.performItemClick(null, row, 0);
        AccountListDetailActivity detail = next(account, AccountListDetailActivity.class);
        text(detail);
        return detail;
    }

    @Test
    public void accountPostPagerLikeAndCollect() {
        signIn(RuntimeEnvironment.getApplication());
        AccountListDetailActivity detail = accountPost(1);
        waitFor(() -> text(detail).contains("第二话：风暴"));
        detail.findViewById(R.id.text_a_detail_like).performClick();
        // Post 4 starts with five likes, so one tap makes six, both on the store and on the
        // button.
        waitFor(() -> BackendServer.store().post(4).likes == 6);
        assertEquals("6", ((TextView) detail.findViewById(R.id.text_a_detail_like)).getText().toString());
        View collect = detail.findViewById(R.id.img_a_detail_collect);
        collect.performClick();
        waitFor(() -> BackendServer.store().users.get("1001").collects.contains(4));
        // The collect icon's drawable shows the state: detail_collect_up once collected, then
        // detail_collect after the second tap.
        waitFor(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.detail_collect_up);
        collect.performClick();
        waitFor(() -> !BackendServer.store().users.get("1001").collects.contains(4));
        waitFor(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.detail_collect);
    }

    @Test
    public void accountPostCommentAndShare() {
        signIn(RuntimeEnvironment.getApplication());
        AccountListDetailActivity detail = accountPost(1);
        detail.findViewById(R.id.text_a_detail_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_dialog_edit)).setText("好看");
        dialog.findViewById(R.id.detail_sent).performClick();
        // There are four seeded comments, so the new one is at index 4, on post 4 from user 1001.
        waitFor(() -> BackendServer.store().comments.size() == 5);
        Store.Comment c = BackendServer.store().comments.get(4);
        assertEquals("4|1001|好看", c.post + "|" + c.user + "|" + c.text);
        detail.findViewById(R.id.img_a_detail_share).performClick();
        // Cleared after the share dialog opens, so the only message counted is the one sent by the
        // tap below.
        IWXAPI.sent.clear();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_img_wx).performClick();
        waitFor(() -> IWXAPI.sent.size() == 1);
        // The shared message carries the post title as its description.
        assertEquals("第二话：风暴", IWXAPI.sent.get(0).message.description);
    }

    @Test
    public void accountPagerPagesOnWithinAccount() {
        post(10);
        // List position 9 opens the ninth post of the ten on the first page.
        AccountListDetailActivity detail = accountPost(9);
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(9);
        // Paging to item 9, the last loaded post, makes the pager load the account's next page
        // into the list it shares with AccountDetailActivity, giving 12 items in all.
        waitFor(() -> AccountDetailActivity.sharedAccountItems.size() == 12);
        assertEquals("第一话：出发", ((CartoonItem) AccountDetailActivity.sharedAccountItems.get(11)).getGenre());
    }

    static Sliding_MenuActivity mailbox() {
        signIn(RuntimeEnvironment.getApplication());
        // Entry 6 is the mailbox, which needs the sign-in above.
        Sliding_MenuActivity main = menu(6);
        // The wait ends once the first conversation's sender name shows.
        waitFor(() -> text(main).contains("小红"));
        return main;
    }

    @Test
    public void mailboxShowsLettersAndNotices() {
        Sliding_MenuActivity main = mailbox();
        assertTrue(text(main).contains("我的信箱"));
        // tab1 shows the notices, which are empty for this user; tab2 goes back to the letters.
        main.findViewById(R.id.tab1).performClick();
        waitFor(() -> text(main).contains("还没有通知哦"));
        main.findViewById(R.id.tab2).performClick();
        waitFor(() -> text(main).contains("下次一起投稿吧"));
    }

    @Test
    public void mailboxLetterOfAUserWithoutAvatarShowsTheLauncherIcon() {
        // An empty im leaves user 1003 without an avatar, while 1002 keeps one.
        BackendServer.store().users.get("1003").im = "";
        // Nine conversations to user 1001: the first is with 1003 and dated earliest, and the
        // others are with 1002 and dated later, so the 1003 letter sorts to the bottom.
        for (int i = 0; i < 9; i++) {
            Store.Conversation c = new Store.Conversation();
            c.id = ++BackendServer.store().lastConv;
            c.a = i == 0 ? "1003" : "1002";
            c.b = "1001";
            BackendServer.store().convs.add(c);
            write(c.id, c.a, "来信" + i, i == 0 ? "2014-05-01 10:00:00" : "2014-06-1" + i + " 10:00:00");
        }
        ListView list = letterList(mailbox());
        ImageView newest = row(list, R.id.text_letter_tab2_content, "来信8").findViewById(R.id.img_letter_tab2_head);
        // The newest row's avatar is waited on until it holds a drawable that imageRes reports as
        // no resource.
        waitFor(() -> imageRes(newest) == -1 && newest.getDrawable() != null);
        // Scrolling to the bottom makes the list reuse row views, so the oldest row's launcher
        // icon is checked on a view that may have shown a picture before.
        list.setSelection(9);
        settle();
        View oldest = row(list, R.id.text_letter_tab2_content, "来信0");
        assertEquals(R.drawable.ic_launcher, imageRes(oldest.findViewById(R.id.img_letter_tab2_head)));
    }

    @Test
    public void loadingFootersOfTheMailboxAndAnAccountOpenNothing() {
        Sliding_MenuActivity main = mailbox();
        ListView letters = letterList(main);
        // The last position is the loading footer, and a click on it must start no activity.
        letters.performItemClick(null, letters.getCount() - 1, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        AccountDetailActivity account = account();
        AccountDetailActivity.accountList.performItemClick(null, AccountDetailActivity.accountList.getCount() - 1, 0);
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void mailboxLettersStayWhenARefreshFails() {
        Sliding_MenuActivity main = mailbox();
        ListView list = letterList(main);
        // With the backend down the refresh fails. The rows already loaded must stay, and a click
        // on them must still open the same conversation.
        BackendServer.stop();
        ((PullToRefreshListView) list.getParent()).startRefresh();
        settle();
        list.performItemClick(null, 0, 0);
        // The title extra carries the conversation partner's name.
        assertEquals("小红", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }

    /** The list of the mailbox's letters tab. */
    static ListView letterList(Sliding_MenuActivity main) {
        ViewGroup pager = main.findViewById(R.id.pager);
        // Pages are tried in child order until one whose list has an item click listener, which
        // marks the letters tab; the loop has no other exit.
        for (int i = 0;; i++) {
            ListView list = ((PullToRefreshListView) pager.getChildAt(i).findViewById(R.id.pull_container)).getList();
            if (list.getOnItemClickListener() != null)
                return list;
        }
    }

    @Test
    public void mailboxLoadsMoreLetters() {
        // Adds twenty conversations from 1003, numbered 10 to 29 in both their text and their
        // time.
        for (int i = 10; i < 30; i++) {
            Store.Conversation c = new Store.Conversation();
            c.id = ++BackendServer.store().lastConv;
            c.a = "1003";
            c.b = "1001";
            BackendServer.store().convs.add(c);
            write(c.id, "1003", "稿件" + i, "2014-05-" + i + " 10:00:00");
        }
        ListView list = letterList(mailbox());
        // 21 rows: a first page of 20 conversations and the loading footer.
        assertEquals(21, list.getCount());
        list.setSelection(20);
        // Scrolling to the footer loads one more conversation, making 22 rows, and the earliest
        // added one lands at position 20.
        waitFor(() -> list.getCount() == 22);
        assertEquals("稿件10", ((ChapterDetail) list.getItemAtPosition(20)).getMessage());
    }

    /** Opens the conversation with 小红 from the mailbox's letters tab. */
    static LetterToActivity letters() {
        Sliding_MenuActivity main = mailbox();
        letterList(main).performItemClick(null, 0, 0);
        LetterToActivity letters = next(main, LetterToActivity.class);
        // The adapter appears once the conversation's letters have loaded.
        waitFor(() -> LetterToActivity.getChatAdapter(letters) != null);
        return letters;
    }

    @Test
    public void letterConversationLoadsAndSends() {
        LetterToActivity letters = letters();
        assertTrue(text(letters).contains("小红"));
        assertTrue(text(letters).contains("下次一起投稿吧"));
        send(letters, "好啊");
        waitFor(() -> text(letters).contains("好啊"));
        // There are three seeded letters, so the sent one is at index 3, in conversation 1 from
        // 1001.
        Store.Letter sent = BackendServer.store().letters.get(3);
        assertEquals("1|1001|好啊", sent.conv + "|" + sent.from + "|" + sent.text);
    }

    @Test
    public void letterConversationPollsAndLoadsHistory() {
        // Ten new letters in conversation 1 join the three seeded ones.
        for (int i = 0; i < 10; i++)
            write(1, "1002", "信" + i, Store.now());
        LetterToActivity letters = letters();
        // Only the newest ten are loaded when the conversation opens.
        assertEquals(10, LetterToActivity.getMessages(letters).size());
        send(letters, "收到");
        write(1, "1002", "新的一封", Store.now());
        waitFor(() -> text(letters).contains("新的一封"));
        // Ten letters, plus the sent one, plus the polled one make 12.
        assertEquals(12, LetterToActivity.getMessages(letters).size());
        ((ListView) letters.findViewById(R.id.a_chat_listview)).setSelection(0);
        text(letters);
        pull(letters.findViewById(R.id.a_chat_pull_down_view));
        // Pulling at the top adds the three older letters, 12 + 3 = 15.
        waitFor(() -> LetterToActivity.getMessages(letters).size() == 15);
    }

    /**
     * Adds a letter to the given conversation with the next letter id; the caller supplies the
     * time string.
     */
    static void write(int conv, String from, String text, String time) {
        Store.Letter l = new Store.Letter();
        l.id = ++BackendServer.store().lastLetter;
        l.conv = conv;
        l.from = from;
        l.text = text;
        l.time = time;
        BackendServer.store().letters.add(l);
    }

    /** The list row under the view that shows a view with the given id and text. */
    static View row(View view, int id, String text) {
        // A match is a view with that id whose text equals the argument, and any view carrying the
        // id must be a TextView for the cast.
        if (view.getId() == id && ((TextView) view).getText().toString().equals(text))
            return view;
        // Depth-first over the children; a view that is not a ViewGroup has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null)
                return view instanceof ListView ? ((ViewGroup) view).getChildAt(i) : found;
        }
        // Null when nothing below matches.
        return null;
    }

    @Test
    public void commentAuthorOpensProfile() {
        // Position 2 is the account's second post, whose comment list loads after the detail
        // opens.
        AccountListDetailActivity detail = accountPost(2);
        waitFor(() -> row(detail.getWindow().getDecorView(), R.id.text_comment_item_name, "编辑小王") != null);
        row(detail.getWindow().getDecorView(), R.id.text_comment_item_name, "编辑小王").findViewById(R.id.img_comment_item_head).performClick();
        UserDetailActivity user = next(detail, UserDetailActivity.class);
        waitFor(() -> text(user).contains("编辑小王"));
        assertTrue(text(user).contains("漫画周刊编辑"));
    }

    @Test
    public void userProfileSendsLetter() {
        signIn(RuntimeEnvironment.getApplication());
        ChatActivity chat = chat();
        row(chat.getWindow().getDecorView(), R.id.tv_name, "小红").findViewById(R.id.iv_user_image).performClick();
        UserDetailActivity user = next(chat, UserDetailActivity.class);
        // The profile's letter button opens a dialog with the same edit and send ids as the
        // comment dialog.
        user.findViewById(R.id.user_img_letter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_dialog_edit)).setText("交个朋友");
        dialog.findViewById(R.id.detail_sent).performClick();
        // The letter joins conversation 1, the existing one with this user, as the fourth letter
        // on the store.
        waitFor(() -> BackendServer.store().letters.size() == 4);
        Store.Letter sent = BackendServer.store().letters.get(3);
        assertEquals("1|1001|交个朋友", sent.conv + "|" + sent.from + "|" + sent.text);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
