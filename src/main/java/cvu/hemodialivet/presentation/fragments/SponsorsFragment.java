/*
 * Lists the current event's sponsors grouped into category sections. onCreateView binds the
 * RecyclerView through ButterKnife and attaches a section adapter that shares
 * sponsorsSectionModelArrayList. It then loads the sponsors, unless the stored session has
 * expired; in that case it shows a notice, opens LoginActivity and finishes the host activity.
 * getSponsors rebuilds the section list from the API response and tells the adapter to redraw.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.response.GroupedExhibitorsResponseModel;
import cvu.hemodialivet.dal.models.communication.response.SponsorResponseModel;
import cvu.hemodialivet.dal.models.view.SponsorSectionModel;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.components.adapters.SponsorsSectionAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SponsorsFragment extends BaseFragment {


    /**
     * Flat list of every sponsor across all categories, filled alongside the sections.
     */
    private ArrayList<SponsorResponseModel> sponsorsList = new ArrayList<>();
    /**
     * The adapter holds this same instance, so the list is changed in place and never reassigned.
     */
    private ArrayList<SponsorSectionModel> sponsorsSectionModelArrayList = new ArrayList<>();
    private SponsorsSectionAdapter sponsorsSectionAdapter;
    @BindView(R.id.sponsorsRecycleView)
    RecyclerView sponsorsRecycleView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sponsors_fragment, container, false);

        // This must run before the RecyclerView is used, because it is what assigns
        // sponsorsRecycleView from the inflated view.
        ButterKnife.bind(this, view);

        sponsorsRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        sponsorsSectionAdapter = new SponsorsSectionAdapter(getContext(), sponsorsSectionModelArrayList);
        sponsorsRecycleView.setAdapter(sponsorsSectionAdapter);

        if (!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()) {
            this.getSponsors();
        } else {
            Toast.makeText(getContext(), getString(R.string.session_expire), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
        }

        return view;
    }

    public void getSponsors() {
        // Both lists are emptied before the request, so each load rebuilds them from scratch.
        sponsorsList.clear();
        sponsorsSectionModelArrayList.clear();
        LoadingAnimationHelper.getInstance().showLoading(getActivity());
        // The request sends the stored token as a Bearer header plus the current event id; the
        // results arrive later in the callback.
        ApiClient.getApiService()
                .getSponsors("Bearer " + SharedPreferencesHelper.getInstance(getContext()).retrieveTokenComponent(), SharedPreferencesHelper.getInstance(getContext()).getCurrentEventId())
                .enqueue(new Callback<ArrayList<GroupedExhibitorsResponseModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GroupedExhibitorsResponseModel>> call, Response<ArrayList<GroupedExhibitorsResponseModel>> response) {
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());

                        if (response.isSuccessful() && response.body() != null) {

                            // Each group becomes one section, and its sponsors are also added to
                            // the flat list. For example, groups of 3 and 2 sponsors give 2
                            // sections and 5 entries in sponsorsList.
                            for (GroupedExhibitorsResponseModel body : response.body()) {
                                sponsorsSectionModelArrayList.add(new SponsorSectionModel(body.category, body.sponsors));
                                sponsorsList.addAll(body.sponsors);
                            }

                            sponsorsSectionAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<GroupedExhibitorsResponseModel>> call, Throwable t) {
                        // On a network failure only the spinner is closed, and both lists stay
                        // empty from the earlier clear.
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                    }
                });
    }
}
