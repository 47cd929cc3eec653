/*
 * Exposes the Locale module to JavaScript by mapping each property and method name to a binding
 * object that is built the first time it is looked up. The constructor lists every name with a
 * null value, and getBinding treats null as not yet built: it creates the matching
 * KrollDynamicProperty or KrollMethod and stores it in the same map, so every later lookup returns
 * that one object. Each binding turns JavaScript values into Java Strings with KrollConverter and
 * records them as KrollArgument entries on the invocation. It then calls the LocaleModule proxy
 * and converts any result back with convertNative. Names with no branch here go to the superclass.
 */
package ti.modules.titanium.locale;

import org.appcelerator.kroll.KrollArgument;
import org.appcelerator.kroll.KrollConverter;
import org.appcelerator.kroll.KrollDynamicProperty;
import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollMethod;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleBindingGen;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.util.KrollBindingUtils;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.kroll.KrollBridge;
import org.appcelerator.titanium.util.Log;

/**
 * Operations called via the JavaScript API "Locale" will be delegated through this class.
 */
public class LocaleModuleBindingGen extends KrollModuleBindingGen {

	/**
	 * Used only as the log tag for the warnings written when a read-only property is assigned or a
	 * write-only property is read.
	 */
	private static final String TAG = "LocaleModuleBindingGen";

	/**
	 * DYNPROP_ names are exposed as JavaScript properties and METHOD_ names as JavaScript
	 * functions; each string is both the map key and the value matched in getBinding, so changing
	 * one renames the JavaScript API.
	 */
	private static final String DYNPROP_currentLocale = "currentLocale";
	private static final String DYNPROP_currentLanguage = "currentLanguage";
	private static final String DYNPROP_language = "language";
	private static final String DYNPROP_currentCountry = "currentCountry";
	private static final String METHOD_getCurrencyCode = "getCurrencyCode";
	private static final String METHOD_getCurrentLanguage = "getCurrentLanguage";
	private static final String METHOD_getCurrencySymbol = "getCurrencySymbol";
	private static final String METHOD_getCurrentCountry = "getCurrentCountry";
	private static final String METHOD_getCurrentLocale = "getCurrentLocale";
	private static final String METHOD_getLocaleCurrencySymbol = "getLocaleCurrencySymbol";
	private static final String METHOD_setLanguage = "setLanguage";
	private static final String METHOD_getString = "getString";
	private static final String METHOD_formatTelephoneNumber = "formatTelephoneNumber";

	/**
	 * The short and full API names are both "Locale"; they are returned by getShortAPIName and
	 * getAPIName.
	 */
	private static final String SHORT_API_NAME = "Locale";
	private static final String FULL_API_NAME  = "Locale";
	/**
	 * The fully qualified name of the LocaleModule class, returned by getId.
	 */
	private static final String ID = "ti.modules.titanium.locale.LocaleModule";

	/** Default Constructor */
	public LocaleModuleBindingGen() {
		// Null placeholders: getBinding skips its cache for a null entry and builds the binding,
		// so each of these is replaced on first lookup; a name listed here without a branch in
		// getBinding falls through to super.getBinding.
		bindings.put(DYNPROP_currentLocale, null);
		bindings.put(DYNPROP_currentLanguage, null);
		bindings.put(DYNPROP_language, null);
		bindings.put(DYNPROP_currentCountry, null);
		bindings.put(METHOD_getCurrencyCode, null);
		bindings.put(METHOD_getCurrentLanguage, null);
		bindings.put(METHOD_getCurrencySymbol, null);
		bindings.put(METHOD_getCurrentCountry, null);
		bindings.put(METHOD_getCurrentLocale, null);
		bindings.put(METHOD_getLocaleCurrencySymbol, null);
		bindings.put(METHOD_setLanguage, null);
		bindings.put(METHOD_getString, null);
		bindings.put(METHOD_formatTelephoneNumber, null);
	}

	/** @inheritDoc */
	@Override
	public void bindContextSpecific(KrollBridge bridge, final KrollProxy proxy) {
	}

