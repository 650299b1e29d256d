/*
 * Creates one shared ConstantDir in a static initializer and seeds each of its three lists with
 * one entry taken from the ConstantDir constants.
 */
package com.torvetra.virtual.helper.pwdutils;

public class ConstantDirHelper {
    private static ConstantDir<String> instance;
    static{
        instance = new ConstantDir<>();
        initConstantDir();
    }
    private static void initConstantDir(){
        if (instance == null) {
            instance = new ConstantDir<>();
        }
        // Each call appends, so running this again on an existing instance would add duplicate
        // entries.
        instance.putListFakeDir(ConstantDir.FAKE_DATA_DIR);
        instance.putListWhilteListDir(ConstantDir.TORVETRA_PKG_NAME);
        instance.putListFilterHostCP(ConstantDir.TORVETRA_HOST_CP_NAME);
    }
    public static ConstantDir<String> getConstantDir(){
        if (instance == null) {
            initConstantDir();
        }
        return instance;
    }

}
