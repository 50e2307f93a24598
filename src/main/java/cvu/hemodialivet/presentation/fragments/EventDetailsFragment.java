/*
 * Shows one event's title, description and picture. When the view is built, the fragment checks
 * the stored session. If it is still valid, the fragment requests the event whose id is stored in
 * shared preferences, using the saved token. Otherwise it shows a message, opens the login screen
 * and finishes the host activity. The response fills the three bound views, and the picture is
 * loaded over the network.
 */
package cvu.hemodialivet.presentation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.response.EventModel;
import cvu.hemodialivet.presentation.activities.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailsFragment extends BaseFragment {

  @BindView(R.id.eventTitle)
  TextView eventTitle;
  @BindView(R.id.eventPhoto)
  ImageView eventPhoto;
  @BindView(R.id.eventDetailsTextView)
  TextView eventInfo;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.event_details_fragment, container, false);
    // Binding comes before the request, because the callback writes into these views.
    ButterKnife.bind(this, view);

    if (!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()) {
      getEventDetails();
    } else {
      Toast.makeText(getContext(), getString(R.string.session_expire), Toast.LENGTH_SHORT).show();
      Intent intent = new Intent(getContext(), LoginActivity.class);
      startActivity(intent);
      getActivity().finish();
    }

    return view;
  }

  private void getEventDetails() {
    LoadingAnimationHelper.getInstance().showLoading(getActivity());
    // The event to show is not passed in as an argument. It is read from shared preferences as the
    // current event id.
    ApiClient.getApiService().getEvent("Bearer " + SharedPreferencesHelper.getInstance(getContext())
        .retrieveTokenComponent(), SharedPreferencesHelper.getInstance(getContext()).getCurrentEventId())
        .enqueue(new Callback<EventModel>() {
          @Override
          public void onResponse(Call<EventModel> call, Response<EventModel> response) {
            LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
            // A non-success status shows no message and leaves the views empty. Only a transport
            // failure reaches onFailure.
            if (response.isSuccessful()) {
              EventModel eventModel = response.body();
              eventTitle.setText(eventModel.name);
              eventInfo.setText(eventModel.details);
              // The image path from the response is appended to a fixed base URL. Both caching
              // policies are off, so the picture is downloaded again every time. fit() scales it
              // to the ImageView's measured size.
              Picasso.get().load("http://media.example/" + eventModel.eventImagePath)
                      .memoryPolicy(MemoryPolicy.NO_CACHE)
                      .networkPolicy(NetworkPolicy.NO_CACHE)
                      .fit()
                      .into(eventPhoto);
            }
          }

          @Override
          public void onFailure(Call<EventModel> call, Throwable t) {
            LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
            // Unlike a non-success status, a transport failure tells the user the connection
            // failed.
            Toast.makeText(getContext(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
          }
        });
  }
}
