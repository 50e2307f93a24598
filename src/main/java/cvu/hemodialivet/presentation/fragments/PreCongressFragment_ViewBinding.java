/*
 * Looks up PreCongressFragment's WebView and progress bar by id, assigns them to its fields, and
 * clears them on unbind. Each lookup fails with an exception naming the field if the view is
 * missing or of another type.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class PreCongressFragment_ViewBinding implements Unbinder {
    private PreCongressFragment target;

    public PreCongressFragment_ViewBinding(PreCongressFragment target, View source) {
        this.target = target;

        target.preCongressWV = Utils.findRequiredViewAsType(source, R.id.preCongressWV, "field 'preCongressWV'", WebView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PreCongressFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preCongressWV = null;
        target.loading = null;
    }
}
