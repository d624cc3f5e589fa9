package unnamed;

/**
 * Counts text as Weibo does: a Chinese (non-ASCII) character is one, an ASCII character half,
 * rounded up.
 */
public class TextCountUtil {

    public static int count(String text) {
        int halves = 0;
        for (int i = 0; i < text.length(); i++) {
            halves += text.charAt(i) < 128 ? 1 : 2;
        }
        // Rounds up. For example, "ab你" is 1+1+2 = 4 halves, giving 2; "a" alone gives 1.
        return (halves + 1) / 2;
    }
}
