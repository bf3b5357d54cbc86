package unnamed;

import com.bramerel.imageslideshow.photovideomaker.R;

/** Messages the text screens show. */
public class Strings {
    public static final int emptyText = R.string.empty_text;
}
