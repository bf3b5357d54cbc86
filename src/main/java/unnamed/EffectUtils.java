package unnamed;

import com.bramerel.imageslideshow.photovideomaker.R;

/**
 * The overlay effects of the photo effect screen. Index 0 is "no effect"; the thumbnails keep the
 * same order as the effect images.
 */
public class EffectUtils {
    public static int[] effectResIds = {0, R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3, R.drawable.effect_4};

    public static Integer[] effectThumbs = {R.drawable.filter_none, R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3, R.drawable.effect_4};

    /** The most memory this app's heap may grow to, in bytes. */
    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }
}
