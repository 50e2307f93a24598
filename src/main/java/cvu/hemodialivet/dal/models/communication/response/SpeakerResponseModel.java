/*
 * Speaker profile with id, image path, name, rank and details.
 */
package cvu.hemodialivet.dal.models.communication.response;

public class SpeakerResponseModel {
    public int id;

    public String imagePath;

    public String name;

    public String rank;

    public String details;
}
