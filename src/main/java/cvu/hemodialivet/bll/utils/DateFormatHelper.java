/*
 * Converts a UTC timestamp string into a java.util.Date, using java.time on API 26 and later and
 * Joda-Time on older devices.
 */
package cvu.hemodialivet.bll.utils;

import android.os.Build;
import android.text.TextUtils;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateFormatHelper
{
    /**
     * Null or empty input gives Date(0) instead of an exception, but malformed text still throws
     * from the parser. On both paths the zone step keeps the same moment as the string.
     */
    public static Date getDateFromUTCString(String dateString) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(dateString)) {
                ZonedDateTime zonedDateTime = Instant.parse(dateString).atZone(ZoneId.of(TimeZone.getDefault().getID()));
                return new Date(zonedDateTime.toInstant().toEpochMilli());
            } else {
                return new Date(0);
            }
        } else {
            if (!TextUtils.isEmpty(dateString)) {
                DateTime dateTime = new DateTime(dateString);
                return dateTime.withZone(DateTimeZone.forID(TimeZone.getDefault().getID())).toLocalDateTime().toDate();
            } else {
                return new Date(0);
            }
        }
    }
}
