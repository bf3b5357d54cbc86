package unnamed;

/** A background image of the video editor; resId -1 is "no background". */
public class BackgroundItem {
    private final int resId;

    public BackgroundItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
