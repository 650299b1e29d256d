// Stand-in for the virtual-app engine's record of the packages installed on the first run
// (filled by VAppManagerService.install).
package com.torvetra.virtual.service.pm;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FirstInstallerCache {
    public static final Collection<String> packages = new ConcurrentLinkedQueue<>();
}
