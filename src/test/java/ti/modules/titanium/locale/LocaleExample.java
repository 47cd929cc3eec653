package ti.modules.titanium.locale;

import java.util.Arrays;

import org.appcelerator.kroll.KrollDynamicProperty;
import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollMethod;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;

/**
 * The start of the module: does the app runtime's part, which can't be had here, under Robolectric.
 * Each call of the system property "calls" ("name arg ..." calls a method, "name" reads a property,
 * "name=value" writes one; ";" between calls) goes through the binding and prints "call -> result".
 * Run by name: mvn -q test -Dtest=LocaleExample -Dcalls="currentLocale; getCurrencyCode ja-JP"
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleExample {

	@Test
	public void run() {
		LocaleModuleBindingGen binding = new LocaleModuleBindingGen();
		// The module reads resources from an activity, so Robolectric builds a real one.
		KrollModule module = binding.newInstance(new TiContext(Robolectric.buildActivity(Activity.class).setup().get()));
		// Log output goes to the console, next to the results.
		ShadowLog.stream = System.out;
		// Without the property the default "" splits to one blank entry, so nothing runs.
		for (String call : System.getProperty("calls", "").split(";")) {
			if (!call.isBlank()) {
				System.out.println(call.trim() + " -> " + run(binding, new KrollInvocation(module), call.trim()));
			}
		}
	}

	private static Object run(LocaleModuleBindingGen binding, KrollInvocation invocation, String call) {
		try {
			// Limit 2 keeps any later "=" in the value; "language = fr" gives ["language", "fr"].
			String[] write = call.split("\\s*=\\s*", 2);
			if (write.length == 2) {
				((KrollDynamicProperty) binding.getBinding(write[0])).dynamicSet(invocation, write[1]);
				return KrollProxy.UNDEFINED;
			}
			String[] words = call.split("\\s+");
			Object bound = binding.getBinding(words[0]);
			if (bound instanceof KrollMethod) {
				// Every argument goes in as a String; "getCurrencyCode ja-JP" passes {"ja-JP"}.
				return ((KrollMethod) bound).invoke(invocation, Arrays.copyOfRange(words, 1, words.length));
			}
			// An unknown name reads as undefined instead of failing.
			return bound == null ? KrollProxy.UNDEFINED : ((KrollDynamicProperty) bound).dynamicGet(invocation);
		} catch (Exception e) {
			// An error becomes that call's result line, so one failing call does not stop the
			// rest.
			return e.getMessage();
		}
	}
}
