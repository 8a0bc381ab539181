/*
 * Handles one action from the Cordova JavaScript bridge by opening Android's application settings
 * screen, then reports success, or the thrown exception's message, through the callback.
 */
package br.com.daldalor.plugins;

import android.content.Intent;
import android.provider.Settings;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ApplicationManagerPlugin extends CordovaPlugin {

	public static final String ACTION_OPEN_APPLICATION_MANAGER = "openApplicationManager";

	@Override
	public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
		if(action.equals(ACTION_OPEN_APPLICATION_MANAGER)) {
			try {
				this.openApplicationManager();
				callbackContext.success();
				return true;
			}
			catch(Exception exception) {
				callbackContext.error(exception.getMessage());
			}
		}

		// Reached for unknown action names, which Cordova then reports to the caller as an invalid
		// action.
		return false;
	}

	public void openApplicationManager() {
		cordova.getActivity().startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
	}
}
