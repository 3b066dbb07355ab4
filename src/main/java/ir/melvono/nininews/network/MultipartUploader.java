/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection. It writes every text field
 * part first, then every file part, then the closing boundary. Only after the request body is
 * closed does it read the response back as UTF-8 text. The work blocks, so callers need to be off
 * the main thread. Any exception, including an HTTP error status that surfaces from
 * getInputStream, gives an empty string, and the connection is disconnected on every path.
 */
package ir.melvono.nininews.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Sends form fields and files as one multipart/form-data POST, on the calling thread.
 */
public class MultipartUploader {
    /**
     * Computed once when the class loads, so all instances and requests share one boundary; each
     * part starts with two dashes and this value.
     */
    private static final String BOUNDARY = "----nininews" + System.currentTimeMillis();
    private final String url;

    public MultipartUploader(String url, Context context) {
        this.url = url;
    }

    /**
     * Field i is names[i] = values[i]; stream i is sent as a file named after filePaths[i].
     * Returns the response body, or an empty string when the request fails.
     */
    public String upload(List<FileInputStream> streams, List<String> names, List<String> values, List<String> filePaths) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // names sets the count, so values needs at least as many entries; a shorter list
            // throws and the call returns an empty string.
            for (int i = 0; i < names.size(); i++) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + names.get(i) + "\"\r\n\r\n"
                        + values.get(i) + "\r\n").getBytes("UTF-8"));
            }
            for (int i = 0; i < streams.size(); i++) {
                // Only the last path segment is sent as filename, so a path ending in pics/me.png
                // gives me.png, and the parts are named file0, file1 and so on.
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file" + i + "\"; filename=\""
                        + new File(filePaths.get(i)).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                copy(streams.get(i), out);
                // Each stream is closed here once it has been copied, so the caller hands over
                // ownership of it.
                streams.get(i).close();
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The final boundary ends with two extra dashes to mark the end of the body.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            // The request body is finished here, before the response is read.
            out.close();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(connection.getInputStream(), body);
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void copy(InputStream in, java.io.OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        // Copies until read returns -1 at end of stream; with a non-empty buffer, read doesn't
        // return 0, so the > 0 test ends only there.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
