/*
 * Drives a measurement screen for a device service: onStart registers two UiUtils listeners whose
 * callbacks bring in waveforms, trend values, config and connection status, personal data and
 * string results, and their text updates go through showTextLayout so they reach the UI thread.
 * Button handlers start and stop ECG, SpO2 and blood pressure runs, sending commands through
 * EchoServerEncoder and setting flags that the callbacks check. buttonState enables and disables
 * the three measurement buttons so only the running measurement can be stopped. While ECG runs,
 * raw lead data is kept as hex strings, later drawn to a bitmap off the UI thread, and a Handler
 * countdown that sendWave checks ends the run. A UVC camera preview on a TextureView can also be
 * opened and is released in onDestroy.
 */
package com.dw.chopsticksdoctor.ksutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.ksutils.util.AppUtils;
import com.dw.chopsticksdoctor.ksutils.util.BmpUtil;
import com.dw.chopsticksdoctor.ksutils.util.DemoUtils;
import com.veldevio.net.EchoServerEncoder;
import com.veldevio.util.LogUtils;
import com.veldevio.util.UiUtils;
import com.veldevio.util.constant.StoreConstant;
import com.lgh.uvccamera.UVCCameraProxy;
import com.lgh.uvccamera.bean.PicturePath;
import com.lgh.uvccamera.callback.ConnectCallback;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all measurement state in fields shared between the device callbacks and the button
 * handlers, so flags such as spo2Checking, ecgIsChecking and nibpState decide which incoming data
 * is kept or shown.
 */
public class MainActivity extends Activity {
    @BindView(R.id.btn_replace_pic)
    TextView btnReplacePic;
    @BindView(R.id.btn_open_bluetooth)
    TextView btnOpenBluetooth;
    @BindView(R.id.iv_ecg_pic)
    ImageView ivEcgPic;
    @BindView(R.id.ll_close)
    LinearLayout llClose;


    TextView btnSpo2;
    TextView btnEcg;
    TextView btnNibp;
    TextView btnNibpSet;

    TextView showEcgWave;


    TextView tvResult;
    TextView tvWave;

    EcgViewFor12 ecgViewFor12;
    /**
     * Ticks left in the ECG run: timeRunnable lowers it by one per second, sendWave treats zero or
     * less as a timeout, and startCountDown and stopCountDown both reset it to DEFAULT_TIME.
     */
    private int countDown = DEFAULT_TIME;

    /**
     * nibpChecking is read only in btnOpenBluetooth; the NIBP run state itself is kept in
     * nibpState.
     */
    private boolean nibpChecking;
    private boolean nibpMeasureErr;
    /**
     * attachSpo2 and isFingerInsert are set only by setSpoLeffStatus, and startSpo2 refuses to
     * start unless both are true.
     */
    private boolean attachSpo2 = false;
    private boolean isFingerInsert = false;

    /**
     * spo2Value is the reference reading of the current stability run in sendTrend, not the latest
     * sample; it is replaced only when a reading differs from it by 4 or more.
     */
    private int spo2Value;
    private int spo2PrValue;
    private boolean spo2Checking;
    /**
     * ecgIsChecking gates the hex buffering in sendWave; it is set only in startEcg and cleared by
     * stopCountDown, the 12-lead result, a disconnect and the stop path of startEcg.
     */
    private boolean ecgIsChecking = false;
    private boolean isEcgConnect;

    WaveFormSpo2 spoWave;

    /**
     * One hex string per ECG lead, growing while ecgIsChecking is true; startEcg empties them all
     * and drawEcgWave reads them under keys 1 to 12, matching the leadType cases in sendWave.
     */
    private String ecgWaveAVF = "";
    private String ecgWaveAVL = "";
    private String ecgWaveAVR = "";
    private String ecgWaveI = "";
    private String ecgWaveII = "";
    private String ecgWaveIII = "";
    private String ecgWaveV1 = "";
    private String ecgWaveV2 = "";
    private String ecgWaveV3 = "";
    private String ecgWaveV4 = "";
    private String ecgWaveV5 = "";
    private String ecgWaveV6 = "";

    TextView tvSpo2;
    TextView tvPr;
    TextView tvSys;
    TextView tvDia;
    TextureView texture;


    /**
     * sysValue is held from trend 501 until trend 502 brings the diastolic value, and only then
     * are both shown.
     */
    private int diaValue;
    private int sysValue;
    /**
     * wbcValue is the white cell count scaled by 100000, kept so the later differential counts
     * 1404 to 1408 can be turned into percentages of it.
     */
    private int wbcValue;
    /**
     * bloodHgb (float path) and hgbValue (string path) each wait for the 1403 value before the
     * hemoglobin field is filled.
     */
    private float bloodHgb;
    private String hgbValue;


    /**
     * Counts consecutive SpO2 readings that stay within 3 of spo2Value; startSpo2 resets it and so
     * does any reading that leaves that band.
     */
    private int measureCount;

    private Timer timer;
    private TimerTask timerTask;


    WaveFormSpo2 spo2View;

    EcgViewFor12 ecgWave;
    /**
     * The only camera handle; releaseCamera unregisters, closes and nulls it, and btnSkin always
     * releases the old one before making a new one.
     */
    private UVCCameraProxy mUVCCamera;
    private float weight;
    /**
     * The runnable reposts itself every 1000 ms until stopCountDown or onDestroy removes it; countDown is not
     * floored at zero.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            countDown--;
            timeHandler.postDelayed(this, ONE_THOUSAND);
        }
    };
    /**
     * Created during field setup, so it uses the looper of the thread that builds the activity,
     * normally the main thread, and timeRunnable therefore runs there too.
     */
    private Handler timeHandler = new Handler();
    private int currentGlu;
    /**
     * Urine result line built up one strip value at a time; trend 1201 starts it afresh and trends
     * 1211 and 1215 display it.
     */
    private String urinert = "";
    TextView tvHr;
    TextView tvTemp;
    TextView result;
    TextView wave;

