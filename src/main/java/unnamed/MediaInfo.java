package unnamed;

import android.media.MediaMetadataRetriever;

/** Reads a media file's length. */
public class MediaInfo {
    public static final MediaInfo INSTANCE = new MediaInfo();

    /** The length in milliseconds; 0 when the file can't be read. */
    public long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
