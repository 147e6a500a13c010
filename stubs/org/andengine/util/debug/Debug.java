/*
 * Stand-in for AndEngine's Debug: logs through android.util.Log.
 */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	private static final String TAG = "AndEngine";

	public static void e(final String pMessage) {
		// This always logs, unlike AndEngine, which first checks its debug level.
		Log.e(TAG, pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, pThrowable.getMessage(), pThrowable);
	}
}
