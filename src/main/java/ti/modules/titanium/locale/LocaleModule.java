/*
 * Serves the Locale API from the JVM default locale and the activity's resources. The language,
 * country and tag reads come from Locale.getDefault. setLanguage changes that default and the
 * resources configuration together, so it shifts both those reads and the strings getString finds.
 * The currency calls take either locale strings or ISO currency codes.
 */
package ti.modules.titanium.locale;

import java.util.Currency;
import java.util.Locale;

import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.telephony.PhoneNumberUtils;

/**
 * The JavaScript API "Locale": the app's language, country, currencies, strings and telephone numbers.
 */
public class LocaleModule extends KrollModule {

	public LocaleModule(TiContext context) {
		super(context);
	}

	/** A locale from a string such as "en-US" or "en_US". */
	private static Locale toLocale(String localeString) {
		// Underscores become hyphens, so "ja_JP" parses like "ja-JP", with language ja and country
		// JP.
		return Locale.forLanguageTag(localeString.replace('_', '-'));
	}

	public String getCurrentLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public String getCurrentCountry() {
		return Locale.getDefault().getCountry();
	}

	public String getCurrentLocale() {
		return Locale.getDefault().toLanguageTag();
	}

	public String getCurrencyCode(String localeString) {
		return Currency.getInstance(toLocale(localeString)).getCurrencyCode();
	}

	public String getCurrencySymbol(String currencyCode) {
		return Currency.getInstance(currencyCode).getSymbol();
	}

	public String getLocaleCurrencySymbol(String localeString) {
		Locale locale = toLocale(localeString);
		return Currency.getInstance(locale).getSymbol(locale);
	}

	/** Sets the app's language; the country stays as it was. */
	public void setLanguage(String language) {
		Locale locale = new Locale(language, Locale.getDefault().getCountry());
		// Changing the default moves the getters and formatTelephoneNumber to the new language,
		// while updating the configuration is what lets getString find the translations.
		Locale.setDefault(locale);
		Resources resources = getTiContext().getActivity().getResources();
		Configuration config = resources.getConfiguration();
		config.setLocale(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	public String getString(KrollInvocation invocation, String key, String defaultValue) {
		Activity activity = invocation.getTiContext().getActivity();
		int id = activity.getResources().getIdentifier(key, "string", activity.getPackageName());
		// getIdentifier gives 0 when no string resource has that name, so the caller's default is
		// returned, and that default may be null.
		return id == 0 ? defaultValue : activity.getString(id);
	}

	public String formatTelephoneNumber(String telephoneNumber) {
		return PhoneNumberUtils.formatNumber(telephoneNumber, getCurrentCountry());
	}
}
