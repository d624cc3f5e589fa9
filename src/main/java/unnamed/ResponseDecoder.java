package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET of API and content URLs; the body comes back as UTF-8 text, or null on any failure.
 */
public class ResponseDecoder {

    public static String fetch(String url) {
        try {
            // URL parts are joined raw, so a time cursor carries a space.
            HttpURLConnection conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            try {
                return read(conn.getInputStream());
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            // Every failure, including a bad URL, an IO error or a status of 400 or above making
            // getInputStream throw, becomes null. Callers can't tell these apart.
            return null;
        }
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        // The bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
        // across two reads stays whole.
        return out.toString("UTF-8");
    }
}
