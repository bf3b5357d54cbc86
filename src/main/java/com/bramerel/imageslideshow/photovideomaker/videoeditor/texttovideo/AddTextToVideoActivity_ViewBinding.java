/*
 * Connects AddTextToVideoActivity's preview image, text input and demo player view, and routes
 * taps on the back and done buttons to the activity's onViewClicked. The two button views are kept
 * in fields only so unbind can detach their listeners. unbind clears the activity's fields and
 * those listeners, and must run at most once.
 */
package com.bramerel.imageslideshow.photovideomaker.videoeditor.texttovideo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.imageslideshow.photovideomaker.R;

public class AddTextToVideoActivity_ViewBinding implements Unbinder {
  public AddTextToVideoActivity target;

  public View backButton;

  public View doneButton;

  /**
   * Each button gets a DebouncingOnClickListener, which ignores further clicks that arrive before
   * the current one has been handled.
   */
  @UiThread
  public AddTextToVideoActivity_ViewBinding(AddTextToVideoActivity target, View source) {
    this.target = target;

    View view;
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.imagePreview, "field 'imagePreview'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.viewDemoPlayer = Utils.findRequiredView(source, R.id.viewDemoPlayer, "field 'viewDemoPlayer'");
    // The btnBack view has no field in the activity. It is located only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method with the clicked view, so onViewClicked must tell them
        // apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onViewClicked'");
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTextToVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePreview = null;
    target.editText = null;
    target.viewDemoPlayer = null;

    // The listeners must be removed here, because they hold a reference to the activity through
    // target.
    backButton.setOnClickListener(null);
    backButton = null;
    doneButton.setOnClickListener(null);
    doneButton = null;
  }
}
