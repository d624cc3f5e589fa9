/*
 * Opens one HttpURLConnection per call and writes the whole body into it, text parts then files.
 * Each part begins with the boundary and ends with CRLF, and a closing boundary ends the body. The
 * reply is decoded by ResponseDecoder, and the connection is closed even when reading fails.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Multipart/form-data POST: UTF-8 text parts, then file parts; returns the reply body.
 */
public class MultipartClient {

    /**
     * params and files may each be null and are then skipped; both null sends only the closing
     * boundary.
     */
    public static String post(String url, Map<String, String> params, Map<String, File> files) throws IOException {
        // The time suffix keeps the boundary unlikely to appear inside a value or a file.
        String boundary = "----L_cartoon" + System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Without setDoOutput(true) getOutputStream can't be used to send a body.
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                File file = e.getValue();
                // The type comes only from the file extension; an unknown one falls back to
                // application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                        + (type != null ? type : "application/octet-stream") + "\r\n\r\n").getBytes("UTF-8"));
                FileInputStream in = new FileInputStream(file);
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                // This CRLF ends the file's bytes so the next boundary starts on its own line.
                out.write("\r\n".getBytes("UTF-8"));
            }
        }
        // The trailing "--" marks the last boundary; without it the server can't tell the body is
        // complete.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        try {
            // getInputStream throws IOException on an HTTP error status, and the finally block
            // still disconnects.
            return ResponseDecoder.read(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }
}
