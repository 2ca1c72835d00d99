/*
 * Converts between millisecond timestamps, a server date pattern with no zone suffix and several
 * display patterns, and also compares and creates such strings. Each method builds its own
 * SimpleDateFormat instances on every call, so no formatter is shared between threads. The
 * converters return an empty string for empty input or for any parse or format failure, printing
 * the stack trace instead of throwing. Whether a server string is read as UTC or as device-local
 * time differs from method to method, depending on the time zone set on the parser.
 */
package com.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class HKTimeUtils {

    /**
     * The pattern has no zone designator, so the zone a string is read or written in comes only
     * from the formatter's time zone.
     */
    public static String SERVER_FORMAT="yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Returns second minus first, truncated toward zero: inputs 1000 and 3500 give 2500 ms, so 2;
     * with the inputs reversed the result is -2.
     */
    public static long getSecondsDifference(long millisFirst, long millisSecond){

        Log.d("Timer", "millisFirst - "+millisFirst+" , millisSecond - "+millisSecond);
        long difference = millisSecond - millisFirst;
        Log.d("Timer"," difference is - "+difference);
        return TimeUnit.MILLISECONDS.toSeconds(difference);
    }

    /**
     * Formats in the device's default time zone and locale, giving a short month name, the day, a
     * comma, a four-digit year and a 24-hour time.
     */
    public static String convertLongToReadableFormat(long milliseconds){
        String dateFormat = "MMM dd,yyyy HH:mm:ss";
        DateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(new Date(milliseconds));

    }

    public static String convertTZFormatToDDMMYYFormat(String tzFormat){
        String formattedDate = "";
        if(TextUtils.isEmpty(tzFormat)){
            return formattedDate;
        }
        try {
            // Input and output share one pattern, so only the clock changes: reading as UTC and
            // writing in the device zone turns 10:00 into 15:30 on a UTC+5:30 device.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatterGMT = new SimpleDateFormat("dd MMM yyyy HH:mm");
            formatterGMT.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat formatterDefault = new SimpleDateFormat("dd MMM yyyy HH:mm");
            formatterDefault.setTimeZone(TimeZone.getDefault());
            Date convertedDateTime = null;
            try {
                convertedDateTime = formatterGMT.parse(tzFormat);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (convertedDateTime == null)
                return formattedDate;
            formattedDate = formatterDefault.format(convertedDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    public static String convertTZFormatToLocalDevFormat(String tzFormat){
        String formattedDate = "";
        if(TextUtils.isEmpty(tzFormat)){
            return formattedDate;
        }
        try {
            // No zone is set on this parser, so the string is read as device-local time and only
            // the layout changes, not the hour.
            SimpleDateFormat formatterGMT = new SimpleDateFormat(SERVER_FORMAT);
            SimpleDateFormat formatterTest = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            formatterTest.setTimeZone(TimeZone.getDefault());
            Date convertedDateTime = null;
            try {
                convertedDateTime = formatterGMT.parse(tzFormat);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (convertedDateTime == null)
                return formattedDate;
            formattedDate = formatterTest.format(convertedDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    public static String convertServerTimeToLocalDeviceTimeInKCFormat(String serverTime){
        String formattedDate = "";
        if(TextUtils.isEmpty(serverTime)){
            return formattedDate;
        }
        try {
            // Reading as UTC and writing in the device zone converts the hour: a server time of
            // 12:00:00 shows as 14:00 on a UTC+2 device, and the seconds are dropped.
            SimpleDateFormat formatterGMT = new SimpleDateFormat(SERVER_FORMAT);
            formatterGMT.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat formatterKC = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            formatterKC.setTimeZone(TimeZone.getDefault());
            Date convertedDateTime = null;
            try {
                convertedDateTime = formatterGMT.parse(serverTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (convertedDateTime == null)
                return formattedDate;
            formattedDate = formatterKC.format(convertedDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Uses the server pattern in UTC, so the result has the form that
     * convertServerTimeToLocalDeviceTimeInKCFormat parses.
     */
    public static String getCurrentUTCTimeStringInTZFormat(){
        String formattedDate = "";
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatterGMT = new SimpleDateFormat(SERVER_FORMAT);
            formatterGMT.setTimeZone(TimeZone.getTimeZone("UTC"));

            long millis = System.currentTimeMillis();
            Date date = new Date(millis);

            formattedDate = formatterGMT.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Same layout as the UTC variant but in the device zone, and nothing in either result tells
     * the two apart.
     */
    public static String getDeviceLocalTimeInTZFormat(){
        String formattedDate = "";
        try {
            SimpleDateFormat formatterGMT = new SimpleDateFormat(SERVER_FORMAT);
            long millis = System.currentTimeMillis();
            Date date = new Date(millis);
            formattedDate = formatterGMT.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Both strings are parsed in the device zone. Equal times or a parse failure leave the result
     * false.
     */
    public static boolean getDifferenceBetweenTwoTZDates(String currentDate, String prevDate){
        // true if currentDate is > prevDate
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT);
        boolean isGreater = false;
        try {
            Date date1 = format.parse(currentDate);
            Date date2 = format.parse(prevDate);
            long difference = date1.getTime() - date2.getTime();
            if (difference > 0) {
                isGreater = true;
            }
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
        return isGreater;
    }

    /**
     * Builds the start of tomorrow in device time. Zeroing the hour fields, minute and second
     * gives today's midnight, and adding one day moves it forward. Milliseconds are left as they
     * are, but the pattern does not print them.
     */
    public static String getDeviceNextDateTime() {
        String formattedDate = "";
        try {
            SimpleDateFormat formatterGMT = new SimpleDateFormat(SERVER_FORMAT);
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            Date date = calendar.getTime();  // returns a java.util.Date instance

            formattedDate = formatterGMT.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

}
