/*
 * Shows sticker images, where each list entry is a path relative to the app's assets folder and is
 * loaded with Glide. Tapping a sticker posts an ADD_STICKER event carrying that path on the
 * default EventBus and then finishes the hosting screen. The chosen sticker therefore goes back
 * through the bus rather than as an activity result.
 */
package com.bramerel.imageslideshow.photovideomaker.stickers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bramerel.imageslideshow.photovideomaker.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseAdapter;
import unnamed.MessageEvent;

public class StickerAdapter extends BaseAdapter<String> {
    public StickerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sticker;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivItemSticker)
        ImageView ivItemSticker;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event carries the tapped asset-relative path. The next statement casts
                    // context to Activity, so this adapter must be built with an Activity as its
                    // context.
                    EventBus.getDefault().post(new MessageEvent("ADD_STICKER", getItem(getLayoutPosition())));
                    ((Activity) context).finish();
                }
            });
        }

        @Override
        public void bind(String uri) {
            String urlAsset = "file:///android_asset/" + uri;
            Glide.with(context).load(urlAsset).into(ivItemSticker);
        }
    }
}
