package unnamed;

import com.bramerel.imageslideshow.photovideomaker.R;

/** String resources of the text screens. */
public class Strings {
    public static int emptyText = R.string.empty_text;
}
