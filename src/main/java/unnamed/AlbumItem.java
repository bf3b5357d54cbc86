package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the device's photos (or all of them): its name and its photos.
 */
public class AlbumItem {
    private final String name;
    public List<PhotoItem> photos = new ArrayList<>();

    public AlbumItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
