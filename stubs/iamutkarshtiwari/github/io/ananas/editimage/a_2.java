// Stand-in for the image editor's intent builder (a_2): a source path, an output path, the intent.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.content.Context;
import android.content.Intent;

public class a_2 {
    /** Source image path. */
    public String a;
    /** Output image path. */
    public String b;
    /** The intent that opens the editor. */
    public Intent c;

    public a_2(Context context, String sourcePath, String outputPath, byte unused) {
        a = sourcePath;
        b = outputPath;
        c = new Intent(context, EditImageActivity.class);
    }
}
