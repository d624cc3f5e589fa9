package com.leon.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import backend.BackendServer;

import com.leon.cartoon.activity.Sliding_MenuActivity;
import com.leon.commons.widget.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Without a network the comic list shows its no-network view; a tap retries once the network is
 * back. A backend that does not answer leaves the no-data view.
 */
public class NetworkTest extends AppTest {

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void noNetworkShowsItsViewAndATapRetries() {
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        Sliding_MenuActivity activity = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        settle();
        View noNetwork = activity.findViewById(R.id.no_network);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        noNetwork.performClick();
        settle();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_container)).getList();
        assertTrue(list.getAdapter().getCount() > 2);
    }

    @Test
    public void aBackendThatDoesNotAnswerShowsNoData() {
        BackendServer.stop();
        Sliding_MenuActivity activity = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rela_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.load_linear_data).getVisibility());
    }
}
