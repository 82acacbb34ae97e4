/*
 * Collects a resident's identity and two addresses by hand and gates them before forwarding. The
 * ID number drives an archive lookup, and the lookup's reply can prefill the form. A found archive
 * then starts a chained lookup, household codes first and current-address codes second, which
 * names both addresses and decides whether the current address belongs to the doctor's site. The
 * state these callbacks share is queriedIdCard, idcardBean, noSupportCrossSign, equalSiteId and
 * the two code arrays. nextStep reads all of it before fillSignInfo copies the form into the bean
 * and forwards it.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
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
import com.dw.chopsticksdoctor.utils.IdcardValidatorUtil;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.dw.chopsticksdoctor.utils.TypeCodeUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Manual-entry identity check before signing: the doctor types the resident's ID type and number,
 * name, gender, nation and birthday, and picks the household and current addresses. The archive
 * found by the ID number (DoctorApp/UserDetailByIdcard) fills what it knows and decides whether
 * this doctor may sign the resident; the filled DoctorSignInfoBean then goes on to
 * SignSureActivity. "扫描身份证" switches to the OCR screen AuthenticationActivity.
 * Extras in: "idcard", "id_card_type", "name" (a known resident), or "signInfo" (a partly filled
 * DoctorSignInfoBean).
 */
