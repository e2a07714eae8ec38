/* Stand-in for the Umeng feedback SDK (not available here): where replies are announced. */
package com.feedback;

public enum NotificationType {
	NotificationBar
}
