package unnamed;

/**
 * Tells an MMPullDownView whether its list is at the very top, so a pull-down may start.
 */
public interface OnTopPullListener {

    /**
     * Returning false keeps the pull-down from starting.
     */
    public boolean isAtTop();
}
