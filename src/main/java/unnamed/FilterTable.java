/*
 * Maps a filter group name and a variant index to a newly built GPUImage filter on each call. Most
 * groups use one level that rises by a third per variant. Hue, white balance and posterize scale
 * their own parameter by the variant instead.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The GPUImage filter of each variant in FilterResources.filterImages, by group name. Each group
 * has three variants, 0 to 2, each stronger than the one before.
 */
public class FilterTable {

    public static GPUImageFilter create(String group, int variant) {
        // Variants 0, 1 and 2 give levels of 1/3, 2/3 and 1.
        float level = (variant + 1) / 3f;
        switch (group) {
            case "AB":
                return new GPUImageSepiaToneFilter(level);
            case "BK":
                // Saturation falls as the variant rises: 2/3, then 1/3, then 0, which is fully
                // grey.
                return new GPUImageSaturationFilter(1f - level);
            case "CT":
                // Contrast is about 1.33, 1.67 or 2.
                return new GPUImageContrastFilter(1f + level);
            case "DE":
                return new GPUImageExposureFilter(level);
            case "HP":
                // The hue rotates by 90, 180 or 270 degrees.
                return new GPUImageHueFilter(90f * (variant + 1));
            case "KA":
                return new GPUImageMonochromeFilter(level, new float[]{0.6f, 0.45f, 0.3f, 1f});
            case "NB":
                // Temperature is 6000, 7000 or 8000, with no tint.
                return new GPUImageWhiteBalanceFilter(5000f + 1000f * (variant + 1), 0f);
            case "OT":
                // 8 >> variant gives 8, 4, then 2 colour levels, so each variant is coarser than
                // the one before.
                return new GPUImagePosterizeFilter(8 >> variant);
            default:
                // Any other name gets the base GPUImageFilter, which draws the image unchanged.
                return new GPUImageFilter();
        }
    }
}
