package com.dw.chopsticksdoctor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Masking and validation of Chinese resident ID numbers.
 */
public class IdcardValidatorUtil {

    /** First two digits of the provinces, municipalities and regions (81 HK, 82 Macao, 83 Taiwan). */
    private static final List<String> AREA_CODES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "83");

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Masks the middle of an ID number for display: an 18- or 15-digit number keeps its first 6
     * and last 4 characters (110101********1234); a shorter number keeps a quarter at each end.
     * null gives "".
     */
    public static String encryptIdCard(String idCard) {
        if (idCard == null) return "";
        int len = idCard.length();
        int head = len >= 15 ? 6 : len / 4;
        int tail = len >= 15 ? 4 : len / 4;
        StringBuilder builder = new StringBuilder(idCard.substring(0, head));
        for (int i = head; i < len - tail; i++) builder.append('*');
        return builder.append(idCard.substring(len - tail)).toString();
    }

    /**
     * Whether the text is a valid 18-digit or 15-digit resident ID number: known area, a real
     * birth date not in the future, and for 18 digits the ISO 7064 MOD 11-2 check character
     * (upper or lower case X).
     */
    public static boolean isValidatedAllIdcard(String idCard) {
        if (idCard == null) return false;
        if (idCard.length() == 18) return isValidate18Idcard(idCard);
        if (idCard.length() == 15) return isValidate15Idcard(idCard);
        return false;
    }

    private static boolean isValidate18Idcard(String idCard) {
        String body = idCard.substring(0, 17);
        if (!body.matches("\\d{17}")) return false;
        if (!AREA_CODES.contains(idCard.substring(0, 2))) return false;
        if (!isValidBirthDate(idCard.substring(6, 14))) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (body.charAt(i) - '0') * WEIGHTS[i];
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }

    private static boolean isValidate15Idcard(String idCard) {
        if (!idCard.matches("\\d{15}")) return false;
        if (!AREA_CODES.contains(idCard.substring(0, 2))) return false;
        return isValidBirthDate("19" + idCard.substring(6, 12));
    }

    /** yyyyMMdd: a real calendar date from 1900 up to today. */
    private static boolean isValidBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return format.format(date).equals(yyyyMMdd)
                    && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900
                    && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
