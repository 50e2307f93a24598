/*
 * Shows a list of upcoming events in a RecyclerView. onCreateView inflates the layout, binds the
 * views through ButterKnife, attaches a FutureEventsAdapter to the empty futureEvents list and
 * then starts getFutureEventsData. That method sends an authenticated request with the stored
 * token and the current event id. A successful body is appended to futureEvents and the adapter is
 * told to redraw, while an error body is parsed into an ErrorModel whose message is shown as a
 * toast. A loading indicator stays up from the request until either callback runs.
 */
package cvu.hemodialivet.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.response.ErrorModel;
import cvu.hemodialivet.dal.models.communication.response.EventModel;
import cvu.hemodialivet.dal.models.communication.response.FutureEventResponseModel;
import cvu.hemodialivet.presentation.components.adapters.FutureEventsAdapter;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class FutureEventsFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView and set back to null by the binder's unbind.
     */
    @BindView(R.id.futureEventRecyclerView) RecyclerView futureEventsRV;

    /**
     * Backing list for the adapter; it is created empty in onCreateView and only grows through
     * successful responses.
     */
    private ArrayList<FutureEventResponseModel> futureEvents;
    private FutureEventsAdapter futureEventsAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.future_events_fragment,container,false);
        // Must run before futureEventsRV is used below, because this call assigns that field.
        ButterKnife.bind(this,rootView);

        futureEvents = new ArrayList<>();
        EventModel event1 = new EventModel();
        event1.name = "International Congress of Veterinary Nephrology 4th Edition";
        event1.locationName = "Bucharest, 28-29 February 2020";

        // add event 2
        EventModel event2 = new EventModel();
        event2.name = "Renal Emergencies: Medical maneuvers";
        event2.locationName = "Brasov, 20-22 September 2019";

        // add event 3
        EventModel event3 = new EventModel();
        event3.name = "Renal Emergencies: Medical maneuvers";
        event3.locationName = "Cluj, 27-29 September 2019";

        ArrayList<EventModel> eventModels = new ArrayList<>();
        eventModels.add(event2);
        eventModels.add(event3);
        eventModels.add(event1);

        // The adapter is built on the still-empty futureEvents instance; the response callback
        // later fills that same instance and calls notifyDataSetChanged.
        futureEventsRV.setLayoutManager(new LinearLayoutManager(getContext()));
        futureEventsAdapter = new FutureEventsAdapter(getContext(),futureEvents);
        futureEventsRV.setAdapter(futureEventsAdapter);

        // Started last, after setAdapter, so futureEventsAdapter is already assigned when a
        // response arrives.
        getFutureEventsData();

        return rootView;
    }

    /**
     * Asynchronous: enqueue returns at once and Retrofit later runs one of the two callbacks, on
     * the main thread on Android, so the adapter update and the toasts happen on the UI thread.
     */
    private void getFutureEventsData(){
        LoadingAnimationHelper.getInstance().showLoading(getActivity());
        // The Authorization value uses the Bearer scheme, the stored token prefixed with "Bearer
        // ", and the stored current event id goes with it as the second argument.
        ApiClient.getApiService().getFutureEvents("Bearer "+ SharedPreferencesHelper.getInstance(getContext()).retrieveTokenComponent(),
                SharedPreferencesHelper.getInstance(getContext()).getCurrentEventId()).enqueue(new Callback<ArrayList<FutureEventResponseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<FutureEventResponseModel>> call, Response<ArrayList<FutureEventResponseModel>> response) {
                // Dismissed first, so the indicator closes on both the success path and the error
                // path.
                LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                // A success status whose body is null falls to the else branch; errorBody is then
                // null as well, so errorResponse stays null and the generic server-error toast is
                // shown.
                if(response.isSuccessful() && response.body() != null ){
                    // Appends rather than replaces: the results are added after whatever the list
                    // already holds.
                    futureEvents.addAll(response.body());
                    futureEventsAdapter.notifyDataSetChanged();
                } else {
                    // Parse the error response
                    Converter<ResponseBody, ErrorModel> converter =
                            ApiClient.getClient()
                                    .responseBodyConverter(ErrorModel.class, ErrorModel.class.getAnnotations());

                    // Stays null when there is no error body, and that selects the generic toast
                    // below.
                    ErrorModel errorResponse = null;

                    try {
                        if(response.errorBody() != null)
                            errorResponse = converter.convert(response.errorBody());

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any conversion failure, such as an error body not in the ErrorModel
                        // shape, still yields a message, so the toast then reads "Unexpected
                        // error".
                        errorResponse = new ErrorModel("Unexpected error",9);
                    }

                    if(errorResponse != null){
                        String errorMessage = errorResponse.message;
                        Toast.makeText(getContext(),errorMessage,Toast.LENGTH_SHORT).show();

                    }
                    else{
                        Toast.makeText(getContext(),"A server error has occurred. Please try again later", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FutureEventResponseModel>> call, Throwable t) {
                // Only closes the indicator; no message is shown for a network failure.
                LoadingAnimationHelper.getInstance().dismissLoading(getActivity());

            }
        });
    }
}
