package unnamed;

import android.widget.TextView;

import com.bramerel.imageslideshow.photovideomaker.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Fills a native-ad row: the ad's headline, then hands the ad to its view.
 */
public class NativeAdHelper {
    public static void populate(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.tvAdHeadline);
        headline.setText(nativeAd.getHeadline());
        adView.setNativeAd(nativeAd);
    }
}
