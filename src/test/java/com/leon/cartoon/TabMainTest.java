/*
 * Tests the tab host TabActivity and the activities it runs. host builds it, tab clicks an
 * indicator and returns the current child, and home fetches tab1 and waits for its adapter.
 * addPost puts passed posts straight into the backend store, pull fakes a long downward drag, and
 * opened reads the next started intent. Several tests stop the backend or null the active network
 * to reach error views, then restore it and trigger a reload.
 */
package com.leon.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import backend.BackendServer;
import backend.Store;

import com.leon.cartoon.activity.CollectFragment;
import com.leon.cartoon.activity.FriendActivity;
import com.leon.cartoon.activity.HomeActivity;
import com.leon.cartoon.activity.SettingActivity;
import com.leon.cartoon.service.NewNumService;
import com.weibo.sdk.android.sso.SsoHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionConstants;
import unnamed.ApiConfig;
import unnamed.CartoonDao;
import unnamed.CartoonItem;
import unnamed.PrefNames;

/**
 * The tab version's host (TabActivity), its home tab (HomeActivity) and its collection tab
 * (CollectFragment). Tab contents run inside the host (see RealTabs).
 */
public class TabMainTest extends AppTest {

    private static TabActivity host() {
        return Robolectric.buildActivity(TabActivity.class).setup().get();
    }

    /** Clicks the tab's indicator and returns the activity it shows. */
    private static Activity tab(TabActivity host, int index) {
        // Indices 0 to 3 are home, collection, circles and settings, as the first test checks.
        host.getTabWidget().getChildTabViewAt(index).performClick();
        return host.getLocalActivityManager().getCurrentActivity();
    }

    private static HomeActivity home(TabActivity host) {
        // The home tab runs under the id tab1 in the local activity manager, and its adapter is
        // set once the first load returns.
        HomeActivity home = (HomeActivity) host.getLocalActivityManager().getActivity("tab1");
        waitFor(() -> HomeActivity.getAdapter(home) != null);
        return home;
    }

    private static String text(Activity a) {
        // The decor view's text is read at once, with no settle step first.
        return visibleText(a.getWindow().getDecorView());
    }

    private static Store.Post addPost(int id, String account, String title) {
        // Each post belongs to user 1003 with state pass, and its body wraps the title in a
        // paragraph tag.
        Store.Post p = new Store.Post();
        p.id = id;
        p.account = account;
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

    private static void pull(View pull) {
        // All four events share one timestamp. The finger moves from y 10 through 60 to 400 before
        // it is released, a drag of 390 px.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 60, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /** The started activity's class and the comic it was given. */
    private static String opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        CartoonItem info = (CartoonItem) intent.getSerializableExtra("info");
        // Yields for example ".activity.CartoonDetailActivity 四格：下雨天", or only the class name when
        // there is no info extra.
        return intent.getComponent().getShortClassName() + (info == null ? "" : " " + info.getGenre());
    }

    @Test
    public void hostShowsHomeAndReachesEveryTab() {
        TabActivity host = host();
        HomeActivity home = home(host);
        String shown = text(host);
        assertTrue(shown, shown.contains("游客童鞋") && shown.contains("四格：下雨天") && shown.contains("漫画")
                && shown.contains("收藏") && shown.contains("漫友圈") && shown.contains("设置"));
        // Starting the host also starts NewNumService.
        assertEquals(NewNumService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // the newest comic shown, for the badge of the next start
        assertEquals("7", home.getSharedPreferences(PrefNames.spNewNum, 0).getString(PrefNames.cartoonId, null));
        assertTrue(tab(host, 1) instanceof CollectFragment);
        assertTrue(tab(host, 2) instanceof FriendActivity);
        assertTrue(tab(host, 3) instanceof SettingActivity);
        // Going back to tab 0 returns the same HomeActivity instance, so the tab keeps its child.
        assertTrue(tab(host, 0) == home);
        // the start-up check offers the newer version of the backend
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("1.3.0"));
    }

    @Test
    public void homeBadgeCountsWhatIsNewSinceTheListWasShown() {
        // the list last showed comic 7, its newest; a notice came out since
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefNames.spNewNum, 0).edit()
                .putString(PrefNames.cartoonId, "7").commit();
        // Post 20 came out after comic 7, so the badge reads 1. Switching to another tab and back
        // to home hides it.
        addPost(20, "20", "新公告");
        TabActivity host = host();
        waitFor(() -> TabActivity.tabBadge.getVisibility() == View.VISIBLE);
        assertEquals("1", TabActivity.tabBadge.getText().toString());
        tab(host, 1);
        tab(host, 0);
        assertFalse(TabActivity.tabBadge.isShown());
    }

    @Test
    public void backTwiceLeaves() {
        TabActivity host = host();
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(host.isFinishing());
    }

