package unnamed;

/**
 * Called by an MMPullDownView on pull-down to load the older messages.
 */
public interface ChatRefreshCallback {

    public void onRefresh();
}
