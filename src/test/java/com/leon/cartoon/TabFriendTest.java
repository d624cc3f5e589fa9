/*
 * Covers the circle list of FriendActivity and the unfollowed-circles list of FriendAllActivity,
 * using the list, pull and text helpers of CommunityTest. friend builds the tab activity with an
 * explicit intent. all reaches FriendAllActivity through the right header button and next. Tests
 * change the backend store, preferences, connectivity or broadcasts, then check list counts that
 * include the header and footer rows.
 */
package com.leon.cartoon;

import static com.leon.cartoon.CommunityTest.list;
import static com.leon.cartoon.CommunityTest.pull;
import static com.leon.cartoon.CommunityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.leon.cartoon.activity.ChatActivity;
import com.leon.cartoon.activity.FriendActivity;
import com.leon.cartoon.activity.FriendAllActivity;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.sso.SsoHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionConstants;
import unnamed.LoginState;
import unnamed.PrefNames;

/**
 * The tab version's 漫友圈 tab (FriendActivity) and its all-circles screen (FriendAllActivity).
 * TabActivity is not in the build yet, so the tab's activity starts with the intent the tab gives it.
 */
public class TabFriendTest extends AppTest {

    static FriendActivity friend() {
        return Robolectric.buildActivity(FriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendActivity.class)).setup().get();
    }

    /** Opens the all-circles screen with the tab's right header button. */
    static FriendAllActivity all() {
        FriendActivity friend = friend();
        friend.findViewById(R.id.head_img_right).performClick();
        return next(friend, FriendAllActivity.class);
    }

    @Test
    public void tabShowsCircles() {
        FriendActivity friend = friend();
        // the header image, three circles, the footer
        assertEquals(5, list(friend).getCount());
        assertTrue(text(friend).contains("漫友圈\n海贼迷\n一起聊海贼王\n火影迷"));
    }

    @Test
    public void pullRefreshesOwnCircles() {
        signIn(RuntimeEnvironment.getApplication());
        FriendActivity friend = friend();
        ListView list = list(friend);
        // Signed in, the list shows one row fewer than logged out (4 against 5) because it holds
        // only the user's own circles. Adding circle 3 on the server and pulling raises it to 5.
        assertEquals(4, list.getCount());
        BackendServer.store().users.get("1001").circles.add("3");
        pull(friend.findViewById(R.id.pull_container));
        waitFor(() -> list.getCount() == 5);
        assertTrue(text(friend).contains("原创漫画"));
    }

    @Test
    public void scrollLoadsNextPage() {
        // Circles 4 to 40 add 37 to the three seeded ones, 40 in all. The first page shows 30 plus
        // header and footer (32), and scrolling to row 31 brings the last ten (42).
        for (int i = 4; i <= 40; i++) {
            Store.Circle q = new Store.Circle();
            q.id = "" + i;
            q.name = "圈子" + i;
            q.im = "img/q1.png";
            q.sign = "";
            BackendServer.store().circles.put(q.id, q);
        }
        FriendActivity friend = friend();
        ListView list = list(friend);
        assertEquals(32, list.getCount());
        list.setSelection(31);
        waitFor(() -> list.getCount() == 42);
        // the last page was not full, so the end asks for no more
        list.setSelection(41);
        text(friend);
        assertFalse(friend.findViewById(R.id.load_linear_data).isShown());
    }

    @Test
    public void newMessageBadgeAndOpenChat() {
        FriendActivity friend = friend();
        ListView list = list(friend);
        // For circle 1 the badge reads the count chat1 and the flag isChat1 from spNewNum, and the
        // refresh broadcast makes the list read them again.
        friend.getSharedPreferences(PrefNames.spNewNum, 0).edit().putString("chat1", "2").putBoolean("isChat1", true).commit();
        friend.sendBroadcast(new Intent(ActionConstants.FRIEND_REFRESH_ACTION));
        // Row 0 is the header image, so row 1 is the first circle. Its badge is the second child
        // of the img_f_kou group.
        View badge = ((ViewGroup) list.getChildAt(1).findViewById(R.id.img_f_kou)).getChildAt(1);
        waitFor(() -> badge.isShown());
        // Opening the circle clears its badge, and its chat is the next started screen.
        list.performItemClick(list.getChildAt(1), 1, 0);
        text(friend);
        assertFalse(badge.isShown());
        ChatActivity chat = next(friend, ChatActivity.class);
        assertEquals("海贼迷", ((TextView) chat.findViewById(R.id.head_text_title)).getText().toString());
    }

    @Test
    public void allCirclesListsUnfollowed() {
        signIn(RuntimeEnvironment.getApplication());
        FriendAllActivity all = all();
        ListView list = list(all);
        // Signed in, only unfollowed circles show: the heading row and circle 3.
        assertEquals(2, list.getCount());
        assertTrue(text(all).contains("未关注漫友圈列表\n原创漫画"));
        // following it in its chat takes it off the list
        list.performItemClick(list.getChildAt(1), 1, 0);
        ChatActivity chat = next(all, ChatActivity.class);
        waitFor(() -> ChatActivity.getChatAdapter(chat) != null);
        chat.findViewById(R.id.head_img_right).performClick();
        waitFor(() -> BackendServer.store().users.get("1001").circles.contains("3"));
        pull(all.findViewById(R.id.pull_container));
        // Once the user follows circle 3 none are left unfollowed, so the pull ends with the
        // no-more message.
        waitFor(() -> text(all).contains("没有更多漫友圈,请稍后再来"));
    }

    @Test
    public void allCirclesLoggedOutListsEvery() {
        FriendAllActivity all = all();
        // Logged out, nothing is filtered: the heading and all three circles.
        assertEquals(4, list(all).getCount());
    }

    @Test
    public void allCirclesClosesAndClosedScreensLeaveNoReceivers() {
        // The receiver count is taken first. After both screens are destroyed, an equal count
        // shows the two screens left none registered.
        int before = receivers();
        ActivityController<FriendActivity> friend = Robolectric.buildActivity(FriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendActivity.class)).setup();
        friend.get().findViewById(R.id.head_img_right).performClick();
        // The all-circles screen is built from the intent the tab actually started, so its
        // lifecycle runs under this controller.
        ActivityController<FriendAllActivity> closed = Robolectric.buildActivity(FriendAllActivity.class,
                shadowOf(friend.get()).getNextStartedActivity()).setup();
        FriendAllActivity all = closed.get();
        all.findViewById(R.id.head_img_left).performClick();
        assertTrue(all.isFinishing());
        // Both controllers run pause, stop and destroy in that order before the count is compared.
        closed.pause().stop().destroy();
        friend.pause().stop().destroy();
        assertEquals(before, receivers());
        FriendAllActivity swiped = all();
        ((ViewPager) swiped.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertTrue(swiped.isFinishing());
    }

    @Test
    public void loginIconsSignIn() {
        SsoHandler.setIdentity("open1001", "token1001");
        FriendActivity friend = friend();
        friend.findViewById(R.id.loading_img_sina).performClick();
        waitFor(() -> LoginState.isLoggedIn(friend));
        Tencent.setIdentity("qq1", "qtoken");
        FriendAllActivity all = all();
        all.findViewById(R.id.loading_img_qq).performClick();
        // The store holds three users, and the new QQ identity adds a fourth.
        waitFor(() -> BackendServer.store().users.size() == 4);
    }

    @Test
    public void noNetworkViewAndReceiverReload() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved for restoring later, and a null active network makes both
        // screens built next start offline.
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        FriendActivity friend = friend();
        FriendAllActivity all = all();
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        assertTrue(friend.findViewById(R.id.no_network).isShown());
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // With connectivity back, a click on the no-network view reloads the list, which shows its
        // 5 rows without a wait.
        friend.findViewById(R.id.no_network).performClick();
        assertEquals(5, list(friend).getCount());
        // The all-circles screen reloads on the app's network broadcast rather than on a click.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ActionConstants.NETWORK_ACTION));
        assertEquals(4, list(all).getCount());
    }

    @Test
    public void failedRequestShowsEmptyView() {
        BackendServer.stop();
        FriendActivity friend = friend();
        waitFor(() -> friend.findViewById(R.id.rela_no_fc).isShown());
        // With the backend stopped, only the two fixed rows stay and the empty view shows.
        assertEquals(2, list(friend).getCount());
    }
}
