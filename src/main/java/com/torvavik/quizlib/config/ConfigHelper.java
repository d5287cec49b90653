package com.torvavik.quizlib.config;

import android.content.Context;
import android.content.res.Resources;

/**
 * Reads the app's config strings.
 */
public class ConfigHelper {

	/**
	 * A mandatory string that is missing or empty is an error naming it.
	 */
	public static String getMandatoryResourceString(int id, Context context) {
		String value = null;
		String name = "0x" + Integer.toHexString(id);
		try {
			name = context.getResources().getResourceEntryName(id);
			value = context.getString(id);
		}
		catch(Resources.NotFoundException e) {
			// The name stays the id's number.
		}
		if(value == null || value.length() == 0) {
			throw new IllegalStateException("Mandatory resource string missing or empty: " + name);
		}
		return value;
	}
}