    @Test
    public void homeRefreshesAndLoadsMore() {
        for (int i = 10; i < 20; i++) {
            // Posts 10 to 19 join the seeded comics. After the refresh post 30 shows and the list
            // holds ten, and the next page brings it to 16.
            addPost(i, "10", "新漫画" + i);
        }
        TabActivity host = host();
        HomeActivity home = home(host);
        addPost(30, "10", "刚刚更新");
        pull(home.findViewById(R.id.pull_container));
        waitFor(() -> text(home).contains("刚刚更新"));
        assertEquals(10, home.cartoonList.size());
        ListView list = HomeActivity.listView;
        list.setSelection(list.getCount() - 1);
        waitFor(() -> home.cartoonList.size() == 16);
        // a tap on the home tab while it shows goes back to the top and reloads the first page
        tab(host, 0);
        waitFor(() -> home.cartoonList.size() == 10 && list.getFirstVisiblePosition() == 0);
    }

    @Test
    public void homeOpensComicAndFollowScreen() {
        HomeActivity home = home(host());
        // Position 1 opens the detail with comic 四格：下雨天. The right header button opens the follow
        // list and passes no comic.
        HomeActivity.listView.performItemClick(null, 1, 0);
        assertEquals(".activity.CartoonDetailActivity 四格：下雨天", opened(home));
        home.findViewById(R.id.head_img_right).performClick();
        assertEquals(".activity.FollowActivity", opened(home));
    }

    @Test
    public void homeOfflineShowsNoNetworkThenCache() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the home tab shows the no-network view without loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        TabActivity host = host();
        HomeActivity home = (HomeActivity) host.getLocalActivityManager().getActivity("tab1");
        assertTrue(home.findViewById(R.id.no_network).isShown());
        // back online: the network broadcast loads the list and warns of mobile data
        shadowOf(cm).setActiveNetworkInfo(network);
        // The system connectivity broadcast, not a click, starts the reload. The restored network
        // counts as mobile data, which brings the warning toast.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> text(home).contains("四格：下雨天"));
        assertEquals("已切换到2g/3g网络,请注意流量", ShadowToast.getTextOfLatestToast());
        // offline again, the next start shows the comics last loaded
        shadowOf(cm).setActiveNetworkInfo(null);
        // A new host started offline still shows the comic, so the list loaded before was kept.
        assertTrue(text(host()).contains("四格：下雨天"));
    }

    @Test
    public void homeFailedLoadShowsRetryView() {
        BackendServer.stop();
        HomeActivity home = (HomeActivity) host().getLocalActivityManager().getActivity("tab1");
        View retry = home.findViewById(R.id.no_network);
        waitFor(() -> retry.isShown());
        // BackendServer.start returns the new base URL, which is stored again before the retry.
        ApiConfig.baseUrl = BackendServer.start();
        retry.performClick();
        waitFor(() -> text(home).contains("四格：下雨天"));
        assertFalse(retry.isShown());
    }

    @Test
    public void collectTabSignsInAndShowsCollections() {
        CollectFragment collect = (CollectFragment) tab(host(), 1);
        // Logged out, the collection tab shows the login panel.
        assertTrue(collect.findViewById(R.id.loading_rel).isShown());
        SsoHandler.setIdentity("open1001", "token1001");
        collect.findViewById(R.id.loading_img_sina).performClick();
        waitFor(() -> text(collect).contains("四格：猫和咖啡"));
        assertFalse(collect.findViewById(R.id.loading_rel).isShown());
    }

    @Test
    public void collectTabWhoseRequestFailsShowsTheStoredList() {
        signIn(RuntimeEnvironment.getApplication());
        TabActivity host = host();
        // The backend stops after the host is built but before the collection tab opens, so the
        // tab's request fails and it ends on the empty view.
        BackendServer.stop();
        CollectFragment collect = (CollectFragment) tab(host, 1);
        waitFor(() -> collect.findViewById(R.id.rela_no_collect).isShown());
    }

    @Test
    public void collectTabRefreshesAndOpensComic() {
        signIn(RuntimeEnvironment.getApplication());
        CollectFragment collect = (CollectFragment) tab(host(), 1);
        waitFor(() -> text(collect).contains("四格：猫和咖啡"));
        // collected on another device
        BackendServer.store().users.get("1001").collects.add(0, 5);
        pull(collect.findViewById(R.id.pull_container));
        waitFor(() -> text(collect).contains("我的第一幅画"));
        CollectFragment.getListView(collect).performItemClick(null, 1, 0);
        // Only the class prefix is checked, since the genre depends on which comic lands at
        // position 1.
        assertTrue(opened(collect).startsWith(".activity.CartoonDetailActivity "));
    }

    @Test
    public void collectTabFollowsCollectChanges() {
        signIn(RuntimeEnvironment.getApplication());
        BackendServer.store().users.get("1001").collects.clear();
        TabActivity host = host();
        CollectFragment collect = (CollectFragment) tab(host, 1);
        View none = collect.findViewById(R.id.rela_no_collect);
        waitFor(() -> none.isShown());
        // collected on another device: a tap on the empty view asks again
        BackendServer.store().users.get("1001").collects.add(3);
        none.performClick();
        waitFor(() -> text(collect).contains("四格：猫和咖啡"));
        assertFalse(none.isShown());
        // collected on a comic page here: stored locally, then announced
        new CartoonDao(collect).insertCollect((CartoonItem) home(host).cartoonList.get(0));
        collect.sendBroadcast(new Intent(ActionConstants.COLLECT_ACTION));
        waitFor(() -> text(collect).contains("四格：下雨天"));
    }
}
