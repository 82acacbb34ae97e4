/*
 * Supplies the fixed Chinese labels for form dropdowns (gender, organisation scope, resident
 * scope, card type, family relationship, ethnicity) and converts labels to and from stored codes.
 * Every fill method builds a new list or map on each call, so a caller can change its copy without
 * affecting others. Ethnicity exists twice: as a plain label list and as an id-to-name map from
 * fillNationOption, which getNationName and getFamilyId take as their lookup table. Card types and
 * agreement states are converted by switch statements. There is no shared state and no required
 * call order.
 */
package com.dw.chopsticksdoctor.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All members are static and stateless, so the methods can be called from anywhere without
 * creating an instance.
 */
public class OptionsUtils {

    /**
     * 填写性别下拉框选项
     */
    public static ArrayList<String> fillGenderOptions(){
        // Three labels are returned; the third is the "unknown" choice for when gender is not
        // given.
        ArrayList<String> arr = new ArrayList<String>();
        arr.clear();
        arr.add("男");
        arr.add("女");
        arr.add("未知");
        return arr;
    }

    /**
     * 填写机构下拉框选项
     */
    public static ArrayList<String> fillOrgOptions(){
        ArrayList<String> arr = new ArrayList<String>();
        arr.clear();
        arr.add("当前机构");
        arr.add("当前机构（含子机构）");
        return arr;
    }

    /**
     * 填写人员下拉框选项
     */
    public static ArrayList<String> fillPersonOptions(){
        ArrayList<String> arr = new ArrayList<String>();
        arr.clear();
        arr.add("本机构居民");
        arr.add("本机构居民（含子机构）");
        return arr;
    }

    /**
     * 填写证件类型下拉框选项
     */
    public static ArrayList<String> fillCardTypeOptions(){
        ArrayList<String> arr = new ArrayList<String>();
        // The display order here differs from the code order used by getIDCardTypeByName, so a
        // selected index is not a code: index 0 is "驾驶证", which maps to "C5". Convert the chosen
        // label by name instead. Every label in this list survives a round trip through
        // getIDCardTypeByName and getCardNameByType unchanged.
        arr.add("驾驶证");
        arr.add("健康卡");
        arr.add("出生医学证明");
        arr.add("社会保障卡");
        arr.add("学生证");
        arr.add("护照");
        arr.add("身份证");
        arr.add("军官证");
        arr.add("档案号");
        arr.add("港澳台通行证");
        return arr;
    }

    /**
     * 填写人员关系下拉框选项
     */
    public static ArrayList<String> fillRelationshipOptions(boolean isHouseHolder){
        ArrayList<String> arr = new ArrayList<String>();
        arr.clear();
        // With the flag set the list has 11 entries and the self or householder entry comes first.
        // Without it the list has 10, so every other entry moves up by one position: "配偶" is index
        // 1 in one mode and index 0 in the other.
        if(isHouseHolder){
            arr.add("本人或户主");
        }
        arr.add("配偶");
        arr.add("子");
        arr.add("女婿");
        arr.add("女");
        arr.add("儿媳");
        arr.add("孙子、孙女或外孙子、外孙女");
        arr.add("父母");
        arr.add("祖父母或外祖父母");
        arr.add("兄、弟、姊、妹");
        arr.add("其他");
        return arr;
    }

