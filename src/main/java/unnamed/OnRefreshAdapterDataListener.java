package unnamed;

/**
 * Called by an MMPullDownView on pull-down to load the older messages or comments.
 */
public interface OnRefreshAdapterDataListener {

    /**
     * Returns nothing; the implementer loads the older page and updates the list itself.
     */
    public void onRefresh();
}
