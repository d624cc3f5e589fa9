package unnamed;

/**
 * Tells an MMPullDownView whether its list is scrolled to the end.
 */
public interface BottomChecker {

    /**
     * True means the list cannot scroll further down at the moment of the call.
     */
    public boolean isAtBottom();
}
