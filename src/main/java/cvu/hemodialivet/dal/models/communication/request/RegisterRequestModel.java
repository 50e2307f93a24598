/*
 * Sign-up form values held in public fields, which RegisterActivity fills one at a time.
 */
package cvu.hemodialivet.dal.models.communication.request;

public class RegisterRequestModel {

    public String firstName;
    public String lastName;
    public String username;
    public String phoneNumber;
    public String password;
    public String confirmPassword;
}
