package com.video.video_creator;

import android.os.Environment;
import android.support.v4.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app's Application for tests (robolectric.properties). Library statics outlive a test in the
 * shared sandbox: FileProvider keeps the roots of an earlier test's storage, and ButterKnife stays
 * disabled when a test ends right after a tap. Each test's application starts them fresh. As on a
 * device, the public folders (Download) lie inside the external storage, where FileProvider's
 * external-path finds them; Robolectric keeps them apart.
 */
public class TestEffectVideoApplication extends EffectVideoApplication {

    @Override
    public void onCreate() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        super.onCreate();
    }
}
