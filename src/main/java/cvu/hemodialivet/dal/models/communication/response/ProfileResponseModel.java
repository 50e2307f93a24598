/*
 * User profile with names, user name, phone number and a string id.
 */
package cvu.hemodialivet.dal.models.communication.response;

public class ProfileResponseModel {

    public String firstName;
    public String lastName;
    public String userName;
    public String phoneNumber;
    public String id;
}
