/*
 * Connects the full-screen ImageView to the fullImage field of a FullScreenImageViewFragment, and
 * later sets it back to null. unbind works once; a second call throws.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class FullScreenImageViewFragment_ViewBinding implements Unbinder {
  private FullScreenImageViewFragment target;

  @UiThread
  public FullScreenImageViewFragment_ViewBinding(FullScreenImageViewFragment target, View source) {
    this.target = target;

    // The layout id fullScreenImgView is bound to the field named fullImage.
    target.fullImage = Utils.findRequiredViewAsType(source, R.id.fullScreenImgView, "field 'fullImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenImageViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullImage = null;
  }
}
