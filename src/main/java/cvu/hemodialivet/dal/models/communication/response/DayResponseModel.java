/*
 * One schedule day: its date and the rooms holding that day's sessions.
 */
package cvu.hemodialivet.dal.models.communication.response;

import java.util.ArrayList;
import java.util.Date;

public class DayResponseModel {
    public Date value;
    public ArrayList<RoomResponseModel> rooms;
}
