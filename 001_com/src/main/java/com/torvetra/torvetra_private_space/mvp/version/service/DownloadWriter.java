package com.torvetra.torvetra_private_space.mvp.version.service;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded body to a file: a file already at the path goes to the callback first.
 */
public class DownloadWriter {

	public interface FileCallback {
		void handle(File file);
	}

	public interface DownloadListener {
		void onProgress(long written, long total);
	}

	public interface ErrorListener {
		void onError(Throwable throwable);
	}

	/**
	 * 写入文件, 写完返回true
	 */
	public static boolean writeToDisk(Context context, ResponseBody body, String path, FileCallback callback, DownloadListener listener) {
		File file = new File(path);
		if (file.exists() && callback != null) {
			callback.handle(file);
		}
		long total = body.contentLength();
		long written = 0;
		byte[] buffer = new byte[4096];
		try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
			for (int read; (read = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, read);
				written += read;
				if (listener != null) {
					listener.onProgress(written, total);
				}
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
