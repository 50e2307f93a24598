/*
 * Shows one speaker's photo, name, rank and details, fetched from the API by the id passed in the
 * fragment arguments. onCreateView looks the views up by hand. It then either starts
 * getSpeakerInfo or, when the stored session has expired, sends the user to LoginActivity and
 * closes the current activity. getSpeakerInfo shows a loading animation, sends a request through
 * Retrofit with the stored token and fills the views from the response.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.response.SpeakerResponseModel;
import cvu.hemodialivet.presentation.activities.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpeakerInfoFragment extends BaseFragment {
    ImageView speakerImageView;
    TextView speakerName;
    TextView speakerInfo;
    TextView speakerDetails;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.speaker_info_layout, container, false);

        speakerImageView = view.findViewById(R.id.speakerImageView);
        speakerName = view.findViewById(R.id.speakerName);
        speakerInfo = view.findViewById(R.id.speakerInfo);
        speakerDetails = view.findViewById(R.id.speakerDetailsTextView);

        Bundle bundle = getArguments();

        // Without arguments nothing is requested and the views keep their layout contents. getInt
        // returns 0 when the speakerId key is absent.
        if (bundle != null) {
            if (!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()) {
                getSpeakerInfo(bundle.getInt("speakerId"));
            } else {
                Toast.makeText(getContext(), getString(R.string.session_expire), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
            }
        }

        return view;
    }

    public void getSpeakerInfo(int speakerId) {
        LoadingAnimationHelper.getInstance().showLoading(getActivity());
        // The stored token is prefixed with Bearer for the API method. enqueue runs the call
        // asynchronously, so this method returns before any view is filled.
        ApiClient.getApiService().getSpeakerInfo("Bearer " + SharedPreferencesHelper.getInstance(getContext()).retrieveTokenComponent(),
                speakerId).enqueue(new Callback<SpeakerResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<SpeakerResponseModel> call, @NonNull Response<SpeakerResponseModel> response) {
                // The loading animation is dismissed for every response, successful or not. An
                // unsuccessful status or empty body leaves the views unchanged and shows no
                // message.
                LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                if (response.isSuccessful() && response.body() != null) {
                    SpeakerResponseModel speakerResponseModel = response.body();

                    // Both caching policies are off, so the photo is downloaded again each time it
                    // is shown instead of coming from Picasso's memory or disk cache.
                    Picasso.get().load("http://server.example/" + speakerResponseModel.imagePath)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(speakerImageView);
                    speakerName.setText(speakerResponseModel.name);
                    // A missing rank shows as empty text rather than null. Name and details are
                    // set exactly as received.
                    speakerInfo.setText(speakerResponseModel.rank != null ? speakerResponseModel.rank : "");
                    speakerDetails.setText(speakerResponseModel.details);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SpeakerResponseModel> call, @NonNull Throwable t) {
                LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                Toast.makeText(getContext(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
