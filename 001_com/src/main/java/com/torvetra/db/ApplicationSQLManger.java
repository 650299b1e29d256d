/*
 * Provides one shared ApplicationSQLManger through a nested holder class, so the instance is built
 * on the first getInstance call.
 */
package com.torvetra.db;

import com.torvetra.torvetra_private_space.db.AbstractSQLManager;

public class ApplicationSQLManger extends AbstractSQLManager {
	private static final String TAG = "ApplicationSQLManger";
	public static ApplicationSQLManger getInstance(){
		return SingleFactory.instance;
	}
	private static final class SingleFactory{
		private static final ApplicationSQLManger instance = new ApplicationSQLManger();
	}
	
	
}
