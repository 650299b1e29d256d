package com.torvetra.torvetra_private_space.mvp.version.service;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded plugin to its file.
 */
public class DownloadWriter {

    /** Given a file already at the path before it is written. */
    public interface FileCallback {
        void handle(File file);
    }

    /** Told how many bytes of the body are written. */
    public interface DownloadListener {
        void onProgress(long written, long total);
    }

    /** Told why a download failed. */
    public interface ErrorListener {
        void onError(Throwable throwable);
    }

    /**
     * Streams the body to the path; a file already there is handed to the callback first. Returns
     * true once the whole body is written, false (and no file) when writing fails.
     */
    public static boolean writeToDisk(Context context, ResponseBody body, String path, FileCallback callback, DownloadListener listener) {
        File file = new File(path);
        if (file.exists() && callback != null) {
            callback.handle(file);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            long total = body.contentLength();
            long written = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                written += len;
                if (listener != null) {
                    listener.onProgress(written, total);
                }
            }
            out.flush();
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                // the file is written or already deleted
            }
        }
    }
}
