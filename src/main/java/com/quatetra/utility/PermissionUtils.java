package com.quatetra.utility;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class that wraps access to the runtime permissions API and
 * provides basic helper methods.
 */
public class PermissionUtils {

	/**
	 * Checks the request code matches and the first permission has been granted.
	 * 
	 * @param grantResults
	 *            results
	 * @return returns true if the first permission has been granted.
	 */
	public static boolean permissionGranted(int requestCode, int permissionCode, int[] grantResults) {
		// Only the first result is checked. An empty grantResults, as when the request is
		// cancelled, gives false.
		if (requestCode == permissionCode) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Requests the specified permissions that are not granted yet.
	 * 
	 * @return true if all permissions are already granted, false otherwise
	 */
	public static boolean requestPermission(Activity activity, int requestCode, String... permissions) {

		// With no permissions passed, allGranted stays true and nothing is requested.
		boolean allGranted = true;
		List<String> missingPermission = new ArrayList<>();
		for (String permission : permissions) {
			boolean temp = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
			allGranted &= temp;
			if (!temp) {
				missingPermission.add(permission);
			}
		}
		if (allGranted) {
			return true;
		}
		// Only the missing permissions are requested. The answer arrives later through the
		// activity's permission result callback with this requestCode, so the false return means
		// "asked", not "denied".
		ActivityCompat.requestPermissions(activity, missingPermission.toArray(new String[missingPermission.size()]),
				requestCode);
		return false;
	}

}
