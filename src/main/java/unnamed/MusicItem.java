package unnamed;

/**
 * A track of the online library: its name, its length in seconds and its url relative to the server.
 */
public class MusicItem {
    private String name;
    private int duration;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
