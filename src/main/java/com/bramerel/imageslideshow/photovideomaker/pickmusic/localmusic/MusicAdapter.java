/*
 * Lists MusicModel rows for the local-music screen and highlights the one whose id matches
 * selectedMusic. Each row is inflated from item_music_file in onCreateViewHolder. A row click
 * stores the tapped item as the selection, posts it as CLICK_ITEM_LOCAL_MUSIC over EventBus, hides
 * the soft keyboard, and redraws every row so the old highlight clears. updateSelectedMusic lets
 * the owning fragment change the selection from outside.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic.localmusic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseAdapter;
import unnamed.MessageEvent;
import unnamed.MusicModel;
import unnamed.TimeFormatter;

public class MusicAdapter extends BaseAdapter<Object> {
    /**
     * Shared by every holder; null means no row is highlighted.
     */
    public MusicModel selectedMusic;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        this.items.get(position);
        // All rows use one view type; get(position) still throws if position is out of range.
        return 0;
    }

    public MusicAdapter(Context context, List<Object> list, MusicModel musicModel) {
        super(context, list);
        this.selectedMusic = musicModel;
    }

    public void updateSelectedMusic(MusicModel musicModel) {
        this.selectedMusic = musicModel;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_music_file, parent, false));
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return null;
    }

    public class MyViewHolder extends BaseViewHolder {
        @BindView(R.id.ivMusic)
        ImageView ivMusic;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time, so a recycled holder selects the item it
                    // currently shows.
                    selectedMusic = (MusicModel) getItem(getLayoutPosition());
                    EventBus.getDefault().post(new MessageEvent("CLICK_ITEM_LOCAL_MUSIC", getItem(getLayoutPosition())));
                    // Casts the adapter's context to Activity, so the adapter must be built with
                    // an Activity context or the click throws ClassCastException.
                    KeyboardUtils.hideSoftInput((Activity) context);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(Object item) {
            // Every item is cast to MusicModel, so the list must hold only MusicModel objects.
            MusicModel musicModel = (MusicModel) item;
            this.tvTitle.setText(musicModel.getTitle());
            this.tvDuration.setText(TimeFormatter.format((int) musicModel.getDuration()));
            // A row counts as selected when its id equals selectedMusic's id. A null selection
            // leaves all rows with the default colors and icon.
            if (selectedMusic == null || selectedMusic.getId() != musicModel.getId()) {
                this.tvTitle.setTextColor(Color.parseColor("#535353"));
                this.tvDuration.setTextColor(Color.parseColor("#898989"));
                this.ivMusic.setImageResource(R.drawable.ic_song_player);
            } else {
                this.tvTitle.setTextColor(Color.parseColor("#bc34ff"));
                this.tvDuration.setTextColor(Color.parseColor("#d070ff"));
                this.ivMusic.setImageResource(R.drawable.ic_song_player2);
            }
        }
    }
}
