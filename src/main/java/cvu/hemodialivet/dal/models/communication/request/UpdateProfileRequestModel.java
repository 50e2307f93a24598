/*
 * Holds the editable profile fields (first name, last name and phone number), set only through its
 * constructor.
 */
package cvu.hemodialivet.dal.models.communication.request;

public class UpdateProfileRequestModel {

    private String firstName;
    private String lastName;
    private String phoneNumber;

    public UpdateProfileRequestModel(String firstName, String lastName, String phoneNumber) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
    }
}
