/*
 * Adapter for the strip of picked photos, where each row shows a thumbnail loaded from the photo's
 * file path and a remove button. Tapping remove drops the row from the adapter's list and then
 * reports the removed photo to the listener given at construction.
 */
package com.bramerel.imageslideshow.photovideomaker.pickphoto;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.io.File;
import java.util.List;

import unnamed.BaseAdapter;
import unnamed.PhotoItem;

public class PickPhotoAdapter extends BaseAdapter<PhotoItem> {

    public OnPhotoRemovedListener removeListener;
    @Override
    public int getLayoutId() {
        return R.layout.item_photo_selected;
    }

    public PickPhotoAdapter(Context context, List<PhotoItem> items, OnPhotoRemovedListener removeListener) {
        super(context, items);
        this.removeListener = removeListener;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public interface OnPhotoRemovedListener{
        void onPhotoRemoved(PhotoItem item);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.btnRemove)
        ImageView btnRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps whose row position is already past the end of the list, as can
                    // happen before the layout catches up with an earlier removal.
                    if(ViewHolder.this.getLayoutPosition() >= getItems().size()) return;
                    // Disabled so a second tap on the same holder cannot remove another item; bind
                    // re-enables it when the holder is reused.
                    btnRemove.setEnabled(false);
                    int position = getLayoutPosition();
                    // The photo is read before removal so the listener receives the one that was
                    // removed.
                    PhotoItem item = getItem(position);
                    removeItem(getLayoutPosition());

                    removeListener.onPhotoRemoved(item);
                }
            });
        }

        @Override
        public void bind(PhotoItem item) {
            // Glide loads the file at a 300 by 300 target size.
            Glide.with(context).load(new File(item.getPath())).override(300, 300).into(imageView);
            btnRemove.setEnabled(true);
        }
    }
}
