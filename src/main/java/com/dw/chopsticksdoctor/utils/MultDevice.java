/*
 * Collects readings from a multi-parameter measuring device and hands them to one registered
 * callback. getInstance creates the single instance and registers two UiUtils listeners; the
 * device then pushes values through sendTrend, sendConfig, sendParaStatus and sendStringData on
 * those listeners. Readings are cached in static fields and packed into one shared
 * KSDevicesParamsBean, which setData passes to the MeasureCallBack set by setDeviceCallBack.
 * setMeasureType starts or stops blood-pressure and SpO2 measurements, and the SpO2 part depends
 * on probe flags that sendConfig keeps up to date.
 */
package com.dw.chopsticksdoctor.utils;

import android.content.ComponentName;

import com.dw.chopsticksdoctor.App;
import com.dw.chopsticksdoctor.bean.KSDevicesParamsBean;
import com.dw.chopsticksdoctor.ksutils.util.DemoUtils;
import com.veldevio.util.LogUtils;
import com.veldevio.util.UiUtils;
import com.loper7.base.utils.ToastUtil;
import com.netease.nim.avchatkit.common.log.LogUtil;

import java.math.BigDecimal;
import java.util.HashMap;

public class MultDevice {

    /**
     * Latest values cached between device callbacks, so readings that arrive as separate
     * parameters (systolic then diastolic, the four blood-fat items, SpO2 with pulse) can be
     * reported together.
     */
    private static double tempture;
    private static int HighPressure, LowPressure;
    private static String TChol, HdlChol, Trig, CalcLdl, TcHdl;
    private static int Oxygen, Bpm;
    private static int wbcValue;
    /**
     * Count of consecutive SpO2 readings within 3 of Oxygen; reset by setMeasureType and by any
     * reading that jumps 4 or more.
     */
    private static int measureCount;

    /**
     * attachSpo2 and isFingerInsert are set only by setSpoLeffStatus; spo2Checking and
     * nibpChecking are toggled by setMeasureType, and spo2Checking is also cleared when an SpO2
     * result is reported or the probe status becomes 1 or 2.
     */
    private static boolean attachSpo2;
    private static boolean isFingerInsert;
    private static boolean ecgIsChecking;
    private static boolean spo2Checking;
    private static boolean nibpChecking;

    private static String sMeasureType;

    private static MultDevice sMultDevice;
    private static MeasureCallBack mMeasureCallBack;
    /**
     * Shared result object reused for every callback; its physical data and account info are
     * overwritten in place rather than rebuilt.
     */
    private static KSDevicesParamsBean ksDevicesParamsBean;
    /**
     * Urinalysis results accumulate here across sendTrend calls, because each urine item arrives
     * as its own parameter.
     */
    private static KSDevicesParamsBean.PhysicalDataBean.UrinalysisBean sUrinalysisBean;

    /**
     * Lazily creates the single instance with the shared beans and registers both device
     * listeners, so listeners are installed on the first call only; results reach no one until
     * setDeviceCallBack has also been called.
     */
    public static MultDevice getInstance() {
        if (sMultDevice == null) {
            sMultDevice = new MultDevice();
            ksDevicesParamsBean = new KSDevicesParamsBean();
            sUrinalysisBean = new KSDevicesParamsBean.PhysicalDataBean.UrinalysisBean();
            setDeviceListen();
            setDeviceStateListen();
        }
        return sMultDevice;
    }

    /**
     * Each call toggles the chosen measurement: a first NIBP call starts the cuff and sets
     * nibpChecking, the next stops it. For SPO2 only the flag flips, with measureCount restarting
     * at 0, and sendTrend does the measuring; if the probe is missing or no finger is inserted a
     * toast is shown and the flag is left alone. ECG, RESP and other types only record the type; a
     * null type throws NullPointerException from the string switch.
     */
    public void setMeasureType(String type) {
        sMeasureType = type;
        switch (type) {
            case "NIBP":
                if (!nibpChecking) {
                    nibpChecking = true;
                    MultDeviceInstructionSet.startNIBP();
                } else {
                    nibpChecking = false;
                    MultDeviceInstructionSet.stopNIBP();
                }
                break;
            case "ECG":
                break;
            case "SPO2":
                if (attachSpo2 && isFingerInsert) {
                    if (!spo2Checking) {
                        spo2Checking = true;
                        measureCount = 0;
                    } else {
                        spo2Checking = false;
                    }
                } else if (!attachSpo2) {
                    ToastUtil.showShort(App.getAppContext(), "请检查血氧探头是否连接好");
                } else {
                    ToastUtil.showShort(App.getAppContext(), "请将食指放入探头中");
                }
                break;
            case "RESP":
                break;
        }
    }

