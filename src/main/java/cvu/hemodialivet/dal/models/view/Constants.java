/*
 * App-wide constants: the bearer prefix, server and image base addresses, integer codes named for
 * inactive accounts, wrong credentials and unauthorized requests, the carousel page count, storage
 * request codes, and a notification channel id, name and description.
 */
package cvu.hemodialivet.dal.models.view;

public class Constants {


    /**
     * Ends with a space so a token appended to it stays separated from the word.
     */
    public static final String BEARER = "Bearer ";
    public static final String BASE_SERVER_URL = "https://conference.example/api/";
    public static final String IMAGE_RESOURCES_SERVER_URL = "http://conference.example/";
    public static final Integer ACCOUNT_INACTIVE = 418;
    public static final Integer WRONG_CREDENTIALS = 400;
    public static final Integer UNAUTHORIZED_REQUEST = 401;
    public static final Integer CAROUSEL_NUMBER_OF_PAGES = 2;
    public static final String ABSTRACTS_PDF_URL="http://conference.example/resources/pdf/abstracts.pdf";
    public static Integer WRITE_EXTERNAL_STORAGE_CODE = 555;
    public static Integer READ_EXTERNAL_STORAGE_CODE = 556;

    public static final String CHANNEL_ID = "my_channel_01";
    public static final String CHANNEL_NAME = "Simplified Coding Notification";
    public static final String CHANNEL_DESCRIPTION = "www.notifications.example";

}
