/*
 * Shows a resident's signing details for confirmation, gathers the doctor's choices and submits
 * the family-doctor contract. initData takes the request bean from the intent and adds the stored
 * location and team; initView fills the form and asks the presenter for default service packages,
 * which arrive through the callbacks into selectedPackages and the list adapter. Team, crowd
 * labels, packages and superior organisations come back from child screens through
 * onActivityResult, while relationship, householder ID type and dates come from dialogs. Submit
 * runs getSignInfo, the checks and goNext, which writes only the checked packages into signInfo as
 * JSON, then passes through SMS verification, householder lookup, signature or protocol choice and
 * presenter.sign, ending in the first-check screen or the main page. signInfo and selectedPackages
 * are mutable state shared by all of these steps.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.RegexUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.SignSurePackageAdapter;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.DefaultServicePackFirstCheckURLBean;
import com.dw.chopsticksdoctor.bean.DoctorRoleEvent;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.IdcardInformationBean;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.bean.SignSpecialistBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.response.OrgListBean;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.mine.team.SampleChoseRoleActivity;
import com.dw.chopsticksdoctor.ui.person.TagManagerActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ChosenServicePackagesActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.SelectOrglistActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ServicePackagesActivity;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.dw.chopsticksdoctor.utils.IdcardValidatorUtil;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.dw.chopsticksdoctor.utils.TypeCodeUtils;
import com.dw.chopsticksdoctor.utils.VerifyCodeTimerUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.dw.chopsticksdoctor.widget.MyLinearLayoutManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.AppConfig;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.KeyboardUtil;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.base.utils.SystemUtils;
import com.loper7.base.widget.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.umeng.analytics.MobclickAgent;
import com.xw.repo.XEditText;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认信息页
 */
