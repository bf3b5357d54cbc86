/*
 * Fragment that lists the tracks a user can pick: two tracks bundled as app assets, copied into
 * the music folder on first use, followed by whatever MusicRepository holds. initView injects
 * dependencies and then builds the list, and a RELOAD_MUSIC_ONLINE message builds it again. Each
 * build makes a new list and a new MusicOnlineAdapter and hands it the current selectedPosition.
 * The fragment keeps that value in step through the adapter's click listener and
 * setSelectedPosition.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic.onlinemusic;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.BaseFragment;
import unnamed.MessageEvent;
import unnamed.MusicItem;
import unnamed.MusicRepository;

public class OnlineMusicFragment extends BaseFragment {
    @BindView(R.id.rvMusicOnline)
    RecyclerView rvMusicOnline;

    public MusicOnlineAdapter adapter;

    @Inject
    public MusicRepository musicRepository;
    public List<Object> musicList = new ArrayList<>();
    public boolean loading;
    /**
     * -1 means no track is selected, so a fresh adapter highlights no row.
     */
    public int selectedPosition = -1;

    public OnlineMusicFragment() {
        // Required empty public constructor
    }

    public static OnlineMusicFragment newInstance() {
        Bundle args = new Bundle();
        OnlineMusicFragment fragment = new OnlineMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_music;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Injection has to come first, because loadMusic reads musicRepository.
        MyApplication.getInstance().getAppComponent().inject(this);
        loadMusic();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public final void loadMusic() {
        try {
            // Guards against a nested call while a build is running. The flag is cleared at the
            // end, even after an exception.
            if (loading) {
                return;
            }
            loading = true;
            musicList = new ArrayList<>();

            List<String> arrayMusic = new ArrayList<>();
            arrayMusic.add("music/Cloud.mp3");
            arrayMusic.add("music/HappyKid.mp3");

            for (int i = 0; i < arrayMusic.size(); i++) {
                // Example: "music/Cloud.mp3" gives the name "Cloud" and the path <music
                // folder>/Cloud.mp3. The adapter checks this same path to decide whether a track
                // is downloaded.
                String nameItem = arrayMusic.get(i).replace("music/", "");
                nameItem = nameItem.replace(".mp3", "");
                String path = MyApplication.getInstance().getMusicPath() + "/" + nameItem + ".mp3";
                // The asset is copied only when the file is missing, so later builds reuse the
                // copy.
                if (!FileUtils.isFileExists(path)) {
                    ResourceUtils.copyFileFromAssets(arrayMusic.get(i), path);
                }
                //get duration
                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), UriUtils.file2Uri(new File(path)));
                // A track that could not be copied or opened is left out, so the rest still show.
                if (mediaPlayer == null) continue;
                int duration = mediaPlayer.getDuration();
                // The player only reads the length, so it is released at once.
                mediaPlayer.release();

                MusicItem item = new MusicItem();
                item.setName(nameItem);
                // MediaPlayer reports milliseconds and the item stores seconds: 95000 becomes 95,
                // and any remainder is dropped.
                item.setDuration(duration / 1000);
                musicList.add(item);

            }

            // Repository items come after the bundled tracks, so their positions start at 2 when
            // both bundled tracks are listed.
            if (musicRepository.getMusicList() != null && musicRepository.getMusicList().size() > 0) {
                musicList.addAll(musicRepository.getMusicList());

            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            // The listener only records the clicked position in the fragment; the adapter handles
            // its own highlight.
            adapter = new MusicOnlineAdapter(getContext(), musicList, selectedPosition, new MusicOnlineAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    selectedPosition = pos;
                }
            });
            rvMusicOnline.setLayoutManager(layoutManager);
            rvMusicOnline.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loading = false;
    }

    public void refreshAdapter() {
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    /**
     * Before the first build there is no adapter, so only the field is stored, and loadMusic later
     * passes it to the new adapter.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        if (adapter != null) {
            adapter.setSelectedPosition(pos);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.message.equals("RELOAD_MUSIC_ONLINE")) {
            loadMusic();
        }
    }
}
