/*
 * Reads a video's width, height and rotation from its metadata through MediaMetadataRetriever and
 * returns the size as the picture is displayed. INSTANCE carries no state.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.util.Size;

/** Reads a video file's picture size, as it is shown (rotation applied). */
public class VideoInfoUtils {
    public static final VideoInfoUtils INSTANCE = new VideoInfoUtils();

    /** 0x0 when the file can't be read. */
    public Size getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // A missing key parses as 0, so an untagged file is never swapped. For example,
            // 1920x1080 with rotation 90 gives Size(1080, 1920), while rotation 0 or 180 keeps
            // 1920x1080.
            return rotation % 180 == 0 ? new Size(width, height) : new Size(height, width);
        } catch (RuntimeException e) {
            // Catches a failing setDataSource and a NumberFormatException from parse alike.
            return new Size(0, 0);
        } finally {
            try {
                // Release runs on every path, and its own failure is swallowed so it cannot
                // replace the size already chosen.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }
}
