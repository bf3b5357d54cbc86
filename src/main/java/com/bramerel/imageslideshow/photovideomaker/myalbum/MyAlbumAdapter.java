/*
 * Shows a list of media files as rows with a thumbnail, name, modified time, size and duration,
 * and tracks which rows are checked. Each ViewHolder binds its views, wires their clicks in its
 * constructor and fills them in bind. Row clicks, checkbox toggles and info taps go to the
 * ItemListener passed to the constructor. Checked rows are stored as positions in one delimited
 * string shared by all holders. selectionMode, set from outside, decides whether a row shows its
 * checkbox or its info icon the next time it is bound.
 */
package com.bramerel.imageslideshow.photovideomaker.myalbum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.BaseAdapter;
import unnamed.TimeFormatter;
import unnamed.VideoInfoUtils;

public class MyAlbumAdapter extends BaseAdapter<File> {
    // Selected positions, each stored as ";position;"
    public String selectedPositions = "";
    /**
     * When true, bind shows the checkbox and hides the info icon. It starts false, and a row only
     * changes when it is bound again.
     */
    public boolean selectionMode;
    /**
     * Receives every click from every row and is called without a null check, so it must be set.
     */
    public ItemListener listener;

    public MyAlbumAdapter(Context context, List<File> list, ItemListener listener) {
        super(context, list);
        selectionMode = false;
        selectedPositions = "";
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_album;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.llItem)
        View llItem;
        @BindView(R.id.ivItemMyStudio)
        ImageView ivItemMyStudio;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtSize)
        TextView txtSize;
        @BindView(R.id.ivCheckBox)
        ImageView ivCheckBox;
        @BindView(R.id.ivInfor)
        ImageView ivInfor;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvDurationAudio)
        TextView tvDurationAudio;
        @BindView(R.id.layoutThumbVideo)
        View layoutThumbVideo;
        @BindView(R.id.layoutThumbAudio)
        View layoutThumbAudio;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen before the listeners below, since they use the bound fields.
            ButterKnife.bind(this, itemView);
            llItem.setOnClickListener(view -> {
                // The position is read at click time, so the file matches the row's current place
                // in the list.
                listener.onItemClicked(getItem(getLayoutPosition()));
                // Rebinds every row after the listener has handled the click.
                notifyDataSetChanged();
            });
            ivCheckBox.setOnClickListener(view -> {
                if (ivCheckBox.isSelected()) {
                    ivCheckBox.setSelected(false);
                    // The semicolons keep positions apart: with ";1;;11;" stored, removing
                    // position 1 strips only ";1;" and leaves ";11;".
                    selectedPositions = selectedPositions.replace(";" + getLayoutPosition() + ";", "");
                } else {
                    ivCheckBox.setSelected(true);
                    // Nothing checks for an existing entry, so toggling relies on the checkbox
                    // state matching the string, which bind restores from it.
                    selectedPositions += (";" + getLayoutPosition() + ";");
                }
                // Reports the new state, read back from the checkbox after the toggle.
                listener.onSelectionChanged(getLayoutPosition(), ivCheckBox.isSelected());

            });
            // Passes the file together with the info icon view from this row.
            ivInfor.setOnClickListener(view -> listener.onInfoClicked(getItem(getLayoutPosition()), itemView.findViewById(R.id.ivInfor)));
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public void bind(File item) {
            // A reused holder takes its checked state from the shared string, not from what it
            // showed before, so position 3 is checked only if ";3;" is stored.
            if (selectedPositions.contains(";" + getLayoutPosition() + ";")) {
                ivCheckBox.setSelected(true);
            } else {
                ivCheckBox.setSelected(false);
            }
            if (selectionMode) {
                ivInfor.setVisibility(View.GONE);
                ivCheckBox.setVisibility(View.VISIBLE);
            } else {
                ivInfor.setVisibility(View.VISIBLE);
                ivCheckBox.setVisibility(View.GONE);
            }
            // If setDataSource fails, the error is only logged and bind still goes on to read
            // metadata.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(item.getPath());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
            // The duration comes back as a string of milliseconds, or null when there is none.
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                // The retriever is released right after the one value is read.
                retriever.release();
            } catch (IOException e) {
                LogUtils.e(e.getMessage());
            }
            String duration = "";
            try {
                // A null duration shows "00:00"; an unparseable one leaves the text empty. An hour
                // or more shows as "1:02:05".
                duration = TimeFormatter.formatDuration(time != null ? Long.parseLong(time) : 0L);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
            // The same text also goes to the audio label below when the file is audio.
            tvDuration.setText(duration);
            Glide.with(context)
                    .load(item)
                    .into(ivItemMyStudio);
            txtName.setText(item.getName());
            // Dates show month first with a 24-hour clock.
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            txtTime.setText(" " + formatter.format(item.lastModified()));
            // Only the extensions mp3 and m4a, compared exactly, take the audio layout; every
            // other file is shown as video.
            if (FileUtils.getFileExtension(item).equals("mp3") || FileUtils.getFileExtension(item).equals("m4a")) {
                layoutThumbAudio.setVisibility(View.VISIBLE);
                layoutThumbVideo.setVisibility(View.GONE);
                tvDurationAudio.setVisibility(View.VISIBLE);
                tvDurationAudio.setText(duration);
                txtSize.setText(" " + FileUtils.getSize(item.getAbsolutePath()));
            } else {
                layoutThumbAudio.setVisibility(View.GONE);
                layoutThumbVideo.setVisibility(View.VISIBLE);
                tvDurationAudio.setVisibility(View.GONE);
                // Only the video branch reads the frame size, which is shown after the file size
                // as width x height, for example 1920x1080.
                Size size = VideoInfoUtils.INSTANCE.getVideoSize(item.getPath());
                txtSize.setText(" " + FileUtils.getSize(item.getAbsolutePath()) + "  " + size.getWidth() + "x" + size.getHeight());
            }

        }
    }

    public interface ItemListener {
        void onSelectionChanged(int position, boolean selected);

        void onInfoClicked(File file, View v);

        void onItemClicked(File file);
    }
}
