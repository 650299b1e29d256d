package com.torvetra.virtual.net.callback;

import com.torvetra.virtual.helper.MessageException;
import com.torvetra.virtual.net.bean.RegisterResponseBean;

/**
 * Groups request callbacks whose failures arrive as MessageException, not a plain Throwable.
 */
public interface InterfaceListener {
	interface GetAuthSmsListener {
		public void success();

		public void failed(MessageException me);
	}

	interface RegisterListener {
		public void success(RegisterResponseBean.Body body);

		public void failed(MessageException me);
	}
}
