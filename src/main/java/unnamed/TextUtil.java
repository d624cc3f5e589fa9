package unnamed;

/**
 * Text helpers for shares.
 */
public class TextUtil {

    /** At most len characters of text from start on. */
    public static String truncate(String text, int start, int len) {
        // start must lie in 0..length; a len that runs past the end is cut at the end.
        return text.substring(start, Math.min(text.length(), start + len));
    }
}
