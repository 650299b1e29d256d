// Stand-in for the virtual-app engine (not rebuilt here): the engine's activity service.
package com.torvetra.virtual.service.am;

import com.torvetra.virtual.client.ipc.VActivityManager;

public class VActivityManagerService {
    private static final VActivityManagerService sService = new VActivityManagerService();

    public static VActivityManagerService getService() { return sService; }

    public void killAppByPkg(String pkg) { VActivityManager.get().killAppByPkg(pkg, 0); }
}
