/*
 * Turns raw numeric results into display values: hex dumps of bytes, Base64 payloads decoded to
 * 16-bit values, rounded percentages, and per-item-code formatting. transferSpecialParam is the
 * formatting entry point. The sentinels -100 and -10 map to fixed out-of-range strings, and any
 * other value is divided by 100, clamped to a per-code display range and printed with a per-code
 * number of decimals. The private switch methods are the lookup tables keyed by those codes.
 */
package com.dw.chopsticksdoctor.ksutils.util;

import android.util.Base64;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DemoUtils {

    /**
     * Fixed strings returned as-is for flagged results; they are never formatted.
     */
    private static final String LIPIDS_HDL_ALARM_ABOVE = ">2.59";
    private static final String LIPIDS_HDL_ALARM_BELOW = "<0.39";
    private static final String LIPIDS_LDL_ALARM_ABOVE = ">3.16";
    private static final String LIPIDS_LDL_ALARM_BELOW = "<1.29";
    private static final String LIPIDS_CHOL_ALARM_ABOVE = ">10.36";
    private static final String LIPIDS_CHOL_ALARM_BELOW = "<2.59";
    private static final String LIPIDS_TRIG_ALARM_ABOVE = ">5.65";
    private static final String LIPIDS_TRIG_ALARM_BELOW = "<0.57";


    private static final String GHB_HBA1C_NGSP_ABOVE = ">15.0";
    private static final String GHB_HBA1C_NGSP_BELOW = "<3.0";

    private static final String GHB_HBA1C_IFCC_ABOVE = ">140.4";
    private static final String GHB_HBA1C_IFCC_BELOW = "<9.3";

    private static final String GHB_EAG_ABOVE = ">383.8";
    private static final String GHB_EAG_BELOW = "<39.4";

    /**
     * Display limits in the scaled unit (raw value / 100); a value outside them is shown as "<min"
     * or ">max".
     */
    private static final float BLOOD_TC_SHOW_MIN = 2.0f;
    private static final float BLOOD_TC_SHOW_MAX = 12.0f;
    private static final float BLOOD_TG_SHOW_MIN = 0.4f;
    private static final float BLOOD_TG_SHOW_MAX = 6f;
    private static final float BLOOD_HDLC_SHOW_MIN = 0.4f;
    private static final float BLOOD_HDLC_SHOW_MAX = 3.9f;
    private static final float BLOOD_GLU_SHOW_MIN = 2.0f;
    private static final float BLOOD_GLU_SHOW_MAX = 20.0f;
    private static final float BLOOD_FAT_VLDL_REFERENCE_MIN = 0.21f;

    private static final int FACTOR_FF = 255;

    /**
     * Raw values that flag a result above or below range; they are checked before any scaling.
     */
    private static final int FLAG_OVER_MAX = -100;
    private static final int FLAG_BELOW_MIN = -10;

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input yields null rather than an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads single-digit values so every byte takes two lowercase hex digits, e.g. {0x0A,
            // (byte) 0xFF} gives "0aff".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


    public static int[] intValue(String code) throws Exception {
        byte[] srcBytes = code.getBytes();
        byte[] decodesrcbytes = Base64.decode(srcBytes, Base64.DEFAULT);
        byte[] bytesLen = new byte[4];
        // The first four decoded bytes form a header, copied in reverse order, and are not part of
        // the result.
        bytesLen[3] = decodesrcbytes[0];
        bytesLen[2] = decodesrcbytes[1];
        bytesLen[1] = decodesrcbytes[2];
        bytesLen[0] = decodesrcbytes[3];
        int i = 0;
        int j = 4;
        List<Integer> list = new ArrayList<>();
        // After the header, each pair of bytes is one unsigned value with the first byte high:
        // 0x01 0x02 gives 258. An odd number of remaining bytes makes the second read run past the
        // array.
        while (j < decodesrcbytes.length) {
            byte[] bytes = new byte[2];
            bytes[1] = decodesrcbytes[i + j];
            j++;
            bytes[0] = decodesrcbytes[i + j];
            int value = DemoUtils.toInt(bytes);
            list.add(value);
            j++;
        }
        int[] result = new int[list.size()];
        for (int k = 0; k < list.size(); k++) {
            result[k] = list.get(k);
        }
        return result;
    }


    /**
     * 字节2数组转int
     *
     * @param bytes
     * @return
     */
    private static int toInt(byte[] bytes) {
        // bytes[0] is the least significant byte, and masking with 0xFF keeps each byte unsigned,
        // so two bytes give 0 to 65535.
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result += (bytes[i] & 0xFF) << (8 * i);
        }
        return result;
    }

    /**
     * WBC计算百分比保留2位小数
     *
     * @param individualItem
     * @param wbc
     * @return
     */
    public static float getWbcPercentage(int individualItem, int wbc) {
        // -1000 marks an item with no value and gives 0 instead of a percentage.
        if (individualItem != -1000) {
            return DemoUtils.calculatePercentage(individualItem, wbc, 2);
        }
        return 0;
    }


    /**
     * 求百分比,可以更改保留小数位反馈
     *
     * @param count      分子数量
     * @param comparison 分母数量
     * @param scale      保留小数点后几位
     * @return
     */
    private static float calculatePercentage(float count, float comparison, int scale) {
        // A zero denominator returns 0 instead of producing Infinity or NaN.
        if (comparison == 0) {
            return 0;
        }
        // The float quotient is rounded half-up to scale decimals; for count 1, comparison 3 and
        // scale 2, 33.333... becomes 33.33.
        BigDecimal nu = new BigDecimal(count * 100 / comparison);
        return nu.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    /**
     * 保留一位小数时，显示不下，去掉0
     *
     * @param text
     * @return
     */
    public static String deleteFloat0(String text) {
        // Strips at most one trailing zero, and only from text containing a dot. "1.50" becomes
        // "1.5" and "1.00" becomes "1.0", while "2.0" is kept so one decimal remains.
        if (text != null && text.length() > 0 && text.contains(".")) {
            if (text.endsWith(".0")) {
                return text;
            }
            if (text.endsWith("0")) {
                return text.substring(0, text.length() - 1);
            }
        }
        return text;
    }


    public static String transferSpecialParam(int code, float originValue) {
        // The float is compared exactly with the int sentinels, so only a raw -100 or -10 takes
        // these branches.
        if (originValue == FLAG_OVER_MAX) {
            return getOverMaxString(code, originValue);
        } else if (originValue == FLAG_BELOW_MIN) {
            return getOverMinString(code, originValue);
        }
        return formatBloodFatData(code, originValue);
    }

    /**
     * 格式化数值，按指标保留小数位
     *
     * @return
     */
    private static String formatBloodFatData(int key, float originValue) {
        String output;
        int precision = getDefaultPrecision(key);
        // Raw values carry two implied decimals. For code 1501, 520 gives 5.20 inside [2.0, 12.0]
        // and prints "5.20", while 150 gives 1.5, below the minimum, and prints "<2.00".
        float value = originValue / 100;
        float min = getBloodFatMin(key);
        float max = getBloodFatMax(key);
        if (value < min) {
            // Locale.ENGLISH forces a dot as the decimal separator whatever the device locale.
            output = "<" + String.format(Locale.ENGLISH, pointFormat(precision), min);
        } else if (value > max) {
            output = ">" + String.format(Locale.ENGLISH, pointFormat(precision), max);
        } else {
            output = String.format(Locale.ENGLISH, pointFormat(precision), value);
        }
        return output;
    }


    /**
     * 小数点格式化
     *
     * @param count
     * @return
     */
    private static String pointFormat(int count) {
        // Builds a String.format pattern, e.g. 2 gives "%.2f".
        return "%." + count + "f";
    }


    private static String getOverMaxString(int key, float originValue) {
        switch (key) {
            case 1501: // CHOL
                return LIPIDS_CHOL_ALARM_ABOVE;
            case 1502: // TRIG
                return LIPIDS_TRIG_ALARM_ABOVE;
            case 1503: // HDL_C
                return LIPIDS_HDL_ALARM_ABOVE;
            case 1504: // LDL
                return LIPIDS_LDL_ALARM_ABOVE;
            case 1601: // GHB_HBA1C_NGSP
                return GHB_HBA1C_NGSP_ABOVE;
            case 1602: // GHB_HBA1C_IFCC
                return GHB_HBA1C_IFCC_ABOVE;
            case 1603: // GHB_EAG
                return GHB_EAG_ABOVE;
            default:
                // Codes without a fixed string fall back to the raw value as text, e.g. "-100.0".
                return String.valueOf(originValue);
        }
    }

    private static String getOverMinString(int key, float originValue) {
        switch (key) {
            case 1501: // CHOL
                return LIPIDS_CHOL_ALARM_BELOW;
            case 1502: // TRIG
                return LIPIDS_TRIG_ALARM_BELOW;
            case 1503: // HDL_C
                return LIPIDS_HDL_ALARM_BELOW;
            case 1504: // LDL
                return LIPIDS_LDL_ALARM_BELOW;
            case 1601: // GHB_HBA1C_NGSP
                return GHB_HBA1C_NGSP_BELOW;
            case 1602: // GHB_HBA1C_IFCC
                return GHB_HBA1C_IFCC_BELOW;
            case 1603: // GHB_EAG
                return GHB_EAG_BELOW;
            default:
                return String.valueOf(originValue);
        }
    }


    private static float getBloodFatMax(int key) {
        switch (key) {
            case 1505: // GLUCOSE
                return BLOOD_GLU_SHOW_MAX;
            case 1502: // TRIG
                return BLOOD_TG_SHOW_MAX;
            case 1501: // CHOL
                return BLOOD_TC_SHOW_MAX;
            case 1503: // HDL_C
                return BLOOD_HDLC_SHOW_MAX;
            default:
                // Codes without an upper limit use Integer.MAX_VALUE, so they are never shown with
                // ">".
                return Integer.MAX_VALUE;
        }
    }

    private static float getBloodFatMin(int key) {
        switch (key) {
            case 1505: // GLUCOSE
                return BLOOD_GLU_SHOW_MIN;
            case 1502: // TRIG
                return BLOOD_TG_SHOW_MIN;
            case 1501: // CHOL
                return BLOOD_TC_SHOW_MIN;
            case 1503: // HDL_C
                return BLOOD_HDLC_SHOW_MIN;
            case 1506: // VLDL
                return BLOOD_FAT_VLDL_REFERENCE_MIN;
            default:
                // Codes without a lower limit use 0, so non-negative values pass unclamped.
                return 0;
        }
    }


    /**
     * 每个指标的保留的小数位
     *
     * @param key
     * @return
     */
    private static int getDefaultPrecision(int key) {
        switch (key) {
            case 1101:
                return 2;
            case 1503: // HDL_C
                return 2;
            case 1506: // VLDL
                return 2;
            case 1501: // CHOL
                return 2;
            case 1502: // TRIG
                return 2;
            case 1504: // LDL
                return 2;
            case 1601: // GHB_HBA1C_NGSP
                return 1;
            case 1602: // GHB_HBA1C_IFCC
                return 1;
            case 1603: // GHB_EAG
                return 1;
            default:
                break;
        }
        // Codes not listed print with no decimals; code 1505 with 550 gives 5.5, printed as "6".
        return 0;
    }
}
