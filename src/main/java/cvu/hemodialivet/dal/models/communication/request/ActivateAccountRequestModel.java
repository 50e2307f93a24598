/*
 * Request body for account activation; the constructor stores its second argument in the
 * activationCode field.
 */
package cvu.hemodialivet.dal.models.communication.request;

public class ActivateAccountRequestModel {

    private String username;
    private String activationCode;

    public ActivateAccountRequestModel(String username, String securityCode) {
        this.username = username;
        this.activationCode =securityCode;
    }

}
