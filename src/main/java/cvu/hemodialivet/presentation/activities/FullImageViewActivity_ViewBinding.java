/*
 * Binds the full-image screen's single image view by id under a root view into the activity's
 * field, and nulls it on unbind. The lookup is required, so a root without that id fails
 * immediately, and unbind can run only once.
 */
package cvu.hemodialivet.presentation.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class FullImageViewActivity_ViewBinding implements Unbinder {
  private FullImageViewActivity target;

  public FullImageViewActivity_ViewBinding(FullImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullImageViewActivity_ViewBinding(FullImageViewActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FullImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
