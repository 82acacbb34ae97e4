/*
 * Collects and checks what a doctor needs to sign a resident: both sides of an ID card are scanned
 * with the Baidu OCR SDK, the resident's archive is looked up by ID number, household and current
 * address codes are resolved, and the two card photos are uploaded before a filled
 * DoctorSignInfoBean is forwarded to SignSureActivity. A front scan runs recIDCard, then
 * presenter.getUserDetailByIdCard, then setUserInformationByIdCard and canSign. That leads to
 * fillUICurrentAddressByCode(0), then setAdInfosByAdCode for the household address, then the same
 * pair again for the current address; when the archive has no codes, getAdCodeByAddress and
 * setAdcodeByAddess are used instead. These callbacks share signInfoBean, the two five-slot code
 * arrays, idcardBean, equalSiteId and noSupportCrossSign, and the submit button reads all of them
 * before calling uploadImage, whose success lands in uploadImageSuccess.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.AdInfosByAdcodeBean;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.bean.QuestIDCardBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.YoutuCardBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.response.AdCodeInforBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.utils.BitMapUtils;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.dw.chopsticksdoctor.utils.WaterMarkUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.FileUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.img.ImageUtils;
import com.loper7.base.utils.img.Log;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class AuthenticationActivity extends BaseMvpActivity<PersonContract.AuthenticationView, PersonPresenterContract.AuthenticcationPresenter> implements PersonContract.AuthenticationView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_statisc)
    SuperTextView tvStatisc;
    @BindView(R.id.tv_danganStatus)
    SuperTextView tvDanganStatus;
    @BindView(R.id.tv_orgname)
    SuperTextView tvOrgname;
    @BindView(R.id.addAddress_tv_area)
    TextView tvArea;
    @BindView(R.id.addAddress_tv_neigh)
    TextView tvNeigh;
    @BindView(R.id.addAddress_et_address)
    EditText etAddress;

    @BindView(R.id.addAddress_tv_household_area)
    TextView tvHouseholdArea;
    @BindView(R.id.addAddress_tv_household_neigh)
    TextView tvHouseholdNeigh;
    @BindView(R.id.addAddress_et_household_address)
    EditText tvHouseholdAddress;

    @BindView(R.id.auth_ll_btn)
    LinearLayout personLinearBtn;


    @BindView(R.id.auth_ll_zheng)
    LinearLayout linearZheng;
    @BindView(R.id.auth_ll_fan)
    LinearLayout linearFan;

    @BindView(R.id.auth_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.auth_btn_submit_zheng)
    TextView btnSubmitZheng;
    @BindView(R.id.auth_btn_submit_fan)
    TextView btnSubmitFan;

    @BindView(R.id.auth_tv_card_name)
    TextView tvCardName;
    @BindView(R.id.auth_tv_card_sex)
    TextView tvCardSex;
    @BindView(R.id.auth_tv_card_nation)
    TextView tvCardNation;
    @BindView(R.id.auth_tv_card_birthday)
    TextView tvCardBirthday;
    @BindView(R.id.auth_tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.auth_tv_card_address)
    TextView tvCardAddress;
    @BindView(R.id.auth_tv_card_office)
    TextView tvCardOffice;
    @BindView(R.id.auth_tv_card_time)
    TextView tvCardTime;
    @BindView(R.id.auth_cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.auth_tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.auth_ivCard_zheng)
    ImageView ivCardZheng;
    @BindView(R.id.auth_ivCard_fan)
    ImageView ivCardFan;
    @BindView(R.id.auth_tv_openAuthByInput)
    TextView tvOpenAuthByInput;
    @BindView(R.id.auth_tv_verifiedString)
    TextView tvVerifiedString;

    //收集图片
    private Bitmap cardZheng;
    /**
     * cardZheng and cardFan hold the scaled, watermarked photos of the portrait side and the
     * emblem side. Each is set in recIDCard when its side is recognised and stays null until then,
     * and submit refuses to continue while either is null.
     */
    private Bitmap cardFan;


    //请求参数
    private DoctorSignInfoBean signInfoBean;

    // 户籍地址
    private String[] houseHoldAddressCodes = new String[5];
    /**
     * The household code array has one slot per level, and the index equals the adlevel used in
     * setAdInfosByAdCode: 0 province, 1 city, 2 district, 3 township, 4 neigh. The household
     * picker in onActivityResult replaces the whole array with the one it returns, and both
     * clearing loops blank every slot in place.
     */
    private String houseHoldAddressDesc = "";
    private String houseHoldResidents = "";

    // 现居地址
    private String[] addressCodes = new String[5];
    /**
     * addressDesc and residents come from the current-address picker or from setAdcodeByAddess;
     * setAdInfosByAdCode updates residents only. uploadImageSuccess joins them, addressDesc first,
     * into the bean's address.
     */
    private String addressDesc = "";
    private String residents = "";

    /**
     * Both card sides share this request code; onActivityResult tells them apart by the
     * KEY_CONTENT_TYPE extra that the camera returns.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * This stays null when the archive lookup returns nothing. Submit reads it for the
     * already-signed check, and uploadImageSuccess uses it to choose between the login
     * organisation and the archive's social relationship.
     */
    private UserDetailByIdcardBean idcardBean; // 返回的居民信息
    private String userOrgId; // 返回用户的档案所在机构ID


    /**
     * Set to true as soon as any current-address level carries a siteid equal to the user's
     * register site, and it stays true for the rest of that reply because each check is skipped
     * once it holds. canSign resets it, the current-address picker sets it from its "ok" extra,
     * and submit stops with noOpenService while it is false.
     */
    private boolean equalSiteId;

    /**
     * Request codes for the address picker; onActivityResult uses them to route the returned codes
     * to the household array or the current array.
     */
    private final int REQUEST_RESIDENC = 1001;
    private final int REQUEST_LIVE = 1002;
    /**
     * Set to true only on the branch that falls back to a lookup by the OCR address, and set to
     * false whenever a household fill starts.
     */
    private boolean notNerbod;
    private String orgid; // 当前用户登录机构ID
    /**
     * Taken from the "jump" extra; the value "sign" makes initView show the real-name prompt.
     */
    private String jump = "";
    /**
     * The logged-in user's register site, compared with the siteid of each resolved address level.
     */
    private String siteId;

    /**
     * Both flags are reset on every tap of their area row. They stay true when every level code is
     * empty, and in that case the picker opens with key "4" and an empty code.
     */
    private boolean houseAllEmpty = true;
    private boolean areaAllEmpty = true;
    /**
     * Set to true only when the archive's organisation differs from the login organisation and
     * cross-organisation signing is off. A new front scan clears it, and while it is true submit
     * stops with a toast.
     */
    private boolean noSupportCrossSign;


    @Override
    public PersonPresenterContract.AuthenticcationPresenter initPresenter() {
        return new PersonPresenterContract.AuthenticcationPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication;
    }

    /**
     * Reads the launch extras and starts fetching the OCR access token. The token call is
     * asynchronous and its result is only logged, so nothing here waits for it before the scan
     * buttons become usable.
     */
    @Override
    protected void initData() {
        jump = getIntent().getStringExtra("jump");
        signInfoBean = (DoctorSignInfoBean) getIntent().getSerializableExtra("signInfo");
        siteId = UserManager.getInstance().getUser().getRegister_site();
        // With no bean passed in, a fresh one is created so every later setter and getter has an
        // object to work on.
        if (signInfoBean == null)
            signInfoBean = new DoctorSignInfoBean();
        //身份证  文字识别 初始化
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.i("timo", "ocr token=" + accessToken.getAccessToken());
            }

            // An OCR initialisation error is only logged; no flag is set and no button is
            // disabled.
            @Override
            public void onError(OCRError ocrError) {
                Log.i("timo", "ocr error=" + ocrError.getMessage() + ocrError.getErrorCode());
            }
        }, getApplicationContext());

    }

    @Override
    protected void initListener() {

    }

    /**
     * Returns a mutable copy of src with the text drawn near the bottom edge. It returns null when
     * src is null or has a zero dimension, or when the text is null or empty. The text is measured
     * first so its bounding box, not its baseline, sits marginV above the bottom; with isLeft it
     * starts marginH from the left, otherwise it ends marginH from the right.
     */
    public static Bitmap addTextWatermark(Bitmap src,
                                          String watermarkText, int textSize, int color, float marginH, float marginV,
                                          boolean isLeft, boolean recycleSrc) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0
                || watermarkText == null || watermarkText.length() <= 0) {
            return null;
        }
        // Canvas needs a mutable bitmap, so the text is drawn on this copy and src keeps its
        // pixels unless recycleSrc asks for it to be freed.
        Bitmap output = src.copy(src.getConfig(), true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(output);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Rect textbound = new Rect();
        paint.getTextBounds(watermarkText, 0,
                watermarkText.length(), textbound);
        // Example: width 300, marginH 10, bound width 80, bound left 2 gives x = 208, so the
        // text's right edge lands at 290. Height 400, bound height 20, bound top -16, marginV 10
        // gives a baseline of 386, so the box bottom (top + height = 4) lands at 390.
        canvas.drawText(
                watermarkText,
                (src.getWidth() - marginH - textbound.width() - textbound.left),
                (src.getHeight() - textbound.height() - textbound.top - marginV),
                paint);
        if (isLeft) canvas.drawText(
                watermarkText,
                marginH,
                (src.getHeight() - textbound.height() - textbound.top - marginV),
                paint);
        else canvas.drawText(
                watermarkText,
                (src.getWidth() - marginH - textbound.width() - textbound.left),
                (src.getHeight() - textbound.height() - textbound.top - marginV),
                paint);
        // Recycling is safe only after drawing, because output is a separate copy; the caller must
        // not use src again once recycleSrc is true.
        if (recycleSrc && !src.isRecycled()) {
            src.recycle();
        }
        return output;
    }

    /**
     * Sets up the static text: the agreement link is underlined, the real-name prompt appears when
     * jump is "sign", and the detail address is prefilled from the incoming bean.
     */
    @Override
    protected void initView() {
        orgid = UserManager.getInstance().getUser().getOrg_id();
        //设置文字下划线
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (TextUtils.equals(jump, "sign")) HSelector.alert(context, "签约家庭医生请先实名认证！");
        String mverifiedString = getResources().getString(R.string.verified_str);
        SpannableStringBuilder verifiedString = new SpannableStringBuilder(mverifiedString);
        // Only the first character of the verified string, index 0 to 1, is coloured red.
        verifiedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_red_ccfa3c55)),
                0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvVerifiedString.setText(verifiedString);
        String openAuthByInputStr = "* 切换 手动录入 ";
        SpannableStringBuilder openAuthByInput = new SpannableStringBuilder(openAuthByInputStr);
        // In "* 切换 手动录入 " index 0 is the asterisk, which turns red; indices 5 to 9 cover the four
        // characters 手动录入, which take the accent colour.
        openAuthByInput.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_red_ccfa3c55)),
                0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        openAuthByInput.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                5, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvOpenAuthByInput.setText(openAuthByInput);

        etAddress.setText(signInfoBean.getDetai_address());
    }

    @OnClick({R.id.addAddress_tv_area, R.id.addAddress_tv_neigh, R.id.auth_btn_submit_zheng, R.id.auth_btn_submit_fan, R.id.auth_btn_submit, R.id.addAddress_tv_household_area, R.id.auth_tv_agreement, R.id.addAddress_tv_household_neigh, R.id.auth_tv_openAuthByInput})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The area picker opens only after the location permission group is granted; a denial
            // shows a toast and opens nothing.
            case R.id.addAddress_tv_area:
                // 选择现居住地址
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.LOCATION)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // The map is keyed "0" to "4" by level so each entry carries both
                                // its level and its code to the picker.
                                Map<String, String> map = new HashMap<>();
                                for (int i = 0; i < addressCodes.length; i++) {
                                    map.put(String.valueOf(i), addressCodes[i]);
                                }

                                List<Map.Entry<String, String>> list = new ArrayList<>(map.entrySet());
                                areaAllEmpty = true;
                                // The walk starts from the last entry of the list and stops at the
                                // first non-empty code, whose key and value are passed to the
                                // picker as level and code.
                                for (ListIterator<Map.Entry<String, String>> iter = list.listIterator(map.size()); iter.hasPrevious(); ) {
                                    Map.Entry<String, String> entry = iter.previous();
                                    if (!TextUtils.isEmpty(entry.getValue())) {
                                        areaAllEmpty = false;
                                        SelectDicisionsActivity.start(activity, 4, false, entry.getKey(), entry.getValue(), REQUEST_LIVE);
                                        android.util.Log.i("timo", "现住址：:" + entry.getKey() + ":" + entry.getValue());
                                        break;
                                    }
                                }
                                // No code filled at all opens the picker at level "4" with an
                                // empty code. areaAllEmpty is re-evaluated on every tap.
                                if (areaAllEmpty) {
                                    SelectDicisionsActivity.start(activity, 4, false, "4", "", REQUEST_LIVE);
                                }
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.showLong("请给予定位权限");
                            }
                        })
                        .start();


                break;
            // Same flow as the current-address row, but with true as the third argument, the
            // household code array and REQUEST_RESIDENC, so the result is written to the household
            // fields.
            case R.id.addAddress_tv_household_area:
                // 选择户口所在地地址
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.LOCATION)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Map<String, String> map = new HashMap<>();
                                for (int i = 0; i < houseHoldAddressCodes.length; i++) {
                                    map.put(String.valueOf(i), houseHoldAddressCodes[i]);
                                }

                                List<Map.Entry<String, String>> list = new ArrayList<>(map.entrySet());
                                houseAllEmpty = true;
                                for (ListIterator<Map.Entry<String, String>> iter = list.listIterator(map.size()); iter.hasPrevious(); ) {
                                    Map.Entry<String, String> entry = iter.previous();
                                    if (!TextUtils.isEmpty(entry.getValue())) {
                                        houseAllEmpty = false;
                                        SelectDicisionsActivity.start(activity, 4, true, entry.getKey(), entry.getValue(), REQUEST_RESIDENC);
                                        android.util.Log.i("timo", "户籍：" + entry.getKey() + ":" + entry.getValue());
                                        break;
                                    }
                                }
                                // With no household code set, the picker opens with key "4" and an
                                // empty code, the same fallback as the current-address row.
                                if (houseAllEmpty) {
                                    SelectDicisionsActivity.start(activity, 4, true, "4", "", REQUEST_RESIDENC);
                                }

                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.showLong("请给予定位权限");
                            }
                        })
                        .start();
                break;
            // The checks run in a fixed order and the first failure returns with its own message:
            // front photo, name, ID format, already signed, cross-organisation, site match, back
            // photo, issuing authority, validity period, then the addresses.
            case R.id.auth_btn_submit:
                // A repeated tap within the quick-click window is ignored, so two uploads are not
                // started.
                if (InputUtils.isQuickClick()) break;
                if (cardZheng == null) {
                    showMessage("请选择带证件照一面的照片");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(tvCardName))) {
                    showMessage("姓名有误,请重写扫描身份证人像面");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(tvCardName))) {
                    showMessage("姓名有误,请重写扫描身份证人像面");
                    return;
                }
                // The number must pass the exact 18-character ID check from RegexUtils; a 15-digit
                // number is rejected here.
                if (!RegexUtils.isIDCard18Exact(HUtil.ValueOf(tvCardNumber))) {
                    showMessage("身份证有误,请重写扫描身份证人像面");
                    return;
                }
                // An archive marked is_sign "1" blocks submission even when the earlier alert was
                // dismissed.
                if (idcardBean != null) {
                    if (TextUtils.equals("1", idcardBean.getIs_sign())) {
                        hideLoading();
                        showMessage(getResources().getString(R.string.had_signed));
                        return;
                    }
                }
                if (noSupportCrossSign) {
                    ToastUtils.showShort(getResources().getString(R.string.noSupportCrossSign));
                    return;
                }
                // equalSiteId is false until an address level matches the user's site, so a card
                // whose address never resolved also stops here.
                if (!equalSiteId) {
                    noOpenService();
                    return;
                }
                if (cardFan == null) {
                    showMessage("请扫描身份证国徽面");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(tvCardOffice))) {
                    showMessage("签发机关有误,请扫描身份证国徽面后再试");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(tvCardTime))) {
                    showMessage("身份证有效时期有误,请扫描身份证国徽面后再试");
                    return;
                }
                // h1 needs household levels 0 to 2 to be non-empty and not "99", and h2 needs all
                // five current levels to meet the same rule. For example, household codes
                // {"p","c","99","",""} give h1 false, while {"p","c","d","",""} pass.
                boolean h1 = true;
                boolean h2 = true;
                for (int i = 0; i < 3; i++) {
                    String c = houseHoldAddressCodes[i];
                    if ((!TextUtils.isEmpty(c)) && (!"99".equals(c))) {
                        continue;
                    } else {
                        h1 = false;
                    }
                }
                if (!h1) {
                    HSelector.alert(context, "户籍地址信息不完整,请点户籍所在地区选择");
                    return;
                }
                for (int i = 0; i < 5; i++) {
                    String c = addressCodes[i];
                    if ((!TextUtils.isEmpty(c)) && (!"99".equals(c))) {
                        continue;
                    } else {
                        h2 = false;
                    }
                }
                // The household detail text is checked before the current-address result is
                // reported, so its message can appear first.
                if (TextUtils.isEmpty(HUtil.ValueOf(tvHouseholdAddress))) {
                    showMessage("请输入您详细的家庭地址");
                    return;
                }
                if (!h2) {
                    HSelector.alert(context, "现住址信息不完整,请点击现地址所在地区选择");
                    return;
                }
                if (TextUtils.isEmpty(addressCodes[4])) {
                    HSelector.alert(context, "现住址信息不完整,请点击现地址所在地区选择");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(etAddress))) {
                    showMessage("请输入您详细的现住址");
                    return;
                }

                // Both bitmaps go to the presenter together; uploadImageSuccess receives the
                // returned URL and builds the rest of the request.
                presenter.uploadImage(cardZheng, cardFan, 1);
                break;
            case R.id.auth_btn_submit_zheng:
                // Clearing the previous OCR address keeps a failed or cancelled front scan from
                // feeding an old address into the fallback code lookup.
                ocrAddress = "";
                // The camera writes to the file from FileUtil.getSaveFile, and onActivityResult
                // reads the same path back, so both sides share one file and each scan overwrites
                // the last.
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN,
                        OCR.getInstance(context).getLicense());
                // Native quality control is switched on with the license fetched from the OCR
                // instance.
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);

                break;
            case R.id.auth_btn_submit_fan:
                Intent intentFan = new Intent(activity, CameraActivity.class);
                intentFan.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intentFan.putExtra(CameraActivity.KEY_NATIVE_TOKEN,
                        OCR.getInstance(context).getLicense());
                intentFan.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);
                intentFan.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intentFan, REQUEST_CODE_CAMERA);
                break;
            case R.id.auth_tv_agreement:
                WebActivity.openWeb(activity, FactoryInters.authAgreement);
                break;
            // The village rows cannot be edited directly; the user is sent to the area picker,
            // which fills them.
            case R.id.addAddress_tv_household_neigh:
                HSelector.alert(context, "请点击户籍所在地区修改");
                break;
            case R.id.addAddress_tv_neigh:
                HSelector.alert(context, "请点击现地址所在地区修改");
                break;
            // Hands the current bean to the manual-entry screen and finishes this one, so a back
            // press does not return here.
            case R.id.auth_tv_openAuthByInput:
                Intent intentOpenAuthByInput = new Intent(activity, AuthenticationByInputActivity.class);
                intentOpenAuthByInput.putExtra("signInfo", signInfoBean);
                backHelper.forwardAndFinish(intentOpenAuthByInput);
                break;
        }
    }

    @Override
    public void setCardInfo(int type, Bitmap bitmap, YoutuCardBean youtuCardBean) {
    }

    /**
     * Copies the scanned and chosen values into signInfoBean and forwards it to SignSureActivity.
     */
    @Override
    public void uploadImageSuccess(String url) {
        signInfoBean.setId_card_url(url);
        signInfoBean.setName(HUtil.ValueOf(tvCardName));
        // The gender text from OCR maps 男 to "1" and 女 to "2"; anything else, including empty,
        // maps to "0".
        switch (HUtil.ValueOf(tvCardSex)) {
            case "男":
                signInfoBean.setGender("1");
                break;
            case "女":
                signInfoBean.setGender("2");
                break;
            default:
                signInfoBean.setGender("0");
                break;
        }
        // The nation text still carries the "族" suffix that recIDCard appended, and it is matched
        // against the nation option list to get an id.
        String nationId = OptionsUtils.getFamilyId(HUtil.ValueOf(tvCardNation), OptionsUtils.fillNationOption());
        signInfoBean.setFamous_family(nationId);
        signInfoBean.setDate_of_birth(HUtil.ValueOf(tvCardBirthday));
        // Upper-casing turns a trailing check character x into X.
        signInfoBean.setId_card(HUtil.ValueOf(tvCardNumber).toUpperCase());
        // "C1" is the same type passed to getUserDetailByIdCard when the archive was looked up.
        signInfoBean.setId_card_type("C1");
        signInfoBean.setIssuing_authority(HUtil.ValueOf(tvCardOffice));
        // A resident without archive signs with the doctor's own organisation.
        if (idcardBean == null) {
            signInfoBean.setOrg_id(orgid);
        } else {
            // With an archive, org_id and org_bid keep the values that canSign or
            // setUserInformationByIdCard wrote.
            signInfoBean.setSocial_relationship(idcardBean.getPerson_social());
        }

        //现地址
        signInfoBean.setProvince(addressCodes[0]);
        // These codes are read at submit time, so a later pick in the address picker overrides
        // what the archive or the OCR lookup filled.
        signInfoBean.setCity(addressCodes[1]);
        signInfoBean.setDistrict(addressCodes[2]);
        signInfoBean.setTownship(addressCodes[3]);
        signInfoBean.setNeigh(addressCodes[4]);
        String detailAddress = HUtil.ValueOf(etAddress);
        signInfoBean.setDetai_address(detailAddress);
        signInfoBean.setAddress(addressDesc + residents);

        //户口地址
        signInfoBean.setHousehold_province(houseHoldAddressCodes[0]);
        signInfoBean.setHousehold_city(houseHoldAddressCodes[1]);
        signInfoBean.setHousehold_district(houseHoldAddressCodes[2]);
        signInfoBean.setHousehold_township(houseHoldAddressCodes[3]);
        signInfoBean.setHousehold_neigh(houseHoldAddressCodes[4]);
        String housholdAddress = HUtil.ValueOf(tvHouseholdAddress);
        signInfoBean.setHousehold_detai_address(housholdAddress);
        // The household address text is built from what the two household rows show, not from the
        // code array.
        signInfoBean.setHousehold_address(HUtil.ValueOf(tvHouseholdArea) + HUtil.ValueOf(tvHouseholdNeigh));
        signInfoBean.setUsername(UserManager.getInstance().getUser().getUser_name());
        signInfoBean.setSiteid(UserManager.getInstance().getUser().getRegister_site());
        // forward keeps this screen on the back stack, unlike the manual-entry switch, so the user
        // can return and rescan.
        Intent intent = new Intent(activity, SignSureActivity.class);
        intent.putExtra("signInfo", signInfoBean);
        backHelper.forward(intent);
    }

    @Override
    public void getSignPersonByCodeSuccess(QuestIDCardBean questIDCardBean) {
    }

    //添加水印
    private Bitmap addWaterMark(Bitmap src) {
        // The drawable watermark is turned into a bitmap and centred over the scaled card photo;
        // the result replaces the stored card image.
        Bitmap WaterMark = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_water_mark));
        return WaterMarkUtils.createWaterMaskCenter(src, WaterMark);
    }


    //设置用户信息 请求省市区街道信息 根据请求到的省市区街道信息填充入数据
    @Override
    public void setUserInformationByIdCard(UserDetailByIdcardBean bean, String idCard) {
        // Archive reply for the scanned ID number. Loading is hidden first because recIDCard left
        // it showing. A null bean clears idcardBean and the archive's organisation and returns, so
        // no check uses the previous card's archive.
        hideLoading();
        if (bean == null) {
            idcardBean = null;
            signInfoBean.setOrg_bid(null);
            signInfoBean.setOrgname(null);
            signInfoBean.setSocial_relationship(null);
            return;
        }
        idcardBean = bean;
        // userOrgId drives the cross-organisation decision below, and an empty value means the
        // archive has no organisation.
        userOrgId = bean.getP_orgid();
        // 展示档案户籍信息
        showUserStatus(bean);
        // 若签约状态为1需提示信息
        if (TextUtils.equals("1", bean.getIs_sign())) {
            HSelector.alert(context, "该居民已在" + bean.getOrgname() + "进行过首次签约，如需签新的服务包，请在【签约信息】界面再次购买",
                    "好的", new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {
                        }
                    }, false);
            return;
        }
        if (TextUtils.isEmpty(userOrgId)) {
            // 档案机构为空时使用当前登录机构
            signInfoBean.setOrg_id(orgid);
            noSupportCrossSign = false;
            canSign(bean);

        } else {
            //有值
            if (UserManager.getInstance().getFunction().isCanSignCrossOrg()) {
                //允许跨机构
                noSupportCrossSign = false;
                canSign(bean);
                return;
            }
            //不允许跨机构，返回值与当前登陆机构是否相同
            if (TextUtils.equals(userOrgId, orgid)) {
                //可以签，返回值与当前登陆机构相同
                noSupportCrossSign = false;
                canSign(bean);
            } else {
                //不可签，返回值与当前登陆机构不同
                noSupportCrossSign = true;
                HSelector.alert(context, getResources().getString(R.string.noSupportCrossSign), "好的",
                        new HSelector.TransparentDialogListener.onClick() {
                            @Override
                            public void onClick() {
                            }
                        }, false);
            }
        }
    }

    /**
     * Shows a dialog whose button does nothing; the callers decide which state to clear before
     * calling it.
     */
    private void noOpenService() {
        HSelector.alert(context, getResources().getString(R.string.noOpenService), "好的",
                new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                    }
                }, false);
    }

    //将方法的返回值展示出来
    private void showUserStatus(UserDetailByIdcardBean bean) {
        // 户籍状态
        if (TextUtils.isEmpty(bean.getIsvalid_name())) {
            tvStatisc.setRightString("");
        } else {
            tvStatisc.setRightString(bean.getIsvalid_name());
        }
        // 档案状态
        if (TextUtils.isEmpty(bean.getState_name())) {
            tvDanganStatus.setRightString("");
        } else {
            tvDanganStatus.setRightString(bean.getState_name());
        }
        // 档案机构
        if (TextUtils.isEmpty(bean.getOrgname())) {
            tvOrgname.setRightString("");
        } else {
            tvOrgname.setRightString(bean.getOrgname());
        }
    }

    /**
     * 用居民档案信息回填签约地址和签约机构
     *
     * @param bean 居民档案信息
     */
    private void canSign(UserDetailByIdcardBean bean) {
        // The address codes are looked up again for this card, so the site match is too.
        equalSiteId = false;
        //户口所在的地址
        signInfoBean.setHousehold_province(bean.getProvince());
        signInfoBean.setHousehold_city(bean.getCity());
        signInfoBean.setHousehold_district(bean.getDistrict());
        signInfoBean.setHousehold_township(bean.getTownship());
        signInfoBean.setHousehold_neigh(bean.getHj_neigh());
        // province_address is stored as the household detail address; the view below is updated
        // only when it is non-empty, so the OCR address stays visible otherwise.
        signInfoBean.setHousehold_detai_address(bean.getProvince_address());
        signInfoBean.setAddress(bean.getAddress());
        //current_address现地址
        signInfoBean.setDetai_address(bean.getCurrent_address());
        signInfoBean.setProvince(bean.getLive_province());
        signInfoBean.setCity(bean.getLive_city());
        signInfoBean.setDistrict(bean.getLive_district());
        signInfoBean.setTownship(bean.getLive_township());
        signInfoBean.setNeigh(bean.getLive_neigh());
        //签约机构名字，
        signInfoBean.setOrgname(bean.getOrgname());

        //签约机构 p_orgid
        signInfoBean.setOrg_id(bean.getP_orgid()); //  签约小机构bean.getP_orgid()
        signInfoBean.setOrg_bid(bean.getB_orgid()); // 签约大机构bean.getB_orgid()

        //详细地址
        etAddress.setText(bean.getCurrent_address());
        if (!TextUtils.isEmpty(bean.getProvince_address())) {
            tvHouseholdAddress.setText(bean.getProvince_address());
        }
        // Type 0 resolves the household address first; its reply in setAdInfosByAdCode then calls
        // this method with type 1 for the current address.
        fillUICurrentAddressByCode(0);
    }

    /**
     * 回填地址,先填入户籍地址选择
     *
     * @param type = 1 现地址
     * @param type = 0 户口地址
     */
    private void fillUICurrentAddressByCode(int type) {
        if (type == 0) {
            notNerbod = false;
            if (!TextUtils.isEmpty(signInfoBean.getHousehold_neigh())) {
                presenter.getAdInfosByAdcode(signInfoBean.getHousehold_neigh(), type);

            } else {
                if (!TextUtils.isEmpty(signInfoBean.getHousehold_township())) {
                    presenter.getAdInfosByAdcode(signInfoBean.getHousehold_township(), type);
                } else {
                    if (!TextUtils.isEmpty(signInfoBean.getHousehold_district())) {
                        presenter.getAdInfosByAdcode(signInfoBean.getHousehold_district(), type);
                    } else {
                        if (!TextUtils.isEmpty(signInfoBean.getHousehold_city())) {
                            presenter.getAdInfosByAdcode(signInfoBean.getHousehold_city(), type);
                        } else {
                            if (!TextUtils.isEmpty(signInfoBean.getHousehold_province())) {
                                presenter.getAdInfosByAdcode(signInfoBean.getHousehold_province(), type);
                            } else {
                                // 档案中没有地址编码，清空后按识别出的地址查询编码
                                int p = 0;
                                for (String pt : addressCodes) {
                                    addressCodes[p] = "";
                                    p++;
                                }
                                int pa = 0;
                                for (String pt : houseHoldAddressCodes) {
                                    houseHoldAddressCodes[pa] = "";
                                    pa++;
                                }
                                notNerbod = true;
                                //请求编码
                                presenter.getAdCodeByAddress(ocrAddress);
                                android.util.Log.i("timo", "ocraddress" + ocrAddress);
                                return;
                            }
                        }
                    }
                }
            }
        } else if (type == 1) {
            // The current address follows the same deepest-first order, using the non-household
            // fields.
            if (!TextUtils.isEmpty(signInfoBean.getNeigh())) {
                presenter.getAdInfosByAdcode(signInfoBean.getNeigh(), type);

            } else {
                if (!TextUtils.isEmpty(signInfoBean.getTownship())) {
                    presenter.getAdInfosByAdcode(signInfoBean.getTownship(), type);
                } else {
                    if (!TextUtils.isEmpty(signInfoBean.getDistrict())) {
                        presenter.getAdInfosByAdcode(signInfoBean.getDistrict(), type);
                    } else {
                        if (!TextUtils.isEmpty(signInfoBean.getCity())) {
                            presenter.getAdInfosByAdcode(signInfoBean.getCity(), type);
                        } else {
                            if (!TextUtils.isEmpty(signInfoBean.getProvince())) {
                                presenter.getAdInfosByAdcode(signInfoBean.getProvince(), type);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Writes each returned level into the household or current fields according to type, shows the
     * level names, and then either continues to the current address or checks the site.
     */
    @Override
    public void setAdInfosByAdCode(AdInfosByAdcodeBean bean, int type) {
        // Empty placeholders stand in for levels missing from the reply, so the name concatenation
        // below still has an object for every level.
        DicionsBean.CodingBean codingProvince = new DicionsBean.CodingBean();
        DicionsBean.CodingBean codingCity = new DicionsBean.CodingBean();
        DicionsBean.CodingBean codingDistrict = new DicionsBean.CodingBean();
        DicionsBean.CodingBean codingTownship = new DicionsBean.CodingBean();
        DicionsBean.CodingBean codingNeigh = new DicionsBean.CodingBean();
        for (DicionsBean.CodingBean item : bean.getItems()) {
            if (item.getAdlevel() == 0) {
                codingProvince = item;
                if (type == 0) {
                    houseHoldAddressCodes[0] = item.getCoding_id();
                    signInfoBean.setHousehold_province(item.getCoding_id());
                } else {
                    signInfoBean.setProvince(item.getCoding_id());
                    addressCodes[0] = item.getCoding_id();
                    // Only current-address levels take part in the site check. Example: with
                    // siteId "A" and levels carrying "B", then "A", the flag is false after level
                    // 0, turns true at level 1, and later levels are no longer compared.
                    if (!equalSiteId) {
                        if (!TextUtils.isEmpty(item.getSiteid())) {
                            equalSiteId = siteId.equals(item.getSiteid());
                        }
                    }
                }
            } else if (item.getAdlevel() == 1) {
                codingCity = item;
                if (type == 0) {
                    houseHoldAddressCodes[1] = item.getCoding_id();
                    signInfoBean.setHousehold_city(item.getCoding_id());
                } else {
                    signInfoBean.setCity(item.getCoding_id());
                    addressCodes[1] = item.getCoding_id();
                    if (!equalSiteId) {
                        if (!TextUtils.isEmpty(item.getSiteid())) {
                            equalSiteId = siteId.equals(item.getSiteid());
                        }
                    }
                }
            } else if (item.getAdlevel() == 2) {
                codingDistrict = item;
                if (type == 0) {
                    houseHoldAddressCodes[2] = item.getCoding_id();
                    signInfoBean.setHousehold_district(item.getCoding_id());
                } else {
                    signInfoBean.setDistrict(item.getCoding_id());
                    addressCodes[2] = item.getCoding_id();
                    if (!equalSiteId) {
                        if (!TextUtils.isEmpty(item.getSiteid())) {
                            equalSiteId = siteId.equals(item.getSiteid());
                        }
                    }
                }
            } else if (item.getAdlevel() == 3) {
                codingTownship = item;
                if (type == 0) {
                    houseHoldAddressCodes[3] = item.getCoding_id();
                    signInfoBean.setHousehold_township(item.getCoding_id());
                } else {
                    signInfoBean.setTownship(item.getCoding_id());
                    addressCodes[3] = item.getCoding_id();
                    if (!equalSiteId) {
                        if (!TextUtils.isEmpty(item.getSiteid())) {
                            equalSiteId = siteId.equals(item.getSiteid());
                        }
                    }
                }
            } else if (item.getAdlevel() == 4) {
                codingNeigh = item;
                if (type == 0) {
                    houseHoldAddressCodes[4] = item.getCoding_id();
                    signInfoBean.setHousehold_neigh(item.getCoding_id());
                } else {
                    signInfoBean.setNeigh(item.getCoding_id());
                    addressCodes[4] = item.getCoding_id();
                    if (!equalSiteId) {
                        if (!TextUtils.isEmpty(item.getSiteid())) {
                            equalSiteId = siteId.equals(item.getSiteid());
                        }
                    }
                }
            } else if (item.getAdlevel() == 5) {
                //现住宅地址
                if (item != null) {
                    if (type == 0) {
                        houseHoldResidents = item.getCoding_name();
                        tvHouseholdAddress.setText(houseHoldResidents);
                    } else {
                        residents = item.getCoding_name();
                        etAddress.setText(residents);
                    }

                }
            }
        }

        if (type == 0) {
            tvHouseholdArea.setText(codingProvince.getCoding_name() + codingCity.getCoding_name() + codingDistrict.getCoding_name());
            tvHouseholdNeigh.setText(codingNeigh.getCoding_name());

            // The household pass has finished, so the current address is resolved next.
            fillUICurrentAddressByCode(1);
        } else {
            tvArea.setText(codingProvince.getCoding_name() + codingCity.getCoding_name() + codingDistrict.getCoding_name());
            // The current-address village row shows the township name followed by the neigh name,
            // while the household village row shows the neigh name only.
            tvNeigh.setText(codingTownship.getCoding_name() + codingNeigh.getCoding_name());
            // With no matching site, both arrays are blanked so submit's completeness checks fail
            // until the user picks an address again.
            if (!equalSiteId) {
                int p = 0;
                for (String pt : addressCodes) {
                    addressCodes[p] = "";
                    p++;
                }
                int pa = 0;
                for (String pt : houseHoldAddressCodes) {
                    houseHoldAddressCodes[pa] = "";
                    pa++;
                }
                noOpenService();
            }
        }
    }

    /**
     * The address text read from the front of the card; a new front scan clears it, and
     * fillUICurrentAddressByCode uses it for the fallback code lookup.
     */
    private String ocrAddress;

    /**
     * Fills both the household and the current address from one geocoding reply for the OCR
     * address. An empty item list returns at once, leaving the arrays that the fallback had
     * blanked.
     */
    @Override
    public void setAdcodeByAddess(AdCodeInforBean adinfo) {
        if (adinfo.getItems().size() == 0) {
            return;
        }
        DicionsBean.CodingBean codingProvince = new DicionsBean.CodingBean();
        DicionsBean.CodingBean codingCity = new DicionsBean.CodingBean();
        DicionsBean.CodingBean codingDistrict = new DicionsBean.CodingBean();
        DicionsBean.CodingBean codingTownship = new DicionsBean.CodingBean();
        DicionsBean.CodingBean codingNeigh = new DicionsBean.CodingBean();
        // Every level id is written to both arrays and to both sets of bean fields, because the
        // card address stands in for both addresses. The site check latches the same way as in
        // setAdInfosByAdCode.
        for (DicionsBean.CodingBean item : adinfo.getItems()) {
            if (item.getAdlevel() == 0) {
                String id = item.getCoding_id();
                codingProvince = item;
                houseHoldAddressCodes[0] = id;
                addressCodes[0] = id;
                signInfoBean.setHousehold_province(id);
                signInfoBean.setProvince(id);
                if (!equalSiteId) {
                    if (!TextUtils.isEmpty(item.getSiteid())) {
                        equalSiteId = siteId.equals(item.getSiteid());
                    }
                }
            } else if (item.getAdlevel() == 1) {
                codingCity = item;
                String id = item.getCoding_id();
                houseHoldAddressCodes[1] = id;
                addressCodes[1] = id;
                signInfoBean.setHousehold_city(id);
                signInfoBean.setCity(id);
                if (!equalSiteId) {
                    if (!TextUtils.isEmpty(item.getSiteid())) {
                        equalSiteId = siteId.equals(item.getSiteid());
                    }
                }
            } else if (item.getAdlevel() == 2) {
                codingDistrict = item;
                String id = item.getCoding_id();
                houseHoldAddressCodes[2] = id;
                addressCodes[2] = id;
                signInfoBean.setHousehold_district(id);
                signInfoBean.setDistrict(id);
                if (!equalSiteId) {
                    if (!TextUtils.isEmpty(item.getSiteid())) {
                        equalSiteId = siteId.equals(item.getSiteid());
                    }
                }
            } else if (item.getAdlevel() == 3) {
                codingTownship = item;
                String id = item.getCoding_id();
                houseHoldAddressCodes[3] = id;
                addressCodes[3] = id;
                signInfoBean.setHousehold_township(id);
                signInfoBean.setTownship(id);
                if (!equalSiteId) {
                    if (!TextUtils.isEmpty(item.getSiteid())) {
                        equalSiteId = siteId.equals(item.getSiteid());
                    }
                }
            } else if (item.getAdlevel() == 4) {
                codingNeigh = item;
                String id = item.getCoding_id();
                houseHoldAddressCodes[4] = id;
                addressCodes[4] = id;
                signInfoBean.setHousehold_neigh(id);
                signInfoBean.setNeigh(id);
                if (!equalSiteId) {
                    if (!TextUtils.isEmpty(item.getSiteid())) {
                        equalSiteId = siteId.equals(item.getSiteid());
                    }
                }
            } else if (item.getAdlevel() == 5) {
                if (item != null) {
                    residents = item.getCoding_name();
                    houseHoldResidents = item.getCoding_name();
                    tvHouseholdAddress.setText(houseHoldResidents);
                    etAddress.setText(residents);
                }
            }
        }
        //省市区街道名称
        String houseHoldAddressDesc = codingProvince.getCoding_name() + codingCity.getCoding_name() + codingDistrict.getCoding_name() + codingTownship.getCoding_name();
        //村别名称
        String address = codingNeigh.getCoding_name();
        // The addressDesc field gets the four level names followed by the village name, and
        // uploadImageSuccess later appends residents to it.
        this.addressDesc = houseHoldAddressDesc + address;
        this.houseHoldAddressDesc = addressDesc + address;
        tvHouseholdArea.setText(houseHoldAddressDesc);
        tvHouseholdNeigh.setText(address);
        tvArea.setText(houseHoldAddressDesc);
        tvNeigh.setText(address);
        // A non-empty remark replaces the composed text as the detail address and as the residents
        // value for both addresses.
        if (TextUtils.isEmpty(adinfo.getRemark())) {
            //详细地址
            tvHouseholdAddress.setText(houseHoldAddressDesc + address);
            etAddress.setText(houseHoldAddressDesc + address);
        } else {
            this.residents = adinfo.getRemark();
            this.houseHoldResidents = adinfo.getRemark();
            tvHouseholdAddress.setText(adinfo.getRemark());
            etAddress.setText(adinfo.getRemark());
        }
        // The dialog here only warns; the arrays are not blanked on this path, but equalSiteId
        // stays false, so submit still stops.
        if (!equalSiteId) {
            noOpenService();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera, or a missing intent, leaves every field unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_LIVE) {
            //现住宅地址
            addressCodes = data.getStringArrayExtra("addressCodes");
            addressDesc = data.getStringExtra("addressDesc");
            residents = data.getStringExtra("residents");
            // The picker's "ok" extra sets the site match directly, replacing the value computed
            // from earlier replies.
            equalSiteId = data.getBooleanExtra("ok", false);
            tvArea.setText(addressDesc);
            tvNeigh.setText(residents);
            etAddress.setText(addressDesc + residents);
        } else if (requestCode == REQUEST_RESIDENC) {
            //户籍地址
            houseHoldAddressCodes = data.getStringArrayExtra("addressCodes");
            houseHoldAddressDesc = data.getStringExtra("addressDesc");
            houseHoldResidents = data.getStringExtra("residents");
            tvHouseholdArea.setText(houseHoldAddressDesc);
            tvHouseholdNeigh.setText(houseHoldResidents);
            tvHouseholdAddress.setText(houseHoldAddressDesc + houseHoldResidents);
        } else if (REQUEST_CODE_CAMERA == requestCode) {
            String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            // The path is rebuilt with the same FileUtil call that was used to launch the camera,
            // because the camera result carries only the content type.
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    // A new front scan clears the cross-organisation block before the archive
                    // lookup decides it again.
                    noSupportCrossSign = false;
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                }
            }
        }
    }

    /**
     * 读取身份证信息
     *
     * @param idCardSide 身份证正反面类型
     * @param filePath   文件路径
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        showLoading();
        File file = new File(filePath);
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(60);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if (TextUtils.equals(idCardSide, IDCardParams.ID_CARD_SIDE_FRONT)) {
                        // The stored card image is replaced before the ID number is checked, so a
                        // front scan with no number still changes cardZheng.
                        cardZheng = addWaterMark(BitMapUtils.getZoomImage(BitMapUtils.getBitmapFromSDCard(filePath), 300.0));
                        tvCardName.setText(result.getName() == null ? "" : result.getName().toString());
                        tvCardAddress.setText(result.getAddress() == null ? "" : result.getAddress().toString());
                        ocrAddress = result.getAddress() == null ? "" : result.getAddress().toString();
                        if (result.getBirthday() != null) {
                            // An 8-character birthday such as "19900102" becomes "1990/01/02"; any
                            // other length blanks the field, and a null birthday leaves the old
                            // text.
                            if (result.getBirthday().toString().length() == 8) {
                                tvCardBirthday.setText(result.getBirthday().toString().substring(0, 4) +
                                        "/" +
                                        result.getBirthday().toString().substring(4, 6)
                                        + "/" +
                                        result.getBirthday().toString().substring(6, 8));
                            } else {
                                tvCardBirthday.setText("");
                            }
                        }

                        // The OCR result gives the nation without the suffix, so "族" is appended
                        // to match the text form the option list is searched by.
                        tvCardNation.setText(result.getEthnic() == null ? "" : result.getEthnic() + "族");
                        tvCardNumber.setText(result.getIdNumber() == null ? "" : result.getIdNumber().toString());
                        // Without an ID number the method stops here, so the gender, address and
                        // front image views keep their previous values.
                        if (TextUtils.isEmpty(HUtil.ValueOf(tvCardNumber))) {
                            HSelector.alert(context, "请重新扫描身份证人像面");
                            hideLoading();
                            return;
                        } else {
                            // The archive reply is handled in setUserInformationByIdCard, which
                            // can overwrite the address text set below.
                            presenter.getUserDetailByIdCard(HUtil.ValueOf(tvCardNumber), "C1");
                        }
                        tvCardSex.setText(result.getGender() == null ? "" : result.getGender().toString());
                        tvHouseholdAddress.setText(result.getAddress() == null ? "" : result.getAddress().toString());
                        etAddress.setText(ocrAddress);
                        linearZheng.setVisibility(View.VISIBLE);
                        btnSubmitZheng.setText("重新扫描身份证人像面");
                        ivCardZheng.setImageBitmap(cardZheng);
                    } else {
                        cardFan = addWaterMark(BitMapUtils.getZoomImage(BitMapUtils.getBitmapFromSDCard(filePath), 300.0));
                        String date1 = "";
                        // Dates of 8 characters become "yyyy.MM.dd". For example "20150102" and
                        // "20350102" show "2015.01.02 - 2035.01.02"; a date of another length
                        // leaves its side of the dash empty.
                        if (null != result.getSignDate() && result.getSignDate().toString().length() == 8) {
                            date1 = result.getSignDate().toString().substring(0, 4)
                                    +
                                    "."
                                    +
                                    result.getSignDate().toString().substring(4, 6)
                                    +
                                    "."
                                    +
                                    result.getSignDate().toString().substring(6, 8);
                        }
                        String date2 = "";
                        if (null != result.getExpiryDate() && result.getExpiryDate().toString().length() == 8) {
                            date2 = result.getExpiryDate().toString().substring(0, 4)
                                    +
                                    "."
                                    +
                                    result.getExpiryDate().toString().substring(4, 6)
                                    +
                                    "."
                                    +
                                    result.getExpiryDate().toString().substring(6, 8);
                        }
                        tvCardTime.setText(
                                date1 +
                                        " - " +
                                        date2
                        );
                        // A null issuing authority leaves whatever text the field already had.
                        if (result.getIssueAuthority() != null) {
                            tvCardOffice.setText(result.getIssueAuthority().toString());
                        }
                        linearFan.setVisibility(View.VISIBLE);
                        btnSubmitFan.setText("重新扫描身份证国徽面");
                        ivCardFan.setImageBitmap(cardFan);
                    }
                }
                // A null result skips every view update and only hides loading.
                hideLoading();
            }

            @Override
            public void onError(OCRError error) {
                // Loading is hidden after a 500 ms delay on a new Handler, while the failure
                // message appears at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 500);
                android.util.Log.e("timo", "识别失败：" + error.getMessage());
                showMessage("识别失败，请重新扫描");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The OCR instance is released together with the screen that initialised it in initData.
        OCR.getInstance(context).release();
    }
}
