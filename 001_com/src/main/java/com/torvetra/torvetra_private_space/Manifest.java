/*
 * Holds permission name strings as constants in a nested permission class, so other code can refer
 * to them without repeating the literal text.
 */
package com.torvetra.torvetra_private_space;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.torvetra.torvetra_private_space.permission.C2D_MESSAGE";
        public static final String VIRTUAL_BROADCAST = "com.torvetra.torvetra_private_space.virtual.permission.VIRTUAL_BROADCAST";
        public static final String WRITE_STATUS = "com.torvetra.torvetra_private_space.Installing.WRITE_STATUS";
        public static final String permission = "com.torvetra.avatar.on.permission";
    }
}
