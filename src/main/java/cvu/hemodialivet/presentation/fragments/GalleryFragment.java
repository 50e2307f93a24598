/*
 * Shows event photos in a grid, with three tab buttons that each select a year of images.
 * onCreateView highlights the first tab and loads its images, and onViewCreated attaches click
 * listeners that restyle the tabs and load the chosen year. Every load first checks the stored
 * session; if it has expired, the user is sent to LoginActivity and the host activity is finished
 * instead. getGalleryImages empties galleryImagesList, requests the image strings for a year and
 * refills the list behind GalleryAdapter. A tap reported through OpenSelectedImage opens the
 * chosen image in FullImageViewActivity.
 */
package cvu.hemodialivet.presentation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.presentation.activities.FullImageViewActivity;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.components.adapters.GalleryAdapter;
import cvu.hemodialivet.presentation.components.listeners.OpenSelectedImage;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OpenSelectedImage so that the fragment itself can be given to GalleryAdapter as the
 * handler for image taps.
 */
public class GalleryFragment extends BaseFragment implements OpenSelectedImage {

    @BindView(R.id.galleryFirstTabBtn) Button galleryFirstTabBtn;
    @BindView(R.id.gallerySecondTabBtn) Button gallerySecondTabBtn;
    @BindView(R.id.galleryThirdTabBtn) Button galleryThirdTabBtn;

    // Bind the grid view
    @BindView(R.id.gallery) GridView gallery;

    private GalleryAdapter galleryAdapter;

    /**
     * Shared by the grid and displayImage: the adapter is built on this instance, and displayImage
     * reads the entry at the tapped position.
     */
    private ArrayList<String> galleryImagesList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gallery_fragment,container,false);
        ButterKnife.bind(this,rootView);


        // Initial styling marks the first tab as selected with a colorPrimary background and white
        // text, matching the first-tab load below.
        galleryFirstTabBtn.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary));
        galleryFirstTabBtn.setTextColor(this.getResources().getColor(R.color.white));

        galleryImagesList = new ArrayList<>();

        // The fragment is passed as the OpenSelectedImage listener, which routes taps back to
        // displayImage.
        galleryAdapter = new GalleryAdapter(getContext(),galleryImagesList,this);
        gallery.setAdapter(galleryAdapter);


        // The session check comes before any request; when the session has expired, no request is
        // sent and the screen is closed instead.
        if(!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()){
            // Call the endpoint here in order to get the images
            getGalleryImages(2017);
        }
        else{
            Toast.makeText(getContext(),getString(R.string.session_expire),Toast.LENGTH_SHORT).show();
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(loginIntent);
            // Finishing the host activity means the user cannot go back to the gallery without
            // logging in again.
            getActivity().finish();
        }


        return rootView;
    }


    /**
     * Listeners are attached here, after onCreateView has bound the buttons. Each of the three
     * handlers follows the same pattern: it styles its own button as selected, resets the other
     * two to a white background with colorPrimary text, and then loads its year if the session is
     * still valid.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        galleryFirstTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected style for the first tab; the next four lines restore the unselected
                // style on the other two tabs.
                galleryFirstTabBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                galleryFirstTabBtn.setTextColor(getResources().getColor(R.color.white));
                gallerySecondTabBtn.setBackgroundColor(getResources().getColor(R.color.white));
                gallerySecondTabBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                galleryThirdTabBtn.setBackgroundColor(getResources().getColor(R.color.white));
                galleryThirdTabBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                // The session is checked again on every click, not only when the view is created.
                if(!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()){
                    // Call the endpoint here in order to get the images
                    getGalleryImages(2017);
                }
                else{
                    Toast.makeText(getContext(),getString(R.string.session_expire),Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                    startActivity(loginIntent);
                    getActivity().finish();
                }
            }
        });

        gallerySecondTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryFirstTabBtn.setBackgroundColor(getResources().getColor(R.color.white));
                galleryFirstTabBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                gallerySecondTabBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                gallerySecondTabBtn.setTextColor(getResources().getColor(R.color.white));
                galleryThirdTabBtn.setBackgroundColor(getResources().getColor(R.color.white));
                galleryThirdTabBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Same check as for the first tab; only the year argument differs, 2018 here.
                if(!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()){
                    // Call the endpoint here in order to get the images
                    getGalleryImages(2018);
                }
                else{
                    Toast.makeText(getContext(),getString(R.string.session_expire),Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                    startActivity(loginIntent);
                    getActivity().finish();
                }
            }
        });

        galleryThirdTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryFirstTabBtn.setBackgroundColor(getResources().getColor(R.color.white));
                galleryFirstTabBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                gallerySecondTabBtn.setBackgroundColor(getResources().getColor(R.color.white));
                gallerySecondTabBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                galleryThirdTabBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                galleryThirdTabBtn.setTextColor(getResources().getColor(R.color.white));
                // The third tab follows the same pattern, with its own year value.
                if(!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()){
                    // Call the endpoint here in order to get the images
                    getGalleryImages(2019);
                }
                else{
                    Toast.makeText(getContext(),getString(R.string.session_expire),Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                    startActivity(loginIntent);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * year is sent unchanged as the second argument of the service's getGalleryImages; the tabs
     * pass 2017, 2018 or 2019.
     */
    private void getGalleryImages(int year){
        // Clear current image list immediately
        galleryImagesList.clear();

        // The indicator shown here is dismissed in both callbacks.
        LoadingAnimationHelper.getInstance().showLoading(getActivity());
        // The token is sent as a Bearer credential; the request runs asynchronously, and the list
        // stays empty until a reply arrives.
        ApiClient.getApiService().getGalleryImages("Bearer "+ SharedPreferencesHelper.getInstance(getContext()).retrieveTokenComponent(),year).enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                // An error status or a null body leaves the list as it was cleared, and no message
                // is shown.
                if(response.isSuccessful() && response.body() != null ){
                    // Because the list was cleared when the request started, clicking the second
                    // tab drops the first tab's entries and then adds what its own request
                    // returns.
                    galleryImagesList.addAll(response.body());
                    galleryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                // A failure only dismisses the indicator.
                LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
            }
        });
    }


    /**
     * Receives a grid position and passes the matching string from galleryImagesList to
     * FullImageViewActivity under the key "imagePath"; the position must lie within the list's
     * current size, or get throws IndexOutOfBoundsException.
     */
    @Override
    public void displayImage(int position) {
       Intent imageViewIntent = new Intent(getActivity(), FullImageViewActivity.class);
       imageViewIntent.putExtra("imagePath",galleryImagesList.get(position));
       startActivity(imageViewIntent);
    }
}
