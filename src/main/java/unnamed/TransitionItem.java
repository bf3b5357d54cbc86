package unnamed;

/**
 * A transition between two photos: its thumbnail and its name, the FFmpeg xfade transition of the
 * same name (fade, slideleft, slideright, slideup, slidedown, circleopen).
 */
public class TransitionItem {
    private final int imageResId;
    private final String name;

    public TransitionItem(int imageResId, String name) {
        this.imageResId = imageResId;
        this.name = name;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getName() {
        return name;
    }
}
