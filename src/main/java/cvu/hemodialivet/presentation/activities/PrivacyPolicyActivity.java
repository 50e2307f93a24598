/*
 * Shows the privacy policy, bundled as an HTML asset, in a WebView; the close button finishes the
 * activity.
 */
package cvu.hemodialivet.presentation.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;

public class PrivacyPolicyActivity extends BaseActivity {

  @BindView(R.id.privacyPolicyWebView)
  WebView privacyPolicyWebView;

  @BindView(R.id.closeBtn)
  Button closeBtn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    setContentView(R.layout.activity_privacy_policy);
    // Binding must follow setContentView, since ButterKnife finds the views in the inflated
    // layout.
    ButterKnife.bind(this);

    privacyPolicyWebView.loadUrl("file:///android_asset/privacy_policy.html");
    closeBtn.setOnClickListener(view -> finish());
  }
}
