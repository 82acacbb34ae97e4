package com.veldevio.util;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import com.veldevio.R;
import com.veldevio.listen.Measure;
import com.veldevio.listen.MeasureCompleteListen;
import com.veldevio.net.EchoServerEncoder;
import com.veldevio.service.AIDLServer;

public class UiUtils {
    private static MeasureCompleteListen measureListen;
    private static AppDeviceListen appDeviceListen;
    private static DeviceManagerListen deviceManagerListen;
    private static AIDLServer aidlServer;
    private static boolean isSChecking = false;
    private static boolean isEChecking = false;
    private static boolean isEcgConnect = false;
    private static int spo2ConnectState = -1;
    private static int nibpConnectState = -1;
    private static int progress = 30;
    private static int sprogress = 15;
    private static int measureState = 0;
    private static int spo2Value = 0;
    private static int measureCount = 0;
    private static int spo2Pr = 0;
    private static boolean attachSpo2 = false;
    private static Context context;
    private static int deviceConfig;
    private static int heartState;

    public static void setMeasureListen(MeasureCompleteListen measureListen1, Context context1) {
        measureListen = measureListen1;
        context = context1;
    }


    /**
     * 开始/停止测量  不同的测量项目，也有相应的处理
     *
     * @param measureId measure_id
     * @return 是否发起测量
     */
    public static boolean startMeasure(Measure measureId) {
        switch (measureId) {
            case SPO2:
                if (attachSpo2 && !isSChecking) {
                    isSChecking = true;
                    sprogress = 15;
                    spo2Value = 0;
                    measureCount = 0;
                } else {
                    sprogress = 15;
                    isSChecking = false;
                    return false;
                }
                break;
            case NIBP:
                if (measureState == 0) {
                    EchoServerEncoder.setNibpConfig((short) 5, 0);
                    EchoServerEncoder.setNibpConfig((short) 5, 0);
                    measureState = 1;
                } else {
                    EchoServerEncoder.setNibpConfig((short) 6, 0);
                    EchoServerEncoder.setNibpConfig((short) 6, 0);
                    measureState = 0;
                }
                break;
        }
        return true;
    }

    /**
     * 资源配置 从app页面
     */
    public static void setAppDeviceListen(AppDeviceListen listen) {
        appDeviceListen = listen;
    }

    public static void setDeviceManagerListen(DeviceManagerListen listen) {
        deviceManagerListen = listen;
    }

