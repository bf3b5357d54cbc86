package unnamed;

import android.net.Uri;

import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;

public class UrlHelper {

    /** A url of the catalogue, relative to the server, joined with the server's address (setting server_url). */
    public static Uri toUri(String url) {
        return Uri.parse(MyApplication.getInstance().getString(R.string.server_url) + url);
    }
}
