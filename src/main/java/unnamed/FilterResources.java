package unnamed;

import com.bramerel.imageslideshow.photovideomaker.R;

/**
 * Variant thumbnails of the photo filter groups, one row per group name of the filter list after
 * "None" (AB, BK, CT, DE, HP, KA, NB, OT); FilterTable gives each variant's filter.
 */
public class FilterResources {
    public static Integer[][] filterImages = {
            {R.drawable.filter_ab, R.drawable.filter_ab, R.drawable.filter_ab},
            {R.drawable.filter_bk, R.drawable.filter_bk, R.drawable.filter_bk},
            {R.drawable.filter_ct, R.drawable.filter_ct, R.drawable.filter_ct},
            {R.drawable.filter_de, R.drawable.filter_de, R.drawable.filter_de},
            {R.drawable.filter_hp, R.drawable.filter_hp, R.drawable.filter_hp},
            {R.drawable.filter_ka, R.drawable.filter_ka, R.drawable.filter_ka},
            {R.drawable.filter_nb, R.drawable.filter_nb, R.drawable.filter_nb},
            {R.drawable.filter_ot, R.drawable.filter_ot, R.drawable.filter_ot},
    };
}
