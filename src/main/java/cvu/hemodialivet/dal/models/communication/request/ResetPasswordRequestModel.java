/*
 * Groups the e-mail, the reset code and the new password that ResetPasswordActivity sends to
 * resetPassword.
 */
package cvu.hemodialivet.dal.models.communication.request;

public class ResetPasswordRequestModel {

    private String username;
    private String code;
    private String newPassword;

    public ResetPasswordRequestModel(String username, String code, String newPassword) {
        this.username = username;
        this.code = code;
        this.newPassword = newPassword;
    }
}
