package org.appcelerator.kroll;

/**
 * A method of the JavaScript API, run with the arguments that the script passed.
 */
public abstract class KrollMethod {

	protected String name;

	public KrollMethod(String name) {
		this.name = name;
	}

	/**
	 * args holds what the script passed and may be shorter than the method expects.
	 */
	public abstract Object invoke(KrollInvocation invocation, Object[] args) throws Exception;
}
