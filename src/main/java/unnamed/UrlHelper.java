package unnamed;

import android.net.Uri;

import com.blankj.utilcode.util.FileIOUtils;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlHelper {

    /** A url of the catalogue, relative to the server, joined with the server's address (setting server_url). */
    public static Uri toUri(String url) {
        return Uri.parse(MyApplication.getInstance().getString(R.string.server_url) + url);
    }

    /** Opens a url of the catalogue. Blocks: call it off the main thread. */
    public static InputStream open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(toUri(url).toString()).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(url + ": HTTP " + connection.getResponseCode());
        }
        return connection.getInputStream();
    }

    /** Downloads a url of the catalogue into the file; the file appears only once it is whole. Blocks. */
    public static void download(String url, File file) throws IOException {
        File part = new File(file.getPath() + ".part");
        try (InputStream in = open(url)) {
            if (!FileIOUtils.writeFileFromIS(part, in) || !part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        } finally {
            part.delete();
        }
    }
}