public class AuthenticationByInputActivity extends BaseMvpActivity<PersonContract.AuthenticationView, PersonPresenterContract.AuthenticcationPresenter>
        implements PersonContract.AuthenticationView {

    TitleBar titleBar;
    TextView tvOpenAuthByScan;
    SuperTextView stvIdCardType;
    XEditText edtIdCard;
    XEditText edtName;
    SuperTextView tvHouseholdArea;
    EditText edtHouseHoldAddress;
    SuperTextView stvGender;
    SuperTextView stvNation;
    SuperTextView stvBirthday;
    CheckBox cbAgreement;
    TextView tvAgreement;
    /**
     * tvLiveArea holds the names of the first four current-address levels and tvNeigh the fifth;
     * fillSignInfo joins the two into the address text.
     */
    TextView tvLiveArea;
    EditText edtLiveAddress;
    TextView tvNeigh;
    SuperTextView tvOrgName;
    SuperTextView tvDangan;
    SuperTextView tvStatisc;
    TextView tvVerifiedString;
    ImageView ivScan;

    /**
     * Request codes for the division picker, told apart in onActivityResult to decide which
     * address array the result replaces.
     */
    private static final int REQUEST_RESIDENC = 1001;
    private static final int REQUEST_LIVE = 1002;

    private DoctorSignInfoBean signInfoBean;
    /**
     * Default type; only "C1" numbers are checked with IdcardValidatorUtil and parsed for birthday
     * and gender, while other types pass on any non-empty number.
     */
    private String idCardType = "C1";
    private String orgid; // 当前用户登录机构ID
    private String siteId; // 当前用户注册网点

    // 户籍地址 / 现住址：省、市、区县、乡镇、村（居）委会 编码
    private String[] houseHoldAddressCodes = new String[5];
    /**
     * Index equals administrative level (0 province … 4 village committee). The arrays are
     * replaced whole by archive replies and picker results rather than edited in place.
     */
    private String[] addressCodes = new String[5];

    private UserDetailByIdcardBean idcardBean; // 档案查询结果，无档案或查询失败时为 null
    /**
     * Compared with the current number by the focus listener, nextStep and the archive reply.
     * Setting it to null, as the ID type picker does, forces a fresh lookup.
     */
    private String queriedIdCard; // 最近一次查询档案的证件号
    /**
     * Set only when the archive belongs to another organisation and cross-organisation signing is
     * off; each new lookup clears it.
     */
    private boolean noSupportCrossSign;
    /**
     * True only once the current address is known to lie in the doctor's site, either from an
     * archive's division items or from the picker's "ok" extra. Until then nextStep stops with the
     * no-service alert.
     */
    private boolean equalSiteId;

    @Override
    public PersonPresenterContract.AuthenticcationPresenter initPresenter() {
        return new PersonPresenterContract.AuthenticcationPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication_by_input;
    }

    @Override
    protected void initData() {
        // A bean passed in is kept and edited, so fields it already carries survive unless
        // overwritten later.
        signInfoBean = (DoctorSignInfoBean) getIntent().getSerializableExtra("signInfo");
        if (signInfoBean == null) signInfoBean = new DoctorSignInfoBean();
        String idCard = getIntent().getStringExtra("idcard");
        String type = getIntent().getStringExtra("id_card_type");
        String name = getIntent().getStringExtra("name");
        // Explicit extras win; the bean's own values are the fallback, and the type stays "C1"
        // when neither supplies one.
        if (TextUtils.isEmpty(idCard)) idCard = signInfoBean.getId_card();
        if (TextUtils.isEmpty(type)) type = signInfoBean.getId_card_type();
        if (TextUtils.isEmpty(name)) name = signInfoBean.getName();
        if (!TextUtils.isEmpty(type)) idCardType = type;
        // Organisation and site of the logged-in doctor, used for the cross-organisation check,
        // the site match and the bean's fallback org.
        orgid = UserManager.getInstance().getUser().getOrg_id();
        siteId = UserManager.getInstance().getUser().getRegister_site();
        edtIdCard.setText(idCard);
        edtName.setText(name);
    }

    @Override
    protected void initView() {
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        SpannableStringBuilder verifiedString = new SpannableStringBuilder(getResources().getString(R.string.verified_str));
        // Only the first character of the verified text is coloured red.
        verifiedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_red_ccfa3c55)),
                0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvVerifiedString.setText(verifiedString);
        // "* 切换 扫描身份证 ": the "*" in red, "扫描身份证" (5–10) in the accent colour.
        SpannableStringBuilder openAuthByScan = new SpannableStringBuilder("* 切换 扫描身份证 ");
        openAuthByScan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_red_ccfa3c55)),
                0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        openAuthByScan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                5, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvOpenAuthByScan.setText(openAuthByScan);

        // Fields from the incoming bean are set before fillFromIdCard runs, so values parsed from
        // the number fill only what the bean left empty.
        stvIdCardType.setRightString(TypeCodeUtils.getIDCardTypeNameByCode(idCardType));
        if (!TextUtils.isEmpty(signInfoBean.getGender()))
            stvGender.setRightString(TypeCodeUtils.getGenderName(signInfoBean.getGender()));
        if (!TextUtils.isEmpty(signInfoBean.getFamous_family()))
            stvNation.setRightString(OptionsUtils.getNationName(signInfoBean.getFamous_family(), OptionsUtils.fillNationOption()));
        stvBirthday.setRightString(signInfoBean.getDate_of_birth());
        edtHouseHoldAddress.setText(signInfoBean.getHousehold_detai_address());
        edtLiveAddress.setText(signInfoBean.getDetai_address());
        fillFromIdCard();
        // A known resident is looked up at once.
        if (!TextUtils.isEmpty(edtIdCard.getTrimmedString())) queryArchive();
    }

    @Override
    protected void initListener() {
        // Leaving the number field looks the archive up for the new number.
        edtIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Requerying only when the number differs from the last queried one avoids a new
                // lookup each time the field merely loses focus.
                if (!hasFocus && !TextUtils.isEmpty(edtIdCard.getTrimmedString())
                        && !TextUtils.equals(currentIdCard(), queriedIdCard)) {
                    fillFromIdCard();
                    queryArchive();
                }
            }
        });
    }

    private String currentIdCard() {
        // Upper-casing makes a lower-case "x" check character compare and validate the same as
        // "X".
        return edtIdCard.getTrimmedString().toUpperCase();
    }

    /** Looks the archive of the entered number up; until it answers the number counts as without archive. */
    private void queryArchive() {
        queriedIdCard = currentIdCard();
        // Clearing the previous result before the request means a fast nextStep sees no stale
        // archive for the new number.
        idcardBean = null;
        noSupportCrossSign = false;
        presenter.getUserDetailByIdCard(queriedIdCard, idCardType);
    }

    /**
     * For a valid resident ID number, gender and birthday are read from the number when they are
     * still empty (birth date at digits 7–14, gender from digit 17: odd is male).
     */
    private void fillFromIdCard() {
        String idCard = currentIdCard();
        // Returns silently for other types, short numbers or numbers that fail validation, so
        // nothing is parsed from them.
        if (!"C1".equals(idCardType) || idCard.length() != 18 || !IdcardValidatorUtil.isValidatedAllIdcard(idCard))
            return;
        if (TextUtils.isEmpty(stvBirthday.getRightString()))
            stvBirthday.setRightString(idCard.substring(6, 10) + "/" + idCard.substring(10, 12) + "/" + idCard.substring(12, 14));
        if (TextUtils.isEmpty(stvGender.getRightString()))
            stvGender.setRightString((idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                Intent intentScan = new Intent(activity, AuthenticationActivity.class);
                // The partly filled bean travels to the scan screen, and this screen finishes.
                intentScan.putExtra("signInfo", signInfoBean);
                backHelper.forwardAndFinish(intentScan);
                break;
            case R.id.img_cvr:
                HSelector.alert(context, "本机未连接身份证读卡器，请手动录入或扫描身份证");
                break;
            case R.id.stv_idCard_type:
                HSelector.chooseSingleText(context, "请选择证件类型", OptionsUtils.fillCardTypeOptions(), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String text) {
                        stvIdCardType.setRightString(text);
                        idCardType = TypeCodeUtils.getIDCardTypeCodeByName(text);
                        // A new type makes the last lookup void, so nextStep will query again with
                        // this type.
                        queriedIdCard = null;
                    }
                });
                break;
            case R.id.stv_gender:
                HSelector.chooseSingleText(context, "请选择性别", OptionsUtils.fillGenderOptions(), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String text) {
                        stvGender.setRightString(text);
                    }
                });
                break;
            case R.id.stv_nation:
                HSelector.chooseSingleText(context, "请选择民族", OptionsUtils.fillNationOptions(), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String text) {
                        stvNation.setRightString(text);
                    }
                });
                break;
            case R.id.stv_birthday:
                HSelector.chooseSingleDate(context, new HSelector.TransparentDialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String date) {
                        // Hyphens become slashes so picked dates match the format used for dates
                        // read from the number.
                        stvBirthday.setRightString(date.replace('-', '/'));
                    }
                });
                break;
            case R.id.stv_household_area:
                selectArea(true, houseHoldAddressCodes, REQUEST_RESIDENC);
                break;
            case R.id.tv_liveArea:
                selectArea(false, addressCodes, REQUEST_LIVE);
                break;
            case R.id.authByInput_tv_agreement:
                WebActivity.openWeb(activity, FactoryInters.authAgreement);
                break;
            case R.id.btn_next_step:
                nextStep();
                break;
        }
    }

    /**
     * Opens the division picker at the deepest level already chosen (or from the device location
     * when nothing is chosen yet); it needs the location permission.
     */
    private void selectArea(final boolean household, final String[] codes, final int requestCode) {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(permissions -> {
                    // Starts at the deepest non-empty code. Example: codes {p, c, d, null, null}
                    // opens the picker with level "2" and code d. When nothing is chosen it falls
                    // back to level "4" with an empty code.
                    for (int i = codes.length - 1; i >= 0; i--) {
                        if (!TextUtils.isEmpty(codes[i])) {
                            SelectDicisionsActivity.start(activity, 4, household, String.valueOf(i), codes[i], requestCode);
                            return;
                        }
                    }
                    SelectDicisionsActivity.start(activity, 4, household, "4", "", requestCode);
                })
                .onDenied(permissions -> ToastUtils.showLong("请给予定位权限"))
                .start();
    }

    private void nextStep() {
        // Repeated taps within the quick-click window are ignored.
        if (InputUtils.isQuickClick()) return;
        String idCard = currentIdCard();
        if (TextUtils.isEmpty(idCard)) {
            showMessage("请输入证件号码");
            return;
        }
        if ("C1".equals(idCardType) && !IdcardValidatorUtil.isValidatedAllIdcard(idCard)) {
            showMessage("身份证号码有误，请核对后重新输入");
            return;
        }
        // Runs before the empty checks so a valid resident number can still supply gender and
        // birthday left blank.
        fillFromIdCard();
        if (TextUtils.isEmpty(edtName.getTrimmedString())) {
            showMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(stvGender.getRightString())) {
            showMessage("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(stvNation.getRightString())) {
            showMessage("请选择民族");
            return;
        }
        if (TextUtils.isEmpty(stvBirthday.getRightString())) {
            showMessage("请选择出生日期");
            return;
        }
        // The archive of this number must have been looked up (it decides org and signability).
        if (!TextUtils.equals(idCard, queriedIdCard)) {
            // The unmatched number triggers its lookup here, and the user must tap again after the
            // reply arrives.
            showMessage("正在查询居民档案，请核对信息后再点击下一步");
            queryArchive();
            return;
        }
        // A null archive passes this and the cross-organisation check, so a resident without
        // archive is stopped only by the site and address rules.
        if (idcardBean != null && TextUtils.equals("1", idcardBean.getIs_sign())) {
            showMessage(getResources().getString(R.string.had_signed));
            return;
        }
        if (noSupportCrossSign) {
            ToastUtils.showShort(getResources().getString(R.string.noSupportCrossSign));
            return;
        }
        // For a resident without archive this stays false until the current address is chosen in
        // the picker and it reports "ok".
        if (!equalSiteId) {
            noOpenService();
            return;
        }
        // Household: province, city and district are required; current address: all five levels.
        if (!codesChosen(houseHoldAddressCodes, 3)) {
            HSelector.alert(context, "户籍地址信息不完整,请点户籍所在地区选择");
            return;
        }
        if (TextUtils.isEmpty(HUtil.ValueOf(edtHouseHoldAddress))) {
            showMessage("请输入户籍详细地址");
            return;
        }
        if (!codesChosen(addressCodes, 5)) {
            HSelector.alert(context, "现住址信息不完整,请点击现住址所在地区选择");
            return;
        }
        if (TextUtils.isEmpty(HUtil.ValueOf(edtLiveAddress))) {
            showMessage("请输入您详细的现住址");
            return;
        }
        if (!cbAgreement.isChecked()) {
            showMessage("请阅读并同意实名认证协议");
            return;
        }
        fillSignInfo(idCard);
        Intent intent = new Intent(activity, SignSureActivity.class);
        intent.putExtra("signInfo", signInfoBean);
        backHelper.forward(intent);
    }

    /** The first count codes are all set and none is "99" (not chosen). */
    private static boolean codesChosen(String[] codes, int count) {
        // Example: count 3 with {"p","c","99",…} fails at index 2; later levels are not looked at.
        for (int i = 0; i < count; i++) {
            if (TextUtils.isEmpty(codes[i]) || "99".equals(codes[i])) return false;
        }
        return true;
    }

    private void fillSignInfo(String idCard) {
        // Compared with the number the bean already holds, so re-entering the same resident keeps
        // archive fields and a phone set earlier.
        if (!TextUtils.equals(idCard, signInfoBean.getId_card())) {
            // Another resident: drop what the previous resident's archive filled in.
            signInfoBean.setOrg_bid(null);
            signInfoBean.setOrgname(null);
            signInfoBean.setEmpi(null);
            signInfoBean.setPersonal_id(null);
            signInfoBean.setFamily_id(null);
            signInfoBean.setSocial_relationship(null);
            signInfoBean.setUser_phone(null);
        }
        signInfoBean.setId_card(idCard);
        signInfoBean.setId_card_type(idCardType);
        // Card image URL and issuing authority are set to empty strings on this path.
        signInfoBean.setId_card_url("");
        signInfoBean.setName(edtName.getTrimmedString());
        signInfoBean.setGender(TypeCodeUtils.getGenderCodeFromGenderName(stvGender.getRightString()));
        signInfoBean.setFamous_family(OptionsUtils.getFamilyId(stvNation.getRightString(), OptionsUtils.fillNationOption()));
        signInfoBean.setDate_of_birth(stvBirthday.getRightString());
        signInfoBean.setIssuing_authority("");
        //现地址
        signInfoBean.setProvince(addressCodes[0]);
        signInfoBean.setCity(addressCodes[1]);
        signInfoBean.setDistrict(addressCodes[2]);
        signInfoBean.setTownship(addressCodes[3]);
        signInfoBean.setNeigh(addressCodes[4]);
        signInfoBean.setDetai_address(HUtil.ValueOf(edtLiveAddress));
        // The stored address text is the joined division names, while the household text comes
        // from the area row's right string.
        signInfoBean.setAddress(HUtil.ValueOf(tvLiveArea) + HUtil.ValueOf(tvNeigh));
        //户口地址
        signInfoBean.setHousehold_province(houseHoldAddressCodes[0]);
        signInfoBean.setHousehold_city(houseHoldAddressCodes[1]);
        signInfoBean.setHousehold_district(houseHoldAddressCodes[2]);
        signInfoBean.setHousehold_township(houseHoldAddressCodes[3]);
        signInfoBean.setHousehold_neigh(houseHoldAddressCodes[4]);
        signInfoBean.setHousehold_detai_address(HUtil.ValueOf(edtHouseHoldAddress));
        signInfoBean.setHousehold_address(tvHouseholdArea.getRightString());
        signInfoBean.setUsername(UserManager.getInstance().getUser().getUser_name());
        signInfoBean.setSiteid(siteId);
        // The archive's organisation signs; a resident without archive signs with the doctor's own.
        if (idcardBean == null) {
            signInfoBean.setOrg_id(orgid);
        } else {
            // An archive with no p_orgid still falls back to the doctor's organisation.
            signInfoBean.setOrg_id(TextUtils.isEmpty(idcardBean.getP_orgid()) ? orgid : idcardBean.getP_orgid());
            signInfoBean.setOrg_bid(idcardBean.getB_orgid());
            signInfoBean.setOrgname(idcardBean.getOrgname());
            signInfoBean.setEmpi(idcardBean.getEmpi());
            signInfoBean.setPersonal_id(idcardBean.getPersonal_id());
            signInfoBean.setFamily_id(idcardBean.getFamily_id());
            signInfoBean.setSocial_relationship(idcardBean.getPerson_social());
            // The archive's phone is used only when the bean has none, so a number carried in is
            // kept.
            if (TextUtils.isEmpty(signInfoBean.getUser_phone())) signInfoBean.setUser_phone(idcardBean.getContact_number());
        }
    }

    private void noOpenService() {
        // A one-button alert whose click does nothing; nextStep and the current-address reply both
        // show it when the site does not match.
        HSelector.alert(context, getResources().getString(R.string.noOpenService), "好的",
                new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                    }
                }, false);
    }

    /**
     * Archive reply for idCard: null means the resident has no archive yet, so the doctor's own
     * organisation signs and everything is entered by hand. A reply for an older number is dropped.
     */
    @Override
    public void setUserInformationByIdCard(UserDetailByIdcardBean bean, String idCard) {
        hideLoading();
        // Replies arriving after the number or type changed are ignored, so they cannot overwrite
        // the newer lookup's state.
        if (!TextUtils.equals(idCard, queriedIdCard)) return;
        idcardBean = bean;
        // The three archive rows are updated even for signed or cross-organisation archives before
        // the early returns.
        tvStatisc.setRightString(bean == null ? "" : bean.getIsvalid_name());
        tvDangan.setRightString(bean == null ? "无档案" : bean.getState_name());
        tvOrgName.setRightString(bean == null ? "" : bean.getOrgname());
        if (bean == null) return;
        // An already signed resident gets an alert and no prefill; nextStep later blocks on the
        // same is_sign value.
        if (TextUtils.equals("1", bean.getIs_sign())) {
            HSelector.alert(context, "该居民已在" + bean.getOrgname() + "进行过首次签约，如需签新的服务包，请在【签约信息】界面再次购买",
                    "好的", new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {
                        }
                    }, false);
            return;
        }
        // Cross-organisation rule, as on the scan screen: an archive of another organisation can
        // be signed only when cross-organisation signing is on.
        if (!TextUtils.isEmpty(bean.getP_orgid()) && !TextUtils.equals(bean.getP_orgid(), orgid)
                && !UserManager.getInstance().getFunction().isCanSignCrossOrg()) {
            // The flag, not the alert, is what stops nextStep later.
            noSupportCrossSign = true;
            HSelector.alert(context, getResources().getString(R.string.noSupportCrossSign), "好的",
                    new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {
                        }
                    }, false);
            return;
        }
        canSign(bean);
    }

    /** Fills the form from the resident's archive. */
    private void canSign(UserDetailByIdcardBean bean) {
        // The archive's address codes replace the current ones, so the site match is looked up again.
        equalSiteId = false;
        // A typed name is kept; gender, nation, birthday and detail addresses are overwritten
        // whenever the archive has them.
        if (TextUtils.isEmpty(edtName.getTrimmedString())) edtName.setText(bean.getName());
        if (!TextUtils.isEmpty(bean.getGender())) stvGender.setRightString(TypeCodeUtils.getGenderName(bean.getGender()));
        String nation = TextUtils.isEmpty(bean.getFamous_family()) ? null
                : OptionsUtils.getNationName(bean.getFamous_family(), OptionsUtils.fillNationOption());
        if (nation != null) stvNation.setRightString(nation);
        if (!TextUtils.isEmpty(bean.getPerson_birthe())) stvBirthday.setRightString(bean.getPerson_birthe());
        if (!TextUtils.isEmpty(bean.getProvince_address())) edtHouseHoldAddress.setText(bean.getProvince_address());
        if (!TextUtils.isEmpty(bean.getCurrent_address())) edtLiveAddress.setText(bean.getCurrent_address());
        // Both arrays are taken from the archive as they are, empty levels included; the division
        // replies then replace them.
        houseHoldAddressCodes = new String[]{bean.getProvince(), bean.getCity(), bean.getDistrict(), bean.getTownship(), bean.getHj_neigh()};
        addressCodes = new String[]{bean.getLive_province(), bean.getLive_city(), bean.getLive_district(), bean.getLive_township(), bean.getLive_neigh()};
        // Names of the codes: household first, its reply then asks for the current address.
        fillAreaByCode(0);
    }

    /** Asks for the divisions of the deepest known code of the household (0) or current (1) address. */
    private void fillAreaByCode(int type) {
        String[] codes = type == 0 ? houseHoldAddressCodes : addressCodes;
        // Only the deepest code is sent, and the reply is expected to carry the whole chain of
        // levels above it.
        for (int i = codes.length - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(codes[i])) {
                presenter.getAdInfosByAdcode(codes[i], type);
                return;
            }
        }
        // With no household code the chain moves straight to the current address. With no current
        // code no request is made and equalSiteId stays false.
        if (type == 0) fillAreaByCode(1);
    }

    @Override
    public void setAdInfosByAdCode(AdInfosByAdcodeBean bean, int type) {
        // A fresh array per reply, so levels missing from the reply end up null rather than
        // keeping older codes.
        String[] codes = new String[5];
        String[] names = {"", "", "", "", ""};
        String residents = "";
        List<DicionsBean.CodingBean> items = bean == null ? null : bean.getItems();
        if (items != null) {
            for (DicionsBean.CodingBean item : items) {
                int level = item.getAdlevel();
                if (level >= 0 && level < 5) {
                    codes[level] = item.getCoding_id();
                    names[level] = item.getCoding_name() == null ? "" : item.getCoding_name();
                    // The first item whose non-empty siteid equals the doctor's site sets the flag
                    // to true, and later items are no longer checked. Example: siteids "A" then
                    // "B" with site "B" give false, then true.
                    if (type == 1 && !equalSiteId && !TextUtils.isEmpty(item.getSiteid()))
                        equalSiteId = TextUtils.equals(siteId, item.getSiteid());
                } else if (level == 5) {
                    residents = item.getCoding_name();
                }
            }
        }
        if (type == 0) {
            houseHoldAddressCodes = codes;
            tvHouseholdArea.setRightString(names[0] + names[1] + names[2] + names[3] + names[4]);
            if (TextUtils.isEmpty(HUtil.ValueOf(edtHouseHoldAddress))) edtHouseHoldAddress.setText(residents);
            // The household reply starts the current-address request, which keeps the two replies
            // in order.
            fillAreaByCode(1);
        } else {
            // The current address shows four levels in one row and the fifth in tvNeigh, matching
            // how fillSignInfo joins them.
            tvLiveArea.setText(names[0] + names[1] + names[2] + names[3]);
            tvNeigh.setText(names[4]);
            if (TextUtils.isEmpty(HUtil.ValueOf(edtLiveAddress))) edtLiveAddress.setText(residents);
            if (equalSiteId) {
                addressCodes = codes;
            } else {
                // The current address lies outside this site: it has to be chosen again.
                addressCodes = new String[5];
                noOpenService();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without an address array leaves the current codes and the site
        // flag untouched.
        if (resultCode != RESULT_OK || data == null) return;
        String[] codes = data.getStringArrayExtra("addressCodes");
        String addressDesc = data.getStringExtra("addressDesc");
        String residents = data.getStringExtra("residents");
        if (codes == null) return;
        if (requestCode == REQUEST_LIVE) {
            addressCodes = codes;
            // The picker checks the site of the chosen current address itself.
            equalSiteId = data.getBooleanExtra("ok", false);
            tvLiveArea.setText(addressDesc);
            tvNeigh.setText(residents);
            edtLiveAddress.setText(addressDesc + residents);
        } else if (requestCode == REQUEST_RESIDENC) {
            houseHoldAddressCodes = codes;
            tvHouseholdArea.setRightString(addressDesc + residents);
            // The detail field is overwritten with the chosen names, replacing whatever was typed.
            edtHouseHoldAddress.setText(addressDesc + residents);
        }
    }

    @Override
    public void setCardInfo(int cardSide, Bitmap bitmap, YoutuCardBean bean) {
    }

    @Override
    public void uploadImageSuccess(String url) {
    }

    @Override
    public void setAdcodeByAddess(AdCodeInforBean adCodeInfo) {
    }

    @Override
    public void getSignPersonByCodeSuccess(QuestIDCardBean questIDCardBean) {
    }
}
