/*
 * Binds and releases the RecyclerView field of a SponsorsFragment. The constructor looks up the
 * required view by id and stores it in the fragment, and unbind nulls both that field and the held
 * fragment.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class SponsorsFragment_ViewBinding implements Unbinder {
  private SponsorsFragment target;

  public SponsorsFragment_ViewBinding(SponsorsFragment target, View source) {
    this.target = target;

    target.sponsorsRecycleView = Utils.findRequiredViewAsType(source, R.id.sponsorsRecycleView, "field 'sponsorsRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SponsorsFragment target = this.target;
    // A second call to unbind throws, because the first call clears the fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sponsorsRecycleView = null;
  }
}
