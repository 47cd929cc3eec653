package org.appcelerator.kroll;

import java.util.HashMap;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.kroll.KrollBridge;

/**
 * The binding of a module: the names of the JavaScript API it serves, made into methods and properties on first use.
 */
public abstract class KrollModuleBindingGen {

	/**
	 * Maps each JavaScript name to its KrollMethod or KrollDynamicProperty; a name missing from
	 * the map has no binding.
	 */
	protected HashMap<String, Object> bindings = new HashMap<String, Object>();

	public abstract void bindContextSpecific(KrollBridge bridge, KrollProxy proxy);

	/** The method or property bound to that name, or null when there is none. */
	public Object getBinding(String name) {
		return bindings.get(name);
	}

	public abstract String getAPIName();

	public abstract String getShortAPIName();

	public abstract String getId();

	/**
	 * Creates the module proxy on the given context; the names of this binding are served for it.
	 */
	public abstract KrollModule newInstance(TiContext context);

	public abstract Class<? extends KrollProxy> getProxyClass();

	public abstract boolean isModule();
}
