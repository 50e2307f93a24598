/*
 * Declares the conference backend's HTTP endpoints as a Retrofit service interface. Each method
 * returns a Call that the caller executes or enqueues, with relative paths resolved against the
 * base address. The account calls (sign-up, token, activation, password reset, resend code) send
 * only a request body. The profile, event, speaker, exhibitor, gallery, tombola and device calls
 * take the Authorization header value from the caller. Most data calls are keyed by an event id
 * substituted into the path, so that id must be known before they can be made.
 */
package cvu.hemodialivet.bll.communications;

import cvu.hemodialivet.dal.models.communication.request.ActivateAccountRequestModel;
import cvu.hemodialivet.dal.models.communication.request.LoginRequestModel;
import cvu.hemodialivet.dal.models.communication.request.RegisterMobileDeviceModel;
import cvu.hemodialivet.dal.models.communication.request.RegisterRequestModel;
import cvu.hemodialivet.dal.models.communication.request.ResetPasswordRequestModel;
import cvu.hemodialivet.dal.models.communication.request.ScanRequestModel;
import cvu.hemodialivet.dal.models.communication.request.UpdateProfileRequestModel;
import cvu.hemodialivet.dal.models.communication.response.EventModel;
import cvu.hemodialivet.dal.models.communication.response.FutureEventResponseModel;
import cvu.hemodialivet.dal.models.communication.response.GroupedExhibitorsResponseModel;
import cvu.hemodialivet.dal.models.communication.response.LocationDetailsResponseModel;
import cvu.hemodialivet.dal.models.communication.response.LoginResponseModel;
import cvu.hemodialivet.dal.models.communication.response.ProfileResponseModel;
import cvu.hemodialivet.dal.models.communication.response.RegisterResponseModel;
import cvu.hemodialivet.dal.models.communication.response.ScheduleResponseModel;
import cvu.hemodialivet.dal.models.communication.response.SpeakerResponseModel;
import cvu.hemodialivet.dal.models.view.GalaDinnerModel;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface NetworkingApi
{
    /**
     * Base address for the relative paths below; it ends with a slash, which Retrofit requires of
     * a base URL.
     */
    String BASE_SERVER_URL = "https://api.conference.example/api/";

    @POST("user/sign-up")
    Call<RegisterResponseModel> register(@Body RegisterRequestModel requestModel);

    /**
     * Returns a converted LoginResponseModel and, like the other account calls, attaches no
     * Authorization header.
     */
    @POST("token")
    Call<LoginResponseModel> login(@Body LoginRequestModel requestModel);

    /**
     * ResponseBody hands back the raw, unconverted response, so the caller decides whether to read
     * the body.
     */
    @POST("user/activate")
    Call<ResponseBody> activate(@Body ActivateAccountRequestModel requestModel);

    /**
     * Void means no response body is converted; only the outcome of the call matters.
     */
    @POST("account/sign-out")
    Call<Void> logout();

    /**
     * The bare email string is the whole request body; how it is encoded depends on the converter
     * the Retrofit instance was built with.
     */
    @POST("user/forgot-password")
    Call<ResponseBody> forgotPassword(@Body String email);

    @POST("user/reset-password")
    Call<ResponseBody> resetPassword(@Body ResetPasswordRequestModel resetPasswordModel);

    @POST("user/resend-activation-code")
    Call<ResponseBody> resendActivationCode(@Body String email);

    /**
     * The header value is sent verbatim, so the caller must include any scheme prefix the server
     * expects.
     */
    @GET("user/profile")
    Call<ProfileResponseModel> getProfile(@Header("Authorization") String authorization);

    @PUT("user/update-profile")
    Call<ResponseBody> updateProfile(@Header("Authorization") String authorization, @Body UpdateProfileRequestModel body);

    @GET("event/current")
    Call<EventModel> getCurrentEventId(@Header("Authorization") String authorization);


    /**
     * {EventId} in the path is replaced by eventId; a null Integer makes Retrofit throw when the
     * request is built, before anything is sent.
     */
    @GET("event/{EventId}")
    Call<EventModel> getEvent(@Header("Authorization") String authorization, @Path("EventId") Integer eventId);

    @GET("location/{Id}")
    Call<LocationDetailsResponseModel> getLocationDetails(@Header("Authorization") String authorization, @Path("Id") Integer locationId);

    @GET("event/{id}/event-program")
    Call<ScheduleResponseModel> getSchedule(@Header("Authorization") String authorization, @Path("id") Integer eventId);

    @GET("speaker/event/{EventId}")
    Call<ArrayList<SpeakerResponseModel>> getSpeakers(@Header("Authorization") String authorization, @Path("EventId") Integer eventId);

    @GET("speaker/{SpeakerId}")
    Call<SpeakerResponseModel> getSpeakerInfo(@Header("Authorization") String authorization, @Path("SpeakerId") Integer speakerId);

    @GET("exhibitor/event/{EventId}")
    Call<ArrayList<GroupedExhibitorsResponseModel>> getExhibitors(@Header("Authorization") String authorization, @Path("EventId") Integer eventId);

    /**
     * Same exhibitor resource as getExhibitors with an /all suffix; both return groups of
     * exhibitors for the event.
     */
    @GET("exhibitor/event/{EventId}/all")
    Call<ArrayList<GroupedExhibitorsResponseModel>> getSponsors(@Header("Authorization") String authorization, @Path("EventId") Integer eventId);

    /**
     * Keyed by a year rather than an event id; the body is a list of strings.
     */
    @GET("gallery/{Year}")
    Call<ArrayList<String>> getGalleryImages(@Header("Authorization") String authorization, @Path("Year") Integer year);

    @GET("event/{id}/gala-dinner")
    Call<ArrayList<GalaDinnerModel>> getGalaDinnerData(@Header("Authorization") String authorization, @Path("id") Integer eventId);

    /**
     * Requests the same event/{id}/abstracts path as getEventAbtracts and returns the raw body.
     */
    @GET("event/{id}/abstracts")
    Call<ResponseBody> getAbstracts(@Header("Authorization") String authorization, @Path("id") Integer eventId);

    /*---------------------------------------------------------------*/
    /*                       FUTURE EVENTS API                       */
    /*---------------------------------------------------------------*/
    @GET("event/{id}/future-events")
    Call<ArrayList<FutureEventResponseModel>> getFutureEvents(@Header("Authorization") String authorization, @Path("id") Integer eventId);

    @GET("event/{id}/abstracts")
    Call<ResponseBody> getEventAbtracts(@Header("Authorization") String authorization, @Path("id") Integer eventId);

    /**
     * Posts a scanned code with the caller's authorization; the reply is left unconverted.
     */
    @POST("tombola/scan-code")
    Call<ResponseBody> scanQRCode(@Header("Authorization") String authorization, @Body ScanRequestModel body);

    /**
     * Sends the device model together with the user's authorization.
     */
    @POST("user/device")
    Call<ResponseBody> registerDeviceModel(@Header("Authorization") String authorization, @Body RegisterMobileDeviceModel body);
}
