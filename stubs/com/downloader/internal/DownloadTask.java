// Stand-in for PRDownloader (com.mindorks.android:prdownloader, DownloadTask), which no registry here
// serves. One synchronous run of a download: GET the URL with HttpURLConnection, write the body to
// a temporary file beside the target, then rename it to the target file.
package com.downloader.internal;

import com.downloader.Error;
import com.downloader.Progress;
import com.downloader.Response;
import com.downloader.request.DownloadRequest;
import com.downloader.utils.Utils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
    private static final int BUFFER_SIZE = 8 * 1024;
    private static final long MIN_PROGRESS_INTERVAL_MS = 65;
    private static final int TIMEOUT_MS = 20_000;

    private final DownloadRequest request;

    private DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    public static DownloadTask create(DownloadRequest request) {
        return new DownloadTask(request);
    }

    public Response run() {
        Response response = new Response();
        File tempFile = new File(Utils.getTempPath(request.getDirPath(), request.getFileName()));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                Error error = new Error();
                error.setServerError(true);
                error.setResponseCode(responseCode);
                error.setServerErrorMessage(readErrorMessage(connection));
                response.setError(error);
                return response;
            }
            long total = connection.getContentLengthLong();
            File dir = new File(request.getDirPath());
            if (!dir.exists() && !dir.mkdirs() && !dir.exists()) {
                throw new IOException("Could not create directory " + dir);
            }
            long written = 0;
            long lastProgressAt = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                // This loop never checks for pause or cancel, unlike the library's, which stops
                // when the request is paused or cancelled.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    long now = System.currentTimeMillis();
                    if (now - lastProgressAt >= MIN_PROGRESS_INTERVAL_MS) {
                        lastProgressAt = now;
                        request.deliverProgress(new Progress(written, total));
                    }
                }
            }
            request.deliverProgress(new Progress(written, total < 0 ? written : total));
            File target = new File(Utils.getPath(request.getDirPath(), request.getFileName()));
            if (target.exists() && !target.delete()) {
                throw new IOException("Could not replace " + target);
            }
            if (!tempFile.renameTo(target)) {
                throw new IOException("Could not rename " + tempFile + " to " + target);
            }
            response.setSuccessful(true);
            return response;
        } catch (IOException | RuntimeException e) {
            Error error = new Error();
            error.setConnectionError(true);
            error.setConnectionException(e);
            response.setError(error);
            return response;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (!response.isSuccessful()) {
                tempFile.delete();
            }
        }
    }

    private static String readErrorMessage(HttpURLConnection connection) {
        try (InputStream err = connection.getErrorStream()) {
            if (err == null) {
                return connection.getResponseMessage();
            }
            StringBuilder text = new StringBuilder();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = err.read(buffer)) != -1 && text.length() < 4096) {
                text.append(new String(buffer, 0, read, java.nio.charset.StandardCharsets.UTF_8));
            }
            return text.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
