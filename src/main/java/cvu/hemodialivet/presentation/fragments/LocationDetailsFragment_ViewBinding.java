/*
 * Connects LocationDetailsFragment's title, details and map fields to views in an inflated layout,
 * and later clears them. The constructor fills the fields. unbind must be called at most once, and
 * after it the fragment holds no references to these views.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import cvu.hemodialivet.R;

public class LocationDetailsFragment_ViewBinding implements Unbinder {
    private LocationDetailsFragment target;

    public LocationDetailsFragment_ViewBinding(LocationDetailsFragment target, View source) {
        this.target = target;

        target.locationTitle = Utils.findRequiredViewAsType(source, R.id.locationTitle, "field 'locationTitle'", TextView.class);
        target.locationDetails = Utils.findRequiredViewAsType(source, R.id.locationDetails, "field 'locationDetails'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        LocationDetailsFragment target = this.target;
        // Clearing target before the fields makes a second unbind fail fast instead of quietly
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationTitle = null;
        target.locationDetails = null;
        target.mapView = null;
    }
}
