package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {

    /** Tells the media store that the file at this path was added, changed or deleted. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
