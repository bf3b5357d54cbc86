/*
 * Binds the title, duration and icon views of MusicAdapter.MyViewHolder from a row view by id, and
 * nulls them and the target on unbind.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic.localmusic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class MusicAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public MusicAdapter.MyViewHolder target;

    @UiThread
    public MusicAdapter$MyViewHolder_ViewBinding(MusicAdapter.MyViewHolder myViewHolder, View view) {
        this.target = myViewHolder;
        // Each lookup throws if the row layout lacks the id or the view there has a different
        // type, so item_music_file and the holder fields must match.
        myViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        myViewHolder.tvDuration = Utils.findRequiredViewAsType(view, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        myViewHolder.ivMusic = Utils.findRequiredViewAsType(view, R.id.ivMusic, "field 'ivMusic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicAdapter.MyViewHolder myViewHolder = this.target;
        // target doubles as the bound flag: null means already unbound, and a second call throws.
        if (myViewHolder != null) {
            this.target = null;
            myViewHolder.tvTitle = null;
            myViewHolder.tvDuration = null;
            myViewHolder.ivMusic = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
