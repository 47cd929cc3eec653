/*
 * Drives the Locale binding the way scripts would. Each test builds the module on a fresh
 * Robolectric activity and looks names up in the binding. It then calls methods, or reads and
 * writes properties, through a new invocation. The tests pin down results, the undefined value
 * returned for void calls and write-only reads, default strings, argument checks and ignored
 * writes.
 */
package ti.modules.titanium.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.appcelerator.kroll.KrollDynamicProperty;
import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollMethod;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;

/**
 * The en-US qualifier fixes the start values that the current-locale and currency expectations
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class LocaleModuleBindingGenTest {

	private final LocaleModuleBindingGen binding = new LocaleModuleBindingGen();
	private KrollModule module;

	@Before
	public void setUp() {
		// JUnit builds a new test object per test, so the binding and the module are fresh each
		// time.
		module = binding.newInstance(new TiContext(Robolectric.buildActivity(Activity.class).setup().get()));
	}

	private Object call(String name, Object... args) throws Exception {
		// Arguments pass as given, which lets tests send non-strings such as 42 or the undefined
		// value.
		return ((KrollMethod) binding.getBinding(name)).invoke(new KrollInvocation(module), args);
	}

	private KrollDynamicProperty property(String name) {
		return (KrollDynamicProperty) binding.getBinding(name);
	}

	private Object get(String name) {
		return property(name).dynamicGet(new KrollInvocation(module));
	}

	@Test
	public void currentLocaleLanguageAndCountry() throws Exception {
		assertEquals("en-US", get("currentLocale"));
		assertEquals("en", get("currentLanguage"));
		assertEquals("US", get("currentCountry"));
		assertEquals("en-US", call("getCurrentLocale"));
		assertEquals("en", call("getCurrentLanguage"));
		assertEquals("US", call("getCurrentCountry"));
	}

	@Test
	public void setLanguageSwitchesStringsAndCurrentLanguage() throws Exception {
		assertEquals("Hello", call("getString", "hello"));
		// A void method answers with the undefined value, and the country stays US afterwards.
		assertSame(KrollProxy.UNDEFINED, call("setLanguage", "fr"));
		assertEquals("Bonjour", call("getString", "hello"));
		assertEquals("fr", get("currentLanguage"));
		assertEquals("US", get("currentCountry"));
	}

	@Test
	public void languagePropertyIsWriteOnly() throws Exception {
		property("language").dynamicSet(new KrollInvocation(module), "fr");
		assertEquals("fr", call("getCurrentLanguage"));
		assertEquals("Au revoir", call("getString", "goodbye"));
		// Reading a write-only property gives undefined rather than the value just written.
		assertSame(KrollProxy.UNDEFINED, get("language"));
	}

	@Test
	public void currencies() throws Exception {
		assertEquals("USD", call("getCurrencyCode", "en-US"));
		// The underscore form is accepted as well as the hyphen form.
		assertEquals("JPY", call("getCurrencyCode", "ja_JP"));
		assertEquals("$", call("getCurrencySymbol", "USD"));
		assertEquals("€", call("getCurrencySymbol", "EUR"));
		assertEquals("€", call("getLocaleCurrencySymbol", "fr-FR"));
		assertEquals("$", call("getLocaleCurrencySymbol", "en-US"));
	}

	@Test
	public void getStringFallsBackToDefaultValue() throws Exception {
		assertEquals("Hi", call("getString", "missing", "Hi"));
		// A left-out default and an undefined default both end as null, matching the converter's
		// default for String.
		assertNull(call("getString", "missing"));
		assertNull(call("getString", "missing", KrollProxy.UNDEFINED));
	}

	@Test
	public void formatTelephoneNumber() throws Exception {
		// The number is formatted by the current country, which is US here.
		assertEquals("(650) 555-1212", call("formatTelephoneNumber", "6505551212"));
	}

	@Test
	public void hostSideOfTheModule() {
		assertEquals("Locale", binding.getAPIName());
		assertEquals("Locale", binding.getShortAPIName());
		assertEquals(LocaleModule.class.getName(), binding.getId());
		assertTrue(module instanceof LocaleModule);
		assertEquals(LocaleModule.class, binding.getProxyClass());
		assertTrue(binding.isModule());
		// Repeated lookups return the same object, and names the module does not bind give null.
		assertSame(binding.getBinding("getString"), binding.getBinding("getString"));
		assertNull(binding.getBinding("toString"));
	}

	@Test
	public void refusesMissingOrWrongArguments() {
		// Too few arguments or a wrong type throw IllegalArgumentException, and the messages name
		// the method and the argument.
		IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, () -> call("getCurrencyCode"));
		assertTrue(missing.getMessage().contains("getCurrencyCode"));
		IllegalArgumentException wrongType = assertThrows(IllegalArgumentException.class, () -> call("setLanguage", 42));
		assertTrue(wrongType.getMessage().contains("\"language\" in \"setLanguage\""));
		assertThrows(IllegalArgumentException.class, () -> call("getString", "hello", 42));
		assertThrows(IllegalArgumentException.class, () -> property("language").dynamicSet(new KrollInvocation(module), 42));
	}

	@Test
	public void readOnlyPropertiesIgnoreWrites() throws Exception {
		// Writes to read-only properties are dropped without an exception, so the locale stays
		// en-US.
		property("currentLanguage").dynamicSet(new KrollInvocation(module), "fr");
		property("currentLocale").dynamicSet(new KrollInvocation(module), "fr-FR");
		property("currentCountry").dynamicSet(new KrollInvocation(module), "FR");
		assertEquals("en-US", call("getCurrentLocale"));
	}
}
