package com.torvetra.virtual.net.callback;

import torvetra.ErrorInfoException;
import torvetra.ApiResponse;

/**
 * Groups request callbacks whose failures arrive as ErrorInfoException, not a plain Throwable.
 */
public interface InterfaceListener {
	interface GetAuthSmsListener {
		public void success();

		public void failed(ErrorInfoException me);
	}

	interface RegisterListener {
		public void success(ApiResponse.UserInfo body);

		public void failed(ErrorInfoException me);
	}
}
