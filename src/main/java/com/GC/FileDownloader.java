package com.GC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the body of a GET request to a file. The answer is the JSON text {"Response":"1"} when
 * the server replied 2xx and the file was written, and null on any failure.
 */
public class FileDownloader {

    public static String downloadFile(String fileUrl, File out) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(fileUrl).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            int code = urlConnection.getResponseCode();
            if (code < 200 || code > 299) {
                return null;
            }
            File parent = out.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream inputStream = urlConnection.getInputStream();
                 OutputStream fileOutputStream = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, len);
                }
            }
            return "{\"Response\":\"1\"}";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
