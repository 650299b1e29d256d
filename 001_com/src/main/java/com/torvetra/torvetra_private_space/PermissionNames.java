/*
 * Collects permission name strings in the nested Permission class; the existing inline comments
 * give each one's role in push delivery, virtual broadcasts and install-status broadcasts.
 */
package com.torvetra.torvetra_private_space;

public final class PermissionNames {
	public static final class Permission{
		public static final String 	C2D_MESSAGE_PERMISSION = "com.torvetra.torvetra_private_space.permission.C2D_MESSAGE";//推送权限
		public static final String  PUSH_MESSAGE_PERMISSION = "com.torvetra.torvetra_private_space.push.permission.MESSAGE";//接收推送消息的权限
		public static final String  MIPUSH_RECEIVE_PERMISSION = "com.torvetra.torvetra_private_space.permission.MIPUSH_RECEIVE";//小米推送权限签名校验
		public static final String VIRTUAL_BROADCAST_PERMISSION = "com.torvetra.torvetra_private_space.virtual.permission.VIRTUAL_BROADCAST";//虚拟广播权限
		//权限用于安装过程中的状态广播
		public static final String INSTALLING_WRITE_STATUS_PERMISSION = "com.torvetra.torvetra_private_space.Installing.WRITE_STATUS";
		/**
		 * Unlike the other names, this one is not prefixed with the application id.
		 */
		public static final String AVATAR_ON_PERMISSION = "com.torvetra.avatar.on.permission";
	}
}
