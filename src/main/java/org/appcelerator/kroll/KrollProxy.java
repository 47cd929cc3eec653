package org.appcelerator.kroll;

import org.appcelerator.titanium.TiContext;

/**
 * The Java side of an object that the JavaScript API reaches.
 */
public class KrollProxy {

	/** The value that JavaScript sees as undefined. */
	public static final Object UNDEFINED = new Object() {
		// Gives the sentinel a readable form, so a printed result shows "undefined" rather than an
		// object hash.
		@Override
		public String toString() {
			return "undefined";
		}
	};

	protected TiContext context;

	public KrollProxy(TiContext context) {
		this.context = context;
	}

	public TiContext getTiContext() {
		return context;
	}
}
