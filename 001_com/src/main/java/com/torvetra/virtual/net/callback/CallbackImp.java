/*
 * Bridges Retrofit's Callback to CallbackListener. An HTTP 200 hands the body to onSuccess, any
 * other status calls onError with the status code as the message text, and transport failures pass
 * their Throwable straight to onError.
 */
package com.torvetra.virtual.net.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackImp<T> implements CallbackListener<T>, Callback<T> {
	@Override
	public void onSuccess(int code, T t) {
	}

	@Override
	public void onError(Throwable t) {
	}

	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		int code = response.code();
		if (code == 200) {
			if (response==null) {
				System.out.println("======onResponse response null========");
				this.onError(new Throwable("-1"));
				return;
			}
			this.onSuccess(code, response.body());
		} else {
			this.onError(new Throwable(code + ""));
		}
	}

	@Override
	public void onFailure(Call<T> call, Throwable t) {
		this.onError(t);
	}
}
