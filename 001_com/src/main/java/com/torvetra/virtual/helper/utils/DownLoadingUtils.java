/*
 * Copies an HTTP response body to a file path in 4 KB chunks and reports whether the copy
 * finished.
 */
package com.torvetra.virtual.helper.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownLoadingUtils {

	/**
	 * Streams the body to the file; on failure the partial file is deleted and false returned.
	 */
	public boolean writeFileToDisk(ResponseBody body, String path) {
		File file = new File(path);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = body.byteStream();
			// FileOutputStream truncates any file already at the path.
			out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			// read returns -1 at end of stream. Only len bytes are written because the last chunk
			// may fill just part of the buffer.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			VLog.e("DownLoadingUtils", e);
			file.delete();
			return false;
		} finally {
			// Errors while closing are only logged, so the true or false already chosen is still
			// returned.
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				VLog.e("DownLoadingUtils", e);
			}
		}
	}
}
