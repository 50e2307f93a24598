/*
 * Runs a stamp-collecting tombola: it lists the event's exhibitors by category, lets the user scan
 * an exhibitor's QR code and sends that scan to the server. Whenever a load finds every exhibitor
 * stamped, it shows a congratulation popup. Tapping an exhibitor stores its id and the event id in
 * scanRequestModel, sets isScanned and starts the scanner. onActivityResult then checks the
 * scanned code against that stored request before scanQRCode sends it, and a successful send
 * reloads the list through getExhibitorsList. The tap must come before the scan result, because
 * onActivityResult reads scanRequestModel.
 */
package cvu.hemodialivet.presentation.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.FragmentIntentIntegrator;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.communication.request.ScanRequestModel;
import cvu.hemodialivet.dal.models.communication.response.ExhibitorResponseModel;
import cvu.hemodialivet.dal.models.communication.response.GroupedExhibitorsResponseModel;
import cvu.hemodialivet.dal.models.communication.response.ScannedResultModel;
import cvu.hemodialivet.dal.models.view.ExhibitorSectionModel;
import cvu.hemodialivet.presentation.activities.LoginActivity;
import cvu.hemodialivet.presentation.activities.ScannerActivity;
import cvu.hemodialivet.presentation.components.adapters.ExhibitorsSectionAdapter;
import cvu.hemodialivet.presentation.components.listeners.ScanExhibitorClickListener;
import cvu.hemodialivet.presentation.components.listeners.ScanExhibitorSectionListener;

