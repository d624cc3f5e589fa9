package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * First-page cursor of the letter list.
 */
public class SessionUtil {

    /**
     * Later pages pass the time of the last letter held, so the first page starts from now.
     */
    public static String getCurrentUserId() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
