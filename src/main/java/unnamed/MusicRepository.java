package unnamed;

import com.blankj.utilcode.util.ConvertUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The online music library: its catalogue (music.json on the server).
 */
@Singleton
public class MusicRepository {
    private List<MusicItem> musicList;
    private boolean fetching;

    @Inject
    public MusicRepository() {
    }

    /**
     * The catalogue, empty until it has been fetched. A call while there is none starts fetching
     * it off the main thread; RELOAD_MUSIC_ONLINE is posted once it is here.
     */
    public synchronized List<MusicItem> getMusicList() {
        if (musicList == null && !fetching) {
            fetching = true;
            new Thread(this::fetchMusicList).start();
        }
        return musicList == null ? Collections.<MusicItem>emptyList() : musicList;
    }

    private void fetchMusicList() {
        List<MusicItem> list = null;
        try (InputStream in = UrlHelper.open("music.json")) {
            JSONArray array = new JSONArray(ConvertUtils.inputStream2String(in, "UTF-8"));
            list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                MusicItem item = new MusicItem();
                item.setName(json.getString("name"));
                item.setDuration(json.getInt("duration"));
                item.setUrl(json.getString("url"));
                list.add(item);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        synchronized (this) {
            musicList = list;
            fetching = false;
        }
        if (list != null) {
            EventBus.getDefault().post(new MessageEvent("RELOAD_MUSIC_ONLINE", null));
        }
    }
}
