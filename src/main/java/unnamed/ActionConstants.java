package unnamed;

import android.net.ConnectivityManager;

/**
 * Broadcast actions the tab screens listen for: the system's network change and the app's own
 * broadcasts.
 */
public class ActionConstants {

    /**
     * Each constant has the same value as the field it names, so either one can register or send
     * the broadcast.
     */
    public static final String NETWORK_ACTION = ConnectivityManager.CONNECTIVITY_ACTION;
    public static final String COLLECT_ACTION = BroadcastActions.dataAction;
    public static final String REFRESH_ACTION = BroadcastActions.refreshAction;
    public static final String FRIEND_REFRESH_ACTION = BroadcastActions.chatAction;
    public static final String ACTION_ACCOUNT = BroadcastActions.leftAction;
}