import java.io.StringReader;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TombolaFragment extends Fragment implements ScanExhibitorClickListener, ScanExhibitorSectionListener {

    /**
     * Flat list of all exhibitors in section order. scanExhibitor reads it by position, and the
     * all-stamped check walks it.
     */
    private ArrayList<ExhibitorResponseModel> exhibitorsList = new ArrayList<>();
    private RecyclerView exhibitorsRecycleView;
    private ExhibitorsSectionAdapter exhibitorsSectionAdapter;
    /**
     * Pending scan request. It is set when a scan starts and read by onActivityResult to check the
     * scanned code.
     */
    private ScanRequestModel scanRequestModel;
    /**
     * True from the moment the scanner is launched until the scan is cancelled or the server call
     * completes.
     */
    private boolean isScanned = false;
    /**
     * Result of the last all-stamped check. As a field, it carries over from one load to the next.
     */
    private boolean showRegisteredToTombolaPopup = false;

    private ArrayList<ExhibitorSectionModel> exhibitorSectionModelArrayList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tombola_fragment, container, false);

        ButterKnife.bind(this, view);

        exhibitorsRecycleView = view.findViewById(R.id.exhibitorsRecycleView);
        exhibitorsRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        exhibitorsSectionAdapter = new ExhibitorsSectionAdapter(getContext(), exhibitorSectionModelArrayList, this);
        exhibitorsRecycleView.setAdapter(exhibitorsSectionAdapter);

        // While a scan is pending, creating the view again does not refetch the list.
        if (!isScanned) {
            if (!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()) {
                this.getExhibitorsList();
            } else {
                Toast.makeText(getContext(), getString(R.string.session_expire), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
            }
        }

        return view;
    }

    /**
     * Fetches the grouped exhibitors for the current event, sending the stored token as a Bearer
     * header. All list updates happen in the asynchronous callback.
     */
    public void getExhibitorsList() {
        LoadingAnimationHelper.getInstance().showLoading(getActivity());
        ApiClient.getApiService()
                .getExhibitors("Bearer " + SharedPreferencesHelper.getInstance(getContext()).retrieveTokenComponent(), SharedPreferencesHelper.getInstance(getContext()).getCurrentEventId())
                .enqueue(new Callback<ArrayList<GroupedExhibitorsResponseModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GroupedExhibitorsResponseModel>> call, Response<ArrayList<GroupedExhibitorsResponseModel>> response) {
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());

                        // The lists are cleared on any response, successful or not. A network
                        // failure goes to onFailure instead and keeps the previous entries.
                        exhibitorsList.clear();
                        exhibitorSectionModelArrayList.clear();

                        if (response.isSuccessful() && response.body() != null) {

                            // Each group becomes one section with its category and exhibitors, and
                            // the same exhibitors are added to the flat list.
                            for (GroupedExhibitorsResponseModel body : response.body()) {
                                exhibitorSectionModelArrayList.add(new ExhibitorSectionModel(body.exhibitorCategory, body.exhibitors));
                                exhibitorsList.addAll(body.exhibitors);
                            }

                            exhibitorsSectionAdapter.notifyDataSetChanged();

                            //To show if participant collected all stamps, display Congratulation Popup
                            for (ExhibitorResponseModel exhibitorResponseModel : exhibitorsList) {
                                // Each stamped exhibitor sets the flag to true, and the first
                                // unstamped one sets it to false and ends the loop. Stamped,
                                // stamped, unstamped ends false; three stamped ends true. An empty
                                // list skips the loop, so the flag keeps its value from the
                                // previous load.
                                if (!exhibitorResponseModel.isScanned) {
                                    showRegisteredToTombolaPopup = false;
                                    break;
                                } else {
                                    showRegisteredToTombolaPopup = true;
                                }
                            }

                            if (showRegisteredToTombolaPopup) {
                                showRegisteredToTombolaPopup();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<GroupedExhibitorsResponseModel>> call, Throwable t) {
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                    }
                });
    }

    @Override
    public void scanExhibitor(int position) {
        // Position is an index into the flat exhibitorsList, so it must follow the adapter's row
        // order.
        if (exhibitorsList.get(position).isScanned) {
            Toast.makeText(getContext(), "Current Exhibitor is Scanned already!", Toast.LENGTH_LONG).show();
        } else {
            // The scan is marked as pending before the scanner opens, so onCreateView skips the
            // reload in the meantime.
            isScanned = true;
            scanRequestModel = new ScanRequestModel();
            scanRequestModel.eventId = SharedPreferencesHelper.getInstance(getContext()).getCurrentEventId();
            scanRequestModel.exhibitorId =  exhibitorsList.get(position).exhibitorId;

            // Starts the QR scanner with ScannerActivity as the capture screen; the result comes
            // back in onActivityResult.
            new FragmentIntentIntegrator(this)
                    .setCaptureActivity(ScannerActivity.class)
                    .initiateScan();
        }
    }

    /**
     * Works the same as scanExhibitor, but receives the exhibitor object directly instead of a
     * position.
     */
    @Override
    public void scanSelectedChild(ExhibitorResponseModel exhibitor) {
        if (exhibitor.isScanned) {
            Toast.makeText(getContext(), "Current Exhibitor is Scanned already!", Toast.LENGTH_LONG).show();
        } else {
            isScanned = true;
            scanRequestModel = new ScanRequestModel();
            scanRequestModel.eventId = SharedPreferencesHelper.getInstance(getContext()).getCurrentEventId();
            scanRequestModel.exhibitorId =  exhibitor.exhibitorId;

            new FragmentIntentIntegrator(this)
                    .setCaptureActivity(ScannerActivity.class)
                    .initiateScan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //retrieve scan result
        IntentResult intentResult =
                IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // parseActivityResult returns null for results that come from other requests, and those
        // results are ignored.
        if (intentResult != null) {
            //check we have a valid result
            if (intentResult.getContents() == null) {
                // Null contents mean the scanner closed without reading a code, so the pending
                // state is dropped.
                Toast.makeText( getContext(), "Scan Cancelled", Toast.LENGTH_LONG).show();
                isScanned = false;
            } else {

                String scanResult = intentResult.getContents();

                Gson gson = new Gson();
                // Lenient parsing accepts loosely formatted JSON from the QR code. Text that still
                // fails to parse leaves modelData null.
                JsonReader reader = new JsonReader(new StringReader(scanResult));
                reader.setLenient(true);
                ScannedResultModel modelData = null;

                try {
                    modelData = gson.fromJson(reader, ScannedResultModel.class);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // Both ids are compared as strings, so the check works whatever type each field
                // has: 42 and 42 give "42".equals("42"). A code that can't be parsed, or one for
                // another exhibitor, ends in the mismatch message.
                if (modelData != null && String.valueOf(modelData.exhibitorId).equals(String.valueOf(scanRequestModel.exhibitorId))) {

                    if (!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()) {
                        this.scanQRCode(scanRequestModel);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.session_expire), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        getActivity().finish();
                    }

                } else {
                    Toast.makeText(getContext(), "Current Scanned Code doesn't match with the selected exhibitor", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Sends the pending request with the stored token. Only a successful response triggers a
     * reload, and the reload runs the all-stamped check again.
     */
    public void scanQRCode(ScanRequestModel scanRequestModel) {
        LoadingAnimationHelper.getInstance().showLoading(getActivity());
        ApiClient.getApiService()
                .scanQRCode("Bearer " + SharedPreferencesHelper.getInstance(getContext()).retrieveTokenComponent(), scanRequestModel)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                        // The flag is cleared whatever the status, so later view creations load
                        // the list again.
                        isScanned = false;

                        if (response.isSuccessful()) {
                            // The session is checked again because the reload needs a valid token.
                            if (!SharedPreferencesHelper.getInstance(getContext()).isSessionExpire()) {
                                getExhibitorsList();
                            } else {
                                Toast.makeText(getContext(), getString(R.string.session_expire), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingAnimationHelper.getInstance().dismissLoading(getActivity());
                        isScanned = false;
                    }
                });
    }

    private void showRegisteredToTombolaPopup() {
        Dialog dialogPopup = new Dialog(getActivity());
        dialogPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, back press and outside touches don't close it;
        // only the close icon dismisses it.
        dialogPopup.setCancelable(false);
        dialogPopup.setContentView(R.layout.registered_to_tombola_popup);

        ImageView closePopupIcon = dialogPopup.findViewById(R.id.closePopupIcon);
        closePopupIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPopup.dismiss();
            }
        });

        dialogPopup.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

}
