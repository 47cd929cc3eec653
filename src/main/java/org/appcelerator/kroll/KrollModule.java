package org.appcelerator.kroll;

import org.appcelerator.titanium.TiContext;

/**
 * A proxy that stands for a whole module of the JavaScript API, such as "Locale".
 */
public class KrollModule extends KrollProxy {

	/**
	 * Holds only the context, through KrollProxy; the binding's newInstance creates it.
	 */
	public KrollModule(TiContext context) {
		super(context);
	}
}
