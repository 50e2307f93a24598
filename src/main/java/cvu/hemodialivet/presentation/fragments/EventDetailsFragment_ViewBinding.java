/*
 * Connects the event-details layout's title, picture and description views to the matching fields
 * of an EventDetailsFragment. unbind later sets those three fields back to null, once only.
 */
package cvu.hemodialivet.presentation.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cvu.hemodialivet.R;

public class EventDetailsFragment_ViewBinding implements Unbinder {
  private EventDetailsFragment target;

  @UiThread
  public EventDetailsFragment_ViewBinding(EventDetailsFragment target, View source) {
    this.target = target;

    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.eventTitle, "field 'eventTitle'", TextView.class);
    target.eventPhoto = Utils.findRequiredViewAsType(source, R.id.eventPhoto, "field 'eventPhoto'", ImageView.class);
    // The field name and the layout id differ here: eventInfo is bound to the view whose id is
    // eventDetailsTextView.
    target.eventInfo = Utils.findRequiredViewAsType(source, R.id.eventDetailsTextView, "field 'eventInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventTitle = null;
    target.eventPhoto = null;
    target.eventInfo = null;
  }
}
