/*
 * Shows the event venue as a title, a text description and a map marker. onCreateView starts the
 * MapView and asks for the map once to set its type. If the session is valid, it then requests the
 * details for the stored event location id; an expired session sends the user to LoginActivity
 * instead. When the details arrive, the texts are set, and a second map request adds a marker and
 * moves the camera to the returned coordinates. The remaining lifecycle overrides forward each
 * fragment event to the MapView, which needs them to manage its map.
 */
package cvu.hemodialivet.presentation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.response.LocationDetailsResponseModel;
import cvu.hemodialivet.presentation.activities.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationDetailsFragment extends BaseFragment {

    @BindView(R.id.locationTitle) TextView locationTitle;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.locationDetails) TextView locationDetails;

    /**
     * Set when the map first becomes ready, and null until then.
     */
    private GoogleMap _googleMap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.location_details_fragment,container,false);
        ButterKnife.bind(this,rootView);


        // The MapView must receive onCreate before getMapAsync and before the other forwarded
        // lifecycle calls.
        mapView.onCreate(savedInstanceState);
        // Uses the onMapReadyCallback field, which its initializer assigns when the fragment is
        // constructed, so it is already non-null here.
        mapView.getMapAsync(onMapReadyCallback);

        // Only a valid session triggers the request; the map is set up either way.
        if(!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()){
            getLocationDetails();
        }
        else{
            Toast.makeText(getContext(),getString(R.string.session_expire),Toast.LENGTH_SHORT).show();
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(loginIntent);
            // Finishing the host activity removes this screen, so the user has to log in before
            // returning to it.
            getActivity().finish();
        }



        return rootView;
    }

    /**
     * Runs once the map is available and only sets the map type; the marker and camera move are
     * added later by the response handler.
     */
    private OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            _googleMap = googleMap;
            _googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    };


    private void getLocationDetails(){
        // Bearer-authenticated request for the stored event location id; Retrofit calls back on
        // the main thread on Android, so the views can be updated directly.
        ApiClient.getApiService().getLocationDetails("Bearer " + SharedPreferencesHelper.getInstance(getContext()).retrieveTokenComponent(),
                SharedPreferencesHelper.getInstance(getContext()).getCurrentEventLocationId()).enqueue(new Callback<LocationDetailsResponseModel>() {
            @Override
            public void onResponse(Call<LocationDetailsResponseModel> call, Response<LocationDetailsResponseModel> response) {
                // Non-success replies and null bodies are ignored without any feedback.
                if(response.isSuccessful() && response.body() != null){
                    LocationDetailsResponseModel model = response.body();
                    locationTitle.setText(model.locationName);
                    locationDetails.setText(model.locationDetails);

                    LatLng latLng = new LatLng(model.latitude,model.longitude);
                    // Declared final so that the anonymous callback below can capture it;
                    // newLatLngZoom centres on latLng at zoom level 15.
                    final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,15);

                    final MarkerOptions marker = new MarkerOptions().position(latLng);
                    // The map may not be ready yet when the answer arrives, so the marker waits
                    // for it.
                    mapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            googleMap.addMarker(marker);
                            googleMap.moveCamera(cameraUpdate);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<LocationDetailsResponseModel> call, Throwable t) {
                // The reply can arrive after the fragment is detached, when getContext returns
                // null, and the toast is then skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded after super.onResume, so the map resumes once the fragment has resumed.
        mapView.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }


    @Override
    public void onPause() {
        // Forwarded before super.onPause, the reverse of the order in onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the MapView's onCreate in onCreateView.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards the system's low-memory signal to the MapView as well.
        mapView.onLowMemory();
    }
}
