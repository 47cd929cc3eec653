/*
 * Abstract base for a JavaScript-visible property: subclasses supply dynamicGet and dynamicSet,
 * while the name, the get, set and retain flags and two converters are kept for them.
 */
package org.appcelerator.kroll;

/**
 * A property of the JavaScript API whose value is read and written through Java.
 */
public abstract class KrollDynamicProperty {

	protected String name;
	protected boolean get;
	protected boolean set;
	protected boolean retain;
	/**
	 * Both converters stay null until their setters run, because the constructor leaves them
	 * unset.
	 */
	protected KrollConverter javascriptConverter;
	protected KrollConverter nativeConverter;

	public KrollDynamicProperty(String name, boolean get, boolean set, boolean retain) {
		this.name = name;
		this.get = get;
		this.set = set;
		this.retain = retain;
	}

	public abstract Object dynamicGet(KrollInvocation invocation);

	public abstract void dynamicSet(KrollInvocation invocation, Object value);

	public void setJavascriptConverter(KrollConverter javascriptConverter) {
		this.javascriptConverter = javascriptConverter;
	}

	public void setNativeConverter(KrollConverter nativeConverter) {
		this.nativeConverter = nativeConverter;
	}
}
