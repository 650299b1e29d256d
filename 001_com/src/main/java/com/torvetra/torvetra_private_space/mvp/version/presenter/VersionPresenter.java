/*
 * Passes the presenter's downloading call to the model supplied in the constructor by calling its
 * start method, and keeps no other state.
 */
package com.torvetra.torvetra_private_space.mvp.version.presenter;

import com.torvetra.torvetra_private_space.mvp.version.moder.IVersionModer;

public class VersionPresenter implements IVersionPresenter
{

	public IVersionModer moder;

	public VersionPresenter ( IVersionModer moder )
	{
		this.moder = moder;
	}
	@Override
	public void downloading()
	{
		// 开始检查更新
		moder.start();
	}


}
