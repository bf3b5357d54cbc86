/*
 * Binds the add-text screen's layout into its activity. The edit field and the colour label are
 * stored in the activity and also forward clicks to onViewClick. The font list is stored only,
 * while the OK and back buttons forward clicks only. All four clicks reach the same handler, and
 * unbind reverses the wiring once, throwing on a second call.
 */
package com.bramerel.imageslideshow.photovideomaker.photoeditor;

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

public class AddTextPhotoActivity_ViewBinding implements Unbinder {
    public AddTextPhotoActivity target;
    public View viewEdtView;
    public View viewTxtColor;
    public View viewTxtOk;
    public View viewIvBackAddText;

    @UiThread
    public AddTextPhotoActivity_ViewBinding(final AddTextPhotoActivity addTextPhotoActivity, View view) {
        this.target = addTextPhotoActivity;
        // A view that is both a field and a click target is looked up once. castView then checks
        // that it is an EditText, and the error on a mismatch names only the field.
        View findRequiredView = Utils.findRequiredView(view, R.id.edtView, "field 'edtView' and method 'onViewClick'");
        addTextPhotoActivity.edtView = Utils.castView(findRequiredView, R.id.edtView, "field 'edtView'", EditText.class);
        this.viewEdtView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                addTextPhotoActivity.onViewClick(view);
            }
        });
        // The font list gets no listener, so the binding keeps no extra reference for it.
        addTextPhotoActivity.rvFont = Utils.findRequiredViewAsType(view, R.id.rvFont, "field 'rvFont'", RecyclerView.class);
        findRequiredView = Utils.findRequiredView(view, R.id.txtColor, "field 'txtColor' and method 'onViewClick'");
        addTextPhotoActivity.txtColor = Utils.castView(findRequiredView, R.id.txtColor, "field 'txtColor'", TextView.class);
        this.viewTxtColor = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                addTextPhotoActivity.onViewClick(view);
            }
        });
        // Clickable but not stored on the activity, so only the binding field remembers it for
        // unbind.
        findRequiredView = Utils.findRequiredView(view, R.id.txtOk, "method 'onViewClick'");
        this.viewTxtOk = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                addTextPhotoActivity.onViewClick(view);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.ivBackAddText, "method 'onViewClick'");
        this.viewIvBackAddText = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                addTextPhotoActivity.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTextPhotoActivity addTextPhotoActivity = this.target;
        // A repeat call throws here before reaching the view fields, which the first call nulled.
        if (addTextPhotoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        addTextPhotoActivity.edtView = null;
        addTextPhotoActivity.rvFont = null;
        addTextPhotoActivity.txtColor = null;
        // Removing each listener releases the anonymous class that captured the activity.
        this.viewEdtView.setOnClickListener(null);
        this.viewEdtView = null;
        this.viewTxtColor.setOnClickListener(null);
        this.viewTxtColor = null;
        this.viewTxtOk.setOnClickListener(null);
        this.viewTxtOk = null;
        this.viewIvBackAddText.setOnClickListener(null);
        this.viewIvBackAddText = null;
    }
}
