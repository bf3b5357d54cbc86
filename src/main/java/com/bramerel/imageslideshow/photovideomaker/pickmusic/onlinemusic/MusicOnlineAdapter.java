/*
 * Shows a list of music tracks as rows of title, duration, cover and download icon, and marks one
 * track as selected. ViewHolderMusic draws every position, so each item must be a MusicItem. A
 * track counts as downloaded when the file named after it exists in the music folder of
 * MyApplication, and only then can a click make it the highlighted row. A click first tells the
 * listener, then posts a CLICK_ITEM_LIBRARY_MUSIC event with the item on the default EventBus, and
 * last moves the highlight.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic.onlinemusic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bramerel.imageslideshow.photovideomaker.MyApplication;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseAdapter;
import unnamed.MessageEvent;
import unnamed.MusicItem;
import unnamed.TimeFormatter;
import unnamed.UrlHelper;

public class MusicOnlineAdapter extends BaseAdapter<Object> {

    public OnItemClickListener listener;
    /**
     * Position of the highlighted row, compared with each holder's layout position in bind. A
     * value that matches no row, such as -1, highlights nothing.
     */
    public int selectedPosition = 0;

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one is
     * drawn.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }


    public MusicOnlineAdapter(Context context, List<Object> items, int selectedPosition, OnItemClickListener listener) {
        super(context, items);
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        items.get(position);
        return 0;
    }

    /**
     * All rows share one layout, whatever viewType says.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_music_online, parent, false);
            return new ViewHolderMusic(view);
    }

    public class ViewHolderMusic extends BaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.ivMusic)
        ImageView ivMusic;
        @BindView(R.id.ivDownload)
        ImageView ivDownload;

        public ViewHolderMusic(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears every click, downloaded or not. The adapter's own
                    // selectedPosition below changes only when the file exists, so the two values
                    // can differ.
                    listener.onItemClick(getLayoutPosition());
                    EventBus.getDefault().post(new MessageEvent("CLICK_ITEM_LIBRARY_MUSIC", getItem(getLayoutPosition())));
                    // The local path is built as the folder from MyApplication.getInstance().getMusicPath(), plus the
                    // item name, plus ".mp3", the same rule bind uses, so both must stay in step.
                    File fileMusic = new File(MyApplication.getInstance().getMusicPath() + "/" + ((MusicItem) getItem(getLayoutPosition())).getName() + ".mp3");
                    if (fileMusic.exists()) {
                        selectedPosition = getLayoutPosition();
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void bind(Object item) {
            final MusicItem music = (MusicItem) item;
            tvTitle.setText(music.getName());
            tvDuration.setText(TimeFormatter.format(music.getDuration()));
            File file = new File(MyApplication.getInstance().getMusicPath() + "/" + music.getName() + ".mp3");
            // A missing file gets grey text and a visible download icon, whatever the selection.
            if (!file.exists()) {
                tvTitle.setTextColor(Color.parseColor("#4C4C4C"));
                tvDuration.setTextColor(Color.parseColor("#898989"));
                ivDownload.setVisibility(View.VISIBLE);
            } else {
                // Example: with selectedPosition 2, only the row at position 2 gets the purple
                // text, and only if its file exists; other downloaded rows stay grey. The download
                // icon is hidden for every downloaded row.
                if (selectedPosition == getLayoutPosition() && file.exists()) {
                    tvTitle.setTextColor(Color.parseColor("#bc34ff"));
                    tvDuration.setTextColor(Color.parseColor("#d685ff"));
                } else {
                    tvTitle.setTextColor(Color.parseColor("#4C4C4C"));
                    tvDuration.setTextColor(Color.parseColor("#898989"));
                }

                ivDownload.setVisibility(View.GONE);

            }


            // With no URL, the default song icon is set directly. Otherwise Glide loads the URL
            // after UrlHelper turns it into a Uri, and shows the same icon until the image
            // arrives.
            if (TextUtils.isEmpty(music.getUrl())) {
                ivMusic.setImageResource(R.drawable.ic_song_player);
            } else {
                Glide.with(context).load(UrlHelper.toUri(music.getUrl())).
                        placeholder(R.drawable.ic_song_player).into(ivMusic);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
