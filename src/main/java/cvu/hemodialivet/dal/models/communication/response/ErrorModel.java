/*
 * Server error payload of a message and a numeric code; callers here toast the message.
 */
package cvu.hemodialivet.dal.models.communication.response;

public class ErrorModel {
    public String message;
    public int code;

    public ErrorModel(String message, int code){
        this.message = message;
        this.code = code;
    }
}
