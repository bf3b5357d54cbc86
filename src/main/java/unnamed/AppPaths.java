package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * The app's own folders on the device: made videos under Movies, extracted audio under Music.
 */
public class AppPaths {
    private static final String APP_FOLDER = "PhotoVideoMaker";

    public static final String videoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), APP_FOLDER).getAbsolutePath();

    public static final String AUDIO_DIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), APP_FOLDER).getAbsolutePath();
}
