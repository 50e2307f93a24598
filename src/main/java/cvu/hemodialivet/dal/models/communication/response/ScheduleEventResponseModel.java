/*
 * One scheduled session: title, start, end and date strings, introducer, two descriptions and an
 * expanded flag.
 */
package cvu.hemodialivet.dal.models.communication.response;

public class ScheduleEventResponseModel {

    public String title;

    public String endDate;

    public String startDate;

    public String date;

    public String introducerName;

    public String description;

    public String eventDescription;

    public boolean expanded;
}
