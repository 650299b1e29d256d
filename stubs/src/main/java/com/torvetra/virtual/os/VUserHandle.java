// Stand-in for the virtual-app engine (not rebuilt here): the user id of the virtual app's process.
package com.torvetra.virtual.os;

public class VUserHandle {
    public static int myUserId() { return 0; }
}
