/*
 * Singleton that picks the media permissions for the running Android version and checks that all
 * of them are granted. It then either runs the given action at once or starts the system request.
 * The reply goes to the activity's permission-result callback with REQUEST_CODE.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage/media permission the app's screens need: runs an action once it is granted, else asks for it.
 */
public class PermissionHelper {
    /**
     * Passed to requestPermissions, so the activity's result callback can tell this request's
     * reply apart from others.
     */
    public static final int REQUEST_CODE = 1001;
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    private static String[] permissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later split storage reading into per-type media permissions; all
            // three are asked for together.
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 to 12 ask for read access only.
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public boolean isGranted(Context context) {
        for (String permission : permissions()) {
            // A single denied permission makes the whole check fail.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void checkAndRun(Activity activity, Runnable action) {
        if (isGranted(activity)) {
            action.run();
        } else {
            // The action is not stored, so nothing here runs it after the user grants; the
            // activity's result handling has to.
            ActivityCompat.requestPermissions(activity, permissions(), REQUEST_CODE);
        }
    }
}
