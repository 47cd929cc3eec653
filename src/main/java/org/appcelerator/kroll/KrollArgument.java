package org.appcelerator.kroll;

/**
 * One named argument of a call, as the binding converted it.
 */
public class KrollArgument {

	/**
	 * name is the argument's name in the API; error messages about a wrong argument use it.
	 */
	protected String name;
	/**
	 * optional only records whether the argument may be left out; nothing in this class checks it.
	 */
	protected boolean optional;
	protected boolean valueDefault;
	protected Object value;

	public KrollArgument(String name) {
		this.name = name;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/** Marks the value as the default one, taken because the caller left the argument out. */
	public void setValueDefault(boolean valueDefault) {
		this.valueDefault = valueDefault;
	}
}
