package org.appcelerator.kroll.util;

public class KrollBindingUtils {

	/** Refuses a call of the method that passed fewer than count arguments. */
	public static void assertRequiredArgs(Object[] args, int count, String name) {
		// Only too few arguments fail; extra arguments pass and are left to the method.
		if (args.length < count) {
			throw new IllegalArgumentException(name + ": Invalid number of arguments. Expected " + count + " but got " + args.length);
		}
	}
}
