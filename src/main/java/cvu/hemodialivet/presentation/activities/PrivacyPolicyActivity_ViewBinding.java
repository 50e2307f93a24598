/*
 * Connects PrivacyPolicyActivity's web view and close button to views in a view tree, and clears
 * them again. The one-argument constructor searches the window's decor view. Each id is looked up
 * and cast to the requested widget type.
 */
package cvu.hemodialivet.presentation.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.privacyPolicyWebView = Utils.findRequiredViewAsType(source, R.id.privacyPolicyWebView, "field 'privacyPolicyWebView'", WebView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // A cleared target marks the bindings as released, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyPolicyWebView = null;
    target.closeBtn = null;
  }
}
