/*
 * Wraps the default SharedPreferences of the given context. Each getInstance call builds a new
 * wrapper, and the private constructor leaves getInstance as the only way to create one.
 */
package com.video.video_creator.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceHelper {

    public final SharedPreferences preferences;


    private PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(PreferenceManager.getDefaultSharedPreferences(context));
    }

}
