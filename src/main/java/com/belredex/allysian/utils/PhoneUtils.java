package com.belredex.allysian.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Phone numbers by country calling code ("+1", "+44", …): validity by national-number length,
 * display formatting and E.164 form.
 */
public class PhoneUtils {

    private static final String DEFAULT_CODE = "+1";

    // calling code -> {min, max} digits of the national number (without trunk prefix)
    private static final Map<String, int[]> NATIONAL_LENGTHS = new LinkedHashMap<>();

    static {
        NATIONAL_LENGTHS.put("+1", new int[]{10, 10});
        NATIONAL_LENGTHS.put("+44", new int[]{9, 10});
        NATIONAL_LENGTHS.put("+61", new int[]{9, 9});
        NATIONAL_LENGTHS.put("+64", new int[]{8, 10});
        NATIONAL_LENGTHS.put("+33", new int[]{9, 9});
        NATIONAL_LENGTHS.put("+49", new int[]{10, 11});
        NATIONAL_LENGTHS.put("+52", new int[]{10, 10});
        NATIONAL_LENGTHS.put("+63", new int[]{10, 10});
        NATIONAL_LENGTHS.put("+65", new int[]{8, 8});
        NATIONAL_LENGTHS.put("+81", new int[]{9, 10});
        NATIONAL_LENGTHS.put("+84", new int[]{9, 10});
        NATIONAL_LENGTHS.put("+91", new int[]{10, 10});
    }

    public static ArrayList<String> getSupportCountryCodes() {
        return new ArrayList<>(NATIONAL_LENGTHS.keySet());
    }

    /** A full number with its calling code, e.g. "+15551234567". */
    public static boolean isValid(String phoneWithCountryCode) {
        if (TextUtils.isEmpty(phoneWithCountryCode) || !phoneWithCountryCode.trim().startsWith("+")) return false;
        String code = getCountryCodeFromPhoneNumber(phoneWithCountryCode, getSupportCountryCodes());
        return isValid(removeCountryCodeFromPhoneNumber(phoneWithCountryCode, getSupportCountryCodes()), code);
    }

    /** A national number (formatting allowed) for the given calling code. */
    public static boolean isValid(String phone, String countryCode) {
        if (TextUtils.isEmpty(phone) || !onlyPhoneCharacters(phone)) return false;
        String national = nationalDigits(phone, countryCode);
        int[] range = NATIONAL_LENGTHS.get(countryCode);
        if (range == null) return national.length() >= 6 && national.length() <= 14;
        return national.length() >= range[0] && national.length() <= range[1];
    }

    /** Any plausible phone number: 7 to 15 digits, written with phone characters only. */
    public static boolean isValidPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone) || !onlyPhoneCharacters(phone)) return false;
        int digits = digits(phone).length();
        return digits >= 7 && digits <= 15;
    }

    /** The supported calling code the number starts with (longest match), or "+1" when none. */
    public static String getCountryCodeFromPhoneNumber(String phone, ArrayList<String> countryCodes) {
        if (phone == null || countryCodes == null) return DEFAULT_CODE;
        String compact = "+" + digits(phone);
        if (!phone.trim().startsWith("+")) return DEFAULT_CODE;
        String best = null;
        for (String code : countryCodes) {
            if (compact.startsWith(code) && (best == null || code.length() > best.length())) best = code;
        }
        return best == null ? DEFAULT_CODE : best;
    }

    /** The number without its leading calling code (when it starts with one of the codes). */
    public static String removeCountryCodeFromPhoneNumber(String phone, ArrayList<String> countryCodes) {
        if (phone == null) return "";
        String trimmed = phone.trim();
        if (!trimmed.startsWith("+")) return trimmed;
        String code = getCountryCodeFromPhoneNumber(trimmed, countryCodes);
        String all = digits(trimmed);
        String codeDigits = code.substring(1);
        return all.startsWith(codeDigits) ? all.substring(codeDigits.length()) : all;
    }

    /** Display form: "(555) 123-4567" for ten digits, otherwise groups of three/four. */
    public static String formatNumber(String phone) {
        String number = digits(phone);
        if (number.length() == 10) {
            return "(" + number.substring(0, 3) + ") " + number.substring(3, 6) + "-" + number.substring(6);
        }
        if (number.length() <= 4) return number;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (number.length() - i > 4) {
            out.append(number, i, i + 3).append(' ');
            i += 3;
        }
        return out.append(number.substring(i)).toString();
    }

    public static String formatNumber(String phone, String countryCode) {
        return formatNumber(nationalDigits(phone, countryCode));
    }

    /** "+" code and national digits, e.g. ("(555) 123-4567", "+1") → "+15551234567". */
    public static String convertPhoneNumberToE164(String phone, String countryCode) {
        return countryCode + nationalDigits(phone, countryCode);
    }

    // National digits: a leading calling code or trunk prefix ("0", or "1" for +1) is dropped.
    private static String nationalDigits(String phone, String countryCode) {
        String number = digits(phone);
        String codeDigits = countryCode == null ? "" : digits(countryCode);
        if (phone != null && phone.trim().startsWith("+") && !codeDigits.isEmpty() && number.startsWith(codeDigits)) {
            number = number.substring(codeDigits.length());
        }
        if ("1".equals(codeDigits) && number.length() == 11 && number.startsWith("1")) number = number.substring(1);
        else if (!"1".equals(codeDigits) && number.startsWith("0")) number = number.substring(1);
        return number;
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    private static boolean onlyPhoneCharacters(String text) {
        return text.trim().matches("[+]?[0-9 ()\\-.]+");
    }

}
