/*
 * Login reply holding the access token, token type, expiry string and the user's first and last
 * names, with a getter and setter for each.
 */
package cvu.hemodialivet.dal.models.communication.response;

import com.google.gson.Gson;

public class LoginResponseModel {
    private String access_token;
    private String token_type;
    private String expires;
    private String FirstName;
    private String LastName;

    // Getter Methods

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }


    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getAccess_Token() {
        return access_token;
    }

    public String getToken_Type() {
        return token_type;
    }

    @Override
    public String toString() {
        // Serializes every field with Gson, the access token included, so the returned text
        // carries the token.
        return new Gson().toJson(this);
    }

    // Setter Methods

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }
}
