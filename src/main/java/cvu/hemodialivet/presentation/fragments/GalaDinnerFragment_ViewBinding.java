/*
 * Looks up the RecyclerView for GalaDinnerFragment when ButterKnife.bind runs, failing if the view
 * is absent or of another type, and sets that field back to null on unbind.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class GalaDinnerFragment_ViewBinding implements Unbinder {
  private GalaDinnerFragment target;

  @UiThread
  public GalaDinnerFragment_ViewBinding(GalaDinnerFragment target, View source) {
    this.target = target;

    target.galaDinnerRecyclerView = Utils.findRequiredViewAsType(source, R.id.galaDinnerRecyclerView, "field 'galaDinnerRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalaDinnerFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galaDinnerRecyclerView = null;
  }
}
