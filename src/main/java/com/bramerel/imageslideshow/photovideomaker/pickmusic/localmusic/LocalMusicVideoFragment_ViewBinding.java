/*
 * ButterKnife binder for LocalMusicVideoFragment. The constructor fills rclv, edtSearch, tvNoData
 * and layoutHeader from the root view and routes btnOpenFolder clicks to onViewClicked. unbind
 * nulls those fields, detaches the click listener and drops the target.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic.localmusic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class LocalMusicVideoFragment_ViewBinding implements Unbinder {
    public LocalMusicVideoFragment target;
    /**
     * Kept so unbind can remove the click listener from the same button it was set on.
     */
    public View btnOpenFolderView;

    @UiThread
    public LocalMusicVideoFragment_ViewBinding(final LocalMusicVideoFragment localMusicVideoFragment, View view) {
        this.target = localMusicVideoFragment;
        localMusicVideoFragment.rclv = Utils.findRequiredViewAsType(view, R.id.rclv, "field 'rclv'", RecyclerView.class);
        localMusicVideoFragment.edtSearch = Utils.findRequiredViewAsType(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        localMusicVideoFragment.tvNoData = Utils.findRequiredViewAsType(view, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        // layoutHeader is bound as a plain View, so no type check is made, only a presence check.
        localMusicVideoFragment.layoutHeader = Utils.findRequiredView(view, R.id.layoutHeader, "field 'layoutHeader'");
        // The description string names the bound method and appears in the exception message if
        // the layout lacks btnOpenFolder.
        View findRequiredView = Utils.findRequiredView(view, R.id.btnOpenFolder, "method 'onViewClicked'");
        this.btnOpenFolderView = findRequiredView;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap launches the
        // picker only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                localMusicVideoFragment.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicVideoFragment localMusicVideoFragment = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (localMusicVideoFragment != null) {
            this.target = null;
            localMusicVideoFragment.rclv = null;
            localMusicVideoFragment.edtSearch = null;
            localMusicVideoFragment.tvNoData = null;
            localMusicVideoFragment.layoutHeader = null;
            // Removing the listener stops the button from calling onViewClicked on a fragment
            // whose view fields are now null.
            this.btnOpenFolderView.setOnClickListener(null);
            this.btnOpenFolderView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