    public static String getMeasureType() {
        return sMeasureType;
    }

    /**
     * Registers the listener for string-valued parameters; these results are only logged or stored
     * in wbcValue and never passed to the callback.
     */
    private static void setDeviceStateListen() {
        /*******************************************************************************
         *********************用于监听设备参数传到上面数据接口**************************
         */
        UiUtils.setDeviceManagerListen(new UiUtils.DeviceManagerListen() {
            @Override
            public void sendConnectState(int arg0, int arg1, int arg2) {

            }

            @Override
            public void sendStringData(int param, String value, String unit) {
                LogUtils.d("sendStringData-->param:" + param + ", value:" + value + ", unit:" + unit);
                KSDevicesParamsBean.PhysicalDataBean physicalDataBean = new KSDevicesParamsBean.PhysicalDataBean();

                switch (param) {
                    case 1404:
                    case 1405:
                    case 1406:
                    case 1407:
                    case 1408:
                        // Codes 1404 to 1408 are scaled the same way as 1401 and logged with their
                        // percentage of the last stored wbcValue; before any 1401 value arrives,
                        // wbcValue is still 0.
                        LogUtils.d("wbcData-->param:" + param + ", value:" + value + ", percentage:" + DemoUtils.getWbcPercentage(new BigDecimal(value).multiply(new BigDecimal(100000)).intValue(), wbcValue) + "%");
                        break;
                    // The string is scaled by 100000 and truncated to an int, e.g. "7.2" gives
                    // 720000; a non-numeric string makes BigDecimal throw NumberFormatException.
                    case 1401:
                        //白细胞
                        wbcValue = new BigDecimal(value).multiply(new BigDecimal(100000)).intValue();
                        break;
                }
            }
        });


    }

