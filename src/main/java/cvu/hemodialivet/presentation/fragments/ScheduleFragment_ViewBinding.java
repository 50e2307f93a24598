/*
 * Binds ScheduleFragment's two day buttons by id and clears them in unbind. Both ids must resolve
 * to Button views, otherwise the constructor throws with a message naming the field.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
    private ScheduleFragment target;

    public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
        this.target = target;

        target.firstDayLayout = Utils.findRequiredViewAsType(source, R.id.firstDayLayout, "field 'firstDayLayout'", Button.class);
        target.secondDayLayout = Utils.findRequiredViewAsType(source, R.id.secondDayLayout, "field 'secondDayLayout'", Button.class);
    }

    @Override
    public void unbind() {
        ScheduleFragment target = this.target;
        // Fails fast if the bindings were already cleared, since target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstDayLayout = null;
        target.secondDayLayout = null;
    }
}
