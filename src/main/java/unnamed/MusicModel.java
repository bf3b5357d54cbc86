package unnamed;

/**
 * A track on the device (a MediaStore row): its id, title, length in seconds and file path.
 */
public class MusicModel {
    private final long id;
    private final String title;
    private final long duration;
    private final String path;

    public MusicModel(long id, String title, long duration, String path) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }
}
