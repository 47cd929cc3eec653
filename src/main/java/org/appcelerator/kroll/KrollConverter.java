package org.appcelerator.kroll;

/**
 * Converts values between JavaScript and Java.
 */
public class KrollConverter {

	/**
	 * One shared converter; it keeps no state, so every binding can use the same instance.
	 */
	private static final KrollConverter instance = new KrollConverter();

	public static KrollConverter getInstance() {
		return instance;
	}

	/** Java value to JavaScript: strings, numbers, booleans and null are the script's values as they are. */
	public Object convertNative(KrollInvocation invocation, Object value) {
		return value;
	}

	/**
	 * JavaScript value to the Java type: undefined becomes that type's default value; a value that can't
	 * be made of that type comes back as it is, for the caller to refuse.
	 */
	public Object convertJavascript(KrollInvocation invocation, Object value, Class<?> type) {
		// Identity check: UNDEFINED is one shared object, so only that exact sentinel counts as
		// undefined.
		if (value == KrollProxy.UNDEFINED) {
			return getDefaultValue(type);
		}
		return value;
	}

	/** The value of an optional argument that was left out: null for objects such as String. */
	public Object getDefaultValue(Class<?> type) {
		// The type is not consulted, so every type gets null here.
		return null;
	}
}
