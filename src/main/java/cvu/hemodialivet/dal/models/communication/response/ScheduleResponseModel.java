/*
 * Schedule root whose days nest rooms, which nest their sessions.
 */
package cvu.hemodialivet.dal.models.communication.response;

import java.util.ArrayList;

public class ScheduleResponseModel {

    public ArrayList<DayResponseModel> days;
}
