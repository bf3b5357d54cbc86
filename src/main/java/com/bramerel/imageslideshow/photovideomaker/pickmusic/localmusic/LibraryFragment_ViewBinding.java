/*
 * Binds LibraryFragment's rclv field for ButterKnife and releases it. The constructor looks the
 * RecyclerView up by id in the given root view, and unbind clears both that field and the stored
 * target.
 */
package com.bramerel.imageslideshow.photovideomaker.pickmusic.localmusic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class LibraryFragment_ViewBinding implements Unbinder {
    public LibraryFragment target;

    @UiThread
    public LibraryFragment_ViewBinding(LibraryFragment libraryFragment, View view) {
        this.target = libraryFragment;
        // Throws if the layout has no view with id rclv or it is not a RecyclerView, so layout and
        // field must stay in step.
        libraryFragment.rclv = Utils.findRequiredViewAsType(view, R.id.rclv, "field 'rclv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LibraryFragment libraryFragment = this.target;
        // A second unbind finds target already null and throws.
        if (libraryFragment != null) {
            this.target = null;
            libraryFragment.rclv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
