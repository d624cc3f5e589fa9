package unnamed;

/**
 * First-page cursor of the letter list.
 */
public class SessionUtil {

    /**
     * "0" asks for the newest page, as every first page of this API does; later pages pass the
     * time of the last letter held.
     */
    public static String getFirstPageCursor() {
        // The cursor is a string to match the time strings that later pages pass.
        return "0";
    }
}
