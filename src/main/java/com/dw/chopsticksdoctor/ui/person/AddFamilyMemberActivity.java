/*
 * Form for adding a member to a resident's family. The top search looks up an ID number, and when
 * a record exists it fills the form from that record; the address codes are then turned into area
 * names through a second request. On submit, the member's ID number is looked up again:
 * setAddMemberMethod either attaches an existing resident to this family with the chosen
 * relationship or sends the whole form as a new registration. Address codes are kept as two
 * five-level arrays, filled by the search result, by the division picker's result, or by the names
 * reply. A successful add finishes the screen with result 1024.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.AdInfosByAdcodeBean;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.request.AddFamilyMemberRequestBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.person.auth.SelectDicisionsActivity;
import com.dw.chopsticksdoctor.utils.IdcardValidatorUtil;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.dw.chopsticksdoctor.utils.TypeCodeUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;

/**
 * 功能：居民档案 新增家庭成员
 * Started by PersonActivity with extras "empi" and "family_id". The ID number is looked up first:
 * a resident who already has a record only needs a relationship to join this family; anyone else
 * is registered with the filled form. A successful add returns result 1024.
 */
public class AddFamilyMemberActivity extends BaseMvpActivity<PersonContract.AddFamilyMemberView,
        PersonPresenterContract.AddFamilyMemberPresenter> implements PersonContract.AddFamilyMemberView {

    /**
     * Request codes that tell onActivityResult which address array and fields to update.
     */
    private static final int REQUEST_RESIDENC = 1001;
    private static final int REQUEST_LIVE = 1002;

    TitleBar titleBar;
    XEditText xetIdcard;
    TextView btnSearch;
    ImageView ivCvr;
    XEditText xetName;
    SuperTextView stvGender;
    SuperTextView stvBirth;
    SuperTextView stvRelationship;
    TextView btnAddMember;
    XEditText xetIdcardInput;
    SuperTextView stvResidencArea;
    XEditText xetResidencAddress;
    SuperTextView stvLiveArea;
    XEditText xetLiveAddress;
    TextView tvIdcardType;
    SuperTextView stvNation;
    XEditText edtPhone;

    private String empi;
    private String familyId;
    /**
     * Document type code; "C1" is the only type whose number is checked by IdcardValidatorUtil and
     * read for birth date and gender.
     */
    private String idCardType = "C1";
    /**
     * Stays empty until a relationship is picked, and submit refuses to proceed while it is empty.
     */
    private String relationCode = "";
    /** Codes from province (0) to neighbourhood (4), as SelectDicisionsActivity gives them. */
    private String[] houseHoldAddressCodes = new String[5];
    /**
     * The living address, with the same level layout as the household codes.
     */
    private String[] addressCodes = new String[5];

    @Override
    public PersonPresenterContract.AddFamilyMemberPresenter initPresenter() {
        return new PersonPresenterContract.AddFamilyMemberPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_family_member;
    }

    @Override
    protected void initData() {
        // empi and family_id are copied into the new-member request; family_id also marks a found
        // resident who is already in this family.
        empi = getIntent().getStringExtra("empi");
        familyId = getIntent().getStringExtra("family_id");
    }

    @Override
    protected void initView() {
        tvIdcardType.setText(OptionsUtils.getCardNameByType(idCardType));
    }

    @Override
    protected void initListener() {
        // The form's ID number gives the birth date and a default gender as soon as it is valid.
        xetIdcardInput.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit; fillFromIdCard does nothing until the number is a valid "C1"
                // number.
                fillFromIdCard(s.toString().trim());
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addFamilyMember_tv_idcardType:
                HSelector.chooseSingleText(context, "请选择证件类型", OptionsUtils.fillCardTypeOptions(), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String text) {
                        // The picked name is turned into a type code, which changes whether the
                        // search and fillFromIdCard validate the number.
                        idCardType = OptionsUtils.getIDCardTypeByName(text);
                        tvIdcardType.setText(text);
                    }
                });
                break;
            case R.id.addFamilyMember_btn_search:
                String idCard = HUtil.ValueOf(xetIdcard);
                if (TextUtils.isEmpty(idCard)) {
                    showMessage("请输入证件号码");
                    return;
                }
                // Numbers of any other document type are searched without a format check.
                if (TextUtils.equals("C1", idCardType) && !IdcardValidatorUtil.isValidatedAllIdcard(idCard)) {
                    showMessage("请输入正确的身份证号码");
                    return;
                }
                // The phone is passed as empty here; the submit lookup passes the form's phone.
                presenter.getUserDetailByIdcard(idCard, idCardType, "", true, false);
                break;
            case R.id.addFamilyMember_iv_cvr:
                // The reader icon only shows a hint; no card data is ever read here.
                HSelector.alert(context, "未连接身份证读卡器，请输入证件号码查询");
                break;
            case R.id.addFamilyMember_stv_gender:
                HSelector.chooseSingleText(context, "请选择性别", OptionsUtils.fillGenderOptions(), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String text) {
                        stvGender.setRightString(text);
                    }
                });
                break;
            case R.id.addFamilyMember_stv_nation:
                HSelector.chooseSingleText(context, "请选择民族", OptionsUtils.fillNationOptions(), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String text) {
                        stvNation.setRightString(text);
                    }
                });
                break;
            case R.id.addFamilyMember_stv_relationship:
                HSelector.chooseSingleText(context, "请选择与户主的关系", OptionsUtils.fillRelationshipOptions(false), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String text) {
                        // The relationship name is stored as a code, and that code is what both
                        // kinds of add send.
                        relationCode = TypeCodeUtils.getRelationshipCode(text);
                        stvRelationship.setRightString(text);
                    }
                });
                break;
            case R.id.addFamilyMember_stv_residencArea:
                startDivisions(houseHoldAddressCodes, true, REQUEST_RESIDENC);
                break;
            case R.id.addFamilyMember_stv_liveArea:
                startDivisions(addressCodes, false, REQUEST_LIVE);
                break;
            case R.id.addFamilyMember_tv_addMember:
                String memberIdCard = HUtil.ValueOf(xetIdcardInput);
                if (TextUtils.isEmpty(memberIdCard)) {
                    showMessage("请输入成员证件号码");
                    return;
                }
                if (TextUtils.isEmpty(relationCode)) {
                    showMessage("请选择与户主的关系");
                    return;
                }
                // The lookup decides the way of adding, in setAddMemberMethod.
                showLoading();
                // The phone goes with the lookup and comes back as the phone parameter of
                // setAddMemberMethod.
                presenter.getUserDetailByIdcard(memberIdCard, idCardType, HUtil.ValueOf(edtPhone), false, false);
                break;
            default:
                break;
        }
    }

    /** Opens the division picker at the deepest level already known, or from the start. */
    private void startDivisions(String[] codes, boolean isHouseHold, int requestCode) {
        // Searches from the deepest level: codes {province, city, district, null, null} open the
        // picker at level "2" with the district code.
        for (int i = codes.length - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(codes[i])) {
                SelectDicisionsActivity.start(activity, 4, isHouseHold, String.valueOf(i), codes[i], requestCode);
                return;
            }
        }
        // With no code at any level, the picker opens with level "4" and an empty code.
        SelectDicisionsActivity.start(activity, 4, isHouseHold, "4", "", requestCode);
    }

    /** Birth date and gender read from an 18- or 15-digit resident ID number. */
    private void fillFromIdCard(String idCard) {
        // The substring reads below rely on this check having passed for a "C1" number.
        if (!TextUtils.equals("C1", idCardType) || !IdcardValidatorUtil.isValidatedAllIdcard(idCard)) {
            return;
        }
        // An 18-digit number holds YYYYMMDD at positions 6–13; a 15-digit one holds YYMMDD at
        // 6–11, so 850312 becomes 19850312 and is shown as 1985-03-12.
        String birth = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        stvBirth.setRightString(birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8));
        // The sex digit is index 16 of an 18-digit number or index 14 of a 15-digit one; odd means
        // 男, so 3 gives 男 and 4 gives 女.
        int sexDigit = idCard.charAt(idCard.length() == 18 ? 16 : 14) - '0';
        // A gender that is already set, by the user or by a search result, is not overwritten.
        if (TextUtils.isEmpty(stvGender.getRightString())) {
            stvGender.setRightString(sexDigit % 2 == 1 ? "男" : "女");
        }
    }

    /**
     * Result of the search. A resident with a record fills the form from it (names of the address
     * codes follow through setAdInfosByAdcode); otherwise only the ID number is carried over.
     * isCvr100 (data read from a card reader) is always false here: there is no reader on this host.
     */
    @Override
    public void setMemberData(UserDetailByIdcardBean bean, String idCard, String idCardType, boolean isCvr100) {
        // The searched number is copied into the member's ID field even when no record is found,
        // which also triggers fillFromIdCard.
        xetIdcardInput.setText(idCard);
        if (bean == null || TextUtils.isEmpty(bean.getEmpi())) {
            showMessage("未查询到该居民档案，请填写成员信息");
            return;
        }
        // Only a warning; the form is still filled, and submitting would try to add the resident
        // again.
        if (TextUtils.equals(familyId, bean.getFamily_id())) {
            HSelector.alert(context, "该居民已是本家庭成员");
        }
        xetName.setText(bean.getName());
        if (!TextUtils.isEmpty(bean.getGender())) {
            stvGender.setRightString(TypeCodeUtils.getGenderName(bean.getGender()));
        }
        if (!TextUtils.isEmpty(bean.getPerson_birthe())) {
            stvBirth.setRightString(bean.getPerson_birthe());
        }
        if (!TextUtils.isEmpty(bean.getFamous_family())) {
            String nation = OptionsUtils.getNationName(bean.getFamous_family(), OptionsUtils.fillNationOption());
            // A code that is not in the nation list clears the field instead of showing null.
            stvNation.setRightString(nation == null ? "" : nation);
        }
        // Falls back to the contact number when the record has no phone.
        edtPhone.setText(TextUtils.isEmpty(bean.getPhone()) ? bean.getContact_number() : bean.getPhone());
        xetResidencAddress.setText(bean.getResid_address());
        xetLiveAddress.setText(bean.getCurrent_address());
        // The arrays are replaced whole in picker order, from province at index 0 to neighbourhood
        // at index 4, so any earlier picker choice is dropped.
        houseHoldAddressCodes = new String[]{bean.getProvince(), bean.getCity(), bean.getDistrict(), bean.getTownship(), bean.getHj_neigh()};
        addressCodes = new String[]{bean.getLive_province(), bean.getLive_city(), bean.getLive_district(), bean.getLive_township(), bean.getLive_neigh()};
        // The flag is sent with the request and comes back unchanged, telling setAdInfosByAdcode
        // which address to fill.
        requestAreaNames(houseHoldAddressCodes, 0);
        requestAreaNames(addressCodes, 1);
    }

    private void requestAreaNames(String[] codes, int flag) {
        // Only the deepest non-empty code is sent; the reply's items supply the levels above it.
        // If every level is empty, no request is made and the area field keeps its text.
        for (int i = codes.length - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(codes[i])) {
                presenter.getAdInfosByAdcode(codes[i], flag);
                return;
            }
        }
    }

    /** flag 0: household area, 1: living area. */
    @Override
    public void setAdInfosByAdcode(AdInfosByAdcodeBean bean, int flag) {
        if (bean == null || bean.getItems() == null) {
            return;
        }
        // The chosen array is updated in place, so the codes from the reply are the ones submitted
        // later.
        String[] codes = flag == 0 ? houseHoldAddressCodes : addressCodes;
        StringBuilder names = new StringBuilder();
        for (DicionsBean.CodingBean item : bean.getItems()) {
            // Items whose level falls outside 0..4 are skipped; names are joined without a
            // separator, in the order of the reply.
            if (item.getAdlevel() >= 0 && item.getAdlevel() < codes.length) {
                codes[item.getAdlevel()] = item.getCoding_id();
                names.append(item.getCoding_name());
            }
        }
        (flag == 0 ? stvResidencArea : stvLiveArea).setRightString(names.toString());
    }

    /**
     * Second lookup, made on submit with the form's ID number: a resident with a record joins this
     * family; anyone else is registered as a new member of it.
     */
    @Override
    public void setAddMemberMethod(UserDetailByIdcardBean bean, String phone) {
        // An existing record only needs its empi, this family, the phone and the relationship; the
        // other form fields are not sent.
        if (bean != null && !TextUtils.isEmpty(bean.getEmpi())) {
            presenter.addOtherFamilyMembersToCurrentFamily(bean.getEmpi(), familyId, phone, relationCode);
            return;
        }
        // No record exists, so the member is registered from the form as it stands; any field left
        // blank is sent empty or null.
        AddFamilyMemberRequestBean request = new AddFamilyMemberRequestBean();
        request.setEmpi(empi);
        request.setFamily_id(familyId);
        request.setName(HUtil.ValueOf(xetName));
        // The gender name shown is converted back to its code.
        request.setGender(TypeCodeUtils.getGenderCodeFromGenderName(stvGender.getRightString()));
        request.setDate_of_birth(stvBirth.getRightString());
        if (!TextUtils.isEmpty(stvNation.getRightString())) {
            // A blank nation leaves famous_family unset in the request.
            request.setFamous_family(OptionsUtils.getFamilyId(stvNation.getRightString(), OptionsUtils.fillNationOption()));
        }
        request.setSocial_relationship(relationCode);
        request.setLicense_number(HUtil.ValueOf(xetIdcardInput));
        request.setId_card_type(idCardType);
        request.setPhone(phone);
        request.setHousehold_province(houseHoldAddressCodes[0]);
        request.setHousehold_city(houseHoldAddressCodes[1]);
        request.setHousehold_district(houseHoldAddressCodes[2]);
        request.setHousehold_township(houseHoldAddressCodes[3]);
        request.setHousehold_neigh(houseHoldAddressCodes[4]);
        // The same household address text goes into both household address fields.
        request.setHousehold_address(HUtil.ValueOf(xetResidencAddress));
        request.setHousehold_detai_address(HUtil.ValueOf(xetResidencAddress));
        request.setProvince(addressCodes[0]);
        request.setCity(addressCodes[1]);
        request.setDistrict(addressCodes[2]);
        request.setTownship(addressCodes[3]);
        request.setNeigh(addressCodes[4]);
        // Likewise, the living address text fills both living address fields.
        request.setDetai_address(HUtil.ValueOf(xetLiveAddress));
        request.setAddress(HUtil.ValueOf(xetLiveAddress));
        presenter.addMyFamilyMember(request);
    }

    @Override
    public void addMemberSuccess() {
        showMessage("添加成功");
        // 1024 is the result code the opening screen receives when a member was added.
        setResult(1024);
        backHelper.backward();
    }

    /** A failed request leaves the loading popup up; any message ends it. */
    @Override
    public void showMessage(String msg) {
        // Every message, success or error, also closes the loading popup.
        hideLoading();
        super.showMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the codes and fields unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        String[] codes = data.getStringArrayExtra("addressCodes");
        // The area text is also copied into the detail address field, replacing anything typed
        // there.
        String area = data.getStringExtra("addressDesc") + data.getStringExtra("residents");
        if (requestCode == REQUEST_RESIDENC) {
            houseHoldAddressCodes = codes;
            stvResidencArea.setRightString(area);
            xetResidencAddress.setText(area);
        } else if (requestCode == REQUEST_LIVE) {
            addressCodes = codes;
            stvLiveArea.setRightString(area);
            xetLiveAddress.setText(area);
        }
    }
}
