/*
 * Runs one activity in Robolectric so it can be inspected. The server comes up first and the
 * activity class is looked up by name. After a fixed wait, the visible texts of its view tree are
 * printed and the decor view is drawn into a PNG under target.
 */
package com.video.video_creator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn -B -Pstart test -Dactivity=Name): starts the catalogue stand-in server,
 * launches the activity in Robolectric, prints the texts it shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        String name = System.getProperty("activity", "MainActivity");
        Class<?> type = null;
        // The empty prefix lets -Dactivity take a fully qualified name; otherwise the first
        // package that holds the simple name wins, dashboard before pririrel.
        for (String pkg : new String[]{"", "com.video.video_creator.dashboard.", "com.pririrel."}) {
            try {
                type = Class.forName(pkg + name);
                break;
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        if (type == null) throw new IllegalArgumentException("No activity " + name);
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
        // The condition never holds, so this always runs the looper for the full 4 s, giving loads
        // started on opening time to land before the texts and pixels are read.
        AppTestSupport.idleUntil(() -> false, 4000);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Texts shown by " + name + ":\n" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshot-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not visible, whether invisible or gone, is skipped together with all its
        // children, so hidden texts never print; empty texts are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
