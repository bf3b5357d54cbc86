/*
 * Binds a font row's label and layout into the row's view holder. The row has no click wiring
 * here, so unbind only clears the two fields and the target, and it throws if called again.
 */
package com.bramerel.imageslideshow.photovideomaker.photoeditor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class FontAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FontAdapter.ViewHolder target;

    @UiThread
    public FontAdapter$ViewHolder_ViewBinding(FontAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Both lookups throw if the item layout lacks the id or the view has another type, and the
        // message names the field.
        viewHolder.tvItemFont = Utils.findRequiredViewAsType(view, R.id.tvItemFont, "field 'tvItemFont'", TextView.class);
        viewHolder.layoutItemFont = Utils.findRequiredViewAsType(view, R.id.layoutItemFont, "field 'layoutItemFont'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FontAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.tvItemFont = null;
        viewHolder.layoutItemFont = null;
    }
}
