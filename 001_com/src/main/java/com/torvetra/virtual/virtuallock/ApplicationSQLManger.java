/*
 * Singleton subclass of AbstractSQLManager. The nested holder class is initialized, and the
 * instance built, on the first getInstance call.
 */
package com.torvetra.virtual.virtuallock;

public class ApplicationSQLManger extends AbstractSQLManager {

    private final static String TAG = "ApplicationSQLManger";

    public static ApplicationSQLManger getInstance() {
        return SingleFactory.instance;
    }

    private static final class SingleFactory {
        private static final ApplicationSQLManger instance = new ApplicationSQLManger();
    }
}
