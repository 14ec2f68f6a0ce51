// Stand-in for the image editor screen: no editing UI; it copies the source to the output path and answers.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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
                Files.copy(new File(source).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // Reports image_is_edit true although no edit was made; the library's editor answers
            // only after the user saves.
            setResult(RESULT_OK, new Intent().putExtra("output_path", output).putExtra("image_is_edit", true));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
