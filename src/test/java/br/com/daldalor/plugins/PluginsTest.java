/*
 * Checks in Robolectric that two Cordova plugins open the expected system settings screens. Plugin
 * entries are read from the app's config.xml and passed to a real PluginManager whose web view
 * records each returned status instead of sending it. A helper runs an action and reads the intent
 * the activity started. The tests compare that intent and the recorded statuses.
 */
package br.com.daldalor.plugins;

import static org.apache.cordova.PluginResult.Status.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.util.Xml;

import java.io.FileReader;
import java.util.*;

import org.apache.cordova.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

	/**
	 * Holds statuses in the order they were sent. JUnit makes a new instance per test, so the list
	 * starts empty each time.
	 */
	private final List<PluginResult.Status> statuses = new ArrayList<>();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private PluginManager pluginManager;

	@Before
	public void setUp() throws Exception {
		ConfigXmlParser config = new ConfigXmlParser();
		XmlPullParser xml = Xml.newPullParser();
		// The path is relative to the working directory, so tests must run from the module root.
		xml.setInput(new FileReader("src/main/res/xml/config.xml"));
		config.parse(xml);
		pluginManager = new PluginManager(new CordovaWebViewImpl(null) {
			@Override
			public void sendPluginResult(PluginResult result, String callbackId) {
				// getStatus gives the ordinal, so values() turns it back into the enum for
				// comparison.
				statuses.add(PluginResult.Status.values()[result.getStatus()]);
			}
		}, new CordovaInterfaceImpl(activity), config.getPluginEntries());
	}

	private Intent exec(String service, String action) {
		// Uses the callback id "id" and an empty JSON argument array.
		pluginManager.exec(service, action, "id", "[]");
		// Returns null when no activity was started, which the refusal and error tests rely on.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void openApplicationManagerOpensApplicationSettings() {
		assertEquals(Settings.ACTION_APPLICATION_SETTINGS, exec("ApplicationManagerPlugin", "openApplicationManager").getAction());
		assertEquals(List.of(OK), statuses);
	}

	@Test
	public void openDateSettingsOpensDateSettings() {
		assertEquals(Settings.ACTION_DATE_SETTINGS, exec("SettingsPlugin", "openDateSettings").getAction());
		assertEquals(List.of(OK), statuses);
	}

	@Test
	public void actionInAnotherCaseIsRefused() {
		assertNull(exec("ApplicationManagerPlugin", "OpenApplicationManager"));
		assertNull(exec("SettingsPlugin", "opendatesettings"));
		assertEquals(List.of(INVALID_ACTION, INVALID_ACTION), statuses);
	}

	@Test
	public void screenThatCannotOpenGivesError() {
		// Makes startActivity fail when no activity resolves the intent, so the plugins are
		// expected to report ERROR.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertNull(exec("ApplicationManagerPlugin", "openApplicationManager"));
		assertNull(exec("SettingsPlugin", "openDateSettings"));
		assertEquals(List.of(ERROR, ERROR), statuses);
	}
}
