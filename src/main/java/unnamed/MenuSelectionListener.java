package unnamed;

/**
 * Told which left menu entry was chosen, numbered 1 to 7 from the top.
 */
public interface MenuSelectionListener {

    /**
     * position is 1 for the top entry, not 0, and 7 for the last.
     */
    void onMenuItemSelected(int position);
}
