package com.video.video_creator;

import android.app.Application;
import android.content.Context;

/**
 * The application. Keeps itself for code that needs a context outside an activity.
 */
public class EffectVideoApplication extends Application {

    private static EffectVideoApplication instance;

    public static EffectVideoApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The network monitor watches connectivity through the app context
        com.e.a.b_2.a(this);
    }
}
