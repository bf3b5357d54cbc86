package unnamed;

/**
 * A frame of the video editor, laid over the video and its filter; the same fields as a filter
 * (FilterInfo), a downloaded one stored as getFramePath()/name.png.
 */
public class FrameInfo extends FilterInfo {

    public FrameInfo(int resId, Object thumb, String name, String url) {
        super(resId, thumb, name, url);
    }
}
