/*
 * Upcoming event entry whose start and end dates are strings, plus title, description, location,
 * path and id.
 */
package cvu.hemodialivet.dal.models.communication.response;

public class FutureEventResponseModel {

    public String description;

    public String location;

    public String endDate;

    public String startDate;

    public String path;

    public String title;

    public int id;

}