    /**
     * Registers the listener for numeric trends, probe status and account data; of its callbacks
     * only sendParaStatus and sendTrend reach setData.
     */
    private static void setDeviceListen() {
        UiUtils.setAppDeviceListen(new UiUtils.AppDeviceListen() {
            @Override
            public void send12LeadDiaResult(byte[] bytes) {
                HashMap<String, String> params = new HashMap<>(16);
                params.put("bytes", String.valueOf(bytes));
            }

            @Override
            public void sendConfig(int config, int value) {
                /*****************用于设置血氧指示灯的状态*****************/
                if (value == -1000)
                    return;
                // A value of -1000 returns early before any config is checked; only config 5 is
                // handled, passing the probe status to setSpoLeffStatus.
                switch (config) {
                    case 5:
                        setSpoLeffStatus(value);
                        break;
                }
            }

            @Override
            public void sendImmuneData(int type, String itemName, String value, String unit, String scope, String testType) {

                HashMap<String, String> params = new HashMap<>(16);
                params.put("arg1", String.valueOf(type));
                params.put("itemName", itemName);
                params.put("value", value);
                params.put("unit", unit);
                params.put("scope", scope);
                params.put("testType", testType);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            // Stores the credentials in the shared bean and pushes the whole bean, so the callback
            // also sees whatever physical data the last sendTrend left in it.
            @Override
            public void sendParaStatus(String username, String authkey) {
                /*--------------当前变参数传递到外部----------------*/

                KSDevicesParamsBean.AccountInfoBean accountInfoBean = new KSDevicesParamsBean.AccountInfoBean();
                accountInfoBean.setUsername(username);
                accountInfoBean.setAuthkey(authkey);
                ksDevicesParamsBean.setAccountInfo(accountInfoBean);
                setData(ksDevicesParamsBean);
            }

            @Override
            public void sendWave(int waveType, byte[] data) {
            }

            @Override
            public void sendPersonalDetail(String name, String idCard, int sex, int type, String birthday, String picture, String address, String notion) {
                HashMap<String, String> params = new HashMap<>(16);
                params.put("name", name);
                params.put("idcard", idCard);
                params.put("sex", String.valueOf(sex));
                params.put("type", String.valueOf(type));
                params.put("birthday", birthday);
                params.put("picture", picture);
                params.put("address", address);
                params.put("notion", notion);

            }

            // Trend values arrive scaled by 100: value is the truncated integer part and tem keeps
            // the decimals, so rawValue 3655 gives value 36 and tem 36.55. A fresh
            // PhysicalDataBean is filled for the one param received, while blood pressure, blood
            // fat, SpO2 and urinalysis combine it with values cached from earlier calls.
            @Override
            public void sendTrend(int param, int rawValue) {
                KSDevicesParamsBean.PhysicalDataBean physicalDataBean = new KSDevicesParamsBean.PhysicalDataBean();
                KSDevicesParamsBean.PhysicalDataBean.BloodFatBean bloodFatBean = new KSDevicesParamsBean.PhysicalDataBean.BloodFatBean();
                KSDevicesParamsBean.PhysicalDataBean.UrinalysisBean urinalysisBean = sUrinalysisBean;
                int value = rawValue / 100;
                double tem = rawValue / 100.0;
                switch (param) {
                    case 202:
                        //spo2
                        if (spo2Checking) {
                            // A reading is stable when within 3 of Oxygen; because of the
                            // post-increment the result is reported when measureCount was already
                            // 6, on the seventh close reading in a row. Example: after a reset to
                            // 97, readings 96, 98, 97, 97, 99, 96 raise the count to 6, and the
                            // next close one is reported with the latest Bpm and ends the check.
                            if (Math.abs(Oxygen - value) < 4) {
                                if (measureCount++ >= 6) {
                                    Oxygen = value;

                                    KSDevicesParamsBean.PhysicalDataBean.BoBean boBean = new KSDevicesParamsBean.PhysicalDataBean.BoBean();
                                    boBean.setOxygen(String.valueOf(Oxygen));
                                    boBean.setBpm(String.valueOf(Bpm));
                                    physicalDataBean.setBoBean(boBean);

                                    spo2Checking = false;
                                    break;
                                }
                            } else {
                                // A jump of 4 or more restarts the count with this reading as the
                                // new reference.
                                Oxygen = value;
                                measureCount = 0;
                            }
                        }
                        break;
                    case 203:
                        //脉搏
                        Bpm = value;
                        break;
                    case 401:
                        //体温计
                        tempture = tem;
                        KSDevicesParamsBean.PhysicalDataBean.TemperatureBean temperatureBean = new KSDevicesParamsBean.PhysicalDataBean.TemperatureBean();
                        temperatureBean.setTemperature(String.valueOf(tempture));
                        physicalDataBean.setTemperatureBean(temperatureBean);
                        break;
                    case 1001:
                        //尿酸
                        KSDevicesParamsBean.PhysicalDataBean.UaBean uaBean = new KSDevicesParamsBean.PhysicalDataBean.UaBean();
                        uaBean.setUa(String.valueOf(value));
                        physicalDataBean.setUaBean(uaBean);
                        break;
                    case 1506:
                        break;
                    // Systolic is only cached; the pair is reported when code 502 arrives, so 502
                    // pairs with whichever systolic value came last.
                    case 501:
                        //收缩压
                        HighPressure = value;

                        break;
                    case 502:
                        //舒张压
                        LowPressure = value;

                        KSDevicesParamsBean.PhysicalDataBean.BloodPressureBean bloodPressureBean = new KSDevicesParamsBean.PhysicalDataBean.BloodPressureBean();
                        bloodPressureBean.setHighPressure(String.valueOf(HighPressure));
                        bloodPressureBean.setLowPressure(String.valueOf(LowPressure));
                        physicalDataBean.setBloodPressureBean(bloodPressureBean);

                        break;
                    // Blood sugar keeps the decimals from tem, e.g. rawValue 560 becomes "5.6".
                    case 901:
                    case 902:
                        //血糖
                        KSDevicesParamsBean.PhysicalDataBean.BloodSugarBean bloodSugarBean = new KSDevicesParamsBean.PhysicalDataBean.BloodSugarBean();
                        bloodSugarBean.setBloodSugar(String.valueOf(tem));
                        physicalDataBean.setBloodSugarBean(bloodSugarBean);
                        break;
                    // Each of the four blood-fat codes converts its own item through
                    // DemoUtils.transferSpecialParam, then reports all four cached items together;
                    // items not yet received are still null.
                    case 1501:
                        //血脂
                        TChol = String.valueOf(DemoUtils.transferSpecialParam(param, (float) rawValue));

                        bloodFatBean.setTChol(TChol);
                        bloodFatBean.setHdlChol(HdlChol);
                        bloodFatBean.setTrig(Trig);
                        bloodFatBean.setCalcLdl(CalcLdl);
                        physicalDataBean.setBloodFatBean(bloodFatBean);
                        break;
                    case 1502:
                        Trig = String.valueOf(DemoUtils.transferSpecialParam(param, (float) rawValue));

                        bloodFatBean.setTChol(TChol);
                        bloodFatBean.setHdlChol(HdlChol);
                        bloodFatBean.setTrig(Trig);
                        bloodFatBean.setCalcLdl(CalcLdl);
                        physicalDataBean.setBloodFatBean(bloodFatBean);
                        break;
                    case 1503:
                        HdlChol = String.valueOf(DemoUtils.transferSpecialParam(param, (float) rawValue));

                        bloodFatBean.setTChol(TChol);
                        bloodFatBean.setHdlChol(HdlChol);
                        bloodFatBean.setTrig(Trig);
                        bloodFatBean.setCalcLdl(CalcLdl);
                        physicalDataBean.setBloodFatBean(bloodFatBean);
                        break;
                    case 1504:
                        CalcLdl = String.valueOf(DemoUtils.transferSpecialParam(param, (float) rawValue));

                        bloodFatBean.setTChol(TChol);
                        bloodFatBean.setHdlChol(HdlChol);
                        bloodFatBean.setTrig(Trig);
                        bloodFatBean.setCalcLdl(CalcLdl);
                        physicalDataBean.setBloodFatBean(bloodFatBean);
                        break;
                    // Urine items are written into the shared sUrinalysisBean; only codes 1211 and
                    // 1215 attach it to the outgoing data, so items received earlier are reported
                    // together when one of those arrives.
                    case 1201://尿白细胞
                        urinalysisBean.setLEU(UiUtils.valueToString(value));
                        break;
                    case 1212:
                        urinalysisBean.setALB(UiUtils.valueToString(value));
                        break;
                    case 1213:
                        urinalysisBean.setLEU(UiUtils.valueToString(value));
                        break;
                    case 1214:
                        urinalysisBean.setLEU(UiUtils.valueToString(value));
                        break;
                    case 1211://维生素C
                        urinalysisBean.setVC(UiUtils.valueToString(value));
                        physicalDataBean.setUrinalysisBean(urinalysisBean);
                        break;
                    case 1208://胆红素
                        urinalysisBean.setBIL(UiUtils.valueToString(value));
                        break;
                    case 1205://尿酸碱度
                        urinalysisBean.setPH(UiUtils.valueToString(value));
                        break;
                    case 1215:
                        urinalysisBean.setUCA(UiUtils.valueToString(value));
                        physicalDataBean.setUrinalysisBean(urinalysisBean);
                        break;
                    case 1207://相对密度
                        urinalysisBean.setSG(UiUtils.valueToString(value));
                        break;
                    case 1210://尿糖
                        urinalysisBean.setGLU(UiUtils.valueToString(value));
                        break;
                    case 1206://尿潜血
                        urinalysisBean.setBLD(UiUtils.valueToString(value));
                        break;
                    case 1202://尿亚硝酸盐
                        urinalysisBean.setNIT(UiUtils.valueToString(value));
                        break;
                    case 1203://尿胆原
                        urinalysisBean.setURO(UiUtils.valueToString(value));
                        break;
                    case 1204://尿蛋白
                        urinalysisBean.setPRO(UiUtils.valueToString(value));
                        break;
                    case 1209://酮体
                        urinalysisBean.setKET(UiUtils.valueToString(value));
                        break;
                }
                // Every call, whatever the param, replaces the shared bean's physical data with
                // this holder and calls setData, so codes that attach nothing still reach the
                // callback.
                ksDevicesParamsBean.setPhysicalData(physicalDataBean);
                setData(ksDevicesParamsBean);
            }


        });


    }

    /**
     * Statuses 1 and 2 also stop an SpO2 check in progress; any other status than 0, 1 or 2 leaves
     * all flags unchanged.
     */
    public static void setSpoLeffStatus(int status) {
        if (status == 0) {//绿色
            attachSpo2 = true;
            isFingerInsert = true;
        } else if (status == 1) {//灰色
            attachSpo2 = false;
            spo2Checking = false;
            isFingerInsert = true;
        } else if (status == 2) {//黄色
            attachSpo2 = true;
            spo2Checking = false;
            isFingerInsert = false;
        }
    }

    /**
     * The field is static, so a later call replaces the earlier callback for all results.
     */
    public void setDeviceCallBack(MeasureCallBack measureCallBack) {
        mMeasureCallBack = measureCallBack;
    }

    /**
     * Without a callback the result is dropped after an error log.
     */
    private static void setData(KSDevicesParamsBean ksDevicesParamsBean) {
        if (mMeasureCallBack != null) {
            mMeasureCallBack.succeed(ksDevicesParamsBean);
        } else {
            LogUtil.e("qqz>>>>>>>>>", "call uninitialized");
        }
    }

    /**
     * succeed receives the same shared bean object on every call.
     */
    public interface MeasureCallBack {
        void succeed(KSDevicesParamsBean ksDevicesParamsBean);

        void fail();

    }
}
