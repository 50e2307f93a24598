/*
 * Shows a fixed PDF programme inside a WebView by routing it through the Google Docs viewer, with
 * a progress bar tracking page loads. onCreateView inflates the layout and binds preCongressWV and
 * loading. onViewCreated then sets the address, starts the first load and installs a
 * WebViewClient. That client keeps later navigation inside the same WebView and shows or hides the
 * progress bar. The bound views must exist before onViewCreated runs, which the bind call in
 * onCreateView provides.
 */
package cvu.hemodialivet.presentation.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;

public class PreCongressFragment extends BaseFragment {
    /**
     * Viewer prefix that a PDF address is appended to as is, so the document address becomes the
     * value of its url query parameter.
     */
    public static final String GOOGLE_DOCS = "https://docs.google.com/viewer?url=";
    public static final String GOOGLE_DOCS_V2 = "http://drive.google.com/viewerng/viewer?embedded=true&url=";

    @BindView(R.id.preCongressWV)
    WebView preCongressWV;
    @BindView(R.id.loading)
    ProgressBar loading;

    String url;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pre_congress_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        url = "http://events.example/conferinte/2020/congress/assets/docs/precongress_program.pdf";

        // JavaScript is enabled before any load, so the viewer page loaded below can run its
        // scripts.
        preCongressWV.getSettings().setJavaScriptEnabled(true);
        // Only a PDF address that does not already point at the Google Docs host is wrapped. With
        // any other value of url, nothing is loaded at this point.
        if (url.endsWith(".pdf") && !url.contains("docs.google.com")) {
            String newUrl = GOOGLE_DOCS + url;
            preCongressWV.loadUrl(newUrl);
        }

        preCongressWV.setWebViewClient(new WebViewClient() {

            // PDF links are opened through the Google Docs viewer, everything else stays in this WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.endsWith(".pdf") && !url.contains("docs.google.com")) {
                    String newUrl = GOOGLE_DOCS + url;
                    preCongressWV.loadUrl(newUrl);
                } else {
                    preCongressWV.loadUrl(url);
                }

                // Returning true tells the WebView the navigation was handled here, so it does not
                // also load the original link on top of the loadUrl above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the spinner on error too, so a failed load does not leave it showing.
                loading.setVisibility(View.GONE);
            }
        });
    }
}
