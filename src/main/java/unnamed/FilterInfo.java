package unnamed;

/**
 * A filter of the video editor: an image laid over the video. resId -1 is "none"; a built-in one
 * has its drawable as resId and no url; a downloadable one has url (its image on the catalogue
 * server), stored as getFilterPath()/name.png once downloaded, and a resId of its own that is no
 * drawable.
 */
public class FilterInfo {
    private final int resId;
    private final Object thumb;
    private final String name;
    private final String url;

    public FilterInfo(int resId, Object thumb, String name, String url) {
        this.resId = resId;
        this.thumb = thumb;
        this.name = name;
        this.url = url;
    }

    public int getResId() {
        return resId;
    }

    public Object getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
