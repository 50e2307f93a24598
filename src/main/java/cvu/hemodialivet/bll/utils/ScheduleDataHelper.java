/*
 * Holds the last fetched event programme in static fields and splits it by day and room. Callers
 * assign scheduleResponseModel and then call saveCurrentSchedule, which copies the event lists of
 * rooms 1 and 2 from the first two days into four static lists. The room-name maps and day dates
 * are read directly from the model. Nothing here fetches or clears data.
 */
package cvu.hemodialivet.bll.utils;

import cvu.hemodialivet.dal.models.communication.response.DayResponseModel;
import cvu.hemodialivet.dal.models.communication.response.RoomResponseModel;
import cvu.hemodialivet.dal.models.communication.response.ScheduleEventResponseModel;
import cvu.hemodialivet.dal.models.communication.response.ScheduleResponseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ScheduleDataHelper
{
    public static ScheduleResponseModel scheduleResponseModel;

    public static ArrayList<ScheduleEventResponseModel> firstDayFirstRoomEvents;
    public static ArrayList<ScheduleEventResponseModel> firstDaySecondRoomEvents;
    public static ArrayList<ScheduleEventResponseModel> secondDayFirstRoomEvents;
    public static ArrayList<ScheduleEventResponseModel> secondDaySecondRoomEvents;

    /**
     * Only room ids 1 and 2 are kept; other rooms are skipped, and when an id repeats, the later
     * room wins. A field is assigned only when its room is present, so a schedule that lacks a
     * room leaves that field at its earlier value. The fields reference the model's own lists
     * rather than copies.
     */
    public static void saveCurrentSchedule()
    {
        if(scheduleResponseModel != null && !scheduleResponseModel.days.isEmpty())
        {
            DayResponseModel firstDay = scheduleResponseModel.days.get(0);
            // A schedule may contain only one day
            DayResponseModel secondDay = scheduleResponseModel.days.size() > 1 ? scheduleResponseModel.days.get(1) : null;

            if (firstDay != null && !firstDay.rooms.isEmpty())
            {
                for (RoomResponseModel room : firstDay.rooms)
                {
                    if (room.id == 1)
                    {
                        firstDayFirstRoomEvents = room.events;
                    } else if (room.id == 2)
                    {
                        firstDaySecondRoomEvents = room.events;
                    }
                }
            }

            if (secondDay != null && !secondDay.rooms.isEmpty())
            {
                for (RoomResponseModel room : secondDay.rooms)
                {
                    if (room.id == 1)
                    {
                        secondDayFirstRoomEvents = room.events;
                    } else if (room.id == 2)
                    {
                        secondDaySecondRoomEvents = room.events;
                    }
                }
            }
        }
    }


    /**
     * An instance method over static state; it assumes at least one day, because an empty days
     * list throws IndexOutOfBoundsException.
     */
    public Date getFirstDayDate()
    {
        if(scheduleResponseModel != null)
        {
            DayResponseModel firstDay = scheduleResponseModel.days.get(0);
            return firstDay.value;
        }

        return null;
    }

    /**
     * Needs two days: a one-day schedule, which saveCurrentSchedule accepts, throws
     * IndexOutOfBoundsException here.
     */
    public Date getSecondDayDate()
    {
        if(scheduleResponseModel != null)
        {
            DayResponseModel secondDay = scheduleResponseModel.days.get(1);
            return secondDay.value;
        }

        return null;
    }


    /**
     * Maps room id to name for the first day; a missing model or empty schedule yields an empty
     * map, and a repeated id keeps the last name.
     */
    public static HashMap<Integer, String> getFirstDayRoomsNames()
    {
        HashMap<Integer, String> roomsNamesForFirstDay = new HashMap<>();

        if(scheduleResponseModel != null && !scheduleResponseModel.days.isEmpty())
        {
            DayResponseModel firstDay = scheduleResponseModel.days.get(0);

            if(!firstDay.rooms.isEmpty())
            {
                for (RoomResponseModel room : firstDay.rooms)
                {
                    roomsNamesForFirstDay.put(room.id, room.name);
                }

            }
        }

        return roomsNamesForFirstDay;
    }

    public static HashMap<Integer, String> getSecondDayRoomsNames()
    {
        HashMap<Integer, String> roomsNamesForSecondDay = new HashMap<>();

        if(scheduleResponseModel != null && scheduleResponseModel.days.size() > 1)
        {
            DayResponseModel secondDay = scheduleResponseModel.days.get(1);

            if(!secondDay.rooms.isEmpty())
            {
                for (RoomResponseModel room : secondDay.rooms)
                {
                    roomsNamesForSecondDay.put(room.id, room.name);
                }
            }
        }

        return roomsNamesForSecondDay;
    }
}
