package com.belredex.allysian.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * DateFormat for ISO 8601 timestamps: parses what {@link DateUtils#parseISO8601(String)} accepts,
 * formats as UTC "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'".
 */
public class ISO8601DateFormat extends DateFormat {

    public ISO8601DateFormat() {
        calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"), Locale.US);
        numberFormat = NumberFormat.getIntegerInstance(Locale.US);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return toAppendTo.append(format.format(date));
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        String text = source.substring(pos.getIndex());
        Date date = DateUtils.parseISO8601(text);
        if (date == null) {
            pos.setErrorIndex(pos.getIndex());
            return null;
        }
        pos.setIndex(source.length());
        return date;
    }
}
