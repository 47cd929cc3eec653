package org.appcelerator.titanium.kroll;

/**
 * The bridge between the JavaScript engine and the Java proxies; the engine's side is the runtime's.
 */
public class KrollBridge {
}