    /**
     * 开启设备管理APP
     * int context
     */
    public static void startDeviceManger(Context context) {
        Intent intentDeviceManager = context.getPackageManager().getLaunchIntentForPackage("com.veldevio.devicemanager");
        if (intentDeviceManager != null) {
            intentDeviceManager.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentDeviceManager);
        }
    }

    /**
     * 开启波形显示APP
     * int context
     */
    public static void startAppDevice(Application context) {
        Intent intentAppDevice = context.getPackageManager().getLaunchIntentForPackage("org.qtproject.qt5.android.bindings");
        if (intentAppDevice != null) {
            try{
                Thread.sleep(1000);
            }catch (InterruptedException e){
                e.printStackTrace();
            }
            context.startActivity(intentAppDevice);
        }
        startService(context);
    }

    private static void startService(Context context) {
        /**开启service*/
        Intent intentService = new Intent(context, AIDLServer.class);
        context.startService(intentService);
        context.bindService(intentService, serviceConnection, Context.BIND_AUTO_CREATE);
        /**ecg导联设置*/
        EchoServerEncoder.setEcgConfig((short)2, getSpInt(context.getApplicationContext(),"sys_config","ecg_lead_system",2));
        /**温度初始参数设置*/
        EchoServerEncoder.setTempConfig((short)2,1);
        EchoServerEncoder.setTempConfig((short)2,1);
    }
    public static void initSysConfig(Context context1,int deviceConfig1){
        context = context1;
        deviceConfig = deviceConfig1;
        if(deviceConfig<=0){
            deviceConfig = 31;
        }
    }
    /**
     * 初始化病人不会随着设备改变而改变的设备参数
     */
    public static void initDeviceConfig() {
        /** devive参数 */
        int deviceCon = deviceConfig;
        EchoServerEncoder.setDeviceConfig((short) 0, deviceCon);
        EchoServerEncoder.setDeviceConfig((short) 0, deviceCon);

        /** 心电参数 */
        // 导联数
        int lead_system = getSpInt(context, "sys_config", "ecg_lead_system",2);
        EchoServerEncoder.setEcgConfig((short)2,lead_system);
        EchoServerEncoder.setEcgConfig((short)2,lead_system);
        // 导联方式
        int calc_lead = getSpInt(context, "sys_config", "ecg_calc_lead", 1);
        EchoServerEncoder.setEcgConfig((short)3,calc_lead);
        EchoServerEncoder.setEcgConfig((short)3,calc_lead);
        // 交流工频
        int hum_filter_mode = getSpInt(context, "sys_config", "ecg_hum_filter_mode", 1);
        EchoServerEncoder.setEcgConfig((short)6,hum_filter_mode);
        EchoServerEncoder.setEcgConfig((short)6,hum_filter_mode);
        // 肌电干扰
        int filter_mode = getSpInt(context, "sys_config", "ecg_filter_mode",0);
        EchoServerEncoder.setEcgConfig((short)7,filter_mode);
        EchoServerEncoder.setEcgConfig((short)7,filter_mode);
        // 起搏识别
        int pace_mode = getSpInt(context, "sys_config", "ecg_pace_mode",0);
        EchoServerEncoder.setEcgConfig((short)8,pace_mode);
        EchoServerEncoder.setEcgConfig((short)8,pace_mode);

        /** 血氧参数 */
        int sensitivityNum = getSpInt(context, "sys_config", "spo2_sensitivity", 1);
        EchoServerEncoder.setSpo2Config((short) 1,sensitivityNum);
        EchoServerEncoder.setSpo2Config((short) 1,sensitivityNum);

        /** 呼吸参数 */
        // 导联类型
        int leadTypeNum = getSpInt(context, "sys_config", "resp_lead_type",0);
        EchoServerEncoder.setRespConfig((short) 3,leadTypeNum);
        EchoServerEncoder.setRespConfig((short) 3,leadTypeNum);
        // 窒息报警
        int apnea = getSpInt(context, "sys_config", "resp_apnea_time",2);
        EchoServerEncoder.setRespConfig((short) 4,apnea);
        EchoServerEncoder.setRespConfig((short) 4,apnea);

        /** 体温参数 */
        // 探头类型
        int type = getSpInt(context, "sys_config", "temp_type",1);
        EchoServerEncoder.setTempConfig((short)1,type);
        EchoServerEncoder.setTempConfig((short)1,type);
    }

    /**
     * 初始化病人信息
     */
    public static void initPatientData(short gender, short age, short patientID,float height, float weight, short unit){
        EchoServerEncoder.setPatientConfig(gender, age, patientID, height,  weight, unit);
    }

    public synchronized static boolean getSp(Context context, String filename, String key, boolean defValue) {
        SharedPreferences share = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return share.getBoolean(key, defValue);
    }

    public synchronized static void saveToSp(Context context, String filename, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(filename, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public synchronized static void saveToSp(Context context, String filename, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(filename, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public synchronized static int getSpInt(Context context, String filename, String key, int defValue) {
        SharedPreferences share = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return share.getInt(key, defValue);
    }


    /**
     * 与AIDLServer的连接，把服务的回调转发给已注册的监听器
     */
    private static ServiceConnection serviceConnection = new ServiceConnection() {
        //Activity依赖的Service建立
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof AIDLServer.MsgBinder) {
                AIDLServer.MsgBinder binder = (AIDLServer.MsgBinder) service;
                aidlServer = binder.getService();
                aidlServer.setSendMSGToFragment(new AIDLServer.SendMSGToFragment() {
                    @Override
                    public void sendParaStatus(String paraID, String paraValue) {
                        if(null!=appDeviceListen){
                            appDeviceListen.sendParaStatus(paraID, paraValue);
                        }
                    }

                    /**
                    * 接收波形数据  类型  数据
                     */
                    @Override
                    public void sendWave(int kind, byte[] data) {
                        if(null!=appDeviceListen){
                            appDeviceListen.sendWave(kind, data);
                        }
                    }

                    @Override
                    public void sendTrend(int recordID, int time) {
                        if (null!=appDeviceListen) {
                            appDeviceListen.sendTrend(recordID, time);
                        }
                    }

                    @Override
                    public void sendConfig(int target, int kind, int configValue) {
                        if(null!=appDeviceListen){
                            appDeviceListen.sendConfig(kind, configValue);
                        }
                        if (kind == 5) {
                            spo2ConnectState = configValue;
                        }
                    }

                    @Override
                    public void sendPersonalDetail(String personID, String name, int gender, int age, String height, String weight, String doctor, String nationality) {
                        if(null!=appDeviceListen && name!=null) {
                            if (name.replaceAll(" ", "").length() > 0 && name.replaceAll("\\u0000", "").length() > 0) {
                                String personIDStr = personID.replaceAll("\\u0000", "");
                                String nationalityStr = UnitConvertUtil.code2Nation(nationality.replaceAll("\\u0000", ""));
                                appDeviceListen.sendPersonalDetail(personID.replaceAll("\\u0000", ""), name.replaceAll("\\u0000", ""), gender, age, height, weight, doctor.replaceAll("\\u0000", ""), nationalityStr);
                            }
                        }
                    }

                    @Override
                    public void send12LeadDiaResult(byte[] data){
                        if(null!=appDeviceListen){
                            appDeviceListen.send12LeadDiaResult(data);
                        }
                    }
                    @Override
                    public void sendStringData(int target,String key, String result){
                        if(null!=deviceManagerListen){
                            deviceManagerListen.sendStringData(target,key,result);
                        }

                    }

                    @Override
                    public void sendImmuneData(int channel, String volume, String cells, String maxCells, String signal, String concentration) {
                        if(null != appDeviceListen){
                            appDeviceListen.sendImmuneData(channel, volume, cells, maxCells, signal, concentration);
                        }
                    }

                    @Override
                    public void sendConnectState(int target,int moduleState,int status){
                        if(null!=deviceManagerListen){
                            deviceManagerListen.sendConnectState(target,moduleState,status);
                        }
                    }

                });

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if(null!=appDeviceListen){
                appDeviceListen.onServiceDisconnected(name);
            }
        }
    };

    /**
     * 根据身份证号判断性别
     */
    public static String judgeSexByIdCard(String idCard) {
        String sex = "男";
        if (TextUtils.isEmpty(idCard)) {
            return sex;
        }
        if (idCard.length() != 18) {
            return "";
        }
        sex = idCard.substring(16, 17);
        float x = Float.parseFloat(sex);
        if (x % 2 == 1) {
            return "男";
        } else {
            return "女";
        }
    }

    /**
     * 显示nibp测量结果
     */
    public static String showMeasureResult(Context context,int value) {
        String str = "";
        switch (value) {
            case 0:
                str = context.getString(R.string.nibbp_result_0);
                break;
            case 1:
                str = context.getString(R.string.nibbp_result_1);
                break;
            case 2:
                str = context.getString(R.string.nibbp_result_2);
                break;
            case 3:
                str = context.getString(R.string.nibbp_result_3);
                break;
            case 4:
                str = context.getString(R.string.nibbp_result_4);
                break;
            case 5:
                str = context.getString(R.string.nibbp_result_5);
                break;
            case 6:
                str = context.getString(R.string.nibbp_result_6);
                break;
            case 7:
            case 8:
                str = context.getString(R.string.nibbp_result_7);
                break;
            case 9:
                str = context.getString(R.string.nibbp_result_8);
                break;
            case 10:
                str = context.getString(R.string.nibbp_result_9);
                break;
            case 11:
                str = context.getString(R.string.nibbp_result_10);
                break;
            case 12:
                str = context.getString(R.string.nibbp_result_11);
                break;
            case 13:
                str = context.getString(R.string.nibbp_result_12);
                break;
        }
        return str;
    }

    public static String valueToString(int value){
        switch (value){
            case 0:
                return "+-";
            case 1:
                return "+1";
            case 2:
                return "+2";
            case 3:
                return "+3";
            case 4:
                return "+4";
            case 5:
                return "+";
            case 6:
                return "Normal";
            case -1:
                return "-";
            default:
                return ""+value;
        }
    }

    /**
     * 调试代码用，没实际作用
     */
    public static void printHexString(byte[] b) {
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            System.out.print(hex.toUpperCase() + " ");
        }
    }

    /**
     * 免疫相关
     */
    public static void setImmune(short config, int value){
        EchoServerEncoder.setImmuneConfig(config, value);
    }

    public interface DeviceManagerListen {
        void sendStringData(int target,String key, String data);

        void sendConnectState(int target,int moduleState,int state);
    }

    public interface AppDeviceListen {
        void sendParaStatus(String data, String key);

        void sendWave(int kind, byte[] data);

        void sendConfig(int kind, int configValue);

        void sendTrend(int recordID, int time);

        void sendPersonalDetail(String personID, String name, int gender, int age, String height, String weight, String doctor, String nationality);

        void send12LeadDiaResult(byte[] data);

        void onServiceDisconnected(ComponentName name);
        void sendImmuneData(int channel, String volume, String cells, String maxCells, String signal, String concentration);
    }

}
