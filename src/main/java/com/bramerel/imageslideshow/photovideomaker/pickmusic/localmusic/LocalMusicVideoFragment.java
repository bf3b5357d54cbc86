/*
 * Shows a searchable list of local music, lets the user pick an audio file through the system
 * content picker, and reports choices over EventBus. Tracks are pushed in with addMusics, kept in
 * musicList and handed to a MusicAdapter. The search box swaps the adapter's items for a filtered
 * copy or the full list. The selection is held both here and in the adapter: setSelectedMusic
 * updates both, while a row click updates the adapter first and then reaches this fragment as a
 * CLICK_ITEM_LOCAL_MUSIC event. A picked file is turned into a File and posted as
 * CLICK_ITEM_MUSIC_FOLDER.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic.localmusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.UriUtils;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseFragment;
import unnamed.MessageEvent;
import unnamed.MusicModel;

public class LocalMusicVideoFragment extends BaseFragment {
    public MusicAdapter adapter;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.layoutHeader)
    View layoutHeader;
    /**
     * Master list. The adapter receives this same reference, so tracks added before initView are
     * shown once the adapter is built there.
     */
    public List<Object> musicList = new ArrayList<>();
    @BindView(R.id.rclv)
    RecyclerView rclv;
    public MusicModel selectedMusic;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Header mode read from the arguments in initView: 1 hides layoutHeader, and any other value
     * shows it.
     */
    public int type = 1;

    /**
     * The arguments carry the type under KEY_TYPE_MUSIC. initView reads getArguments() without a
     * null check, so the fragment must be created through this method.
     */
    public static LocalMusicVideoFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE_MUSIC", type);
        LocalMusicVideoFragment localMusicVideoFragment = new LocalMusicVideoFragment();
        localMusicVideoFragment.setArguments(bundle);
        return localMusicVideoFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frm_local_music;
    }

    @Override
    public void initView(View view, Bundle bundle) {
        this.type = getArguments().getInt("KEY_TYPE_MUSIC");
        if (this.type == 1) {
            this.layoutHeader.setVisibility(View.GONE);
        } else {
            this.layoutHeader.setVisibility(View.VISIBLE);
        }
        // tvNoData is only made visible here; hiding it once tracks exist is left to addMusics.
        if (this.musicList == null || this.musicList.size() <= 0) {
            if (this.tvNoData != null) {
                this.tvNoData.setVisibility(View.VISIBLE);
            }
        }
        // setSelectedMusic may have run before the view existed, so selectedMusic is passed in to
        // highlight that row on the first bind.
        this.adapter = new MusicAdapter(getActivity(), this.musicList, this.selectedMusic);
        this.rclv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        this.rclv.setAdapter(this.adapter);
        this.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the box restores the full list. Any text runs a fresh filter over
                // musicList, not over the previous result.
                if (TextUtils.isEmpty(charSequence)) {
                    adapter.setItems(musicList);
                } else {
                    filterList(charSequence.toString());
                }
            }
        });
    }

    /**
     * Case-insensitive substring match on titles: the query "rock" keeps a track titled "Soft Rock
     * Mix". Non-MusicModel entries and null titles are dropped. When musicList is empty, the
     * adapter keeps whatever it was showing.
     */
    public final void filterList(String query) {
        if (this.musicList != null && this.musicList.size() > 0) {
            List<Object> matches = new ArrayList<>();
            for (Object next : this.musicList) {
                if (next instanceof MusicModel) {
                    MusicModel musicModel = (MusicModel) next;
                    if (musicModel.getTitle() != null && musicModel.getTitle().toLowerCase().contains(query.toLowerCase())) {
                        matches.add(next);
                    }
                }
            }
            this.adapter.setItems(matches);
        }
    }

    public void setSelectedMusic(MusicModel musicModel) {
        this.selectedMusic = musicModel;
        if (this.adapter != null) {
            this.adapter.updateSelectedMusic(musicModel);
        }
    }

    /**
     * Appends rather than replaces, so passing the same tracks twice lists them twice. Before
     * initView the adapter is null, and the tracks wait in musicList.
     */
    public void addMusics(List<MusicModel> list) {
        this.musicList.addAll(list);
        if (this.adapter != null) {
            this.adapter.setItems(this.musicList);
        }
        if (this.tvNoData != null) {
            if (this.musicList == null || this.musicList.size() <= 0) {
                this.tvNoData.setVisibility(View.VISIBLE);
            } else {
                this.tvNoData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10002 is the request code used in onViewClicked.
        if (resultCode == Activity.RESULT_OK && requestCode == 10002) {
            // A null result intent, or a URI that cannot be mapped to a File, throws inside the
            // try. The error is logged and no event is posted.
            try {
                File uri2File = UriUtils.uri2File(intent.getData());
                EventBus.getDefault().post(new MessageEvent("CLICK_ITEM_MUSIC_FOLDER", uri2File));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        if (messageEvent.message.equals("CLICK_ITEM_LOCAL_MUSIC")) {
            this.selectedMusic = (MusicModel) messageEvent.data;
        }
    }

    @OnClick({R.id.btnOpenFolder})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnOpenFolder) {
            Intent intent = new Intent();
            intent.setType("audio/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            startActivityForResult(intent, 10002);
            // Called right after the picker is launched, because closing the picker brings the app
            // back to the foreground.
            MyApplication.getInstance().getAppOpenAdResumeManager().skipNextForegroundAd();
        }
    }
}
