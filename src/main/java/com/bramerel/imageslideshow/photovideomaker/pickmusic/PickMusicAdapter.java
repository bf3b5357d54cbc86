/*
 * Lists music entries with one selected row, which starts at position 0. A click stores the row as
 * selected, tells the listener, and redraws all rows so the selection icon moves.
 * setSelectedPosition does the same redraw without calling the listener. Row 0 shows its text
 * unchanged, while later rows show a name derived from an asset path.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import unnamed.BaseAdapter;

public class PickMusicAdapter extends BaseAdapter<String> {
    public OnMusicSelectListener listener;
    public int selectedPosition = 0;

    public PickMusicAdapter(Context context, List<String> listMusic, OnMusicSelectListener listener) {
        super(context, listMusic);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pick_music;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface OnMusicSelectListener {
        void onMusicSelected(int position);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvNameMusic)
        public TextView tvNameMusic;
        @BindView(R.id.ivSelect)
        public ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getLayoutPosition();
                    listener.onMusicSelected(getLayoutPosition());
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(String music) {
            if (getLayoutPosition() == 0){
                tvNameMusic.setText(music);
            } else {
                // Asset path to display name, e.g. "music/song.mp3" -> "Song"
                String name = music.replace("music/","").replace(".mp3","");
                // Only the first letter stays upper case, so "music/HAPPY_DAY.mp3" gives
                // "Happy_day". A name left empty after stripping makes substring(0, 1) throw.
                name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                tvNameMusic.setText(name);
            }
            // Only the row equal to selectedPosition gets the pressed icon. Every other row is
            // reset to the normal icon, so a reused row never keeps a stale icon.
            ivSelect.setImageResource(selectedPosition == getLayoutPosition() ? R.drawable.icon_sort_pressed : R.drawable.icon_sort_normal);
        }
    }
}
