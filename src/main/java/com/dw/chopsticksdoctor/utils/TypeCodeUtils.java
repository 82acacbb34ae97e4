/*
 * Converts between display names and request codes for ID card types, household relationships and
 * gender, using one fixed switch table per direction. The name-to-code and code-to-name methods
 * come in pairs, but their fallbacks differ, so a value outside a table does not round-trip:
 * unknown ID card names become "C1", unknown relationship names become an empty string, and
 * unknown relationship codes become "配偶". Every switch-based method throws NullPointerException on
 * a null argument, because switching on a String dereferences it; only the gender-name lookup
 * accepts null.
 */
package com.dw.chopsticksdoctor.utils;

import android.text.TextUtils;

/**
 * 类型转换
 */
public final class TypeCodeUtils {
    /**
     * 根据证件类型名称，获取对应类型编号
     *
     * @param idCardTypeName 证件类型名称
     * @return 证件类型编号
     */
    public static String getIDCardTypeCodeByName(String idCardTypeName) {
        String requestCode = "";

        // Matching is exact, so a name with surrounding whitespace such as "身份证 " is not matched
        // and takes the default branch.
        switch (idCardTypeName) {
            case "身份证":
                requestCode = "C1";
                break;
            case "军官证":
                requestCode = "C2";
                break;
            case "学生证":
                requestCode = "C3";
                break;
            case "护照":
                requestCode = "C4";
                break;
            case "驾驶证":
                requestCode = "C5";
                break;
            case "健康卡":
                requestCode = "C6";
                break;
            case "出生医学证明":
                requestCode = "C7";
                break;
            case "社会保障卡":
                requestCode = "C8";
                break;
            case "港澳台通行证":
                requestCode = "C9";
                break;
            // Both spellings map to "D1", but getIDCardTypeNameByCode maps "D1" back only to "档案",
            // so "档案号" comes back as "档案".
            case "档案":
            case "档案号":
                requestCode = "D1";
                break;
            // Any unrecognised name, including an empty string, is sent as "C1", the same code as
            // "身份证"; the initial empty value is never returned.
            default:
                requestCode = "C1";
                break;
        }

        return requestCode;
    }


    /**
     * 根据关系名称，获取对应关系的编码
     *
     * @param relationName 关系名称
     * @return 关系编码
     */
    public static String getRelationshipCode(String relationName) {
        String code = "";
        // There is no default branch, so an unknown name leaves code as the empty string and
        // callers receive "" rather than an exception.
        switch (relationName) {
            case "本人或户主":
                code = "0";
                break;
            case "配偶":
                code = "1";
                break;
            case "子":
                code = "2";
                break;
            case "女":
                code = "3";
                break;
            case "女婿":
                code = "22";
                break;
            case "儿媳":
                code = "32";
                break;
            case "孙子、孙女或外孙子、外孙女":
                code = "4";
                break;
            case "父母":
                code = "5";
                break;
            case "祖父母或外祖父母":
                code = "6";
                break;
            case "兄、弟、姊、妹":
                code = "7";
                break;
            case "其他":
                code = "8";
                break;
        }

        return code;
    }


    /**
     * @param code 获取对应关系的编码
     * @return relationName 关系名称
     */
    public static String getRelationshipName(String code) {
        // Starts at "配偶", so any code outside the table, such as "9" or "", is shown as the spouse
        // name instead of a blank, unlike getRelationshipCode, which yields "".
        String relationName = "配偶";
        switch (code) {
            case "0":
                relationName = "本人或户主";
                break;
            case "1":
                relationName = "配偶";
                break;
            case "2":
                relationName = "子";
                break;
            case "3":
                relationName = "女";
                break;
            case "22":
                relationName = "女婿";
                break;
            case "32":
                relationName = "儿媳";
                break;
            case "4":
                relationName = "孙子、孙女或外孙子、外孙女";
                break;
            case "5":
                relationName = "父母";
                break;
            case "6":
                relationName = "祖父母或外祖父母";
                break;
            case "7":
                relationName = "兄、弟、姊、妹";
                break;
            case "8":
                relationName = "其他";
                break;
        }

        return relationName;
    }


    /**
     * 根据证件编码获取证件对应名称
     *
     * @param idCardTypeCode 证件类型编码
     * @return 证件类型名称
     */
    public static String getIDCardTypeNameByCode(String idCardTypeCode) {
        // Defaults to "身份证", matching the "C1" fallback of getIDCardTypeCodeByName, so an unknown
        // code such as "C0" displays as the ID card name.
        String requestName = "身份证";
        switch (idCardTypeCode) {
            case "C1":
                requestName = "身份证";
                break;
            case "C2":
                requestName = "军官证";
                break;
            case "C3":
                requestName = "学生证";
                break;
            case "C4":
                requestName = "护照";
                break;
            case "C5":
                requestName = "驾驶证";
                break;
            case "C6":
                requestName = "健康卡";
                break;
            case "C7":
                requestName = "出生医学证明";
                break;
            case "C8":
                requestName = "社会保障卡";
                break;
            case "C9":
                requestName = "港澳台通行证";
                break;
            case "D1":
                requestName = "档案";
                break;
        }

        return requestName;
    }


    /**
     * 根据性别名称获取性别编码
     */
    public static String getGenderCodeFromGenderName(String gender) {
        String requestCode = "0";

        // TextUtils.equals is null-safe, so a null or unmatched gender, such as "未知", yields "0"
        // instead of throwing.
        if (TextUtils.equals("男", gender)) {
            requestCode = "1";
        } else if (TextUtils.equals("女", gender)) {
            requestCode = "2";
        } else {
            requestCode = "0";
        }

        return requestCode;
    }


    /**
     * 根据性别编码返回性别名称
     */
    public static String getGenderName(String gender) {
        // Reverses getGenderCodeFromGenderName: code "0" yields "未知", any other unmatched code
        // yields an empty string, and a null code throws because of the String switch.
        switch (gender) {
            case "1":
                return "男";
            case "2":
                return "女";
            case "0":
                return "未知";
        }

        return "";
    }
}
