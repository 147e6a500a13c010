/*
 * Stand-in for the StartApp SDK's StartAppAd. There is no ad network here: init, loadAd and
 * onBackPressed do nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(final Context pContext) {
	}

	public static void init(final Context pContext, final String pDeveloperId, final String pAppId) {
	}

	public void loadAd() {
	}

	public void onBackPressed() {
	}
}
