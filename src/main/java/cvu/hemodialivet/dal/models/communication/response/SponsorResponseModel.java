/*
 * Sponsor shown by its name and image path.
 */
package cvu.hemodialivet.dal.models.communication.response;

public class SponsorResponseModel {

    public String imagePath;

    public String name;

}
