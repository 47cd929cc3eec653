package org.appcelerator.titanium;

import android.app.Activity;

/**
 * The Android activity that the app runs in.
 */
public class TiContext {

	/**
	 * The app's resources, strings and package name are all read through this activity.
	 */
	protected Activity activity;

	public TiContext(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
