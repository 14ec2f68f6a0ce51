// Stand-in for the image editor screen: no editing UI; it copies the source to the output path and answers.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EditImageActivity extends Activity {
    /** Opens the editor for a result. */
    public static void a(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra("source_path");
        String output = getIntent().getStringExtra("output_path");
        try {
            File out = new File(output);
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            if (!new File(source).getCanonicalPath().equals(out.getCanonicalPath())) {
                try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("output_path", output).putExtra("image_is_edit", true));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
