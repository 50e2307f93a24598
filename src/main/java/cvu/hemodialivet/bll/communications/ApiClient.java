package cvu.hemodialivet.bll.communications;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the whole app. The base URL is the system property
 * "hemodialivet.api.url" when it is set (to point the app at another server), else
 * NetworkingApi.BASE_SERVER_URL. Callbacks run on the main thread.
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "hemodialivet.api.url";

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // The schedule's dates (DayResponseModel.value) come without a zone.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, NetworkingApi.BASE_SERVER_URL))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }

    public static NetworkingApi getApiService() {
        return getClient().create(NetworkingApi.class);
    }
}
