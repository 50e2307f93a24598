/*
 * Loads the gala dinner entries for the current event and lists them in a RecyclerView.
 * onCreateView binds the views, hands the empty urlList to a GalaDinnerAdapter and calls
 * getGalaDinnerData. That method sends an authenticated request and, on success, appends the
 * returned GalaDinnerModel items to urlList before notifying the adapter. Error responses are
 * parsed into an ErrorModel and their message is shown in a toast. The loading indicator is shown
 * before the request and dismissed in both callbacks.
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
import cvu.hemodialivet.dal.models.view.GalaDinnerModel;
import cvu.hemodialivet.presentation.components.adapters.GalaDinnerAdapter;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class GalaDinnerFragment extends BaseFragment {

    @BindView(R.id.galaDinnerRecyclerView) RecyclerView galaDinnerRecyclerView;

    /**
     * Holds the GalaDinnerModel items received from the server; the adapter is built on this same
     * instance.
     */
    private ArrayList<GalaDinnerModel> urlList;
    private GalaDinnerAdapter galaDinnerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.gala_dinner_fragment,container,false);
        // Assigns galaDinnerRecyclerView, which the next lines use.
        ButterKnife.bind(this,rootView);

        urlList = new ArrayList<>();

        galaDinnerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        galaDinnerAdapter = new GalaDinnerAdapter(getContext(),urlList);
        galaDinnerRecyclerView.setAdapter(galaDinnerAdapter);

        // Called after setAdapter so that galaDinnerAdapter is set before any response can arrive.
        getGalaDinnerData();

        return rootView;
    }


    private void getGalaDinnerData() {
        LoadingAnimationHelper.getInstance().showLoading(getActivity());
        // Sends the stored token as a Bearer credential together with the current event id;
        // enqueue returns immediately and Retrofit calls back on the main thread on Android.
        ApiClient.getApiService().getGalaDinnerData("Bearer " + SharedPreferencesHelper.getInstance(getContext()).retrieveTokenComponent(),
                SharedPreferencesHelper.getInstance(getContext()).getCurrentEventId()).enqueue(new Callback<ArrayList<GalaDinnerModel>>() {
            @Override
            public void onResponse(Call<ArrayList<GalaDinnerModel>> call, Response<ArrayList<GalaDinnerModel>> response) {
                LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                // Both conditions are needed: a success status with a null body goes to the else
                // branch, where errorBody is also null, so the generic toast appears.
                if(response.isSuccessful() && response.body() != null ){
                    // Appends to whatever urlList already holds.
                    urlList.addAll(response.body());
                    galaDinnerAdapter.notifyDataSetChanged();
                } else {
                    // Parse the error response
                    Converter<ResponseBody, ErrorModel> converter =
                            ApiClient.getClient()
                                    .responseBodyConverter(ErrorModel.class, ErrorModel.class.getAnnotations());

                    // Null here means that no error body was available, and that selects the
                    // fallback message.
                    ErrorModel errorResponse = null;

                    try {
                        if(response.errorBody() != null)
                            errorResponse = converter.convert(response.errorBody());

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Stands in for a body that cannot be converted to ErrorModel, so the user
                        // sees "Unexpected error" instead of the generic text.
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
            public void onFailure(Call<ArrayList<GalaDinnerModel>> call, Throwable t) {
                // Network failures close the indicator without showing any message.
                LoadingAnimationHelper.getInstance().dismissLoading(getActivity());

            }
        });
    }
}
