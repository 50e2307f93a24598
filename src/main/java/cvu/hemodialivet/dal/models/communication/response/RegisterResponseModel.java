/*
 * Registration reply holding the access token, token type, expiry and the user's first and last
 * names, with getters and setters.
 */
package cvu.hemodialivet.dal.models.communication.response;

import com.google.gson.Gson;

public class RegisterResponseModel {
    private String access_token;
    private String token_type;
    /**
     * Unlike LoginResponseModel's expiry string, this expiry is a long read from the expires_in
     * key.
     */
    private long expires_in;
    private String FirstName;
    private String LastName;

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public long getExpires_In() {
        return expires_in;
    }

    public String getAccess_Token() {
        return access_token;
    }

    public String getToken_Type() {
        return token_type;
    }

    @Override
    public String toString(){
        // Serializes every field with Gson, the access token included.
        return new Gson().toJson(this);
    }

    // Setter Methods

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }
}
