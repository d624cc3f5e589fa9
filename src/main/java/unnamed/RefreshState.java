package unnamed;

/**
 * Set when the home list should reload the next time it shows.
 */
public class RefreshState {

    /**
     * Static, so the flag lasts only while the process lives, not across restarts.
     */
    public static boolean needRefresh;
}
