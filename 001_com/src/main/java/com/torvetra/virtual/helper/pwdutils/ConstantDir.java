/*
 * Holds fixed path and name constants together with three growable lists that callers fill: fake
 * directories, whitelist entries and host content-provider names. The constructor creates each
 * list empty, and the getters return the fields themselves, so callers read and can change the
 * live lists.
 */
package com.torvetra.virtual.helper.pwdutils;

import com.torvetra.virtual.client.core.VirtualCore;

import java.util.ArrayList;
import java.util.List;

public class ConstantDir<Value> {

    public static final String REAL_DATA_DIR = "/data/data/com.torvetra.torvetra_private_space/app_VApps";

    public static final String FAKE_DATA_DIR = "/data/data/com.torvetra.torvetra_private_space/fakeapp_VApps";

    /**
     * Evaluated once during class initialization, so VirtualCore.getCore() must already be usable
     * when this class is first touched.
     */
    public static final String TORVETRA_PKG_NAME =  VirtualCore.getCore().getHostPkg();
    private List<Value> listFakeDir;
    private List<Value> listWhiteListDir;
    public void putListFakeDir(Value data){
        listFakeDir.add(data);
    }
    public List<Value> getListFakeDir(){
        return listFakeDir;
    }

    public void putListWhilteListDir(Value data){
        listWhiteListDir.add(data);
    }
    public List<Value> getListWhiteListDir(){
        return listWhiteListDir;
    }

    public static final String TORVETRA_HOST_CP_NAME = "com.torvetra.providers.contacts";
    private List<Value> listFilterHostCP;
    public void putListFilterHostCP(Value data){
        listFilterHostCP.add(data);
    }
    public List<Value> getListFilterHostCP(){
        return listFilterHostCP;
    }
    public ConstantDir() {
        listFakeDir = new ArrayList<>();
        listWhiteListDir = new ArrayList<>();
        listFilterHostCP = new ArrayList<>();
    }

}
