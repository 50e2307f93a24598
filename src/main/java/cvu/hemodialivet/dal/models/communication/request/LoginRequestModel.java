/*
 * Username and password pair, passed to the login call and kept after sign-up.
 */
package cvu.hemodialivet.dal.models.communication.request;

public class LoginRequestModel {

    private String username;
    private String password;

    public LoginRequestModel(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
