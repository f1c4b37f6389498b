package com.belredex.allysian.utils;

public class StringUtil {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A whole HTML page with the given CSS in its head and the fragment as its body. */
    public static String getHtmlWithCustomFont(String body, String css) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style type=\"text/css\">" + (css == null ? "" : css) + "</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }
}
