/*
 * Connects the first-day layout's two room radio buttons and its schedule list to the matching
 * fields of a FirstDayFragment. The constructor finds each view by id and casts it. unbind nulls
 * those three fields once; a second call throws.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class FirstDayFragment_ViewBinding implements Unbinder {
  private FirstDayFragment target;

  @UiThread
  public FirstDayFragment_ViewBinding(FirstDayFragment target, View source) {
    this.target = target;

    target.atenaRoomBtn = Utils.findRequiredViewAsType(source, R.id.atenaRoomBtn, "field 'atenaRoomBtn'", RadioButton.class);
    target.pragaRoomBtn = Utils.findRequiredViewAsType(source, R.id.pragaRoomBtn, "field 'pragaRoomBtn'", RadioButton.class);
    // The schedule list is cast to the androidx RecyclerView, which is the type the fragment uses
    // for its layout manager and adapter.
    target.scheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.scheduleRecyclerView, "field 'scheduleRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstDayFragment target = this.target;
    // The null check on target is what makes repeated unbind calls fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atenaRoomBtn = null;
    target.pragaRoomBtn = null;
    target.scheduleRecyclerView = null;
  }
}