	/** @inheritDoc */
	@Override
	public Object getBinding(String name) {
		// A non-null entry is a binding built by an earlier call and is returned as is, so each
		// name yields a single shared binding object for the life of this instance.
		Object binding = bindings.get(name);
		if (binding != null) {
			return binding;
		}

		// Branches are tested in order with equals, and the first match builds, caches and returns
		// its binding; no branch falls through to another.
		if (name.equals(DYNPROP_currentLocale)) {
			// Read-only property: dynamicGet returns the module's current locale, while dynamicSet
			// only logs a warning.
			KrollDynamicProperty currentLocale_property = new KrollDynamicProperty(DYNPROP_currentLocale, true, false, false) {

				/** @inheritDoc */
				@Override
				public Object dynamicGet(KrollInvocation invocation) {
					Object retVal;
					KrollConverter converter = KrollConverter.getInstance();

					// The cast relies on the invocation's proxy being a LocaleModule, the type
					// newInstance creates; any other proxy type raises ClassCastException here.
					retVal = ((LocaleModule) invocation.getProxy()).getCurrentLocale();
					// convertNative turns the Java return value into a JavaScript value for this
					// invocation.
					return converter.convertNative(invocation, retVal);
				}

				/** @inheritDoc */
				@Override
				public void dynamicSet(KrollInvocation invocation, Object value) {
					// An assignment is dropped: the value is ignored, no exception is thrown, and
					// the property keeps returning the module's value.
					Log.w(TAG, "Property Locale.currentLocale isn't writable");
				}
			};
			// Both directions use the same KrollConverter singleton that the accessors fetch for
			// themselves.
			currentLocale_property.setJavascriptConverter(KrollConverter.getInstance());
			currentLocale_property.setNativeConverter(KrollConverter.getInstance());
			// Replaces the null placeholder, so the cache check at the top of getBinding returns
			// this object from now on.
			bindings.put(DYNPROP_currentLocale, currentLocale_property);
			return currentLocale_property;
		} else if (name.equals(DYNPROP_currentLanguage)) {
			KrollDynamicProperty currentLanguage_property = new KrollDynamicProperty(DYNPROP_currentLanguage, true, false, false) {

				/** @inheritDoc */
				@Override
				public Object dynamicGet(KrollInvocation invocation) {
					Object retVal;
					KrollConverter converter = KrollConverter.getInstance();

					retVal = ((LocaleModule) invocation.getProxy()).getCurrentLanguage();
					return converter.convertNative(invocation, retVal);
				}

				/** @inheritDoc */
				@Override
				public void dynamicSet(KrollInvocation invocation, Object value) {
					Log.w(TAG, "Property Locale.currentLanguage isn't writable");
				}
			};
			currentLanguage_property.setJavascriptConverter(KrollConverter.getInstance());
			currentLanguage_property.setNativeConverter(KrollConverter.getInstance());
			bindings.put(DYNPROP_currentLanguage, currentLanguage_property);
			return currentLanguage_property;
		} else if (name.equals(DYNPROP_language)) {
			// Write-only property: reads log a warning and give UNDEFINED, and writes go to
			// LocaleModule.setLanguage, so assigning Locale.language = "fr" runs the same module
			// call as Locale.setLanguage("fr").
			KrollDynamicProperty language_property = new KrollDynamicProperty(DYNPROP_language, false, true, true) {

				/** @inheritDoc */
				@Override
				public Object dynamicGet(KrollInvocation invocation) {
					Log.w(TAG, "Property Locale.language isn't readable");
					// Returns the JavaScript undefined marker rather than Java null.
					return KrollProxy.UNDEFINED;
				}

				/** @inheritDoc */
				@Override
				public void dynamicSet(KrollInvocation invocation, Object value) {
					KrollConverter converter = KrollConverter.getInstance();

					// The assigned value is recorded on the invocation as a required "language"
					// argument, the same way the setLanguage method records it, though no
					// argument-count check is needed because a setter always receives exactly one
					// value.
					KrollArgument languageArgument = new KrollArgument("language");
					languageArgument.setOptional(false);
					// The converter is asked for a String; if it returns another type, the cast
					// below fails and is rethrown as IllegalArgumentException whose message names
					// "setLanguage" even when reached through this property.
					Object tmp = converter.convertJavascript(invocation, value, String.class);
					String language;
					try {
						language = (String) tmp;
					} catch (ClassCastException e) {
						throw new IllegalArgumentException("Expected java.lang.String type for argument \"language\" in \"setLanguage\", but got " + tmp);
					}
					languageArgument.setValue(language);
					invocation.addArgument(languageArgument);

					((LocaleModule) invocation.getProxy()).setLanguage(language);
				}
			};
			language_property.setJavascriptConverter(KrollConverter.getInstance());
			language_property.setNativeConverter(KrollConverter.getInstance());
			bindings.put(DYNPROP_language, language_property);
			return language_property;
		} else if (name.equals(DYNPROP_currentCountry)) {
			KrollDynamicProperty currentCountry_property = new KrollDynamicProperty(DYNPROP_currentCountry, true, false, false) {

				/** @inheritDoc */
				@Override
				public Object dynamicGet(KrollInvocation invocation) {
					Object retVal;
					KrollConverter converter = KrollConverter.getInstance();

					retVal = ((LocaleModule) invocation.getProxy()).getCurrentCountry();
					return converter.convertNative(invocation, retVal);
				}

				/** @inheritDoc */
				@Override
				public void dynamicSet(KrollInvocation invocation, Object value) {
					Log.w(TAG, "Property Locale.currentCountry isn't writable");
				}
			};
			currentCountry_property.setJavascriptConverter(KrollConverter.getInstance());
			currentCountry_property.setNativeConverter(KrollConverter.getInstance());
			bindings.put(DYNPROP_currentCountry, currentCountry_property);
			return currentCountry_property;
		} else if (name.equals(METHOD_getCurrencyCode)) {
			KrollMethod getCurrencyCode_method = new KrollMethod(METHOD_getCurrencyCode) {

				/** @inheritDoc */
				@Override
				public Object invoke(KrollInvocation invocation, Object[] args) throws Exception {
					Object retVal;
					KrollConverter converter = KrollConverter.getInstance();

					// Checks args against a required count of 1 under this method's name before
					// args[0] is read; any arguments after the first are never read.
					KrollBindingUtils.assertRequiredArgs(args, 1, METHOD_getCurrencyCode);
					KrollArgument localeStringArgument = new KrollArgument("localeString");
					localeStringArgument.setOptional(false);
					// Same conversion pattern as every other String argument: convert, cast,
					// rethrow a ClassCastException as IllegalArgumentException naming the argument
					// and method, then record it on the invocation.
					Object tmp = converter.convertJavascript(invocation, args[0], String.class);
					String localeString;
					try {
						localeString = (String) tmp;
					} catch (ClassCastException e) {
						throw new IllegalArgumentException("Expected java.lang.String type for argument \"localeString\" in \"getCurrencyCode\", but got " + tmp);
					}
					localeStringArgument.setValue(localeString);
					invocation.addArgument(localeStringArgument);

					// The locale string is passed to the module exactly as converted; no parsing
					// or validation happens in this binding.
					retVal = ((LocaleModule) invocation.getProxy()).getCurrencyCode(localeString);
					return converter.convertNative(invocation, retVal);
				}
			};
			bindings.put(METHOD_getCurrencyCode, getCurrencyCode_method);
			return getCurrencyCode_method;
		} else if (name.equals(METHOD_getCurrentLanguage)) {
			KrollMethod getCurrentLanguage_method = new KrollMethod(METHOD_getCurrentLanguage) {

				/** @inheritDoc */
				@Override
				public Object invoke(KrollInvocation invocation, Object[] args) throws Exception {
					Object retVal;
					KrollConverter converter = KrollConverter.getInstance();

					// No arguments are read, so any values passed from JavaScript are ignored.
					retVal = ((LocaleModule) invocation.getProxy()).getCurrentLanguage();
					return converter.convertNative(invocation, retVal);
				}
			};
			bindings.put(METHOD_getCurrentLanguage, getCurrentLanguage_method);
			return getCurrentLanguage_method;
		} else if (name.equals(METHOD_getCurrencySymbol)) {
			KrollMethod getCurrencySymbol_method = new KrollMethod(METHOD_getCurrencySymbol) {

				/** @inheritDoc */
				@Override
				public Object invoke(KrollInvocation invocation, Object[] args) throws Exception {
					Object retVal;
					KrollConverter converter = KrollConverter.getInstance();

					// One required argument, the currency code, checked and converted like
					// localeString above.
					KrollBindingUtils.assertRequiredArgs(args, 1, METHOD_getCurrencySymbol);
					KrollArgument currencyCodeArgument = new KrollArgument("currencyCode");
					currencyCodeArgument.setOptional(false);
					Object tmp = converter.convertJavascript(invocation, args[0], String.class);
					String currencyCode;
					try {
						currencyCode = (String) tmp;
					} catch (ClassCastException e) {
						throw new IllegalArgumentException("Expected java.lang.String type for argument \"currencyCode\" in \"getCurrencySymbol\", but got " + tmp);
					}
					currencyCodeArgument.setValue(currencyCode);
					invocation.addArgument(currencyCodeArgument);

					// The module's result is converted back before returning, just like the
					// property getters.
					retVal = ((LocaleModule) invocation.getProxy()).getCurrencySymbol(currencyCode);
					return converter.convertNative(invocation, retVal);
				}
			};
			bindings.put(METHOD_getCurrencySymbol, getCurrencySymbol_method);
			return getCurrencySymbol_method;
		} else if (name.equals(METHOD_getCurrentCountry)) {
			KrollMethod getCurrentCountry_method = new KrollMethod(METHOD_getCurrentCountry) {

				/** @inheritDoc */
				@Override
				public Object invoke(KrollInvocation invocation, Object[] args) throws Exception {
					Object retVal;
					KrollConverter converter = KrollConverter.getInstance();

					// Same value the currentCountry property returns; the property and this method
					// call the same module method.
					retVal = ((LocaleModule) invocation.getProxy()).getCurrentCountry();
					return converter.convertNative(invocation, retVal);
				}
			};
			bindings.put(METHOD_getCurrentCountry, getCurrentCountry_method);
			return getCurrentCountry_method;
		} else if (name.equals(METHOD_getCurrentLocale)) {
			KrollMethod getCurrentLocale_method = new KrollMethod(METHOD_getCurrentLocale) {

				/** @inheritDoc */
				@Override
				public Object invoke(KrollInvocation invocation, Object[] args) throws Exception {
					Object retVal;
					KrollConverter converter = KrollConverter.getInstance();

					// Same value the currentLocale property returns, reached through a function
					// call instead of a property read.
					retVal = ((LocaleModule) invocation.getProxy()).getCurrentLocale();
					return converter.convertNative(invocation, retVal);
				}
			};
			bindings.put(METHOD_getCurrentLocale, getCurrentLocale_method);
			return getCurrentLocale_method;
		} else if (name.equals(METHOD_getLocaleCurrencySymbol)) {
			KrollMethod getLocaleCurrencySymbol_method = new KrollMethod(METHOD_getLocaleCurrencySymbol) {

				/** @inheritDoc */
				@Override
				public Object invoke(KrollInvocation invocation, Object[] args) throws Exception {
					Object retVal;
					KrollConverter converter = KrollConverter.getInstance();

					// Takes a locale string rather than a currency code, unlike getCurrencySymbol,
					// and calls a different module method.
					KrollBindingUtils.assertRequiredArgs(args, 1, METHOD_getLocaleCurrencySymbol);
					KrollArgument localeStringArgument = new KrollArgument("localeString");
					localeStringArgument.setOptional(false);
					Object tmp = converter.convertJavascript(invocation, args[0], String.class);
					String localeString;
					try {
						localeString = (String) tmp;
					} catch (ClassCastException e) {
						throw new IllegalArgumentException("Expected java.lang.String type for argument \"localeString\" in \"getLocaleCurrencySymbol\", but got " + tmp);
					}
					localeStringArgument.setValue(localeString);
					invocation.addArgument(localeStringArgument);

					retVal = ((LocaleModule) invocation.getProxy()).getLocaleCurrencySymbol(localeString);
					return converter.convertNative(invocation, retVal);
				}
			};
			bindings.put(METHOD_getLocaleCurrencySymbol, getLocaleCurrencySymbol_method);
			return getLocaleCurrencySymbol_method;
		} else if (name.equals(METHOD_setLanguage)) {
			KrollMethod setLanguage_method = new KrollMethod(METHOD_setLanguage) {

				/** @inheritDoc */
				@Override
				public Object invoke(KrollInvocation invocation, Object[] args) throws Exception {
					KrollConverter converter = KrollConverter.getInstance();

					// One required argument; after it is converted and recorded, control goes to
					// LocaleModule.setLanguage.
					KrollBindingUtils.assertRequiredArgs(args, 1, METHOD_setLanguage);
					KrollArgument languageArgument = new KrollArgument("language");
					languageArgument.setOptional(false);
					Object tmp = converter.convertJavascript(invocation, args[0], String.class);
					String language;
					try {
						language = (String) tmp;
					} catch (ClassCastException e) {
						throw new IllegalArgumentException("Expected java.lang.String type for argument \"language\" in \"setLanguage\", but got " + tmp);
					}
					languageArgument.setValue(language);
					invocation.addArgument(languageArgument);

					((LocaleModule) invocation.getProxy()).setLanguage(language);
					// The module call returns nothing, so the JavaScript call evaluates to
					// undefined.
					return KrollProxy.UNDEFINED;
				}
			};
			bindings.put(METHOD_setLanguage, setLanguage_method);
			return setLanguage_method;
		} else if (name.equals(METHOD_getString)) {
			KrollMethod getString_method = new KrollMethod(METHOD_getString) {

				/** @inheritDoc */
				@Override
				public Object invoke(KrollInvocation invocation, Object[] args) throws Exception {
					Object retVal;
					KrollConverter converter = KrollConverter.getInstance();

					// The key argument is required, while defaultValue below is optional and
					// filled in when absent.
					KrollBindingUtils.assertRequiredArgs(args, 1, METHOD_getString);
					KrollArgument keyArgument = new KrollArgument("key");
					keyArgument.setOptional(false);
					Object tmp = converter.convertJavascript(invocation, args[0], String.class);
					String key;
					try {
						key = (String) tmp;
					} catch (ClassCastException e) {
						throw new IllegalArgumentException("Expected java.lang.String type for argument \"key\" in \"getString\", but got " + tmp);
					}
					keyArgument.setValue(key);
					invocation.addArgument(keyArgument);
					KrollArgument defaultValueArgument = new KrollArgument("defaultValue");
					defaultValueArgument.setOptional(true);
					String defaultValue;
					// Only the argument count decides: getString("greeting") has length 1 and
					// takes the else branch, while getString("greeting", "Hi") converts "Hi" and
					// uses it as defaultValue.
					if (args.length >= 2) {
						tmp = converter.convertJavascript(invocation, args[1], String.class);
						try {
							defaultValue = (String) tmp;
						} catch (ClassCastException e) {
							throw new IllegalArgumentException("Expected java.lang.String type for argument \"defaultValue\" in \"getString\", but got " + tmp);
						}
					} else {
						// Marks the argument as filled by default, and takes the String default
						// from the converter rather than from the caller.
						defaultValueArgument.setValueDefault(true);
						defaultValue = (String) converter.getDefaultValue(String.class);
					}
					// Both the supplied and the defaulted value are recorded the same way, so the
					// invocation always carries two arguments here.
					defaultValueArgument.setValue(defaultValue);
					invocation.addArgument(defaultValueArgument);

					// Unlike the other bindings, getString also passes the invocation itself to
					// the module, along with the key and the resolved default.
					retVal = ((LocaleModule) invocation.getProxy()).getString(invocation, key, defaultValue);
					return converter.convertNative(invocation, retVal);
				}
			};
			bindings.put(METHOD_getString, getString_method);
			return getString_method;
		} else if (name.equals(METHOD_formatTelephoneNumber)) {
			KrollMethod formatTelephoneNumber_method = new KrollMethod(METHOD_formatTelephoneNumber) {

				/** @inheritDoc */
				@Override
				public Object invoke(KrollInvocation invocation, Object[] args) throws Exception {
					Object retVal;
					KrollConverter converter = KrollConverter.getInstance();

					// One required telephone-number string; extra arguments are not read.
					KrollBindingUtils.assertRequiredArgs(args, 1, METHOD_formatTelephoneNumber);
					KrollArgument telephoneNumberArgument = new KrollArgument("telephoneNumber");
					telephoneNumberArgument.setOptional(false);
					Object tmp = converter.convertJavascript(invocation, args[0], String.class);
					String telephoneNumber;
					try {
						telephoneNumber = (String) tmp;
					} catch (ClassCastException e) {
						throw new IllegalArgumentException("Expected java.lang.String type for argument \"telephoneNumber\" in \"formatTelephoneNumber\", but got " + tmp);
					}
					telephoneNumberArgument.setValue(telephoneNumber);
					invocation.addArgument(telephoneNumberArgument);

					// The number string is handed to the module as converted, and the module's
					// return value is converted back for JavaScript.
					retVal = ((LocaleModule) invocation.getProxy()).formatTelephoneNumber(telephoneNumber);
					return converter.convertNative(invocation, retVal);
				}
			};
			bindings.put(METHOD_formatTelephoneNumber, formatTelephoneNumber_method);
			return formatTelephoneNumber_method;
		}
		// Unmatched names are resolved by the superclass; this method does not store those results
		// in the map, so later lookups for them reach the superclass again.
		return super.getBinding(name);
	}

	/** @inheritDoc */
	@Override
	public String getAPIName() {
		return FULL_API_NAME;
	}

	/** @inheritDoc */
	@Override
	public String getShortAPIName() {
		return SHORT_API_NAME;
	}

	/** @inheritDoc */
	@Override
	public String getId() {
		return ID;
	}

	/** @inheritDoc */
	@Override
	public KrollModule newInstance(TiContext context) {
		// A new LocaleModule is created for the given context; the casts in every binding above
		// depend on the proxy being this type.
		return new LocaleModule(context);
	}

	/** @inheritDoc */
	@Override
	public Class<? extends KrollProxy> getProxyClass() {
		// Reports LocaleModule as the proxy type these bindings expect.
		return LocaleModule.class;
	}

	/** @inheritDoc */
	@Override
	public boolean isModule() {
		// Marks this binding as a module rather than a plain proxy.
		return true;
	}
}
