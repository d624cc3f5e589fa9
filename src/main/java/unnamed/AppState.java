/*
 * Keeps process-wide session and screen state in static fields that any code can read or
 * overwrite, plus a lazily built list of image type names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class AppState {

    public static boolean pickingAvatar = false;

    public static String avatarPath;

    public static Map selectedPhotos;

    public static CartoonItem currentCartoon;

    public static String selectedGender = "男";

    public static String cityCode = "";

    /**
     * Acts as a one-shot gate: NewNumPollThread clears it so polling starts at most once per process.
     */
    public static Boolean pollNotStarted = true;

    public static ArrayList cache = new ArrayList();


    /**
     * Stays null until the first call to getImageTypes.
     */
    private static LinkedList<String> imageTypes = null;

    /**
     * Builds the list on the first call only; later calls return that same list, so any change a
     * caller makes to it is kept.
     */
    public static LinkedList<String> getImageTypes() {
        if (imageTypes == null) {
            imageTypes = new LinkedList<String>();

            imageTypes.add("JPEG");
            imageTypes.add("JPG");
            imageTypes.add("PNG");
            imageTypes.add("GIF");
        }
        return imageTypes;
    }
}
