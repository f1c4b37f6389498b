package com.belredex.allysian.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server timestamps (ISO 8601, fractions of any length, "Z"/offset/zone name or none) and their
 * display forms.
 */
public class DateUtils {

    /** Server timestamp with milliseconds and offset, e.g. 2019-03-05T17:30:00.000+00:00. */
    public static final String DATE_TIME_SERVER_FORMAT_2 = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    private static final Pattern ISO8601 = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d+))?)?)?"
                    + "\\s*(Z|[+-]\\d{2}(?::?\\d{2})?|[A-Za-z]{3,5})?");

    /** Differences between two moments in whole units, first minus second (each a total). */
    public static class DateDiff {
        private final long millis;

        public DateDiff(Date first, Date second) {
            millis = first == null || second == null ? 0 : first.getTime() - second.getTime();
        }

        public long getDays() {
            return millis / 86_400_000L;
        }

        public long getHours() {
            return millis / 3_600_000L;
        }

        public long getMinutes() {
            return millis / 60_000L;
        }

        public long getSeconds() {
            return millis / 1000L;
        }
    }

    /** Parses an ISO 8601 timestamp; a time without zone is taken as UTC. Null when unparsable. */
    public static Date parseISO8601(String text) {
        if (TextUtils.isEmpty(text)) return null;
        Matcher m = ISO8601.matcher(text.trim());
        if (!m.matches()) return null;
        TimeZone zone = TimeZone.getTimeZone("UTC");
        String zoneText = m.group(8);
        if (zoneText != null && !"Z".equals(zoneText)) {
            if (zoneText.startsWith("+") || zoneText.startsWith("-")) {
                String digits = zoneText.substring(1).replace(":", "");
                String hhmm = digits.length() == 2 ? digits + "00" : digits;
                zone = TimeZone.getTimeZone("GMT" + zoneText.charAt(0) + hhmm.substring(0, 2) + ":" + hhmm.substring(2));
            } else {
                zone = TimeZone.getTimeZone(zoneText);
            }
        }
        Calendar calendar = new GregorianCalendar(zone);
        calendar.clear();
        calendar.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)),
                m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        if (m.group(7) != null) {
            String fraction = (m.group(7) + "00").substring(0, 3);
            calendar.set(Calendar.MILLISECOND, Integer.parseInt(fraction));
        }
        return calendar.getTime();
    }

    /** Parses with the pattern (default time zone), falling back to ISO 8601. */
    public static Date dateFromString(String text, String pattern) {
        return parse(text, pattern, TimeZone.getDefault());
    }

    /** Parses with the pattern in UTC, falling back to ISO 8601. */
    public static Date dateFromStringUTC(String text, String pattern) {
        return parse(text, pattern, TimeZone.getTimeZone("UTC"));
    }

    private static Date parse(String text, String pattern, TimeZone zone) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            format.setTimeZone(zone);
            return format.parse(text);
        } catch (ParseException | IllegalArgumentException e) {
            return parseISO8601(text);
        }
    }

    public static Date dateFromSecond(double seconds) {
        return new Date((long) (seconds * 1000));
    }

    /** "5 minutes ago", "Yesterday", … for an ISO 8601 timestamp ("" when unparsable). */
    public static String getDisplayTime(Context context, String timestamp) {
        Date date = parseISO8601(timestamp);
        return date == null ? "" : getDisplayTime(context, date.getTime());
    }

    public static String getDisplayTime(Context context, String timestamp, String pattern) {
        Date date = dateFromStringUTC(timestamp, pattern);
        return date == null ? "" : getDisplayTime(context, date.getTime());
    }

    public static String getDisplayTime(Context context, long millis) {
        long now = System.currentTimeMillis();
        if (Math.abs(now - millis) < 60_000L) {
            return android.text.format.DateUtils.getRelativeTimeSpanString(millis, now,
                    android.text.format.DateUtils.SECOND_IN_MILLIS).toString();
        }
        return android.text.format.DateUtils.getRelativeTimeSpanString(millis, now,
                android.text.format.DateUtils.MINUTE_IN_MILLIS,
                android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /** Full date and time, e.g. "March 5, 2019, 5:30 PM". */
    public static String getDisplayTimeDetail(Context context, String timestamp) {
        Date date = parseISO8601(timestamp);
        if (date == null) return "";
        return android.text.format.DateUtils.formatDateTime(context, date.getTime(),
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                        | android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }

    /** Time of a chat message: the time today, otherwise with its date (and year if not this year). */
    public static String getChatDisplayTimeNew(Context context, long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "MMM d, yyyy h:mm a";
        } else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MMM d, h:mm a";
        } else {
            pattern = "h:mm a";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(then.getTime());
    }

    /** The end of a snooze: its time when it is today, otherwise its date and time. */
    public static String getDateFormatAdd(Date now, Date until) {
        if (until == null) return "";
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        Calendar untilCalendar = Calendar.getInstance();
        untilCalendar.setTime(until);
        boolean sameDay = nowCalendar.get(Calendar.YEAR) == untilCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.DAY_OF_YEAR) == untilCalendar.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(sameDay ? "h:mm a" : "MMM d, h:mm a", Locale.getDefault()).format(until);
    }

    /** Date of a Unix time in seconds, "MM/dd/yyyy" ("" for 0 or less). */
    public static String convertTimestampToDate(long seconds) {
        if (seconds <= 0) return "";
        return new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /** Milliseconds passed since the given Unix time in seconds. */
    public static long checkTimePromoCode(long seconds) {
        return System.currentTimeMillis() - seconds * 1000;
    }

    /** "am" before noon, "pm" after (the daily task period). */
    public static String isPM() {
        return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.PM ? "pm" : "am";
    }

    public static String dayOfTheWeek(Date date) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
    }

    public static String monthOfTheYear(Date date) {
        return new SimpleDateFormat("MMM d", Locale.getDefault()).format(date);
    }

    public static String monthDayYear(Date date) {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date);
    }

    public static String hourAmPm(Date date) {
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date);
    }
}
