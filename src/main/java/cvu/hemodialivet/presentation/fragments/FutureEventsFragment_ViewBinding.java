/*
 * Looks up the RecyclerView for FutureEventsFragment when ButterKnife.bind runs, failing if the
 * view is absent or of another type, and clears that field again on unbind.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class FutureEventsFragment_ViewBinding implements Unbinder {
  private FutureEventsFragment target;

  @UiThread
  public FutureEventsFragment_ViewBinding(FutureEventsFragment target, View source) {
    this.target = target;

    target.futureEventsRV = Utils.findRequiredViewAsType(source, R.id.futureEventRecyclerView, "field 'futureEventsRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FutureEventsFragment target = this.target;
    // Because target was cleared by the first unbind, a second call throws here instead of
    // repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.futureEventsRV = null;
  }
}
