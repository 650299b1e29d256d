/*
 * Declares the one presenter action, which starts a version update check.
 */
package com.torvetra.torvetra_private_space.mvp.version.presenter;

public interface IVersionPresenter
{
	/**
	 * 获取更新url
	 * */
	public void downloading();

}