    /**
     * 填写民族下拉框
     */
    public static ArrayList<String> fillNationOptions(){
        ArrayList<String> arr = new ArrayList<String>();
        // The order matches the values of fillNationOption, but the ids do not follow the
        // positions at the end. Indices 0 to 55 correspond to ids "1" to "56", while index 56
        // ("其他") is id "97" and index 57 is id "98". Use getFamilyId with the label rather than
        // index + 1.
        arr.add("汉族");
        arr.add("蒙古族");
        arr.add("回族");
        arr.add("藏族");
        arr.add("维吾尔族");
        arr.add("苗族");
        arr.add("彝族");
        arr.add("壮族");
        arr.add("布依族");
        arr.add("朝鲜族");
        arr.add("满族");
        arr.add("侗族");
        arr.add("瑶族");
        arr.add("白族");
        arr.add("土家族");
        arr.add("哈尼族");
        arr.add("哈萨克族");
        arr.add("傣族");
        arr.add("黎族");
        arr.add("傈僳族");
        arr.add("佤族");
        arr.add("畲族");
        arr.add("高山族");
        arr.add("拉祜族");
        arr.add("水族");
        arr.add("东乡族");
        arr.add("纳西族");
        arr.add("景颇族");
        arr.add("柯尔克孜族");
        arr.add("土族");
        arr.add("达斡尔族");
        arr.add("仫佬族");
        arr.add("羌族");
        arr.add("布朗族");
        arr.add("撒拉族");
        arr.add("毛南族");
        arr.add("仡佬族");
        arr.add("锡伯族");
        arr.add("阿昌族");
        arr.add("普米族");
        arr.add("塔吉克族");
        arr.add("怒族");
        arr.add("乌孜别克族");
        arr.add("俄罗斯族");
        arr.add("鄂温克族");
        arr.add("德昂族");
        arr.add("保安族");
        arr.add("裕固族");
        arr.add("京族");
        arr.add("塔塔尔族");
        arr.add("独龙族");
        arr.add("鄂伦春族");
        arr.add("赫哲族");
        arr.add("门巴族");
        arr.add("珞巴族");
        arr.add("基诺族");
        arr.add("其他");
        arr.add("外国血统中国籍人士1");
        return arr;
    }

    /**
     * 获取民族名
     */
    public static String getNationName(String id,Map<String,String> nationMap){
        // Returns null when the id is not a key, for example "57". A null map throws a
        // NullPointerException.
        return nationMap.get(id);
    }

    /**
     * 获取民族标识，找不到时返回 "1"
     */
    public static String getFamilyId(String name,Map<String,String> nationMap){
        // The default covers names that match no value. Because "1" is also the id of "汉族", an
        // unmatched name cannot be told apart from that entry.
        String id = "1";
        // A linear scan that stops at the first value equal to the name, following the map's
        // iteration order. A null name never matches and so gives "1"; a null value in the map
        // would throw at the equals call.
        for(Map.Entry<String, String> entry:nationMap.entrySet()){
            String key = entry.getKey();
            String value = entry.getValue();
            if(value.equals(name)){
                id = key;
                break;
            }
        }
        return id;
    }

    /**
     * 新建民族配置
     */
    public static Map<String,String> fillNationOption() {
        // A LinkedHashMap keeps insertion order, so iterating over it lists ids "1" to "56" and
        // then "97" and "98". That is the same order as fillNationOptions.
        Map<String,String> nation = new LinkedHashMap<String,String>();
        nation.put("1","汉族");
        nation.put("2","蒙古族");
        nation.put("3","回族");
        nation.put("4","藏族");
        nation.put("5","维吾尔族");
        nation.put("6","苗族");
        nation.put("7","彝族");
        nation.put("8","壮族");
        nation.put("9","布依族");
        nation.put("10","朝鲜族");
        nation.put("11","满族");
        nation.put("12","侗族");
        nation.put("13","瑶族");
        nation.put("14","白族");
        nation.put("15","土家族");
        nation.put("16","哈尼族");
        nation.put("17","哈萨克族");
        nation.put("18","傣族");
        nation.put("19","黎族");
        nation.put("20","傈僳族");
        nation.put("21","佤族");
        nation.put("22","畲族");
        nation.put("23","高山族");
        nation.put("24","拉祜族");
        nation.put("25","水族");
        nation.put("26","东乡族");
        nation.put("27","纳西族");
        nation.put("28","景颇族");
        nation.put("29","柯尔克孜族");
        nation.put("30","土族");
        nation.put("31","达斡尔族");
        nation.put("32","仫佬族");
        nation.put("33","羌族");
        nation.put("34","布朗族");
        nation.put("35","撒拉族");
        nation.put("36","毛南族");
        nation.put("37","仡佬族");
        nation.put("38","锡伯族");
        nation.put("39","阿昌族");
        nation.put("40","普米族");
        nation.put("41","塔吉克族");
        nation.put("42","怒族");
        nation.put("43","乌孜别克族");
        nation.put("44","俄罗斯族");
        nation.put("45","鄂温克族");
        nation.put("46","德昂族");
        nation.put("47","保安族");
        nation.put("48","裕固族");
        nation.put("49","京族");
        nation.put("50","塔塔尔族");
        nation.put("51","独龙族");
        nation.put("52","鄂伦春族");
        nation.put("53","赫哲族");
        nation.put("54","门巴族");
        nation.put("55","珞巴族");
        nation.put("56","基诺族");
        nation.put("97","其他");
        nation.put("98","外国血统中国籍人士1");
        return nation;
    }

