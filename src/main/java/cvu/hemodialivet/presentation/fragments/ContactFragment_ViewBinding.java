/*
 * Connects four views of the contact layout (two buttons and two linear layouts) to the matching
 * fields of a ContactFragment, and clears them later. The constructor finds each view by id under
 * the given root view and casts it. unbind then sets the same fields back to null. The constructor
 * must run before unbind, and unbind works only once.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without these ids fails here at bind time.
    target.pcoBtn = Utils.findRequiredViewAsType(source, R.id.pcoBtn, "field 'pcoBtn'", Button.class);
    target.hemodialivetBtn = Utils.findRequiredViewAsType(source, R.id.hemodialivetBtn, "field 'hemodialivetBtn'", Button.class);
    target.pcoLayoutInfo = Utils.findRequiredViewAsType(source, R.id.pcoLayoutInfo, "field 'pcoLayoutInfo'", LinearLayout.class);
    target.hemodialivetLayoutInfo = Utils.findRequiredViewAsType(source, R.id.hemodialivetLayoutInfo, "field 'hemodialivetLayoutInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcoBtn = null;
    target.hemodialivetBtn = null;
    target.pcoLayoutInfo = null;
    target.hemodialivetLayoutInfo = null;
  }
}
