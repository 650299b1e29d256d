/*
 * Receives either a PhoneInfoDataBean on success or a Throwable on failure.
 */
package com.torvetra.virtual.net.callback;

import com.torvetra.virtual.net.bean.PhoneInfoDataBean;

public interface GetPhoneInfoListener {

	public void success(PhoneInfoDataBean bean) ;
	public void failed(Throwable t);
}