    /**
     * 根据证件名称获取证件类型，未知名称按身份证处理
     */
    public static String getIDCardTypeByName(String name){
        String type = "";
        // Switching on a null String throws a NullPointerException, so the caller must pass a
        // non-null name.
        switch (name){
            case "身份证":
                type = "C1";
                break;
            case "军官证":
                type = "C2";
                break;
            case "学生证":
                type = "C3";
                break;
            case "护照":
                type = "C4";
                break;
            case "驾驶证":
                type = "C5";
                break;
            case "健康卡":
                type = "C6";
                break;
            case "出生医学证明":
                type = "C7";
                break;
            case "社会保障卡":
                type = "C8";
                break;
            case "港澳台通行证":
                type = "C9";
                break;
            // Both "档案" and "档案号" map to "D1". Converting back always gives "档案号", so "档案" does
            // not round-trip.
            case "档案":
            case "档案号":
                type = "D1";
                break;
            default:
                // An unrecognised label becomes "C1", the same code as "身份证". For example, "工作证"
                // is stored as "C1" and displayed again as "身份证".
                type = "C1";
                break;
        }
        return type;
    }

    /**
     * 根据证件类型获取证件名称
     */
    public static String getCardNameByType(String type){
        String name = "";
        // As in getIDCardTypeByName, a null type throws, and an unknown code such as "C0" falls to
        // the default.
        switch (type){
            case "C1":
                name = "身份证";
                break;
            case "C2":
                name = "军官证";
                break;
            case "C3":
                name = "学生证";
                break;
            case "C4":
                name = "护照";
                break;
            case "C5":
                name = "驾驶证";
                break;
            case "C6":
                name = "健康卡";
                break;
            case "C7":
                name = "出生医学证明";
                break;
            case "C8":
                name = "社会保障卡";
                break;
            case "D1":
                name = "档案号";
                break;
            case "C9":
                name = "港澳台通行证";
                break;
            default:
                name = "身份证";
                break;
        }
        return name;
    }

    /**
     * 根据协议状态获取协议状态名称
     */
    public static String getAgreementStateName(int code){
        String name = "";
        // There is no default branch, so any code not listed returns the empty string. Codes 6 to
        // 19, and anything below -1 or above 21, show as blank. The listed codes are -1 to 5, plus
        // 20 and 21.
        switch (code) {
            case -1:
                name = "续签中";
                break;
            case 0:
                name = "申请中";
                break;
            case 1:
                name = "正常";
                break;
            case 2:
                name = "过期";
                break;
            case 3:
                name = "终止";
                break;
            case 4:
                name = "签约未交费";
                break;
            case 5:
                name = "退费并终止";
                break;
            case 20:
                name = "即将过期";
                break;
            case 21:
                name = "已续签";
                break;
        }
        return name;
    }
}
