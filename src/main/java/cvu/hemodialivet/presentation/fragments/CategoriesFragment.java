/*
 * Shows a grid of category tiles and routes each tap, by the tile's id, to a fragment launched
 * through MainActivity.launchFragment into the container captured in onCreateView. The Abstracts
 * tile (id 10) works differently: it checks storage permissions and opens a PDF kept in the public
 * Downloads folder with an external viewer. If the file is missing, it fetches the PDF through
 * ApiClient, writes it to that path, then opens it. An empty body, an error status or a network
 * failure shows the empty-view fragment instead. A granted write-permission result restarts the
 * download, using the container saved earlier, because the permission callback has no container of
 * its own.
 */
package cvu.hemodialivet.presentation.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;
import cvu.hemodialivet.bll.communications.ApiClient;
import cvu.hemodialivet.bll.utils.LoadingAnimationHelper;
import cvu.hemodialivet.bll.utils.SharedPreferencesHelper;
import cvu.hemodialivet.dal.models.view.CategoryModel;
import cvu.hemodialivet.dal.models.view.Constants;
import cvu.hemodialivet.presentation.activities.MainActivity;
import cvu.hemodialivet.presentation.components.adapters.GridCategoriesAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null before the view exists.
     */
    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * Tiles in display order; the click handler looks up the tapped position here and acts on
     * getId(), not on the position.
     */
    private ArrayList<CategoryModel> listModel;
    private MainActivity mainActivity;
    /**
     * Each target-fragment field starts null and is created on the first tap of its tile. Later
     * taps pass the same instance to launchFragment again, for as long as this CategoriesFragment
     * object lives.
     */
    private EventDetailsFragment eventDetailsFragment = null;
    private ScheduleFragment scheduleFragment = null;
    private LocationDetailsFragment locationDetailsFragment = null;
    private SpeakersFragment speakersFragment = null;
    private TombolaFragment tombolaFragment = null;
    private FutureEventsFragment futureEventsFragment = null;
    private ContactFragment contactFragment = null;
    private GalleryFragment galleryFragment = null;
    private SponsorsFragment sponsorsFragment = null;
    private GalaDinnerFragment galaDinnerFragment = null;
    private AbstractsFragment abstractsFragment = null;
    private PreScheduleFragment preScheduleFragment = null;
    /**
     * Cached the same way as the tile fragments, but launched only from the download callbacks in
     * loadAbstractsPDF.
     */
    private AbstratcsEmptyViewFragment abstratcsEmptyViewFragment = null;
    /**
     * Kept so that onRequestPermissionsResult, which has no container parameter, can still give
     * loadAbstractsPDF somewhere to launch the empty view.
     */
    private ViewGroup _container;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host is not a MainActivity, the exception is only printed and mainActivity
            // stays null. Navigation below uses the static MainActivity.launchFragment.
            mainActivity = (MainActivity) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.categories_fragment, container, false);
        // Captured before anything else so the permission-result path can reuse it after the user
        // answers the dialog.
        _container = container;
        ButterKnife.bind(this, rootView);
        // Rebuilt each time the view is created, so the tiles and their drawables are fresh
        // whenever the view is recreated.
        listModel = new ArrayList<>();
        listModel.add(new CategoryModel(0, "Details", getContext().getResources().getDrawable(R.mipmap.ic_event_details)));
        listModel.add(new CategoryModel(1, "Scientific Program", getContext().getResources().getDrawable(R.mipmap.ic_scientific_program)));
        listModel.add(new CategoryModel(2, "Speakers", getContext().getResources().getDrawable(R.mipmap.ic_speakers)));
        listModel.add(new CategoryModel(3, "Location", getContext().getResources().getDrawable(R.mipmap.ic_event_location)));
        listModel.add(new CategoryModel(4, "Gala Dinner", getContext().getResources().getDrawable(R.mipmap.ic_galla_dinner)));
        listModel.add(new CategoryModel(5, "Sponsors", getContext().getResources().getDrawable(R.mipmap.ic_sponsors)));
        listModel.add(new CategoryModel(6, "Tombola", getContext().getResources().getDrawable(R.mipmap.ic_raffle)));
        listModel.add(new CategoryModel(7, "Gallery", getContext().getResources().getDrawable(R.mipmap.ic_gallery)));
        listModel.add(new CategoryModel(8, "Future Events", getContext().getResources().getDrawable(R.mipmap.ic_future_events)));
        // Id 10 is added before id 9, so Abstracts appears before Contact in the grid. For
        // example, a tap at position 9 reads id 10 and runs the abstracts branch.
        listModel.add(new CategoryModel(10, "Abstracts", getContext().getResources().getDrawable(R.mipmap.ic_abstracts)));
        listModel.add(new CategoryModel(9, "Contact", getContext().getResources().getDrawable(R.mipmap.ic_contacts)));
        //finally, here the adapter is started and loaded:
        GridCategoriesAdapter adapter = new GridCategoriesAdapter(getContext(), listModel);
        gridView.setAdapter(adapter);
        // The position i indexes listModel, which matches the adapter's order because the adapter
        // was built from the same list.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // An id with no matching case falls through the switch and the tap does nothing.
                switch (listModel.get(i).getId()) {
                    // Filter DETAILS.
                    case 0:
                        // The fragment is created on the first tap only; both branches then launch
                        // it with a null second argument into the onCreateView container.
                        if (eventDetailsFragment == null) {
                            eventDetailsFragment = new EventDetailsFragment();
                            MainActivity.launchFragment(eventDetailsFragment, null, container);
                        } else {
                            MainActivity.launchFragment(eventDetailsFragment, null, container);
                        }
                        break;

                    // FILTER SCIENTIFIC PROGRAM.
                    case 1:
                        // The Scientific Program tile opens PreScheduleFragment.
                        if (preScheduleFragment == null) {
                            preScheduleFragment = new PreScheduleFragment();
                            MainActivity.launchFragment(preScheduleFragment, null, container);
                        } else {
                            MainActivity.launchFragment(preScheduleFragment, null, container);
                        }
                        break;

                    // Filter SPEAKERS.
                    case 2:
                        if (speakersFragment == null) {
                            speakersFragment = new SpeakersFragment();
                            MainActivity.launchFragment(speakersFragment, null, container);
                        } else {
                            MainActivity.launchFragment(speakersFragment, null, container);
                        }
                        break;

                    // Filter LOCATION.
                    case 3:
                        if (locationDetailsFragment == null) {
                            locationDetailsFragment = new LocationDetailsFragment();
                            MainActivity.launchFragment(locationDetailsFragment, null, container);
                        } else {
                            MainActivity.launchFragment(locationDetailsFragment, null, container);
                        }
                        break;

                    // Filter DINNER.
                    case 4:
                        if (galaDinnerFragment == null) {
                            galaDinnerFragment = new GalaDinnerFragment();
                            MainActivity.launchFragment(galaDinnerFragment, null, container);
                        } else {
                            MainActivity.launchFragment(galaDinnerFragment, null, container);
                        }
                        break;

                    // Filter SPONSORS.
                    case 5:
                        if (sponsorsFragment == null) {
                            sponsorsFragment = new SponsorsFragment();
                            MainActivity.launchFragment(sponsorsFragment, null, container);
                        } else {
                            MainActivity.launchFragment(sponsorsFragment, null, container);
                        }
                        break;

                    // Filter TOMBOLA.
                    case 6:
                        if (tombolaFragment == null) {
                            tombolaFragment = new TombolaFragment();
                            MainActivity.launchFragment(tombolaFragment, null, container);
                        } else {
                            MainActivity.launchFragment(tombolaFragment, null, container);
                        }

                        break;

                    // Filter GALLERY.
                    case 7:
                        if (galleryFragment == null) {
                            galleryFragment = new GalleryFragment();
                            MainActivity.launchFragment(galleryFragment, null, container);
                        } else {
                            MainActivity.launchFragment(galleryFragment, null, container);
                        }
                        break;

                    // Filter FUTURE EVENTS.
                    case 8:
                        if (futureEventsFragment == null) {
                            futureEventsFragment = new FutureEventsFragment();
                            MainActivity.launchFragment(futureEventsFragment, null, container);
                        } else {
                            MainActivity.launchFragment(futureEventsFragment, null, container);
                        }

                        break;

                    // Filter CONTACT.
                    case 9:
                        if (contactFragment == null) {
                            contactFragment = new ContactFragment();
                            MainActivity.launchFragment(contactFragment, null, container);
                        } else {
                            MainActivity.launchFragment(contactFragment, null, container);
                        }
                        break;

                    case 10:
                        // && short-circuits, so when write access is missing only that permission
                        // is requested and the read check waits for a later tap. Below API 23 both
                        // permissions are granted at install, so both checks return true.
                        if (isWriteStoragePermissionGranted(getActivity()) && isReadStoragePermissionGranted(getActivity())) {
                            // The same fixed Downloads path is built in writeResponseBodyToDisk
                            // and abstractsPdfExists, so all three must stay identical for a
                            // download to be found again.
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/hemodialivet_abstracts.pdf");
                            // Once the file exists, each later tap opens the local copy without
                            // any network call.
                            if (file.exists()) {
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        Uri path = FileProvider.getUriForFile(getContext(), "hemodialivet.provider", file);
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(path, "application/pdf");
                                        // NO_HISTORY keeps the viewer activity off the back stack
                                        // once the user leaves it.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        // Lets the receiving viewer read the content URI; without
                                        // this grant it cannot open the file.
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // Below API 24 a plain file URI is accepted, so no
                                        // provider or grant is needed.
                                        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        startActivity(intent);
                                    }
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(getContext(), "No PDF reader found to open this file.", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // The PDF is missing, so it is downloaded; opening happens later
                                // in the callback.
                                loadAbstractsPDF(container);
                            }
                        }
                        break;
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title is reapplied whenever this screen returns to the
        // foreground.
        getActivity().setTitle("Hemodialivet 2019");
    }

    /**
     * Returns true below API 23, where the permission is granted at install, or with the permission
     * already held. When the permission is missing, it fires an asynchronous request with the write
     * code and returns false. The answer arrives in onRequestPermissionsResult.
     */
    private boolean isWriteStoragePermissionGranted(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.WRITE_EXTERNAL_STORAGE_CODE);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Same pattern as the write check, but it requests with the read code.
     * onRequestPermissionsResult ignores that code, so granting read access leads to no action
     * until the next tap.
     */
    private boolean isReadStoragePermissionGranted(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.READ_EXTERNAL_STORAGE_CODE);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Streams the body to the fixed Downloads path in 4 KB chunks, overwriting any earlier file.
     * Returns false on any I/O error, and a partly written file is deleted so that the next tap
     * downloads it again.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        // The outer try exists because the close() calls in the finally block can throw
        // IOException; such a failure also returns false.
        try {
            File abstractsFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/hemodialivet_abstracts.pdf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Fixed 4096-byte buffer, so memory use stays constant whatever the PDF size.
                byte[] buffer = new byte[4096];

                // OkHttp gives -1 here when the length is unknown. The value is only logged and
                // never used to stop the loop.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(abstractsFile);

                while (true) {
                    // Returns up to 4096 bytes per call and -1 at end of stream, which ends the
                    // loop.
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    // Only the first read bytes are written, since the last chunk is usually
                    // shorter than the buffer.
                    outputStream.write(buffer, 0, read);

                    fileSizeDownloaded += read;

                    // For a 10000-byte body read in full chunks, this logs 4096, 8192 and then
                    // 10000 of 10000.
                    Log.d(getTag(), "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                // Flushes before reporting success, so buffered bytes reach the file before it is
                // opened.
                outputStream.flush();

                return true;
            } catch (IOException e) {
                // Removes a partial file; otherwise the next tap would find it and try to open a
                // truncated PDF.
                abstractsFile.delete();
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Reached when close() throws. The file is not deleted on this path, so the next tap
            // will find and open it.
            return false;
        }
    }

    /**
     * Called with the result of writeResponseBodyToDisk. With false, nothing is opened and no
     * message is shown. With true, the just-written file is opened exactly as in the tile click
     * handler.
     */
    public void abstractsPdfExists(boolean exists) {
        if (exists) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/hemodialivet_abstracts.pdf");
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Same FileProvider authority as in the click handler; both must match the
                    // manifest.
                    Uri path = FileProvider.getUriForFile(getContext(), "hemodialivet.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), "No PDF reader found to open this file.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The container is passed in only so the empty-view fragment can be launched into it from the
     * callbacks.
     */
    private void loadAbstractsPDF(final ViewGroup container) {
        // The spinner is dismissed first in both callbacks, before any navigation. The activity is
        // kept, as the fragment may be detached by the time the answer arrives.
        final Activity activity = getActivity();
        LoadingAnimationHelper.getInstance().showLoading(activity);
        // The stored token is sent as a Bearer authorization value together with the stored
        // current event id. enqueue runs the request asynchronously, and Retrofit on Android
        // delivers the callbacks on the main thread.
        Call<ResponseBody> call = ApiClient.getApiService().getAbstracts(
                "Bearer " + SharedPreferencesHelper.getInstance(getContext()).retrieveTokenComponent(),
                SharedPreferencesHelper.getInstance(getContext()).getCurrentEventId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingAnimationHelper.getInstance().dismissLoading(activity);
                // A detached fragment has no context to open or show anything with.
                if (getContext() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The whole body is streamed to disk inside this callback, on the main
                        // thread, before the file is opened.
                        abstractsPdfExists(writeResponseBodyToDisk(response.body()));
                    } else {
                        // A successful status with no body is treated like a failure and shows the
                        // empty view.
                        if (abstratcsEmptyViewFragment == null) {
                            abstratcsEmptyViewFragment = new AbstratcsEmptyViewFragment();
                            MainActivity.launchFragment(abstratcsEmptyViewFragment, null, container);
                        } else {
                            MainActivity.launchFragment(abstratcsEmptyViewFragment, null, container);
                        }
                    }
                } else {
                    // Any non-2xx status shows the empty view; no error detail is read or shown.
                    if (abstratcsEmptyViewFragment == null) {
                        abstratcsEmptyViewFragment = new AbstratcsEmptyViewFragment();
                        MainActivity.launchFragment(abstratcsEmptyViewFragment, null, container);
                    } else {
                        MainActivity.launchFragment(abstratcsEmptyViewFragment, null, container);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingAnimationHelper.getInstance().dismissLoading(activity);
                if (getContext() == null) {
                    return;
                }
                // Network or conversion failures end on the same empty view as a bad response.
                if (abstratcsEmptyViewFragment == null) {
                    abstratcsEmptyViewFragment = new AbstratcsEmptyViewFragment();
                    MainActivity.launchFragment(abstratcsEmptyViewFragment, null, container);
                } else {
                    MainActivity.launchFragment(abstratcsEmptyViewFragment, null, container);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a result for the write request starts the download. A read grant arriving here has
        // no effect, and the tile has to be tapped again. A cancelled request brings empty arrays.
        if (requestCode == Constants.WRITE_EXTERNAL_STORAGE_CODE && grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Only the first entry is checked, because the request in
            // isWriteStoragePermissionGranted asks for a single permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Starts the download directly without checking for an existing file, so an
                // existing PDF at that path is overwritten.
                loadAbstractsPDF(_container);
            }
        }
    }
}
