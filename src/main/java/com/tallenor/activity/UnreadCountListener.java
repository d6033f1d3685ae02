package com.tallenor.activity;

/**
 * Called with the number of pending join requests.
 */
public interface UnreadCountListener {
	void onUnreadCount(int count);
}
