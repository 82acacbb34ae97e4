package com.veldevio.util;

import com.dw.chopsticksdoctor.utils.OptionsUtils;

public class UnitConvertUtil {

    /**
     * 民族代码转民族名，如身份证读卡器给出的 "01" -> 汉族；查不到时原样返回代码
     */
    public static String code2Nation(String code) {
        String name = null;
        try {
            name = OptionsUtils.getNationName(String.valueOf(Integer.parseInt(code.trim())), OptionsUtils.fillNationOption());
        } catch (NumberFormatException e) {
            // not a numeric code: keep it as it is
        }
        return name != null ? name : code;
    }
}
