/*
 * Serializable value for one gallery photo. The id, title, uri string and file path are fixed at
 * construction, and a selection count can change.
 */
package unnamed;

import java.io.Serializable;

/**
 * A photo of the device's gallery; count is how often it is in the selection.
 */
public class PhotoItem implements Serializable {
    private final long id;
    private final String title;
    private final String uri;
    private final String path;
    /**
     * Starts at 0 for a photo that is not selected; a photo picked twice has 2.
     */
    private int count;

    public PhotoItem(long id, String title, String uri, String path) {
        this.id = id;
        this.title = title;
        this.uri = uri;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
