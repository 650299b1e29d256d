/*
 * Returns true when the package name exactly equals any host content-provider name in the shared
 * ConstantDir.
 */
package com.torvetra.virtual.helper.pwdutils;

public class PwdToolUtils {

    public static boolean isHostCpProcess(String pkgName){
        for(String hostCP : ConstantDirHelper.getConstantDir().getListFilterHostCP()){
            if(pkgName.equals(hostCP)){
                return true;
            }
        }
        return false;
    }


}
