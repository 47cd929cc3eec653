package org.appcelerator.kroll;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiContext;

/**
 * One call from JavaScript: the proxy it was made on and the arguments the binding converted.
 */
public class KrollInvocation {

	protected KrollProxy proxy;
	/**
	 * Starts empty and only grows; a new invocation is made per call, so arguments of different
	 * calls never mix.
	 */
	protected List<KrollArgument> arguments = new ArrayList<KrollArgument>();

	public KrollInvocation(KrollProxy proxy) {
		this.proxy = proxy;
	}

	public KrollProxy getProxy() {
		return proxy;
	}

	public TiContext getTiContext() {
		// Goes through the proxy, so a null proxy fails here with a NullPointerException.
		return proxy.getTiContext();
	}

	public void addArgument(KrollArgument argument) {
		arguments.add(argument);
	}
}
