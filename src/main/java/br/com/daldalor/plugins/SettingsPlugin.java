/*
 * Handles one action from the Cordova JavaScript bridge by opening Android's date and time
 * settings screen, then reports success, or the exception's message, through the callback.
 */
package br.com.daldalor.plugins;

import android.content.Intent;
import android.provider.Settings;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class SettingsPlugin extends CordovaPlugin {

	public static final String ACTION_OPEN_DATE_SETTINGS = "openDateSettings";

	@Override
	public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
		if(action.equals(ACTION_OPEN_DATE_SETTINGS)) {
			try {
				this.openDateSettings();
				callbackContext.success();
				return true;
			}
			catch(Exception exception) {
				// A failure, such as no activity being able to handle the intent, sends the
				// exception's message to the JavaScript error callback.
				callbackContext.error(exception.getMessage());
			}
		}

		return false;
	}

	public void openDateSettings() {
		cordova.getActivity().startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
	}
}
