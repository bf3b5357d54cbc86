/*
 * Lists TextItem entries in a RecyclerView, one row per item, showing its text and its start and
 * end times. Row taps and remove-button taps go to an ItemListener. BaseAdapter inflates the
 * layout and calls createViewHolder and bind. Each holder looks up its position when tapped rather
 * than at bind time.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import unnamed.BaseAdapter;
import unnamed.TextItem;
import unnamed.VideoConstants;
import unnamed.TimeFormatter;

public class TextLineAdapter extends BaseAdapter<TextItem> {

    /**
     * Called on every row or remove tap without a null check, so it must be set before the list is
     * shown.
     */
    public ItemListener listener;

    public TextLineAdapter(Context context, List<TextItem> data, ItemListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_line;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.textViewLine)
        TextView textViewLine;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.btnRemove)
        ImageView btnRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the listeners below, since btnRemove is only filled by this call.
            ButterKnife.bind(this, itemView);
            // A tap anywhere on the row except the remove button goes to onItemClick with the item
            // and its current adapter position.
            itemView.setOnClickListener(view -> listener.onItemClick(getItem(getAdapterPosition()), getAdapterPosition()));
            btnRemove.setOnClickListener(view -> onRemoveClick(view));
        }

        private void onRemoveClick(View view) {
            listener.onRemove(getItem(getAdapterPosition()), getAdapterPosition());
        }

        @Override
        public void bind(TextItem item) {
            textViewLine.setText(item.getText());

            // Both times are divided by VideoConstants.TIME_STEP before formatting and shown as
            // "start -> end".
            tvDuration.setText(TimeFormatter.format(item.getStartTime() / VideoConstants.TIME_STEP) + " -> " + TimeFormatter.format(item.getEndTime() / VideoConstants.TIME_STEP));
        }
    }

    public interface ItemListener {
        void onItemClick(TextItem item, int position);

        void onRemove(TextItem item, int position);
    }

}
