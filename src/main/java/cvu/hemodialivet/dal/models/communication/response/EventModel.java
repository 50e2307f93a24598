/*
 * Event summary with its id, name, details, image path and location id and name.
 */
package cvu.hemodialivet.dal.models.communication.response;

public class EventModel {

    public int id;

    public String name;

    public String details;

    public String eventImagePath;

    public int locationId;

    public String locationName;
}
