/*
 * Assigns PreScheduleFragment's two clickable layouts from the inflated view and sets them to null
 * on unbind. PreScheduleFragment attaches its listeners right after these lookups, so both views
 * must be present in the layout or the bind step throws.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class PreScheduleFragment_ViewBinding implements Unbinder {
    private PreScheduleFragment target;

    public PreScheduleFragment_ViewBinding(PreScheduleFragment target, View source) {
        this.target = target;

        target.preCongressLayout = Utils.findRequiredViewAsType(source, R.id.preCongressLayout, "field 'preCongressLayout'", LinearLayout.class);
        target.congressLayout = Utils.findRequiredViewAsType(source, R.id.congressLayout, "field 'congressLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PreScheduleFragment target = this.target;
        // Guards against unbinding twice, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preCongressLayout = null;
        target.congressLayout = null;
    }
}
