/*
 * Shows the current event's speakers in a vertical list and opens a detail screen for the one
 * tapped. onCreateView connects the RecyclerView to an adapter that holds the same speakersList
 * instance this fragment fills. It then either loads the speakers or, when the stored session has
 * expired, shows a notice, opens LoginActivity and finishes the host activity. getSpeakersList
 * fills that shared list from the API asynchronously, and viewSpeaker reads it by position, so a
 * tap can only resolve speakers that have already loaded.
 */
package cvu.hemodialivet.presentation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.response.SpeakerResponseModel;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.activities.MainActivity;
import cvu.hemodialivet.presentation.components.adapters.SpeakersAdapter;
import cvu.hemodialivet.presentation.components.listeners.ViewSpeakerInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpeakersFragment extends BaseFragment implements ViewSpeakerInterface {


    /**
     * The adapter holds this same instance, so the list is cleared and refilled in place rather
     * than replaced; that is how the adapter keeps seeing the current entries.
     */
    private ArrayList<SpeakerResponseModel> speakersList = new ArrayList<>();
    private SpeakersAdapter speakersAdapter;
    private RecyclerView speakersRecyclerView;
    /**
     * Parent view passed to onCreateView, kept so viewSpeaker can open the detail fragment in the
     * same container.
     */
    private ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.speakers_fragment, container, false);
        this.container = container;


        speakersRecyclerView = view.findViewById(R.id.speakersRecyclerView);
        speakersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        speakersAdapter = new SpeakersAdapter(getContext(), speakersList, this);
        speakersRecyclerView.setAdapter(speakersAdapter);

        // The request runs only while the session is live, since it needs the stored token.
        if (!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()) {
            this.getSpeakersList();
        } else {
            Toast.makeText(getContext(), getString(R.string.session_expire), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void getSpeakersList() {
        // The list is emptied before each request, so a reload replaces earlier results instead of
        // adding to them.
        speakersList.clear();
        LoadingAnimationHelper.getInstance().showLoading(getActivity());
        // The request sends the stored token as a Bearer header plus the current event id. The
        // callback runs later, so the list stays empty until it arrives.
        ApiClient.getApiService()
                .getSpeakers("Bearer " + SharedPreferencesHelper.getInstance(getContext()).retrieveTokenComponent(), SharedPreferencesHelper.getInstance(getContext()).getCurrentEventId())
                .enqueue(new Callback<ArrayList<SpeakerResponseModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<SpeakerResponseModel>> call, Response<ArrayList<SpeakerResponseModel>> response) {
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                        // A non-2xx status or a null body leaves the list as it is. The spinner is
                        // dismissed either way, both here and in onFailure.
                        if (response.isSuccessful() && response.body() != null) {
                            speakersList.addAll(response.body());
                            speakersAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<SpeakerResponseModel>> call, Throwable t) {
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                    }
                });
    }

    @Override
    public void viewSpeaker(int position) {
        Bundle bundle = new Bundle();
        // Position is an index into speakersList, so it must match the adapter's row order. The
        // detail fragment gets only the speaker's id, under the "speakerId" key.
        bundle.putInt("speakerId", speakersList.get(position).id);
        MainActivity.launchFragmentWithContainer(SpeakerInfoFragment.class, bundle, container);
    }
}
