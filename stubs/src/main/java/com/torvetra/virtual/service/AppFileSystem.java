// Stand-in for the virtual-app engine (not rebuilt here): where the engine keeps each virtual app's files.
package com.torvetra.virtual.service;

import com.torvetra.virtual.client.core.VirtualCore;

import java.io.File;

public class AppFileSystem {
    private static final AppFileSystem sDefault = new AppFileSystem();

    public static AppFileSystem getDefault() { return sDefault; }

    public File getAppPackageFolder(String pkg) { return new File(new File(VirtualCore.get().getHostFilesDir(), "app"), pkg); }
}
