/*
 * Wires SecondDayFragment's two room radio buttons and its recycler view to their layout views,
 * and releases them in unbind. SecondDayFragment uses all three inside onCreateView right after
 * binding, so a missing id stops creation there with an exception naming the field.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class SecondDayFragment_ViewBinding implements Unbinder {
    private SecondDayFragment target;

    public SecondDayFragment_ViewBinding(SecondDayFragment target, View source) {
        this.target = target;

        target.atenaRoomBtn = Utils.findRequiredViewAsType(source, R.id.atenaRoomBtn, "field 'atenaRoomBtn'", RadioButton.class);
        target.pragaRoomBtn = Utils.findRequiredViewAsType(source, R.id.pragaRoomBtn, "field 'pragaRoomBtn'", RadioButton.class);
        target.scheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.scheduleRecyclerView, "field 'scheduleRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SecondDayFragment target = this.target;
        // The target is set to null before the fields, so calling unbind a second time throws
        // instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.atenaRoomBtn = null;
        target.pragaRoomBtn = null;
        target.scheduleRecyclerView = null;
    }
}
