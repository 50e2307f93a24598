/*
 * One room with its id, name and the sessions scheduled in it.
 */
package cvu.hemodialivet.dal.models.communication.response;

import java.util.ArrayList;

public class RoomResponseModel {
    public int id;
    public String name;
    public ArrayList<ScheduleEventResponseModel> events;
}
