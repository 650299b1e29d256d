/*
 * Applies the EnqueueNotification hook unchanged to the enqueueNotificationWithTag service method.
 */
package com.torvetra.virtual.client.hook.patchs.notification;

class EnqueueNotificationWithTag extends EnqueueNotification {

	@Override
	public String getName() {
		return "enqueueNotificationWithTag";
	}
}