public class SignSureActivity extends BaseMvpActivity<PersonContract.SignatureView, PersonPresenterContract.SignSurePresenter>
        implements PersonContract.SignatureView {

    @BindView(R.id.signSure_stv_name)
    SuperTextView stvName;
    @BindView(R.id.signSure_stv_gender)
    SuperTextView stvGender;
    @BindView(R.id.signSure_stv_id_card)
    SuperTextView stvIdCard;
    @BindView(R.id.signSure_tv_residence_address)
    TextView tvResidencAddress;
    @BindView(R.id.signSure_tv_current_address)
    TextView tvCurrentAddress;
    @BindView(R.id.signSure_stv_relationship)
    SuperTextView stvRelationship;
    @BindView(R.id.signSure_stv_doctorTeamAndName)
    SuperTextView stvDoctorTeamAndName;
    @BindView(R.id.signSure_tv_submit)
    TextView tvSubmit;
    @BindView(R.id.signSure_easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.signSure_stv_label)
    SuperTextView stvLabel;
    /**
     * Free-text remarks, copied into signInfo as the remarks field by goNext.
     */
    @BindView(R.id.signSure_xet_mark)
    XEditText signSureXetMark;
    /**
     * Shows the sum computed by setTotalPlace. goNext reads this text back as
     * service_package_total, so the string on screen is the value that gets submitted.
     */
    @BindView(R.id.signSure_tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    /**
     * Prefilled from signInfo by setSignInfoData. getSignInfo copies its trimmed text back into
     * user_phone, which the SMS check in goNext then uses.
     */
    @BindView(R.id.signSure_xet_phone)
    XEditText xetPhone;
    @BindView(R.id.signSure_tv_sendSMS)
    TextView btnSendSMS;
    /**
     * Hidden by setSignInfoData when the user's functions do not include SMS at signing. The
     * submit check on the code applies only when that function is on.
     */
    @BindView(R.id.ll_smsCode)
    LinearLayout llSmsCode;
    @BindView(R.id.signSure_xet_SMSCode)
    XEditText xetSMSCode;
    @BindView(R.id.linear_residentInfo)
    LinearLayout linearResidentInfo;
    @BindView(R.id.signSure_stv_householdhIdType)
    SuperTextView stvHouseholdhIdType;
    /**
     * Householder ID number. getSignInfo copies it into signInfo on every submit, and
     * verifyCodeIsValidSuccess may clear it again.
     */
    @BindView(R.id.signSure_xet_householdIdCard)
    XEditText xetHouseholdIdCard;
    /**
     * Visible only while a householder must be identified, that is when the relationship is not
     * self and the resident has no family id. setSignInfoData and the relationship dialog switch
     * it.
     */
    @BindView(R.id.linear_householderInfo)
    LinearLayout linearHouseholderInfo;
    /**
     * Effective date of the contract. initView sets it to the current date, the date dialog
     * changes it, and goNext copies it into take_effect_date.
     */
    @BindView(R.id.signSure_stv_effectiveTime)
    SuperTextView signSureStvEffectiveTime;
    /**
     * Expiry date. initView, the effective-date dialog and its own dialog all set it, and goNext
     * copies the shown text into invalid_date.
     */
    @BindView(R.id.signSure_stv_endTime)
    SuperTextView signSureStvEndTime;
    @BindView(R.id.sureReservation_linear_payPrice)
    LinearLayout sureReservationLinearPayPrice;
    @BindView(R.id.tvSelectPackage)
    TextView tvSelectPackage;
    @BindView(R.id.signSure_stv_speciledoctor)
    SuperTextView signSureStvSpeciledoctor;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.linear_DoctorInfo)
    LinearLayout linearDoctorInfo;
    @BindView(R.id.signSure_stv_time)
    SuperTextView stvTime;
    @BindView(R.id.signSure_tv_orgName)
    SuperTextView tvOrgName;
    /**
     * Shows the comma-joined names of the default superior organisations, built by
     * setSuperiorOrgList or by the org-list result.
     */
    @BindView(R.id.signSure_stv_SuperiorOrgList)
    SuperTextView signSureStvSuperiorOrgList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * The request bean carried by the intent under "signInfo". It is changed in place by nearly
     * every step and passed on to the next screens. Methods after initData use it without a null
     * check, so the launching intent must carry it.
     */
    private DoctorSignInfoBean signInfo;
    /**
     * Mirrors selectedPackages row for row. Click and delete callbacks use the adapter position to
     * index selectedPackages, so each update clears the adapter and re-adds the whole list to keep
     * both lists in the same order.
     */
    private SignSurePackageAdapter adapter;
    /**
     * Crowd labels picked on the tag screen. handleSelectedCrowdId joins their ids for the
     * submission.
     */
    private List<CrowdBean> selectedCrowd;
    /**
     * Passed to the protocol bottom list as the initially checked index; selectionProtocol sets it
     * to -1 before building the list.
     */
    private int checkPosition;
    /**
     * The protocol choice popup. selectionProtocol keeps a reference so it can dismiss the
     * previous popup before showing a new one.
     */
    private BasePopupView popupView;
    /**
     * The five request codes tell onActivityResult which child screen returned; each value is used
     * by exactly one forward call in this class.
     */
    private final int REQUESTCODE_CHOOSE_TEAM = 1001;
    private final int REQUESTCODE_SELECT_PACKAGES = 1002;
    private final int REQUESTCODE_CHOOSE_CROWD_LABEL = 1003;
    private final int REQUESTCODE_CHOSEN_PACKAGES = 1004;
    private final int REQUESTCODE_CHOSEN_ORGLIST = 1005;
    /**
     * Team and doctor stored in shared preferences under AppConfig.TEAMDATA. When present,
     * initData uses it to prefill the team before the user picks one.
     */
    private DoctorRoleEvent mTeamData;
    private String teamName;
    private String doctorName;
    /**
     * Report names shown in the protocol popup, in the same order as the SignProtocol list, so a
     * popup position also indexes that list.
     */
    private List<String> protocolList = new ArrayList<>();
    private static final String REX_PHONE = "((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)";
    /**
     * Landline-style number used on submit and on sending the SMS: three digits, a hyphen and
     * eight digits, or four digits, a hyphen and seven or eight digits. For example 0512-1234567
     * matches, while 13800000000 does not.
     */
    private static final String REX_NUMBER = "\\d{3}-\\d{8}|\\d{4}-\\d{7,8}";
    /**
     * The central list of chosen service packages. The default-package callbacks, the package
     * picker and the chosen-packages screen all write into it, setTotalPlace sums it, and goNext
     * trims unchecked items out of its beans in place.
     */
    private List<OrgAllPackageBean.PackagesBean> selectedPackages;
    /**
     * Event parameters for the analytics "sign" event. Only the key "status" is written, and it is
     * overwritten on each sign result.
     */
    private Map<String, Object> hashMap = new HashMap<>();//友盟统计签约成功/失败的参数集合
    /**
     * Read from shared preferences in initData, defaulting to "0.0,0.0" for the coordinate and ""
     * for the address, and copied onto signInfo.
     */
    private String sign_coordinate;/*签约地的坐标*/
    private String sign_detailed_address;
    /**
     * Taken from the "isfromsign" extra. When true, submit also requires signInfo to carry
     * roleInfo.
     */
    private boolean isFromSign;/*是否从签约页面跳转过来*/
    /**
     * Superior organisations, set by setSuperiorOrgList or by the org-list screen and passed back
     * to that screen by selectOrglist. It may be null until one of these runs.
     */
    private List<OrgListBean> mSuperOrgList;
    private ArrayList<String> mSuperOrgNameList =  new ArrayList<>();

    /**
     * Static, so it belongs to the class rather than to one screen: it keeps the last first-check
     * URL returned by setDefaultServicePackFirstCheckURL across activity instances.
     */
    public static String firstUrl = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_sure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        selectedPackages = new ArrayList<>();
        selectedCrowd = new ArrayList<>();
        // The bean is deserialised from the intent; isfromsign defaults to false when the extra is
        // absent.
        signInfo = (DoctorSignInfoBean) getIntent().getSerializableExtra("signInfo");
        isFromSign = getIntent().getBooleanExtra("isfromsign", false);/**判断是否从签约页面过来*/
        sign_coordinate = (String) SharedPreferencesUtils.getParam("coordinate", "0.0,0.0");
        sign_detailed_address = (String) SharedPreferencesUtils.getParam("detailed_address", "");
        // The stored location is copied onto the bean so it travels with the submission; the
        // defaults above are used when nothing was stored.
        if (signInfo != null) {
            signInfo.setSign_coordinate(sign_coordinate);
            signInfo.setSign_detailed_address(sign_detailed_address);
        }

        // With no stored team, the team fields of signInfo keep whatever came with the intent, and
        // submit asks for a team if team_id is empty.
        mTeamData = (DoctorRoleEvent) SharedPreferencesUtils.readObject(this, AppConfig.TEAMDATA);

        if (mTeamData != null) {
            teamName = mTeamData.teamName;
            doctorName = mTeamData.doctorName;
            // Team and doctor names are joined without a separator, so team "A" with doctor "B"
            // shows as "AB".
            stvDoctorTeamAndName.setRightString(teamName + doctorName);
            signInfo.setTeam_id(mTeamData.teamId);
            signInfo.setDoctor_id(mTeamData.doctorId);
            signInfo.setRoleInfo(mTeamData.role_doctor);
        }
    }

    @Override
    public PersonPresenterContract.SignSurePresenter initPresenter() {
        return new PersonPresenterContract.SignSurePresenter();
    }

    @Override
    protected void initView() {
        /**签约生效时间*/
        signSureStvEffectiveTime.setRightString(SystemUtils.getCurrentDate());
        if (UserManager.getInstance().getUser().getRegister_site().equals("321000000000")){
            signSureStvEndTime.setRightString(SystemUtils.getCurrYearLast());
        }else{
            // If the date cannot be parsed the stack trace is printed and the expiry text is left
            // unset.
            try {
                signSureStvEndTime.setRightString(SystemUtils.beforeAfterDate(SystemUtils.getDateAfterOneYear(),-1));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        easyRecyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        // Rows are separated by 0.6 dp dividers in the background colour, converted to pixels by
        // DisplayUtil.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
        adapter = new SignSurePackageAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        // The form is filled from signInfo before the default packages are requested.
        setSignInfoData();
        // Asks for default packages using the logged-in doctor's id, org id and org bid plus the
        // resident's id card. The presenter answers through one of the default-package callbacks
        // below or the error callback.
        presenter.getDefaultServicePack(UserManager.getInstance().getUser().getDoctor_id(),
                UserManager.getInstance().getUser().getOrg_id(),
                UserManager.getInstance().getUser().getOrg_bid(),
                signInfo.getId_card());
    }

    @Override//获取默认服务包及首检地址回调
    public void setDefaultServicePackFirstCheckURL(DefaultServicePackFirstCheckURLBean data) {
        isFirst = false;
        // A null response returns before firstUrl is touched, so the static field keeps its
        // earlier value.
        if (data==null)return;
        firstUrl = data.getUrl();
        // The beans built here carry only the link, id, name, validity times and price. They have
        // no items, are marked chosen, and they are appended without checking for duplicate ids.
        // data.getItems must be non-null.
        for (DefaultServicePackFirstCheckURLBean.ItemsBean item : data.getItems()) {
            OrgAllPackageBean.PackagesBean d = new OrgAllPackageBean.PackagesBean();
            d.setLinkurl(item.getLinkurl());
            d.setPackage_id(item.getService_pack_id());
            d.setPackage_name(item.getService_pack_name());
            d.setAgre_effe_time(item.getAgre_effe_time());
            d.setQgre_expi_time(item.getQgre_expi_time());
            d.setPrice(item.getService_pack_price());
            d.setChoose(true);
            selectedPackages.add(d);
        }

        // The adapter is rebuilt from the whole list so row positions keep matching
        // selectedPackages; the total is then recomputed from the new list.
        adapter.clear();
        adapter.addAll(selectedPackages);
        easyRecyclerView.scrollToPosition(1);
        setTotalPlace();

    }

    @Override//获取默认服务包错误回调
    public void setDefaultServicePackError(String data) {
        // Offers back and refresh. The first listener repeats the same default-package request
        // with the current user's ids and the resident's id card; the second only writes a log
        // line.
        HSelector.choose(context, false, data, "返回", "刷新", new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                Log.i("timo","刷新");
                presenter.getDefaultServicePack(UserManager.getInstance().getUser().getDoctor_id(),
                        UserManager.getInstance().getUser().getOrg_id(),
                        UserManager.getInstance().getUser().getOrg_bid(),
                        signInfo.getId_card());
            }
        }, new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                Log.i("timo","返回");
            }
        });
    }

    @Override
    public void sendSMSCodeSuccess() {
        // Starts a countdown on the send button lasting 60000 ms with 1000 ms ticks, so 60 ticks,
        // once the presenter reports that the code was sent.
        new VerifyCodeTimerUtils(btnSendSMS, 60000, 1000).start();
        showMessage("短信验证码已发送");
    }

    @Override
    protected void initListener() {
        // Tapping any row opens the full chosen-package list; its result under
        // REQUESTCODE_CHOSEN_PACKAGES replaces selectedPackages entirely, whichever row was
        // tapped.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SignSureActivity.this, ChosenServicePackagesActivity.class);
                intent.putExtra("packages", (Serializable) selectedPackages);
                backHelper.forward(intent, REQUESTCODE_CHOSEN_PACKAGES);
            }
        });
        adapter.setOnHandlerListener(new SignSurePackageAdapter.OnHandlerListener() {
            @Override
            public void onClickDetail(int position) {
                // The position indexes selectedPackages directly, which works because the adapter
                // is always rebuilt from that list in the same order.
                Log.d("timo", "onClickDetail: " + selectedPackages.get(position).getLinkurl());
                WebActivity.openWeb(activity, selectedPackages.get(position).getLinkurl());
            }

            @Override
            public void onClickDelete(int position) {
                // The item is removed from the list and from the adapter at the same index so the
                // two stay aligned, then the total is summed again.
                selectedPackages.remove(position);
                adapter.remove(position);
                setTotalPlace();
            }
        });

        xetSMSCode.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the keyboard once the code is exactly six characters long, so typing the
                // sixth digit closes it and a seventh does not.
                if (!TextUtils.isEmpty(HUtil.ValueOf(xetSMSCode)) && HUtil.ValueOf(xetSMSCode).length() == 6) {
                    KeyboardUtil.closeKeyboard(activity);
                }
            }
        });

        xetPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving the phone field, a number that is not a simple mobile number triggers
                // a warning, but only for the two package names listed; it does not block
                // anything.
                if (!hasFocus) {/**离开焦点进行判断*/
                    if (!RegexUtils.isMobileSimple(xetPhone.getTrimmedString())) {/**判断不是手机号码就提示*/
                        if (getPackageName().equals("com.dw.chopsticksdoctor") || getPackageName().equals("com.zlosft.banandoctor")) {
                            HSelector.alert(context, "非手机号码，居民无法登陆筷子家医，也无法收到验证码");
                        }
                    }
                }
            }
        });

        signSureStvEffectiveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an effective date replaces the shown date. Outside register site
                // "321000000000" the expiry becomes the picked date plus 364 days; for that site
                // the expiry is left as it was.
                HSelector.chooseSingleDate2(context, new HSelector.TransparentDialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String selectDate) {
                        signSureStvEffectiveTime.setRightString(selectDate);
                        if (!UserManager.getInstance().getUser().getRegister_site().equals("321000000000")){
                            try {
                                signSureStvEndTime.setRightString(SystemUtils.beforeAfterDate(selectDate,364));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });

        signSureStvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked expiry date replaces the shown one as it is; a later change of the
                // effective date outside the special site overwrites it again.
                HSelector.chooseSingleDate2(context, new HSelector.TransparentDialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String selectDate) {
                        signSureStvEndTime.setRightString(selectDate);
                    }
                });
            }
        });
    }

    @Override//签约成功回调
    public void signSuccess(DoctorSigningContractBean data) {
        // A status of "-1" counts as failure: the analytics event is sent with status false and
        // the failure alert is shown. Any other status records true, and the success alert's
        // confirm starts startFirstCheck.
        if (TextUtils.equals("-1", data.getStatus())) {
            hashMap.put("status", false);
            MobclickAgent.onEventObject(SignSureActivity.this, "sign", hashMap);
            signFailure("签约失败");
        } else {
            hashMap.put("status", true);
            MobclickAgent.onEventObject(SignSureActivity.this, "sign", hashMap);
            HSelector.alert(context, "签约成功", new HSelector.TransparentDialogListener.onClick() {
                @Override
                public void onClick() {
                    startFirstCheck();
                }
            });
        }
    }

    @Override//签约失败回调
    public void signFailure(String msg) {
        // Failure only shows the message; signInfo and the form keep their state so the user can
        // submit again.
        HSelector.alert(context, msg);
    }

    @Override
    public void uploadImageSuccess(String result, int code) {

    }

    @Override
    public void hideLodingView() {

    }

    @Override//获取居民扩展信息回调
    public void getIdcarInformationSuccess(IdcardInformationBean data) {
        // An empty family id means the householder ID did not resolve to a family, so the user
        // stays here to correct it. Unlike verifyCodeIsValidSuccess, this path keeps the
        // householder fields and does not set is_face_sign.
        if (TextUtils.isEmpty(data.getFamily_id())) {//身份证信息错误
            showMessage("你所输入的户主证件信息错误，请重新输入");
        } else {
            // With the attachments function enabled, signing continues on SignAttachmentActivity;
            // otherwise a dialog offers an electronic signature, where one listener opens
            // SignatureActivity with signInfo and the other requests the protocol list to sign
            // directly.
            if (UserManager.getInstance().getFunction().isCanSignAttachments()) {
                Intent intent = new Intent(activity, SignAttachmentActivity.class);
                intent.putExtra("signInfo", signInfo);
                backHelper.forward(intent);
            } else {

                HSelector.choose(context, true, "是否需要电子签名", "不需要", "需要", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(SignSureActivity.this.activity, SignatureActivity.class);
                        intent.putExtra("signInfo", signInfo);
                        backHelper.forward(intent);
                    }
                }, new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        presenter.protocolSelection();
                    }
                });
            }
        }
    }

    @Override
    public void getRandomSignSpecialist(List<SignSpecialistBean> data) {
        // Each specialist is appended as crowd name, hyphen, specialist name and two spaces, so
        // two entries A-X and B-Y give "A-X  B-Y  ". For a null or empty list the text becomes
        // empty and signInfo keeps its previous specialists.
        StringBuilder stringBuilder = new StringBuilder("");
        if (data != null && data.size() > 0) {
            signSureStvSpeciledoctor.setVisibility(View.VISIBLE);
            for (SignSpecialistBean bean : data) {
                stringBuilder.append(bean.getCrowdName()+"-"+bean.getSpecialName()+"  ");
            }
            signInfo.setSignSpecialist(data);
        }
        signSureStvSpeciledoctor.setRightString(stringBuilder.toString());
    }

    @Override
    public void setDefaultServicePack(List<OrgAllPackageBean.PackagesBean> items) {/**获取默认服务包*/
        isFirst = false;
        // A null or empty response returns early; otherwise the defaults are appended to packages
        // that may already be in the list.
        if (items == null || items.size() == 0) return;
        selectedPackages.addAll(items);
        // The loop covers the whole list, including packages added earlier, so every package is
        // marked chosen. The top-level item and sub-package lists are read without a null check
        // and must be present; only sub-package item lists may be null.
        for (int i = 0; i < selectedPackages.size(); i++) {
            OrgAllPackageBean.PackagesBean data1 = selectedPackages.get(i);
            // Because the choice is set to true right here, each isChoose test below is true in
            // this method, and every item gets a price and a count.
            data1.setChoose(true);
            for (int j = 0; j < data1.getItems().size(); j++) {
                PackageProjetBean dd = data1.getItems().get(j);
                dd.setChoose(data1.isChoose());/**设置默认为选择项目*/
                if (data1.isChoose()) {
                    // The item price comes from CalculateUtils.modifyOffer on its unit price, use
                    // limit and offer value, and the chosen count starts at the use limit.
                    dd.setPrice(CalculateUtils.modifyOffer(dd.getUnit_price(), dd.getItem_limit_use(), dd.getOffer_value()));
                    dd.setChose_count(dd.getItem_limit_use());
                }
            }
            for (int j = 0; j < data1.getContains_service_packs().size(); j++) {
                OrgAllPackageBean.PackagesBean dd = data1.getContains_service_packs().get(j);
                dd.setChoose(data1.isChoose());
                if (dd.getItems() != null) {
                    for (PackageProjetBean ee : dd.getItems()) {
                        ee.setChoose(data1.isChoose());/**设置默认为选择项目*/
                        if (ee.isChoose()) {
                            ee.setPrice(CalculateUtils.modifyOffer(ee.getUnit_price(), ee.getItem_limit_use(), ee.getOffer_value()));
                            ee.setChose_count(ee.getItem_limit_use());
                        }
                    }
                }
            }
        }
        adapter.clear();
        adapter.addAll(selectedPackages);
        easyRecyclerView.scrollToPosition(1);
        setTotalPlace();
    }

    @Override/**短信验证码验证回调*/
    public void verifyCodeIsValidSuccess() {
        // Reached from the SMS check or directly from goNext. With no family id and a relationship
        // other than self, the householder ID is first looked up through the presenter, and the
        // result continues in getIdcarInformationSuccess.
        if (TextUtils.isEmpty(signInfo.getFamily_id()) && !TextUtils.equals(signInfo.getSocial_relationship(), "0")) {/**非本人或者户主选择*/
            presenter.getIdcarInformation(signInfo.getHouseholder_id_card(), signInfo.getHouseholder_id_card_type());
        } else {
            // Here the householder is known or is the resident, so the householder ID fields are
            // cleared before moving on. Only the dialog paths also set is_face_sign to "0"; the
            // attachments path leaves it unchanged.
            if (UserManager.getInstance().getFunction().isCanSignAttachments()) {
                signInfo.setHouseholder_id_card("");
                signInfo.setHouseholder_id_card_type("");
                Intent intent = new Intent(activity, SignAttachmentActivity.class);
                intent.putExtra("signInfo", signInfo);
                backHelper.forward(intent);
            } else {
                HSelector.choose(context, true, "是否需要电子签名", "不需要", "需要", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        signInfo.setHouseholder_id_card("");
                        signInfo.setHouseholder_id_card_type("");
                        signInfo.setIs_face_sign("0");//不需要人脸识别，电子签名

                        Intent intent = new Intent(SignSureActivity.this.activity, SignatureActivity.class);
                        intent.putExtra("signInfo", signInfo);
                        backHelper.forward(intent);
                    }
                }, new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        signInfo.setHouseholder_id_card("");
                        signInfo.setHouseholder_id_card_type("");
                        signInfo.setIs_face_sign("0");//不需要人脸识别，电子签名
                        presenter.protocolSelection();
                    }
                });
            }
        }
    }

    @Override/**签约协议*/
    public void selectionProtocol(List<SignProtocol> data) {
        // With no protocols, signing proceeds without setting a report id; with exactly one, its
        // report id is used without asking; with two or more, the user picks from a bottom list.
        String report_id = "";
        if (data != null && data.size() != 0) {
            if (data.size() == 1) {
                report_id = data.get(0).getReport_id();
                signInfo.setReport_id(report_id);
                presenter.sign(signInfo);
            } else {
                protocolList.clear();
                for (int i = 0; i < data.size(); i++) {
                    protocolList.add(data.get(i).getReport_name());
                }
                String[] items = new String[protocolList.size()];
                if (checkPosition > protocolList.size()) checkPosition = 0;
                checkPosition = -1;
                // Any earlier popup is dismissed and a new one is built, so its listener reads
                // this call's data list.
                if (popupView != null) {
                    popupView.dismiss();
                    popupView = null;
                }
                if (popupView == null) {
                    if (protocolList.size() == 0) return;
                    popupView = new XPopup.Builder(context)
                            .asBottomList("请选择其中一项协议", protocolList.toArray(items), null, checkPosition,
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            // The position indexes this call's SignProtocol list,
                                            // which is in the same order as protocolList, and the
                                            // pick both sets the report id and starts signing.
                                            String reportId = data.get(position).getReport_id();
                                            signInfo.setReport_id(reportId);
                                            presenter.sign(signInfo);
                                        }
                                    }).show();
                } else popupView.toggle();
            }
        } else {
            presenter.sign(signInfo);
        }
    }

    @Override
    public void setSuperiorOrgList(List<OrgListBean> data) {
        // Only entries whose selected_default equals "1" are joined, ids and names each separated
        // by commas; for example defaults with ids 5 and 9 give "5,9". getSelected_default must
        // not be null. If none are defaults both strings are empty, and a null or empty list
        // leaves the label and medicalCouplet unchanged.
        mSuperOrgList = data;
        StringBuilder builderOrgId = new StringBuilder("");
        StringBuilder builderOrgName = new StringBuilder("");
        if (mSuperOrgList != null && mSuperOrgList.size() > 0) {
            for (OrgListBean bean : mSuperOrgList) {
                if (bean.getSelected_default().equals("1")) {//勾选为默认的默认填充
                    if (builderOrgId.length() == 0) {
                        builderOrgId.append(bean.getId());
                        builderOrgName.append(bean.getOrgname());
                    } else {
                        builderOrgId.append("," + bean.getId());
                        builderOrgName.append("," + bean.getOrgname());
                    }
                }
            }
            signSureStvSuperiorOrgList.setRightString(builderOrgName.toString());
            signInfo.setMedicalCouplet(builderOrgId.toString());
        }
    }

    @OnClick({R.id.signSure_stv_doctorTeamAndName, R.id.signSure_tv_submit, R.id.signSure_stv_relationship, R.id.signSure_tv_selectPackage,
            R.id.signSure_stv_label, R.id.signSure_tv_sendSMS, R.id.signSure_stv_SuperiorOrgList, R.id.signSure_stv_householdhIdType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signSure_stv_doctorTeamAndName:
                // The team chooser receives the resident's id card; its result comes back under
                // REQUESTCODE_CHOOSE_TEAM.
                Intent intent = new Intent(activity, SampleChoseRoleActivity.class);
                intent.putExtra("idcard",signInfo.getId_card());
                backHelper.forward(intent, REQUESTCODE_CHOOSE_TEAM);
                break;
            case R.id.signSure_tv_sendSMS:
                // Only mobile numbers get a code. A landline matching REX_NUMBER passes the first
                // test but is told no code can be sent, and anything else is asked for a correct
                // number.
                String phoneNumber = xetPhone.getTrimmedString();
                if (RegexUtils.isMatch(REX_NUMBER, phoneNumber) || RegexUtils.isMobileSimple(phoneNumber)) {
                    if (RegexUtils.isMobileSimple(phoneNumber)){
                        presenter.sendSMS(phoneNumber);
                    }else {
                        showMessage("当前号码无法发送验证码,请重新输入");
                    }
                } else {
                    showMessage("请输入正确的电话号码");
                }
                break;
            case R.id.signSure_tv_selectPackage:
                selectPackages();
                break;
            case R.id.signSure_stv_SuperiorOrgList:
                selectOrglist();
                break;
            case R.id.signSure_stv_label:
                // The tag screen receives type 3; the chosen crowd list comes back under
                // REQUESTCODE_CHOOSE_CROWD_LABEL.
                intent = new Intent(context, TagManagerActivity.class);
                intent.putExtra("type", 3);
                backHelper.forward(intent, REQUESTCODE_CHOOSE_CROWD_LABEL);
                break;
            case R.id.signSure_stv_relationship:
                // The options depend on whether the resident has a family id. After a pick, the
                // householder panel is shown only for a choice other than self while there is no
                // family id.
                HSelector.chooseSingleText(this.context, "请选择家庭成员关系", OptionsUtils.fillRelationshipOptions(TextUtils.isEmpty(signInfo.getFamily_id())), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String selectText) {
                        /*户主信息有值的时候隐藏户主证件信息*/
                        if (!TextUtils.equals(selectText, "本人或户主") && TextUtils.isEmpty(signInfo.getFamily_id())) {
                            linearHouseholderInfo.setVisibility(View.VISIBLE);
                        } else {
                            linearHouseholderInfo.setVisibility(View.GONE);
                        }
                        stvRelationship.setRightString(selectText);
                        stvRelationship.setRightIcon(context.getResources().getDrawable(R.mipmap.ic_right));
                    }
                });
                break;
            case R.id.signSure_stv_householdhIdType:
                HSelector.chooseSingleText(this.context, "请选择户主证件类型", OptionsUtils.fillCardTypeOptions(), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String selectText) {
                        stvHouseholdhIdType.setRightString(selectText);
                    }
                });
                break;
            case R.id.signSure_tv_submit:/*提交*/
                // getSignInfo runs first so the checks below read the current form values, not
                // what the bean carried in.
                getSignInfo();
                if (TextUtils.isEmpty(signInfo.getTeam_id())) {
                    showMessage("请选择签约的团队");
                    return;
                }
                // The checks run in order and the first failure stops the submission: team, role
                // when coming from signing, phone format, SMS code, relationship, householder ID,
                // and at least one package.
                if (isFromSign && TextUtils.isEmpty(signInfo.getRoleInfo())) {
                    showMessage("请选择签约团队");
                    return;
                }
                String packageName = getPackageName();
                // For the two package names listed, the phone format is not checked here; the
                // mobile warning further down handles them instead.
                if (!(packageName.equals("com.dw.chopsticksdoctor") || packageName.equals("com.zlosft.banandoctor"))
                        && !RegexUtils.isMatch(REX_NUMBER, xetPhone.getTrimmedString()) && !RegexUtils.isMobileSimple(xetPhone.getTrimmedString())) {
                    showMessage("请输入正确的电话号码");
                    return;
                }

                // Only emptiness of the code is checked here; its value is verified later through
                // the presenter in goNext.
                if (UserManager.getInstance().getFunction().isCanSignSendSMS() && TextUtils.isEmpty(HUtil.ValueOf(xetSMSCode))) {
                    HSelector.alert(context, "请输入您的短信验证码");
                    return;
                }

                if (TextUtils.isEmpty(signInfo.getSocial_relationship())) {
                    showMessage("请选择居民家庭社会关系");
                    return;
                }
                // A householder ID number is needed only when the relationship is not self and the
                // resident has no family id.
                if (!TextUtils.equals(signInfo.getSocial_relationship(), "0") && TextUtils.isEmpty(signInfo.getHouseholder_id_card()) && TextUtils.isEmpty(signInfo.getFamily_id())) {
                    showMessage("请输入户主证件信息");
                    return;
                }
                if (selectedPackages == null || selectedPackages.size() == 0) {
                    HSelector.choose(context, "请选择签约的服务包!", "取消", "去选择", new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {
                            selectPackages();
                        }
                    });
                    return;
                }
                // For the two package names listed, a number that is not a mobile shows a warning
                // whose confirm still continues to goNext, so it warns and does not block.
                if (packageName.equals("com.dw.chopsticksdoctor") || packageName.equals("com.zlosft.banandoctor")) {
                    if (!RegexUtils.isMobileSimple(xetPhone.getTrimmedString())) {/**判断不是手机号码就提示*/
                        HSelector.alert(context, "非手机号码，居民无法登陆筷子家医，也无法收到验证码", new HSelector.TransparentDialogListener.onClick() {
                            @Override
                            public void onClick() {
                                goNext();
                            }
                        });
                    } else {
                        goNext();
                    }
                } else {
                    goNext();
                }
                break;
            default:
                break;
        }
    }

    private void goNext() {
        // The dates, remarks, crowd ids and the shown total are copied from the form onto signInfo
        // before the package JSON is built.
        signInfo.setTake_effect_date(signSureStvEffectiveTime.getRightString());/**签约生效时间*/
        signInfo.setInvalid_date(signSureStvEndTime.getRightString());/**签约失效时间*/
        signInfo.setRemarks(HUtil.ValueOf(signSureXetMark));
        signInfo.setCrowd_project_id(handleSelectedCrowdId());
        signInfo.setService_package_total(HUtil.ValueOf(tvTotalPrice));
        List<OrgAllPackageBean.PackagesBean> signServicePackage = new ArrayList<>();
        if (selectedPackages == null || selectedPackages.size() == 0) {
            showMessage("请点击查看服务包内容是否已经勾选");
            return;
        }
        // An unchecked package is added as a new empty PackagesBean, so the submitted list keeps
        // the same length and order as selectedPackages. A checked package is added as itself
        // after its lists are trimmed.
        for (int i = 0; i < selectedPackages.size(); i++) {/*提交时只保留勾选的项目*/
            OrgAllPackageBean.PackagesBean parentPackage = selectedPackages.get(i);
            OrgAllPackageBean.PackagesBean realParentPackage = new OrgAllPackageBean.PackagesBean();

            if (parentPackage.isChoose()) {
                List<PackageProjetBean> items = new ArrayList<>();
                if (parentPackage.getItems() != null) {
                    List<PackageProjetBean> allItems = parentPackage.getItems();
                    for (int j = 0; j < allItems.size(); j++) {
                        PackageProjetBean packageProject = allItems.get(j);
                        if (!packageProject.isChoose()) continue;
                        // The item's use limit is overwritten with the chosen count. These are the
                        // same bean objects held by selectedPackages, so the trimming and new
                        // limits remain in the screen's state after submit.
                        packageProject.setItem_limit_use(packageProject.getChose_count());
                        items.add(packageProject);
                    }
                }

                parentPackage.setItems(items);
                List<OrgAllPackageBean.PackagesBean> serviceList = new ArrayList<>();
                if (parentPackage.getContains_service_packs() != null && parentPackage.getContains_service_packs().size() != 0) {
                    for (int j = 0; j < parentPackage.getContains_service_packs().size(); j++) {
                        OrgAllPackageBean.PackagesBean subPackage = parentPackage.getContains_service_packs().get(j);
                        OrgAllPackageBean.PackagesBean realChildPackage = new OrgAllPackageBean.PackagesBean();
                        // Unchecked sub-packages are dropped entirely. A checked sub-package whose
                        // item list is null is sent as itself with an empty item list.
                        if (!subPackage.isChoose()) continue;

                        if (subPackage.getItems() != null) {
                            List<PackageProjetBean> items1 = new ArrayList<>();
                            for (PackageProjetBean packageProject : subPackage.getItems()) {
                                if (!packageProject.isChoose()) continue;/**提交的时候只提交选中的项目*/
                                packageProject.setItem_limit_use(packageProject.getChose_count());
                                items1.add(packageProject);
                            }
                            subPackage.setItems(items1);
                        } else {
                            subPackage.setItems(new ArrayList<PackageProjetBean>());
                        }
                        realChildPackage = subPackage;
                        serviceList.add(realChildPackage);
                    }
                }
                parentPackage.setContains_service_packs(serviceList);
                realParentPackage = parentPackage;
            }
            signServicePackage.add(realParentPackage);
        }

        // The trimmed list is serialised with GsonUtils into service_pack_json, which is how the
        // packages reach the sign request.
        signInfo.setService_pack_json(GsonUtils.toJson(signServicePackage));
        // When SMS is required, the typed code and the user_phone set by getSignInfo go to the
        // presenter for checking. Otherwise the check is skipped and flow continues as if it had
        // passed.
        if (UserManager.getInstance().getFunction().isCanSignSendSMS()) {/**发送验证码检查是否有效*/
            presenter.verifyCodeIsValid(signInfo.getUser_phone(), HUtil.ValueOf(xetSMSCode));
        } else {/*不需要发送验证码*/
            verifyCodeIsValidSuccess();
        }
    }

    private void getSignInfo() {
        // Maps the shown relationship text to its code, for example "配偶" to "1" and "儿媳" to "32".
        // Any text not listed gives "", which submit then rejects.
        switch (stvRelationship.getRightString()) {
            case "本人或户主":
                signInfo.setSocial_relationship("0");
                break;
            case "配偶":
                signInfo.setSocial_relationship("1");
                break;
            case "子":
                signInfo.setSocial_relationship("2");
                break;
            case "儿媳":
                signInfo.setSocial_relationship("32");
                break;
            case "女":
                signInfo.setSocial_relationship("3");
                break;
            case "女婿":
                signInfo.setSocial_relationship("22");
                break;
            case "孙子、孙女或外孙子、外孙女":
                signInfo.setSocial_relationship("4");
                break;
            case "父母":
                signInfo.setSocial_relationship("5");
                break;
            case "祖父母或外祖父母":
                signInfo.setSocial_relationship("6");
                break;
            case "兄、弟、姊、妹":
                signInfo.setSocial_relationship("7");
                break;
            case "其他":
                signInfo.setSocial_relationship("8");
                break;
            default:
                signInfo.setSocial_relationship("");
                break;
        }

        // Maps the shown householder ID type to its code, for example "身份证" to "C1" and "档案号" to
        // "D1"; unlisted text gives "".
        switch (stvHouseholdhIdType.getRightString()) {
            case "健康卡":
                signInfo.setHouseholder_id_card_type("C6");
                break;
            case "出生医学证明":
                signInfo.setHouseholder_id_card_type("C7");
                break;
            case "学生证":
                signInfo.setHouseholder_id_card_type("C3");
                break;
            case "驾驶证":
                signInfo.setHouseholder_id_card_type("C5");
                break;
            case "身份证":
                signInfo.setHouseholder_id_card_type("C1");
                break;
            case "军官证":
                signInfo.setHouseholder_id_card_type("C2");
                break;
            case "社会保障卡":
                signInfo.setHouseholder_id_card_type("C8");
                break;
            case "护照":
                signInfo.setHouseholder_id_card_type("C4");
                break;
            case "港澳台通行证":
                signInfo.setHouseholder_id_card_type("C9");
                break;
            case "档案号":
                signInfo.setHouseholder_id_card_type("D1");
                break;
            default:
                signInfo.setHouseholder_id_card_type("");
                break;
        }
        signInfo.setHouseholder_id_card(xetHouseholdIdCard.getTrimmedString());/**户主证件号码*/
        signInfo.setUser_phone(xetPhone.getTrimmedString());/**手机号码*/
    }

    private void setSignInfoData() {/*设置居民信息*/
        // Fills the form from signInfo. The org name comes from the logged-in user, the term label
        // shows one year, and the householder ID type defaults to the ID-card entry.
        xetPhone.setText(signInfo.getUser_phone());
        tvOrgName.setRightString(UserManager.getInstance().getUser().getOrg_name());
        stvTime.setRightString("一年");/*默认为一年*/
        stvHouseholdhIdType.setRightString("身份证");/*默认为身份证*/
        stvName.setRightString(signInfo.getName());
        // getGender must not be null, since a switch on a null String throws NullPointerException.
        // Codes "0", "1" and "2" set unknown, male and female; any other value leaves the label as
        // laid out.
        switch (signInfo.getGender()) {
            case "0":
                stvGender.setRightString("未知");
                break;
            case "1":
                stvGender.setRightString("男");
                break;
            case "2":
                stvGender.setRightString("女");
                break;
        }
        if (!UserManager.getInstance().getFunction().isCanSignSendSMS()) {
            llSmsCode.setVisibility(View.GONE);
        }
        // The id card is masked by IdcardValidatorUtil.encryptIdCard before it is shown.
        stvIdCard.setRightString(IdcardValidatorUtil.encryptIdCard(signInfo.getId_card()));/*加密身份证信息显示*/
        tvResidencAddress.setText(signInfo.getHousehold_address());
        tvCurrentAddress.setText(signInfo.getAddress());/*当前居住地址*/
        // Relationship "0" with a family id locks the field to self. The else branch also covers
        // an empty relationship with a family id, which shows TypeCodeUtils' name for "" and opens
        // the householder panel.
        if (TextUtils.equals("0", signInfo.getSocial_relationship()) && !TextUtils.isEmpty(signInfo.getFamily_id())) {/*有户主的情况下*/
            stvRelationship.setRightString("本人或户主");
            stvRelationship.setClickable(false);//不可点击
            linearHouseholderInfo.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(signInfo.getSocial_relationship()) && TextUtils.isEmpty(signInfo.getFamily_id())) {/*社会关系为空和户主为空*/
            stvRelationship.setRightString("本人或户主");
            linearHouseholderInfo.setVisibility(View.GONE);
            stvRelationship.setClickable(true);//可以点击
        } else if (!TextUtils.equals("0", signInfo.getSocial_relationship()) && !TextUtils.isEmpty(signInfo.getFamily_id()) && !TextUtils.isEmpty(signInfo.getSocial_relationship())) {
            /*有社会关系，并且有户主*/
            stvRelationship.setRightString(TypeCodeUtils.getRelationshipName(signInfo.getSocial_relationship()));
            linearHouseholderInfo.setVisibility(View.GONE);
            stvRelationship.setClickable(true);//可以点击
        } else if (TextUtils.equals("0", signInfo.getSocial_relationship()) && TextUtils.isEmpty(signInfo.getFamily_id())) {/*社会关系是本人或者户主，并且无户主的情况下本人和户主相同*/
            stvRelationship.setRightString("本人或户主");
            linearHouseholderInfo.setVisibility(View.GONE);
            stvRelationship.setClickable(true);//可以点击
        } else {/*有社会关系但是无户主的情况下，户主为空*/
            stvRelationship.setRightString(TypeCodeUtils.getRelationshipName(signInfo.getSocial_relationship()));
            linearHouseholderInfo.setVisibility(View.VISIBLE);
            stvRelationship.setClickable(true);//可以点击
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results whose code is not 1024, including a cancelled child screen, are ignored.
        if (resultCode == 1024) {
            switch (requestCode) {
                case REQUESTCODE_CHOOSE_TEAM:
                    // The returned team replaces the team and doctor names shown and the team,
                    // doctor and role stored on signInfo.
                    DoctorRoleEvent tempTeamData = data.getParcelableExtra("teamdata");
                    teamName = tempTeamData.teamName;
                    doctorName = tempTeamData.doctorName;
                    stvDoctorTeamAndName.setRightString(teamName + doctorName);
                    signInfo.setTeam_id(tempTeamData.teamId);
                    signInfo.setDoctor_id(tempTeamData.doctorId);
                    signInfo.setRoleInfo(tempTeamData.role_doctor);
                    break;
                case REQUESTCODE_SELECT_PACKAGES:
                    // For each returned package whose type is not "3", existing packages with the
                    // same id are removed before everything returned is appended. Existing [A, B]
                    // with returned [B', C] becomes [A, B', C], while a type "3" package is added
                    // even if its id is already present.
                    List<OrgAllPackageBean.PackagesBean> additeons = (List<OrgAllPackageBean.PackagesBean>) data.getSerializableExtra("packages");
                    for (OrgAllPackageBean.PackagesBean item : additeons) {
                        if (item.getType().equals("3")) continue;
                        for (Iterator<OrgAllPackageBean.PackagesBean> iterator = selectedPackages.iterator(); iterator.hasNext(); ) {
                            if (iterator.next().getPackage_id().equals(item.getPackage_id())) iterator.remove();
                        }
                    }
                    selectedPackages.addAll(additeons);
                    adapter.clear();
                    adapter.addAll(selectedPackages);
                    easyRecyclerView.scrollToPosition(1);
                    setTotalPlace();
                    break;
                case REQUESTCODE_CHOOSE_CROWD_LABEL:
                    // The old list is cleared before the returned one replaces it, and the
                    // returned list must not be null. An empty result leaves the previous label
                    // text in place.
                    selectedCrowd.clear();/*清空原有选择*/
                    selectedCrowd = (List<CrowdBean>) data.getSerializableExtra("crowd");
                    if (selectedCrowd.size() != 0) {
                        if (selectedCrowd.size() == 1) {
                            stvLabel.setRightString(selectedCrowd.get(0).getCrowdname());
                        } else {
                            stvLabel.setRightString(selectedCrowd.get(0).getCrowdname() + " 等");
                        }
                    }
                    break;
                case REQUESTCODE_CHOSEN_PACKAGES:
                    // The chosen-package screen returns the full edited list, which replaces
                    // selectedPackages and the adapter contents before the total is recomputed.
                    selectedPackages.clear();
                    selectedPackages.addAll((List<OrgAllPackageBean.PackagesBean>) data.getSerializableExtra("packages"));
                    adapter.clear();
                    adapter.addAll(selectedPackages);
                    easyRecyclerView.scrollToPosition(1);
                    setTotalPlace();
                    break;
                case REQUESTCODE_CHOSEN_ORGLIST:
                    // Joins the default organisations exactly as setSuperiorOrgList does,
                    // replacing both the label and medicalCouplet when the list has entries.
                    mSuperOrgList = (List<OrgListBean>) data.getSerializableExtra("orglist");
                    StringBuilder builderOrgId = new StringBuilder("");
                    StringBuilder builderOrgName = new StringBuilder("");
                    if (mSuperOrgList != null && mSuperOrgList.size() > 0) {
                        for (OrgListBean bean : mSuperOrgList) {
                            if (bean.getSelected_default().equals("1")) {//勾选为默认的默认填充
                                if (builderOrgId.length() == 0) {
                                    builderOrgId.append(bean.getId());
                                    builderOrgName.append(bean.getOrgname());
                                } else {
                                    builderOrgId.append("," + bean.getId());
                                    builderOrgName.append("," + bean.getOrgname());
                                }
                            }
                        }
                        signSureStvSuperiorOrgList.setRightString(builderOrgName.toString());
                        signInfo.setMedicalCouplet(builderOrgId.toString());
                    }
                    break;
            }
        }
    }

    private void selectOrglist() {
        Intent intent = new Intent(activity, SelectOrglistActivity.class);
        // Passes the current organisation list, which may still be null, so the screen can show
        // the existing choices.
        intent.putExtra("orglist", (Serializable) mSuperOrgList);
        backHelper.forward(intent, REQUESTCODE_CHOSEN_ORGLIST);
    }

    private void selectPackages() {
        Intent intent = new Intent(activity, ServicePackagesActivity.class);
        // The picker receives the resident's empi and personal id, is_srowd 0, and the current
        // selections; its result comes back under REQUESTCODE_SELECT_PACKAGES.
        intent.putExtra("empi", signInfo.getEmpi());
        intent.putExtra("is_srowd", 0);//0 不匹配人群
        intent.putExtra("personal_id", signInfo.getPersonal_id());
        intent.putExtra("selectedPackages", (Serializable) selectedPackages);
        Log.d("onItemClick", GsonUtils.toJson(selectedPackages));
        backHelper.forward(intent, REQUESTCODE_SELECT_PACKAGES);
    }

    public String handleSelectedPackagesId() {//将所有的服务包id转化成字符串
        String id = "";
        // Builds "id," for each package and drops the last comma, so ids 7 and 9 give "7,9". The
        // list must hold at least one package, because trimming an empty string asks for
        // substring(0, -1).
        for (int i = 0; i < selectedPackages.size(); i++) {
            id += selectedPackages.get(i).getPackage_id() + ",";
        }
        return id.substring(0, id.length() - 1);
    }

    public String handleSelectedCrowdId() {
        // Returns "" for a null or empty list; otherwise ids are joined with commas in list order,
        // for example ids 3 and 8 give "3,8".
        if (selectedCrowd == null || selectedCrowd.size() == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedCrowd.size(); i++) {
            builder.append(selectedCrowd.get(i).getId());
            builder.append(",");
        }
        return new StringBuilder(builder.substring(0, builder.length() - 1)).toString();
    }

    private void setTotalPlace() {
        double totals = 0;
        // Adds only the top-level package prices through CalculateUtils.addPrice; sub-package and
        // item prices are not added here. The double is shown with String.valueOf, so an empty
        // list shows "0.0".
        for (int i = 0; i < selectedPackages.size(); i++) {
            totals = CalculateUtils.addPrice(totals, selectedPackages.get(i).getPrice());
        }
        tvTotalPrice.setText(String.valueOf(totals));
    }

    public void startFirstCheck() {
        // With the first-check function enabled, opens FirstCHeckActivity on a page of the site's
        // server URL, passing the resident's id card and type, the user name and org bid, sources
        // 2 and an empty sign id. Otherwise it posts MessageEvent(4) on EventBus and returns to
        // the activity named MainActivity.
        if (UserManager.getInstance().getFunction().isCanSignFirstCheck()) {
            String ip = UserManager.getInstance().getUser().getSiteInfoBean().getServerurl();
            String firstCheckUrl = ip + "/FamilyCM/ResidentHealthManagement/FirstExamination.aspx?" +
                    "idcard=" + signInfo.getId_card() +
                    "&idtype=" + signInfo.getId_card_type() +
                    "&username=" + UserManager.getInstance().getUser().getUser_name() +
                    "&orgid=" + UserManager.getInstance().getUser().getOrg_bid() +
                    "&sources=2" +
                    "&snigid=";

            Intent intent = new Intent(activity, FirstCHeckActivity.class);
            intent.putExtra("signInfo", signInfo);
            intent.putExtra("url", firstCheckUrl);
            intent.putExtra("idcard", signInfo.getId_card());
            intent.putExtra("idtype", signInfo.getId_card_type());
            intent.putExtra("signid", "");
            backHelper.forward(intent);
        } else {/**返回首页*/
            EventBus.getDefault().post(new MessageEvent(4));
            AppManager.getAppManager().goToActivityForName("MainActivity");
        }
    }
}
