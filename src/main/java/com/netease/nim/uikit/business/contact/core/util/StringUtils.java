/*
 * Null-tolerant string checks, plus a decoder for backslash-u escapes embedded in text.
 */
package com.netease.nim.uikit.business.contact.core.util;

import java.util.List;

/**
 * 类描述：工具类
 * <p/>
 */
public class StringUtils {
    public static String getNotNULLStr(Object o) {
        if (o == null) {
            return "";
        } else {
            return o.toString();
        }
    }

    /**
     * A List counts as empty only by its size, so a list holding one empty string is not empty;
     * any other value is empty when null or when toString gives an empty string, such as an empty
     * StringBuilder.
     */
    public static boolean isEmpty(Object o) {
        if (o instanceof List) {
            if (((List) o).size() == 0) {
                return true;
            } else {
                return false;
            }
        }
        if (o == null || o.toString().equals("")) {
            return true;
        } else {
            return false;

        }
    }

    /**
     * Empty or whitespace-only text counts as blank; for example, a space followed by a tab
     * returns true.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        } else {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /*
    * unicode解码
    * @param encodeStr 原始的unicode编码字符串
    * @return 解码后的字符串
    */
    public static String decodeUnicode(String encodeStr) {
        StringBuilder sb = new StringBuilder();
        int offset = 0;
        // A null argument throws NullPointerException here.
        int index = encodeStr.indexOf("\\u", offset);
        while (index != -1) {
            //添加前一部分非unicode字符
            sb.append(encodeStr.substring(offset, index));
            // 处理UNICODE字符
            if (index + 5 < encodeStr.length()) {
                // An escape needs four hex digits after the backslash-u; for a, backslash-u0041,
                // b, index is 1, offset becomes 7, 0041 is parsed, and the result is aAb. Non-hex
                // digits make parseInt throw NumberFormatException.
                offset = index + 6;
                String s = encodeStr.substring(index + 2, offset);
                sb.append((char) Integer.parseInt(s, 16));
            } else {
                // 末尾不完整的转义原样保留
                offset = index;
                break;
            }
            index = encodeStr.indexOf("\\u", offset);
        }
        //添加未处理字符串
        sb.append(encodeStr.substring(offset, encodeStr.length()));
        return sb.toString();
    }
}
