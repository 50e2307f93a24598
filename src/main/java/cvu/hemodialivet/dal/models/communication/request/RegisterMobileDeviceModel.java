/*
 * Request body that pairs a device uuid with its notifications token.
 */
package cvu.hemodialivet.dal.models.communication.request;

public class RegisterMobileDeviceModel {

    public String uuid;
    public String notificationsToken;
}
