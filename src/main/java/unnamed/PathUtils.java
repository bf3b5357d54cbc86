package unnamed;

import android.content.Context;

import java.io.File;

public class PathUtils {

    /** The one working file of the photo being edited, shared by the photo-editing screens. */
    public static String getPhotoEditPath(Context context) {
        return new File(context.getFilesDir(), "photo_edit.png").getAbsolutePath();
    }
}
