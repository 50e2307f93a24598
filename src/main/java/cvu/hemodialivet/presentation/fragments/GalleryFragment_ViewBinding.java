/*
 * Fills the three tab buttons and the grid of GalleryFragment from the inflated layout when
 * ButterKnife.bind runs, and sets all four fields back to null on unbind. Each lookup fails if its
 * view is missing or has another type, so the layout must contain all four ids.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  @UiThread
  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the failure message.
    target.galleryFirstTabBtn = Utils.findRequiredViewAsType(source, R.id.galleryFirstTabBtn, "field 'galleryFirstTabBtn'", Button.class);
    target.gallerySecondTabBtn = Utils.findRequiredViewAsType(source, R.id.gallerySecondTabBtn, "field 'gallerySecondTabBtn'", Button.class);
    target.galleryThirdTabBtn = Utils.findRequiredViewAsType(source, R.id.galleryThirdTabBtn, "field 'galleryThirdTabBtn'", Button.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryFirstTabBtn = null;
    target.gallerySecondTabBtn = null;
    target.galleryThirdTabBtn = null;
    target.gallery = null;
  }
}
