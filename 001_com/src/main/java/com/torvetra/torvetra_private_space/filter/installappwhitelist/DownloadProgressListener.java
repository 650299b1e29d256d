/*
 * Callback contract for reporting a download size and for delivering a DownLoad result.
 */
package com.torvetra.torvetra_private_space.filter.installappwhitelist;

import com.torvetra.torvetra_private_space.constant.net.DownLoad;

/**
 * 监听下载数量的变化
 */
public interface DownloadProgressListener {
	public void onDownloadSize(int size);
	public void getVersion(DownLoad downLoad);
}
