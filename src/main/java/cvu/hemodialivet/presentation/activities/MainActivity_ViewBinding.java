/*
 * Connects MainActivity's content container and its two image buttons to views in a view tree, and
 * clears them again. The one-argument constructor uses the window's decor view as the source.
 * findRequiredViewAsType looks up each id and casts the view to the requested type.
 */
package cvu.hemodialivet.presentation.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", ViewGroup.class);
    target.signOutBtn = Utils.findRequiredViewAsType(source, R.id.signOutBtn, "field 'signOutBtn'", ImageView.class);
    target.profileBtn = Utils.findRequiredViewAsType(source, R.id.profileBtn, "field 'profileBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.signOutBtn = null;
    target.profileBtn = null;
  }
}