    //血糖，尿酸，胆固醇
    TextView tvUa;
    TextView tvTc;
    TextView tvGlu;
    TextView tvHdl;
    TextView tvLdl;
    TextView tvTrig;

    //尿液
    TextView tvUrt;
    //免疫
    TextView tvPhysicalAge;
    TextView tvIfcc;
    TextView tvNgsp;
    TextView tvEag;

    TextView tvVLdl;
    private TextView btnBluetooth;
    TextView tvDataState;

    //血常规
    TextView tvWbc;
    TextView tvHgb;
    TextView tvLym;
    TextView tvLymPercent;
    TextView tvMon;
    TextView tvMonPercent;
    TextView tvNeu;
    TextView tvNeuPercent;
    TextView tvEos;
    TextView tvEosPercent;
    TextView tvBas;
    TextView tvBasPercent;

    //生物电
    TextView tvWeight;
    TextView tvBone;
    TextView tvFatPercentage;
    TextView tvVisceralFat;
    TextView tvBmr;
    TextView tvBodyWater;
    TextView tvMuscle;

    //一些数据
    TextView tvData;
    TextView tvState;
    TextView tvHct;
    TextView tvBiochemical;
    TextView tvClose;
    /**
     * With ONE_THOUSAND as the tick period, 20 ticks give an ECG run of roughly 20 seconds.
     */
    private static final int DEFAULT_TIME = 20;
    private static final int ONE_THOUSAND = 1000;//1000ms

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure);
        // ButterKnife fills the annotated fields first; the findViewById calls below then set
        // those and the other views by hand, and views not looked up here stay null.
        ButterKnife.bind(this);

        tvResult = findViewById(R.id.result);
        tvWave = findViewById(R.id.wave);
        btnSpo2 = findViewById(R.id.btn_spo2);
        btnEcg = findViewById(R.id.btn_ecg);
        btnNibp = findViewById(R.id.btn_nibp);
        ecgViewFor12 = findViewById(R.id.ecg_wave);
        btnReplacePic = findViewById(R.id.btn_replace_pic);
        btnBluetooth = findViewById(R.id.btn_open_bluetooth);
        ivEcgPic = findViewById(R.id.iv_ecg_pic);
        spo2View = findViewById(R.id.spo_wave);
        texture = findViewById(R.id.texture);
        tvData = findViewById(R.id.tv_data);
        tvState = findViewById(R.id.tv_data_state);


        // Tells the SpO2 view to treat incoming data as 125 samples per second.
        spo2View.setSampleRate(125);

        // Applies the leffoff status before any device config arrives; which branch of
        // setSpoLeffStatus runs depends on that constant's value.
        setSpoLeffStatus(StoreConstant.leffoff);
        // The device service is started before the system config call, and listeners are only
        // attached later in onStart.
        UiUtils.startAppDevice(getApplication());
        UiUtils.initSysConfig(this,10633243);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every onStart, so the listeners are set again when the user comes back
        // from the device manager screen.
        initListen();
    }

    @Override
    protected void onDestroy() {
        // Removes the countdown first so the self-reposting runnable stops before the activity
        // goes away, then frees the USB camera.
        timeHandler.removeCallbacks(timeRunnable);
        releaseCamera();
        super.onDestroy();
    }

    /**
     * Safe to call more than once, because the null check skips the work once mUVCCamera has been
     * cleared.
     */
    private void releaseCamera() {
        if (mUVCCamera != null) {
            mUVCCamera.unregisterReceiver();
            mUVCCamera.closeCamera();
            mUVCCamera = null;
        }
    }

    /**
     * Wires both device listeners; all data callbacks below update fields and views defined in
     * this activity.
     */
    private void initListen() {
        UiUtils.setAppDeviceListen(new UiUtils.AppDeviceListen() {
            @Override
            public void sendParaStatus(String name, String version) {
                LogUtils.d("sendParaStatus；name-->" + name + "version-->" + version);
                // Called straight on tvState without showTextLayout, so it assumes this callback
                // runs on the UI thread.
                tvState.setText("sendParaStatus；name-->" + name + "version-->" + version);
            }

            @Override
            public void sendWave(int leadType, byte[] wave) {
                // 201 为血氧波形，其余为心电各导联波形
                if (leadType == 201) {
                    // SpO2 wave data is drawn only while a SpO2 run is active; otherwise it is
                    // dropped.
                    if (spo2Checking) {
                        spo2View.setData(wave);
                    }
                } else {
                    // Each ECG sample is two bytes: the first byte gives bits 0 to 7 and the low 4
                    // bits of the second give bits 8 to 11, a value from 0 to 4095; for example
                    // bytes 0x34 and 0x12 give 0x34 + (0x2 << 8) = 564, and an odd last byte is
                    // ignored.
                    for (int i = 0; i < wave.length / 2; i++) {
                        int signal = (wave[i * 2] & 0xFF) + ((wave[i * 2 + 1] & 0xF) << 8);
                        // Every lead is drawn live even when no ECG run is active; only the hex
                        // buffering below depends on ecgIsChecking.
                        ecgViewFor12.addEcgData(leadType, signal);
                    }
                    // The raw bytes, not the decoded samples, are kept as hex; lead types outside
                    // 1 to 12 are drawn but not stored.
                    if (ecgIsChecking) {
                        switch (leadType) {
                            case 1:
                                String hexStringI = DemoUtils.bytesToHexString(wave);
                                ecgWaveI = ecgWaveI + hexStringI;
                                break;
                            case 2:
                                String hexStringII = DemoUtils.bytesToHexString(wave);
                                ecgWaveII = ecgWaveII + hexStringII;
                                break;
                            case 3:
                                String hexStringIII = DemoUtils.bytesToHexString(wave);
                                ecgWaveIII = ecgWaveIII + hexStringIII;
                                break;
                            case 4:
                                String hexStringAVR = DemoUtils.bytesToHexString(wave);
                                ecgWaveAVR = ecgWaveAVR + hexStringAVR;
                                break;
                            case 5:
                                String hexStringAVL = DemoUtils.bytesToHexString(wave);
                                ecgWaveAVL = ecgWaveAVL + hexStringAVL;
                                break;
                            case 6:
                                String hexStringAVF = DemoUtils.bytesToHexString(wave);
                                ecgWaveAVF = ecgWaveAVF + hexStringAVF;
                                break;
                            case 7:
                                String hexStringV1 = DemoUtils.bytesToHexString(wave);
                                ecgWaveV1 = ecgWaveV1 + hexStringV1;
                                break;
                            case 8:
                                String hexStringV2 = DemoUtils.bytesToHexString(wave);
                                ecgWaveV2 = ecgWaveV2 + hexStringV2;
                                break;
                            case 9:
                                String hexStringV3 = DemoUtils.bytesToHexString(wave);
                                ecgWaveV3 = ecgWaveV3 + hexStringV3;
                                break;
                            case 10:
                                String hexStringV4 = DemoUtils.bytesToHexString(wave);
                                ecgWaveV4 = ecgWaveV4 + hexStringV4;
                                break;
                            case 11:
                                String hexStringV5 = DemoUtils.bytesToHexString(wave);
                                ecgWaveV5 = ecgWaveV5 + hexStringV5;
                                break;
                            case 12:
                                String hexStringV6 = DemoUtils.bytesToHexString(wave);
                                ecgWaveV6 = ecgWaveV6 + hexStringV6;
                                break;
                        }
                    }
                }
                // The timeout is checked only when a waveform packet arrives, so the run ends on
                // the first packet after the countdown reaches zero, whatever its lead type.
                if (countDown <= 0) {
                    stopCountDown();
                    ecgViewFor12.setVisibility(View.GONE);
                    spo2View.setVisibility(View.GONE);
                    buttonState(-1);
                    showShortToast(R.string.ecg_check_timeout);
                }
            }

            @Override
            public void sendTrend(int trendType, int trendValue) {
                // A value of -1000 is skipped entirely, before logging or any field update.
                if (trendValue == -1000) {
                    return;
                }
                if (trendValue != 0) {
                    LogUtils.d("param-->" + trendType + "，  value-->" + trendValue);
                }
                // Trend values arrive times 100: i drops the fraction and j keeps it, so 9850
                // gives i = 98 and j = 98.5.
                int i = trendValue / 100;
                float j = (float) trendValue / 100;
                switch (trendType) {
                    case 504:
                        buttonState(-1);
                        break;
                    case 202://血氧值
                        if (!spo2Checking) {
                            return;
                        }
                        // Because measureCount is post-incremented, the result is taken on the 7th
                        // reading in a row within 3 of spo2Value (counts 0 to 6); a reading 4 or
                        // more away makes it the new reference and restarts the count.
                        if (Math.abs(spo2Value - i) < 4) {
                            if (measureCount++ >= 6) {
                                // On success the final value and the latest pulse rate from trend
                                // 203 are shown, the run ends and the buttons are re-enabled.
                                spo2Value = i;
                                showTextLayout(tvSpo2, spo2Value + "");
                                showTextLayout(tvPr, spo2PrValue + "");
                                spo2Checking = false;
                                buttonState(-1);
                                spo2View.setVisibility(View.GONE);
                                break;
                            }
                        } else {
                            spo2Value = i;
                            measureCount = 0;
                        }
                        break;
                    case 203://血氧脉率
                        // Only stored; it is displayed together with the SpO2 value when the
                        // stability check passes.
                        spo2PrValue = i;
                        break;
                    case 501://血压收缩压
                        sysValue=i;
                        break;
                    case 502://血压舒张压
                        diaValue=i;
                        // The diastolic value closes the blood pressure run: the cuff pressure
                        // text is cleared, both values are shown and nibpState returns to 0, so
                        // later cuff values are no longer shown.
                        tvWave.setText("");
                        showTextLayout(tvSys,sysValue+"");
                        showTextLayout(tvDia,diaValue+"");
                        nibpState=0;
                        Log.d("timo", "sendTrend: NIBP_DIA:"+String.valueOf(sysValue)+"NIBP_DIA"+String.valueOf(diaValue));
                        break;
                    case 401://体温
                        // Temperature uses the two-decimal form, for example 3650 shows as 36.5.
                        showTextLayout(tvTemp, j + "");
                        break;
                    case 1001://尿酸
                        showTextLayout(tvUa, j + "");
                        break;
                    case 1101://总胆固醇
                        showTextLayout(tvTc, j + "");
                        break;
                    case 901:
                    case 902:
                        showTextLayout(tvGlu, j + "");
                        break;
                    case 1201://白细胞
                        // This case assigns instead of appending, so each urine result set is
                        // expected to begin with 1201 and any earlier text is discarded.
                        urinert = "LEU: " + UiUtils.valueToString((int) j) + " ;";
                        break;
                    case 1202://亚硝酸盐
                        urinert = urinert + " NIT: " + UiUtils.valueToString((int) j) + " ;";
                        break;
                    case 1203://尿胆原
                        urinert = urinert + " UBG: " + UiUtils.valueToString((int) j) + " ;";
                        break;
                    case 1204://尿蛋白
                        urinert = urinert + " PRO: " + UiUtils.valueToString((int) j) + " ;";
                        break;
                    case 1205://酸碱度
                        // pH keeps its decimal value rather than going through
                        // UiUtils.valueToString.
                        urinert = urinert + " PH: " + j + ";";
                        break;
                    case 1206://尿潜血
                        urinert = urinert + " BLD: " + UiUtils.valueToString((int) j) + " ;";
                        break;
                    case 1207://比重
                        // Specific gravity is divided once more by 10, for example trendValue
                        // 10250 gives j = 102.5 and shows 10.25.
                        urinert = urinert + " SG: " + j / 10 + ";";
                        break;
                    case 1208://胆红质
                        urinert = urinert + " BIL: " + UiUtils.valueToString((int) j) + " ;";
                        break;
                    case 1209://酮体
                        urinert = urinert + " KET: " + UiUtils.valueToString((int) j) + " ;";
                        break;
                    case 1210://葡萄糖
                        urinert = urinert + " GLU: " + UiUtils.valueToString((int) j) + " ;";
                        break;
                    case 1211://维生素C
                        urinert = urinert + " VC: " + UiUtils.valueToString((int) j) + " ;";
                        // The line is shown here and again at 1215, so a set ending with 1211 is
                        // displayed and a longer set is shown again once 1215 arrives.
                        showTextLayout(tvUrt, urinert);
                        break;
                    case 1212://微量白蛋白
                        urinert = urinert + " ALB: " + UiUtils.valueToString((int) j) + " ;";
                        break;
                    case 1213://微量抗坏血酸
                        urinert = urinert + " ASC: " + UiUtils.valueToString((int) j) + " ;";
                        break;
                    case 1214://肌酐
                        urinert = urinert + " CRE: " + UiUtils.valueToString((int) j) + " ;";
                        break;
                    case 1215://钙
                        urinert = urinert + " CA: " + UiUtils.valueToString((int) j) + " ;";
                        showTextLayout(tvUrt, urinert);
                        break;
                    case 1401://白细胞
                        showTextLayout(tvWbc, String.valueOf(j));
                        break;
                    case 1402://血红蛋白
                        // Hemoglobin is held until the hematocrit value arrives, and both are
                        // shown together then.
                        bloodHgb = j;
                        break;
                    case 1403://血细胞比容
                        showTextLayout(tvHgb, String.valueOf(bloodHgb));
                        showTextLayout(tvHct, String.valueOf(j));
                        Log.d("timo", "sendTrend: bloodHgb:"+String.valueOf(bloodHgb)+"tvHct"+String.valueOf(j));
                        break;
                    case 1601://糖化血红蛋白
                        // These lipid and HbA1c values pass the raw trendValue, not the /100 form,
                        // to DemoUtils.transferSpecialParam together with their type.
                        showTextLayout(tvNgsp, DemoUtils.transferSpecialParam(trendType, (float) trendValue));
                        break;
                    case 1602://糖化血红蛋白1
                        showTextLayout(tvIfcc, DemoUtils.transferSpecialParam(trendType, (float) trendValue));
                        break;
                    case 1603://平均血糖
                        showTextLayout(tvEag, DemoUtils.transferSpecialParam(trendType, (float) trendValue));
                        break;
                    case 1502://三酰甘油
                        showTextLayout(tvTrig, DemoUtils.transferSpecialParam(trendType, (float) trendValue));
                        break;
                    case 1503://高密度脂蛋白
                        showTextLayout(tvHdl, DemoUtils.transferSpecialParam(trendType, (float) trendValue));
                        break;
                    case 1504://低密度脂蛋白
                        showTextLayout(tvLdl, DemoUtils.transferSpecialParam(trendType, (float) trendValue));
                        break;
                    case 1501://总胆固醇
                        showTextLayout(tvTc, DemoUtils.transferSpecialParam(trendType, (float) trendValue));
                        break;
                    case 1505://血糖
                        showTextLayout(tvGlu, DemoUtils.transferSpecialParam(trendType, (float) trendValue));
                        break;
                    case 1506://极低密度脂蛋白
                        showTextLayout(tvVLdl, DemoUtils.transferSpecialParam(trendType, (float) trendValue));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void sendConfig(int configType, int configValue) {
                // Same -1000 skip as in sendTrend, so setEcgConnectStatus never receives -1000
                // from here.
                if (configValue == -1000) {
                    return;
                }
                switch (configType) {
                    case 5://血氧连接状态
                        setSpoLeffStatus(configValue);
                        break;
                    case 16://心电连接状态
                        setEcgConnectStatus(configValue);
                        break;
                    case 4://血压袖带压
                        // Cuff pressure text is shown only while a run started by startNibp is
                        // active (nibpState 1); otherwise the field is cleared.
                        if(nibpState==1){
                            tvWave.setText(String.valueOf(configValue));
                        }else{
                            tvWave.setText("");
                        }

                        // The pressure is also sent to the settings dialog, but only if it has
                        // been created and is open.
                        if (nibpDialog != null) {
                            if (nibpDialog.isShowing()) {
                                nibpDialog.setCuffValue(configValue);
                            }
                        }
                        break;
                    case 2://血压测量结果
                        // Any positive result code counts as a failed blood pressure run: the
                        // buttons are re-enabled and the pressure display is reset.
                        if (configValue > 0) {
                            buttonState(-1);
                            showShortToast("Measurement failed, check cuff");
                            nibpState=0;
                            tvWave.setText("");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void sendPersonalDetail(String name, String idCard, int sex, int age, String caseNum, String phone, String height, String nation) {
                LogUtils.d("sendPersonalDetail; idcard-->" + idCard);
                Toast.makeText(MainActivity.this, "name->" + name + ", nation" + nation, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void send12LeadDiaResult(byte[] resultMessage) {
                // The ECG run ends as soon as the analysis result arrives, so later lead packets
                // are no longer added to the hex strings.
                ecgIsChecking = false;
                if (resultMessage.length != 52) {
                    Log.v("HealthOne", "12 Lead Dia Result len is not right!");
                }
                // Reads 26 little-endian signed 16-bit values from bytes 0 to 51; for example low
                // 0xFE and high 0xFF give 0xFFFE, which the short cast turns into -2.
                int[] diaInt = new int[26];
                int k = 0;
                while (k < 26) {
                    byte high = resultMessage[2 * k + 1];
                    byte low = resultMessage[2 * k];
                    diaInt[k] = (short) (((high & 0xFF) << 8) | (low & 0xFF));
                    k++;
                }
                int hrZhdr = diaInt[0];
                int ppVal = diaInt[1];
                int qOnT = diaInt[2];
                int pOnT = diaInt[3];
                int qOffT = diaInt[4];
                int pOffT = diaInt[5];
                int prVal = diaInt[6];
                int qrsVal = diaInt[7];
                int qt = diaInt[8];
                int ct = diaInt[9];
                // Entries 8 and 9 are in hundredths, so 40 becomes 0.40, and qtp is their sum.
                float tVal = (float) qt / 100;
                float qtC = (float) ct / 100;
                float qtp = tVal + qtC;
                // A negative ppVal is made positive; the short cast keeps it in 16-bit range.
                if (ppVal < 0) {
                    ppVal = (short) -ppVal;
                }
                // The joined string ends with a comma, and split drops the trailing empty field,
                // so the last element is the formatted qtp; for example tVal 0.40 and qtC 0.45
                // give qAmp "0.85".
                String dataString = String.valueOf(hrZhdr) + "," + String.valueOf(ppVal) + "," + String.valueOf(qOnT) + "," + String.valueOf(pOnT) + "," + String.valueOf(qOffT) + "," + String.valueOf(pOffT) + "," + String.valueOf(prVal) + "," + String.valueOf(qrsVal) + "," + String.format(Locale.ENGLISH, "%.2f", tVal) + "," + String.format(Locale.ENGLISH, "%.2f", qtC) + "," + String.format(Locale.ENGLISH, "%.2f", qtp) + ",";
                String[] arrStr = dataString.split(",");
                String qAmp = arrStr[arrStr.length - 1];
                tvHr.setText(String.valueOf(hrZhdr));

                tvResult.setText(qAmp);

                // The result also stops the countdown and re-enables the buttons, the same cleanup
                // as a timeout.
                ecgViewFor12.setVisibility(View.GONE);
                buttonState(-1);
                stopCountDown();
            }

            @Override
            public void sendImmuneData(int resultCode, String immName, String value, String unit, String result, String refValue) {
                // Builds "name：value unit; result" and shows it in the biochemical field;
                // resultCode and refValue are not used.
                StringBuffer sb = new StringBuffer();
                sb.append(immName).append("：").append(value).append(" ").append(unit).append("; ").append(result);
                LogUtils.d(sb.toString());
                showTextLayout(tvBiochemical, sb.toString());

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        });


        UiUtils.setDeviceManagerListen(new UiUtils.DeviceManagerListen() {
            @Override
            public void sendStringData(int datatype, String value, String unit) {
                LogUtils.d("sendStringData-->param:" + datatype + ", value:" + value + ", unit:" + unit);
                switch (datatype) {
                    case 1401:
                        // The decimal string is scaled by 100000 into an int, for example "6.5"
                        // gives 650000; a non-numeric value makes the BigDecimal constructor throw
                        // NumberFormatException.
                        BigDecimal bigWbcValue=new BigDecimal(value);
                        BigDecimal bigNumber=new BigDecimal(100000);
                        wbcValue=bigWbcValue.multiply(bigNumber).intValue();
                        showTextLayout(tvWbc, value);
                        break;
                    case 1402:
                        // Stored only; shown when 1403 arrives, so if 1403 comes first the old or
                        // null value is shown.
                        hgbValue=value;
                        break;
                    case 1403:
                        showTextLayout(tvHgb, hgbValue);
                        showTextLayout(tvHct, value);
                        Log.d("timo", "sendTrend: hgbValue:"+String.valueOf(hgbValue)+"tvHct"+String.valueOf(value));

                        break;
                    case 1404://淋巴细胞
                    case 1405://单核细胞
                    case 1406://中性粒细胞
                    case 1407://嗜酸粒细胞
                    case 1408://嗜碱粒细胞
                        // Each differential count is scaled the same way as wbcValue and passed
                        // with it to DemoUtils.getWbcPercentage, so the 1401 value should arrive
                        // first for the percentage to refer to the current sample.
                        BigDecimal bigWbcValue2=new BigDecimal(value);
                        BigDecimal bigNumber2=new BigDecimal(100000);
                        int valueIn=bigWbcValue2.multiply(bigNumber2).intValue();
                        float percentage=DemoUtils.getWbcPercentage(valueIn,wbcValue);
                        switch (datatype){
                            case 1404:
                                showTextLayout(tvLym, value);
                                showTextLayout(tvLymPercent, percentage + "%");
                                break;
                            case 1405:
                                showTextLayout(tvMon, value);
                                showTextLayout(tvMonPercent, percentage + "%");
                                break;
                            case 1406:
                                showTextLayout(tvNeu, value);
                                showTextLayout(tvNeuPercent, percentage + "%");
                                break;
                            case 1407:
                                showTextLayout(tvEos, value);
                                showTextLayout(tvEosPercent, percentage + "%");
                                break;
                            case 1408:
                                showTextLayout(tvBas, value);
                                showTextLayout(tvBasPercent, percentage + "%");

                        }
                        LogUtils.d("wbcData-->param:" + datatype + ", value:" + value + ", percentage:" + percentage + "%");
                        break;
                    case 2201://体重
                        // Float.parseFloat throws NumberFormatException on text that is not a
                        // number, and weight keeps its old value in that case.
                        weight=Float.parseFloat(value);
                        showTextLayout(tvWeight, String.valueOf(weight));
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void sendConnectState(int deviceType, int serial, int connState) {
                LogUtils.d("sendConnectState-->config:" + deviceType + ", param:" + serial + ", value:" + connState);

            }
        });
    }

    private void showShortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    private void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * ISO-8859-1 maps each char from 0 to 255 to one byte, so a string that carries raw bytes as
     * chars turns back into those bytes; null or empty input saves nothing.
     */
    public static void savePhoto(String message, String headImgId) {
        if (!TextUtils.isEmpty(message)) {
            try {
                BmpUtil.saveHeadPic(message.getBytes("ISO-8859-1"), headImgId);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No install check is made here, unlike btnOpenBluetooth; if the class cannot be resolved a
     * toast is shown instead.
     */
    public void setBtnOpenBluetooth(View view) {
        Intent intent = new Intent();
        intent.setClassName("com.veldevio.devicemanager", "com.veldevio.devicemanager.ui.DeviceManagerActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showShortToast("Device management software is not installed");
        }
    }

    /**
     * Works as a toggle: a second press, or a press while the ECG lead is not connected, stops the
     * run and hides the view instead of starting one.
     */
    public void startEcg(View view) {
        ecgViewFor12.setVisibility(View.VISIBLE);
        if (ecgIsChecking || !isEcgConnect) {
            ecgIsChecking = false;
            ecgViewFor12.setVisibility(View.GONE);
            stopCountDown();
            buttonState(-1);
            return;
        }
        // Old lead data is cleared before the start command so the stored hex covers only this
        // run.
        ecgWaveI = "";
        ecgWaveII = "";
        ecgWaveIII = "";
        ecgWaveAVR = "";
        ecgWaveAVL = "";
        ecgWaveAVF = "";
        ecgWaveV1 = "";
        ecgWaveV2 = "";
        ecgWaveV3 = "";
        ecgWaveV4 = "";
        ecgWaveV5 = "";
        ecgWaveV6 = "";
        EchoServerEncoder.setEcgConfig((short) 21, 1);
        startCountDown();
        ecgIsChecking = true;
        // Mode 0 leaves only the ECG button enabled, so the same button can stop the run.
        buttonState(0);
    }

    /**
     * Also a toggle, but only after both probe checks pass; a missing probe is reported before a
     * missing finger.
     */
    public void startSpo2(View view) {
        if (!attachSpo2 || !isFingerInsert) {
            if (!attachSpo2) {
                showShortToast("SpO2 probe falls off");
                return;
            } else {
                showShortToast("Finger not inserted");
                return;
            }
        }
        if (!spo2Checking) {
            spo2Checking = true;
            // Starting resets the stability counter but keeps spo2Value, so the first reading is
            // compared with the previous run's reference.
            measureCount = 0;
            spo2View.setVisibility(View.VISIBLE);
            showShortToast("测试中");
        } else {
            showShortToast("停止测量");
            spo2Checking = false;
        }
    }

    /**
     * 0 means idle and 1 means a blood pressure run is active; it goes back to 0 on the diastolic
     * result, a failure code or a second press.
     */
    int nibpState;

    /**
     * Each start or stop command is sent twice in a row; starting disables the ECG and SpO2
     * buttons so only the blood pressure button stays usable.
     */
    public void startNibp(View view) {
        if (nibpState == 0) {
            EchoServerEncoder.setNibpConfig((short) 5, 0);
            EchoServerEncoder.setNibpConfig((short) 5, 0);
            nibpState=1;
            buttonState(2);
        } else {
            EchoServerEncoder.setNibpConfig((short) 6, 0);
            EchoServerEncoder.setNibpConfig((short) 6, 0);
            nibpState=0;
            buttonState(-1);

        }
    }

    /**
     * Mode 0 serves ECG, 1 SpO2 and 2 blood pressure, each disabling the other two buttons; any
     * other value, -1 in practice, enables all three.
     */
    private void buttonState(int checking) {
        switch (checking) {
            case 0:
                btnSpo2.setEnabled(false);
                btnNibp.setEnabled(false);
                showShortToast("Measuring, please wait");
                break;
            case 1:
                btnEcg.setEnabled(false);
                btnNibp.setEnabled(false);
                showShortToast("Measuring, please wait");
                break;
            case 2:
                btnEcg.setEnabled(false);
                btnSpo2.setEnabled(false);
                break;
            default:
                btnEcg.setEnabled(true);
                btnSpo2.setEnabled(true);
                btnNibp.setEnabled(true);
                break;
        }
    }

    /**
     * Only status 0 marks the ECG lead as connected; 511 and any other value clear both flags and
     * re-enable the buttons, while -1000 clears the flags without touching the buttons.
     */
    public void setEcgConnectStatus(int ecgConnectStatus) {
        switch (ecgConnectStatus) {
            case 511:
                isEcgConnect = false;
                ecgIsChecking = false;
                buttonState(-1);
                break;
            case 0:
                isEcgConnect = true;
                break;
            case -1000:
                isEcgConnect = false;
                ecgIsChecking = false;
                break;
            default:
                isEcgConnect = false;
                ecgIsChecking = false;
                buttonState(-1);
                break;
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountDown() {
        countDown = DEFAULT_TIME;
        // The runnable is posted with no delay, so the first tick happens at once: 20 becomes 19,
        // and the count reaches 0 about 19 seconds later.
        timeHandler.post(timeRunnable);
    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {
        // Stopping also clears ecgIsChecking, so every ECG stop path ends the hex buffering too.
        ecgIsChecking = false;
        timeHandler.removeCallbacks(timeRunnable);
        countDown = DEFAULT_TIME;
    }

    /**
     * Status 1 marks the probe as off, 0 as attached with a finger, 2 as attached without a
     * finger; statuses 1 and 2 also stop any SpO2 run, and any other value changes nothing.
     */
    public void setSpoLeffStatus(int spoLeffStatus) {
        switch (spoLeffStatus) {
            case 1:
                attachSpo2 = false;
                spo2Checking = false;
                isFingerInsert = true;
                spo2View.setVisibility(View.GONE);
                buttonState(-1);
                break;
            case 0:
                attachSpo2 = true;
                isFingerInsert = true;
                break;
            case 2:
                attachSpo2 = true;
                isFingerInsert = false;
                spo2Checking = false;
                spo2View.setVisibility(View.GONE);
                buttonState(-1);
                break;
            default:

                break;
        }
    }

    public void btnReplacePic(View view) {
        // Lead II is the only lead checked; the report is drawn even if other leads are still
        // empty.
        if (TextUtils.isEmpty(ecgWaveII)) {
            Toast.makeText(this, "Please start ECG measurement first", Toast.LENGTH_SHORT).show();
            return;
        }
        ivEcgPic.setImageBitmap(null);
        // Drawing runs on a worker thread; drawEcgWave posts the finished bitmap back to the UI
        // thread, and the image view is shown empty until then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                drawEcgWave();
            }
        }).start();
        llClose.setVisibility(View.VISIBLE);
        ivEcgPic.setVisibility(View.VISIBLE);
        ecgViewFor12.setVisibility(View.GONE);

    }

    public void showEcgWave(View view) {
        llClose.setVisibility(View.VISIBLE);
        ivEcgPic.setVisibility(View.GONE);
        ecgViewFor12.setVisibility(View.VISIBLE);

    }

    public void closeEcg(View view) {
        llClose.setVisibility(View.GONE);
        ivEcgPic.setVisibility(View.GONE);
        ecgViewFor12.setVisibility(View.GONE);
    }

    /**
     * Unlike setBtnOpenBluetooth, this checks that the package is installed before starting the
     * activity.
     */
    public void btnOpenBluetooth(View view) {
        if (AppUtils.checkPackInfo(MainActivity.this, "com.veldevio.devicemanager")) {
            Intent intent1 = new Intent();
            intent1.setClassName("com.veldevio.devicemanager", "com.veldevio.devicemanager.ui.DeviceManagerActivity");
            startActivity(intent1);
            if (nibpChecking) {

            }
        } else {
            showShortToast("Device management software is not installed");
        }
    }

    /**
     * 开始校准
     */
    public void startCalibrate() {
        // Uses start command 5, the same one as startNibp, with mode argument 2; stopCalibrate,
        // stopLeakTest and the stop in startNibp all send command 6 with 0.
        EchoServerEncoder.setNibpConfig((short) 5, 2);
    }

    /**
     * 停止校准
     */
    public void stopCalibrate() {
        EchoServerEncoder.setNibpConfig((short) 6, 0);

    }

    /**
     * 开始漏气测试
     */
    public void startLeakTest() {
        // Start command 5 with mode argument 1, stopped again by stopLeakTest.
        EchoServerEncoder.setNibpConfig((short) 5, 1);
    }

    /**
     * 停止漏气测试
     */
    public void stopLeakTest() {
        EchoServerEncoder.setNibpConfig((short) 6, 0);
    }

    public void resetNibp() {
        // Sends the stop command first and then start command 5 with mode argument 3.
        EchoServerEncoder.setNibpConfig((short) 6, 0);
        EchoServerEncoder.setNibpConfig((short) 5, 3);
    }

    /**
     * Reused map that drawEcgWave clears and refills on each call.
     */
    private Map<Integer, String> waveMap = new HashMap<>();

    /**
     * Synchronized so two quick taps draw one after the other instead of refilling the shared
     * waveMap at the same time.
     */
    private synchronized void drawEcgWave() {
        waveMap.clear();
        waveMap.put(0x01, ecgWaveI);
        waveMap.put(0x02, ecgWaveII);
        waveMap.put(0x03, ecgWaveIII);
        waveMap.put(0x04, ecgWaveAVR);
        waveMap.put(0x05, ecgWaveAVL);
        waveMap.put(0x06, ecgWaveAVF);
        waveMap.put(0x07, ecgWaveV1);
        waveMap.put(0x08, ecgWaveV2);
        waveMap.put(0x09, ecgWaveV3);
        waveMap.put(0x0A, ecgWaveV4);
        waveMap.put(0x0B, ecgWaveV5);
        waveMap.put(0x0C, ecgWaveV6);

        EcgReportDrawable mEcgReportDrawable = new EcgReportDrawable(waveMap, 703, 1280);
        // The bitmap is 1280 by 703 to match the drawable's bounds, and uses ARGB_8888 unless the
        // drawable reports itself as opaque.
        Bitmap bitmap = Bitmap.createBitmap(1280, 703, mEcgReportDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        mEcgReportDrawable.setBounds(0, 0, 1280, 703);
        mEcgReportDrawable.draw(canvas);
        // The bitmap is set on the UI thread because the view must not be touched from this worker
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivEcgPic.setImageBitmap(bitmap);
            }
        });

    }

    NibpSettingDialog nibpDialog;

    /**
     * The dialog and its listener are made once and reused; each call only resets the citizen type
     * and shows it again.
     */
    public void setNibp(View view) {
        if (nibpDialog == null) {
            nibpDialog = new NibpSettingDialog(this, 0);
            nibpDialog.addOnButtonClickListener(buttonClickListener);
        }
        nibpDialog.setCitizenType(0);
        nibpDialog.show();
    }

    /**
     * Maps the dialog's toggles to the calibrate and leak test commands, true to start and false
     * to stop.
     */
    NibpSettingDialog.OnButtonClickListener buttonClickListener = new NibpSettingDialog.OnButtonClickListener() {

        @Override
        public void onCalibrateClick(boolean status) {
            if (status) {
                startCalibrate();
            } else {
                stopCalibrate();
            }
        }

        @Override
        public void onLeakTestClick(boolean status) {
            if (status) {
                startLeakTest();
            } else {
                stopLeakTest();
            }
        }

        @Override
        public void onResetClick() {
            resetNibp();
        }
    };


    /**
     * Applies the current entry and then moves the index, wrapping to 0 after the last, so taps
     * step through 5, 6.25, 10, 12.5, 25, 50 and then start again at 5.
     */
    public void btnSwitchSpeed(View view) {
        spo2View.setVisibility(View.GONE);
        ecgViewFor12.setVisibility(View.VISIBLE);
        ivEcgPic.setVisibility(View.GONE);
        ecgViewFor12.setWaveSpeed(speedArr[speedIndex]);
        speedIndex++;
        speedIndex = speedIndex >= speedArr.length ? 0 : speedIndex;
    }

    /**
     * Same step-and-wrap as btnSwitchSpeed over gainArr, including its last entry of -1000.
     */
    public void btnSwitchGain(View view) {
        spo2View.setVisibility(View.GONE);
        ecgViewFor12.setVisibility(View.VISIBLE);
        ivEcgPic.setVisibility(View.GONE);
        ecgViewFor12.setWaveGain(gainArr[gainIndex]);
        gainIndex++;
        gainIndex = gainIndex >= gainArr.length ? 0 : gainIndex;
    }

    float[] speedArr = {5f, 6.25f, 10f, 12.5f, 25f, 50f};
    int speedIndex = 0;
    float[] gainArr = {0.25f, 0.5f, 1f, 2f, -1000};
    int gainIndex = 0;

    /**
     * Each press releases any earlier camera and builds a fresh proxy, so only one camera and
     * receiver exist at a time.
     */
    public void btnSkin(View view) {
        releaseCamera();
        mUVCCamera = new UVCCameraProxy(this);
        mUVCCamera.getConfig().isDebug(true).setPicturePath(PicturePath.SDCARD)
                .setDirName("uvccamera").setProductId(0)
                .setVendorId(0);
        texture.setVisibility(View.VISIBLE);
        mUVCCamera.setPreviewTexture(texture);
        // The callbacks chain the steps: attach asks for permission, a granted permission
        // connects, a connection opens the camera, and an opened camera starts a 640 by 480
        // preview on the texture.
        mUVCCamera.setConnectCallback(new ConnectCallback() {
            @Override
            public void onAttached(UsbDevice usbDevice) {
                Log.d("lpj", "onAttached");
                mUVCCamera.requestPermission(usbDevice);
            }

            @Override
            public void onGranted(UsbDevice usbDevice, boolean granted) {
                Log.d("lpj", "onGranted");
                if (granted) {
                    mUVCCamera.connectDevice(usbDevice);
                }
            }

            @Override
            public void onConnected(UsbDevice usbDevice) {
                Log.d("lpj", "onConnected");
                mUVCCamera.openCamera();
            }

            @Override
            public void onCameraOpened() {
                Log.d("lpj", "onCameraOpened");
                mUVCCamera.setPreviewSize(640, 480);
                mUVCCamera.startPreview();
            }

            @Override
            public void onDetached(UsbDevice usbDevice) {
                Log.d("lpj", "onDetached");
                mUVCCamera.closeCamera();
            }

        });
        // The picture is requested and the USB receiver registered right after setup; attach
        // events then drive the callback chain above.
        mUVCCamera.takePicture();
        mUVCCamera.registerReceiver();
    }

    /**
     * Hides the wave and picture views and shows the data and state text fields.
     */
    public void showData(View view) {
        ecgViewFor12.setVisibility(View.GONE);
        ivEcgPic.setVisibility(View.GONE);
        spo2View.setVisibility(View.GONE);
        tvData.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.VISIBLE);

    }

    /**
     * Posts the update to the UI thread so callbacks can call it from any thread; the view and
     * text are captured as final values.
     */
    public void showTextLayout(final TextView textView, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textView.setText(text);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return false;
    }
}
