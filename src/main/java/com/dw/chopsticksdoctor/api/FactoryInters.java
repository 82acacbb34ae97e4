package com.dw.chopsticksdoctor.api;

import com.dw.chopsticksdoctor.bean.AdInfosByAdcodeBean;
import com.dw.chopsticksdoctor.bean.AppointmentDetailsBean;
import com.dw.chopsticksdoctor.bean.BusinessCardBean;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.DefaultServicePackFirstCheckURLBean;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.bean.DoctorAssessmentInforBean;
import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.dw.chopsticksdoctor.bean.FindFriendBean;
import com.dw.chopsticksdoctor.bean.FingerBindBean;
import com.dw.chopsticksdoctor.bean.FirstCheckBean;
import com.dw.chopsticksdoctor.bean.FollowUpBean;
import com.dw.chopsticksdoctor.bean.IMAccountVerificationBean;
import com.dw.chopsticksdoctor.bean.IdcardInformationBean;
import com.dw.chopsticksdoctor.bean.IndicatordictionaryBean;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.MemosSignBean;
import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.bean.MessageHomeBean;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.OrgBean;
import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.PackageVerificationStatus;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.PersonInfoByKeyBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.dw.chopsticksdoctor.bean.QuestIDCardBean;
import com.dw.chopsticksdoctor.bean.ReportDetailsBean;
import com.dw.chopsticksdoctor.bean.ReportHomeBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.bean.ResidentAccessBean;
import com.dw.chopsticksdoctor.bean.ResidentInfoByImAccountBean;
import com.dw.chopsticksdoctor.bean.ServicePackProjectBean;
import com.dw.chopsticksdoctor.bean.SignInfoBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.bean.SignSpecialistBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.SiteQuestionnaireBean;
import com.dw.chopsticksdoctor.bean.SummaryBean;
import com.dw.chopsticksdoctor.bean.SystemMessageDetailsBean;
import com.dw.chopsticksdoctor.bean.TeamIntroductionBean;
import com.dw.chopsticksdoctor.bean.TheSiteServerAddressBean;
import com.dw.chopsticksdoctor.bean.UnPublicDoneDetailbean;
import com.dw.chopsticksdoctor.bean.UnpublicServiceDoneBean;
import com.dw.chopsticksdoctor.bean.UnpublicServiceUndoBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.request.AddFamilyMemberRequestBean;
import com.dw.chopsticksdoctor.bean.request.AddOtherFamilyMembersRequestBean;
import com.dw.chopsticksdoctor.bean.request.BaseRequestBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.request.ModifyMemberRequestBean;
import com.dw.chopsticksdoctor.bean.response.AccountInformation;
import com.dw.chopsticksdoctor.bean.response.AdCodeInforBean;
import com.dw.chopsticksdoctor.bean.response.BankDetailed;
import com.dw.chopsticksdoctor.bean.response.IntegralRule;
import com.dw.chopsticksdoctor.bean.response.ModuleGetIntegral;
import com.dw.chopsticksdoctor.bean.response.OrgListBean;
import com.dw.chopsticksdoctor.bean.response.QuerySignData;
import com.dw.chopsticksdoctor.bean.response.RenewSignResponse;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.bean.response.SiteFamilySystem;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.bean.response.TradingRecord;
import com.dw.chopsticksdoctor.bean.response.WithDrawList;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.ServiceFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The interface Factory inters.
 *
 * @Description: 业务请求
 */
public interface FactoryInters {

    /**
     * 健康查看者
     */
    String healthViewer = ServiceFactory.BASEURL + "Views/EHR/EHR_Home.html";

    /**
     * 任务项
     */
    String taskItems = ServiceFactory.BASEURL + "ResidentApp/Health/TaskItems";

    /**
     * 添加个人信息
     */
    String addperson_info = ServiceFactory.BASEURL + "html/Person/PersonalEdit.html";

    /**
     * app 版本检测
     */
    String appVersion = ServiceFactory.API_V1 + "PublicAPI/GetAppVersion";

    /**
     * 注册协议
     */
    String registerAgreement = ServiceFactory.BASEURL + "ResidentApp/AppAgreement/index?type=1";

    /**
     * 实名认证协议
     */
    String authAgreement = ServiceFactory.BASEURL + "ResidentApp/AppAgreement/RealAuthentication";

    /**
     * 实名认证上传图片
     */
    String uploadImage = ServiceFactory.API_V1 + "PublicAPI/UploadBase64File";

    /**
     * 测试上传图片
     */
    String uploadImage_V2 = ServiceFactory.API_V1 + "PublicAPI/UploadBase64File_V2";

    /**
     * 动态详情
     */
    String doctorDynamics = ServiceFactory.BASEURL + "ResidentApp/DoctorDynamics/index";

    /**
     * 得到帮助信息列表
     */
    String helpIndex = ServiceFactory.BASEURL + "DoctorApp/HelpMessage/Index";

    /**
     * 腾讯优图识别身份证
     * 请求方式：POST	请求地址：http://api.youtu.qq.com/youtu/ocrapi/idcardocr
     * HTTP Head：Authorization: 签名	Content-Type: text/json
     */
    String youTu_OCR_card = "http://api.youtu.qq.com/youtu/ocrapi/idcardocr";

    /**
     * 获取登录用户
     *
     * @param account-机构人员帐号/手机号 pwd-密码  loginType-登录类型类型(5,微信；6，qq是APP那边定义的) orgid-机构id
     * @return login user
     */
    @FormUrlEncoded
    @POST("DoctorApp/Login")
    Observable<HttpResult<UserBean>> login(@Field("account") String account, @Field("pwd") String pwd,
                                           @Field("loginType") String loginType, @Field("orgid") String orgid);

    /**
     * 登陆发送验证
     *
     * @return 验证码
     */
    @FormUrlEncoded
    @POST("PublicAPI/SendSMS")
    Observable<HttpResult<Object>> sendSMS(@Field("phone") String phone, @Field("sendtype") int sendtype);

    /**
     * 验证验证码是否正确
     *
     * @param phone-手机号 sendtype //发送类型（1,注册、2，登录；3，忘记密码）verif_code //验证码
     * @return verif code
     */
    @FormUrlEncoded
    @POST("PublicAPI/VerifyCodeIsValid")
    Observable<HttpResult<Object>> verifyCodeIsValid(@Field("phone") String phone, @Field("sendtype") int sendtype,
                                                     @Field("verif_code") String verif_code);

    /**
     * 更新密码
     *
     * @param account-  账户 pwd-  原密码 new_pwd-  新密码
     */
    @FormUrlEncoded
    @POST("DoctorApp/UpdatePassword")
    Observable<HttpResult<Object>> updatePassword(@FieldMap Map<String, Object> params);

    /**
     * 得到所有机构的患者
     *
     * @return person list
     */
    @FormUrlEncoded
    @POST("DoctorApp/SearchResidents")
    Observable<HttpResult<PersonInfoByKeyBean>> SearchResidents(@Field("pageindex") String pageindex,
                                                                @Field("pagesize") String pagesize, @Field("keystr") String keystr);

    /**
     * 得到所有签约人群管理
     *
     * @param params
     * @return person list
     */
    @FormUrlEncoded
    @POST("DoctorApp/TheCrowd")
    Observable<HttpResult<PersonListBean>> searchResidents(@FieldMap Map<String, Object> params);

    /**
     * 即将到期人群管理
     *
     * @param params
     * @return AboutExpire list
     */
    @FormUrlEncoded
    @POST("PublicAPI/AboutExpire")
    Observable<HttpResult<PersonListBean>> aboutExpire(@FieldMap Map<String, Object> params);

    /**
     * 搜索签约人群管理
     *
     * @param params
     * @return person list
     */
    @FormUrlEncoded
    @POST("DoctorApp/TheCrowd")
    Observable<HttpResult<PersonListBean>> theCrowd(@FieldMap Map<String, Object> params);

    /**
     * 搜索签约人群管理
     *
     * @param params
     * @return person list
     */
    @FormUrlEncoded
    @POST("DoctorApp/SearchOrgReside")
    Observable<HttpResult<PersonListBean>> searchOrgReside(@FieldMap Map<String, Object> params);

    /**
     * 意向人群管理
     *
     * @param params
     * @return intention list
     */
    @FormUrlEncoded
    @POST("DoctorApp/IntentionCrowd")
    Observable<HttpResult<PersonListBean>> intentionCrowd(@FieldMap Map<String, Object> params);

    /**
     * 搜索意向人群管理（医生端）
     *
     * @param params
     * @return intention list
     */
    @FormUrlEncoded
    @POST("DoctorApp/IntentionCrowd")
    Observable<HttpResult<PersonListBean>> searchIntentionCrowd(@FieldMap Map<String, Object> params);

    /**
     * 获取首页信息
     *
     * @param org_id-机构id team_id-团队id
     * @return person home
     */
    @FormUrlEncoded
    @POST("DoctorApp/ResidentsHomePage")
    Observable<HttpResult<PersonHomeBean>> getPersonHome(@Field("org_id") String org_id,
                                                         @Field("team_id") String team_id);

    /**
     * 获取首页签约统计信息
     *
     * @param org_bid-机构id team_bid-团队id
     * @return person home
     */
    @FormUrlEncoded
    @POST("DoctorApp/ResidentsSigningStatistics")
    Observable<HttpResult<PersonHomeBean>> getPersonHome2(@Field("org_bid") String org_id,
                                                          @Field("team_bid") String team_id,
                                                          @Field("IsSubordinate") String isSubordinate,
                                                          @Field("doctor_bid") String doctor_bid);

    /**
     * 获取居民主页信息
     *
     * @param empi    主索引
     * @param org_id  机构id
     * @param team_id 团队id
     * @return user home page
     */
    @FormUrlEncoded
    @POST("DoctorApp/UserHomePage")
    Observable<HttpResult<PersonMainBean>> userHomePage(@Field("empi") String empi, @Field("org_id") String org_id,
                                                        @Field("team_id") String team_id);

    /**
     * 获取个人信息
     *
     * @param empi    主索引
     * @param org_id  机构ID
     * @param team_id 团队ID
     * @return user home page details
     */
    @FormUrlEncoded
    @POST("DoctorApp/UserHomePageDetails")
    Observable<HttpResult<PersonInfoBean>> userHomePageDetails(@Field("empi") String empi, @Field("org_id") String org_id,
                                                               @Field("team_id") String team_id);

    /**
     * 获取该居民有哪些签约协议
     *
     * @param empi    主索引
     * @param org_id  机构id
     * @param team_id 团队id
     * @return person sign enable data
     */
    @FormUrlEncoded
    @POST("DoctorApp/ResiContInfo")
    Observable<HttpResult<SignInfoBean>> resiContInfo(@Field("empi") String empi, @Field("org_id") String org_id,
                                                      @Field("team_id") String team_id);

    /**
     * 获取该居民有哪些签约协议集合
     *
     * @param empi
     * @param org_id
     * @param team_id
     */
    @FormUrlEncoded
    @POST("DoctorApp/ResiContInfoList")
    Observable<HttpResult<SignInfoListBean>> resiContInfoList(@Field("empi") String empi, @Field("org_id") String org_id,
                                                              @Field("team_id") String team_id);

    /**
     * 扫描健康卡查询身份证号码
     *
     * @param doctor_id
     * @param orgid
     * @param qcode
     */
    @FormUrlEncoded
    @POST("DoctorApp/QueryIDCardByHealthCard")
    Observable<QuestIDCardBean> getSignPersonByScan(@Field("doctor_id") String doctor_id,
                                                    @Field("orgid") String orgid, @Field("qcode") String qcode);

    /**
     * 续签
     *
     * @return renew sign data observable
     */
    @FormUrlEncoded
    @POST("DoctorApp/RenewalSigningContract")
    Observable<HttpResult<RenewSignResponse>> renewalSigningContract(@FieldMap Map<String, Object> params);

    /**
     * 签约
     */
    @POST("DoctorApp/DoctorSigningContract")
    Observable<HttpResult<DoctorSigningContractBean>> doctorSign(@Body DoctorSignInfoBean request);

    /**
     * 获取个人信息
     *
     * @param empi 个人ID 患者个人id
     * @return account information
     */
    @FormUrlEncoded
    @POST("PublicAPI/DoctorResidentAccountInformation")
    Observable<HttpResult<AccountInformation>> getAccountInformation(@Field("pid") String empi);

    /**
     * 获取银行信息
     *
     * @return bank details
     */
    @FormUrlEncoded
    @POST("PublicAPI/BanksDetailed")
    Observable<HttpResult<BankDetailed>> getBankDetailed(@Field("card") String card);

    /**
     * 绑定银行卡信息
     *
     * @return owner upd doctor resident account information
     */
    @FormUrlEncoded
    @POST("PublicAPI/AddUpdDoctorResidentAccountInformation")
    Observable<HttpResult<Object>> bindDoctorAccount(@FieldMap Map<String, Object> params);

    /**
     * 根据关键字得到县级信息
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetDivisions")
    Observable<HttpResult<DicionsBean>> getDivisions(@Field("coding_id") String coding_id);

    /**
     * 根据身份证获取地区编码
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetAddressByAdcode")
    Observable<HttpResult<AdCodeInforBean>> getAdcodeByAdress(@Field("address") String address);

    /**
     * 根据地区编码获取地区详细地址
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetAdInfosByAdcode")
    Observable<HttpResult<AdInfosByAdcodeBean>> getAdInfosByAdcode(@Field("adcode") String adcode,
                                                                   @Field("level") String level);

    /**
     * 修改个人信息
     *
     * @param key-值
     */
    @FormUrlEncoded
    @POST("DoctorApp/ModifyDoctorsInfo")
    Observable<HttpResult<Object>> editPersonalInfo(@Field("key") String key, @Field("value") String value);

    /**
     * 获取居民二维码
     *
     * @param type:1为身份证号码，2为主索引
     * @param idcard，身份证或主索引
     */
    @FormUrlEncoded
    @POST("PublicAPI/MyCard")
    Observable<HttpResult<BusinessCardBean>> myCard(@Field("type") String type, @Field("empi") String idcard);

    /**
     * 居民家庭成员
     *
     * @param type:1为身份证号码，2为主索引
     * @param idcard，身份证或主索引
     */
    @FormUrlEncoded
    @POST("PublicAPI/PubFamilyMember")
    Observable<HttpResult<FamilyBean>> myFamilyMember(@Field("type") String type, @Field("empi") String idcard);

    /**
     * 我的服务包
     *
     * @param org_id-机构ID
     * @param empi      -主索引
     */
    @FormUrlEncoded
    @POST("PublicAPI/PersonOrgAllPackage")
    Observable<HttpResult<OrgAllPackageBean>> personOrgAllPackage(@Field("org_id") String org_id,
                                                                   @Field("empi") String empi, @Field("is_srowd") int is_srowd);

    /**
     * 得到当前版本最大的系统消息
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetPushListById")
    Observable<HttpResult<SystemMessageDetailsBean>> getPushListById(@Field("id") String id);

    /**
     * 得到健康任务列表
     *
     * @param page -  当前页
     */
    @FormUrlEncoded
    @POST("DoctorApp/PushList")
    Observable<HttpResult<PushMessageBean>> getPushList(@Field("page") int page);

    /**
     * 得到健康任务列表详情
     *
     * @param row_id -
     */
    @FormUrlEncoded
    @POST("DoctorApp/PushListDetails")
    Observable<HttpResult<PushDetailsBean>> getPushDetails(@Field("row_id") String row_id);

    /**
     * 得到指定登录人的所有动态
     *
     * @param page -  当前页
     */
    @FormUrlEncoded
    @POST("DoctorApp/SelectDynamic")
    Observable<HttpResult<DynamicsBean>> getDynamicsList(@Field("page") int page);

    /**
     * 指纹绑定
     */
    @FormUrlEncoded
    @POST("DoctorApp/Touchidbinding")
    Observable<HttpResult<FingerBindBean>> fingerBind(@Field("personal_account_id") String personal_account_id,
                                                      @Field("account") String account);

    /**
     * 指纹登录
     */
    @FormUrlEncoded
    @POST("DoctorApp/TouchidLanding")
    Observable<HttpResult<UserBean>> getFingerLogin(@Field("touchid") String touchid, @Field("orgid") String orgid);

    /**
     * 取消绑定
     */
    @FormUrlEncoded
    @POST("ResidentApp/UntyingFingerprints")
    Observable<HttpResult<Object>> fingerunBind(@Field("finge_record_id") String finge_record_id,
                                                @Field("touchid") String touchid);

    /**
     * 增加体系档案
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("DoctorApp/DoctorManagResidentIndex")
    Observable<HttpResult<Object>> doctorManagResidentIndex(@FieldMap Map<String, Object> params);

    /**
     * 任务列表
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetDoTasksList")
    Observable<HttpResult<MemosListBean>> getDoTasksList(@FieldMap Map<String, Object> params);

    /**
     * 任务待处理列表
     *
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetDoFoloowTasksListByUser")
    Observable<HttpResult<ResidentAccessBean>> getDoFoloowTasksListByUser(@Field("empi") String empi, @Field("orgid") String orgid);

    /**
     * 任务已处理列表
     *
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetDoFoloowExecutedTasksListByUser")
    Observable<HttpResult<ResidentAccessBean>> getDoFoloowExecutedTasksListByUser(@Field("empi") String empi, @Field("orgid") String orgid);

    /**
     * 完成任务
     *
     * @param row_id
     * @param empi
     * @param own_site
     */
    @FormUrlEncoded
    @POST("DoctorApp/DoctorsTheTask")
    Observable<HttpResult<Object>> doctorsTheTask(@Field("row_id") String row_id, @Field("empi") String empi,
                                                  @Field("own_site") String own_site);

    /**
     * 解析任务
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("DoctorApp/DoctorParsesTheTask")
    Observable<HttpResult<Object>> doctorParsesTheTask(@FieldMap Map<String, Object> params);

    /**
     * 当前机构及下属机构
     *
     * @param org_bid
     * @param doctor_id
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetSuperiorOrgList")
    Observable<HttpResult<List<OrgListBean>>> GetSuperiorOrgList(@Field("org_bid") String org_bid,
                                                                  @Field("doctor_id") String doctor_id);

    /**
     * 发送居民信息
     *
     * @param type-1在职机构，2注册机构
     * @param org_id  - 机构id
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetOrg")
    Observable<HttpResult<OrgBean>> getOrg(@Field("type") int type, @Field("org_id") String org_id);

    /**
     * 标签
     */
    @FormUrlEncoded
    @POST("DoctorApp/LabelInterface")
    Observable<HttpResult<PersonLableBean>> labelInterface(@Field("org_id") String org_id,
                                                           @Field("team_id") String team_id, @Field("item_type") int type);

    /**
     * 标签
     */
    @FormUrlEncoded
    @POST("DoctorApp/LabelAddDel")
    Observable<HttpResult<Object>> labelAddDel(@FieldMap()Map<String,Object> params);

    /**
     * 不公开服务包签约查不公开签约进度条
     * @param idCard
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetNotPublicHealthSignProject")
    Observable<HttpResult<List<UnpublicServiceUndoBean>>> GetNotPublicHealthSignProject(@Field("idcard")String idCard);

    /**
     * 不公开服务包签约查看已使用服务
     * @param idCard
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetNotPublicHealthnAlreadyProject")
    Observable<HttpResult<List<UnpublicServiceDoneBean>>> GetNotPublicHealthnAlreadyProject(@Field("idcard")String idCard);

    /**
     * 不公开服务包签约查看已使用服务详情
     * @param package_bid
     * @param service_pack_id
     * @param item_detail_id
     * @param item_bid
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetNotPublicHealthUseDetails")
    Observable<HttpResult<List<UnPublicDoneDetailbean>>> GetNotPublicHealthUseDetails(@Field("package_bid")String package_bid
            ,@Field("service_pack_id")String service_pack_id,@Field("item_detail_id")String item_detail_id,@Field("item_bid")String item_bid);

    /**
     * 问题反馈接口
     * @param fileds
     */
    @FormUrlEncoded
    @POST("ResidentApp/Feedback")
    Observable<HttpResult<Object>> feedback(@FieldMap() Map<String,Object> fileds);

    /**
     * 动态点赞，分享
     * @param fileds
     */
    @FormUrlEncoded
    @POST("DoctorApp/WriteSignature")
    Observable<HttpResult<Object>> addDynamics(@FieldMap() Map<String,Object> fileds);

    /**
     * 二维码相关操作
     * @param action
     * @param param
     * @param qr_siteid
     */
    @FormUrlEncoded
    @POST("QRCodeAPI/QRCodeScanSuccess")
    Observable<HttpResult<Object>> pcLogin(@Field("action")String action,@Field("param")String param,@Field("qr_siteid")String qr_siteid);

    /**
     * 二维码相关操作
     * @param action
     * @param param
     * @param orgid
     */
    @FormUrlEncoded
    @POST("QRCodeAPI/QRCodeAuthLogin")
    Observable<HttpResult<Object>> pcAuthLogin(@Field("action")String action,@Field("param")String param,@Field("orgid")String orgid);

    /**
     * 删除消息
     * @param id
     */
    @FormUrlEncoded
    @POST("DoctorApp/DeleteNotification")
    Observable<HttpResult<Object>> deleteMessage(@Field("id")String id);

    /**
     * 进入家庭系统所需配置
     * @param id_card
     * @param id_card_type
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetIdcarInformation")
    Observable<HttpResult<IdcardInformationBean>> getIdcarInformation(@Field("id_card")String id_card,@Field("id_card_type")String id_card_type);

    /**
     * 发送消息提醒
     * @param receiver_id
     * @param push_type
     */
    @FormUrlEncoded
    @POST("PublicAPI/UpdateMessageStatus")
    Observable<HttpResult<Object>> updateMessageStatus(@Field("receiver_id")String receiver_id,@Field("push_type")int push_type);

    /**
     * 微信签约消息提醒
     * @param id
     * @param sendtype
     * @param state
     */
    @FormUrlEncoded
    @POST("DoctorApp/ReadNotification")
    Observable<HttpResult<Object>> readNotification(@Field("id")String id,@Field("sendtype")int sendtype,@Field("state")int state);

    /**
     * 登录获取人员机构信息
     * @param account
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetDoctorJobOrg")
    Observable<HttpResult<List<OrgInfoBean>>> getDoctorJobOrg(@Field("account")String account);

    /**
     * 获取默认套餐
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetDefaultServicePack")
    Observable<HttpResult<List<OrgAllPackageBean.PackagesBean>>> getDefaultServicePack(@FieldMap() Map<String,Object> params);

    /**
     * 获取未公开团队服务包项列表
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetDoctorTeamItems")
    Observable<HttpResult<DoctorTeamBean>> getDoctorTeamItems(@Field("org_id") String org_id, @Field("issign") int issign);

    /**
     * 获取公开团队服务包项列表
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetOrgTeamItems")
    Observable<HttpResult<DoctorTeamBean>> getOrgTeamItems(@Field("org_id") String org_id, @Field("issign") int issign);

    /**
     * 获取人群分类
     */
    @POST("DoctorApp/GetCrowdIdInformation")
    Observable<HttpResult<List<CrowdBean>>> getCrowdIdInformation();

    /**
     * 获取站点个性化配置
     */
    @POST("PublicAPI/GetSitePersonalization")
    Observable<HttpResult<SitePersonalizationBean>> getSitePersonalization(@Body BaseRequestBean requestBean);


    /**
     * 获取服务包项目
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetServicePackProject")
    Observable<HttpResult<ServicePackProjectBean>> getServicePackProject(@Field("org_id") String org_id, @Field("is_srowd") int is_srowd);

    /**
     * 获取默认套餐首次签约URL
     * @param params
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetDefaultServicePackFirstCheckURL")
    Observable<HttpResult<DefaultServicePackFirstCheckURLBean>> getDefaultServicePackFirstCheckURL(@FieldMap() Map<String,Object> params);

    /**
     * 默认套餐续签检测接口
     * @param idCard
     */
    @FormUrlEncoded
    @POST("DoctorApp/NeedQuerySigning")
    Observable<HttpResult<QuerySignData>> needQuerySigning(@Field("idcard") String idCard);

    /**
     * 检查是否已签约个服务包
     * @param personnal_id
     * @param org_bid
     * @param service_pack_id
     */
    @FormUrlEncoded
    @POST("DoctorApp/ContractServicePackageVerification")
    Observable<HttpResult<PackageVerificationStatus>> verificationServicePackagen(@Field("personal_id") String personnal_id,
                                                                                  @Field("org_bid") String org_bid,
                                                                                  @Field("service_pack_id")String service_pack_id);

    /**
     * 使用不公开服务包签约查看签约进度条接口
     * @param params
     */
    @FormUrlEncoded
    @POST("DoctorApp/UseNotPublicHealthSignProject")
    Observable<HttpResult<AdInfosByAdcodeBean>> UseNotPublicHealthSignProject(@FieldMap Map<String,Object> params);

    /**
     * 获取居民的签约服务包
     * @param sign_no
     * @param id_card
     */
    @FormUrlEncoded
    @POST("PublicAPI/PersonSignNoPackage")
    Observable<HttpResult<OrgAllPackageBean>> getPersonSignNoPackage(@Field("sign_no") String sign_no,
                                                                      @Field("empi") String id_card);

    /**
     * 获取个人积分和积分流水
     * @param params
     */
    @FormUrlEncoded
    @POST("PublicAPI/IntegralChopstickTradingRecord")
    Observable<HttpResult<TradingRecord>> getTradingRecord(@FieldMap() Map<String,Object> params);

    /**
     * 获取积分规则
     * @param params
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetIntegralRuleItems")
    Observable<HttpResult<IntegralRule>> getIntegralRuleItems(@FieldMap() Map<String,Object> params);

    /**
     * 获取默认医生
     * @param id_card
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetTheDefaultDoctor")
    Observable<HttpResult<TheDefaultDoctor>> getTheDefaultDoctor(@Field("id_card") String id_card);

    /**
     * 获取站点服务端地址 公共API
     */
    @POST("PublicAPI/GetTheSiteServerAddress")
    Observable<HttpResult<TheSiteServerAddressBean>> getTheSiteServerAddress();


    /**
     * 获取套餐默认属性
     * @param fields
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetfirstCheckURL")
    Observable<HttpResult<FirstCheckBean>> getFirstCheckURL(@FieldMap Map<String, Object> fields);


    /**
     * 任务预约详情
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetTaskReservationItem")
    Observable<HttpResult<AppointmentDetailsBean>> getReservationItem(@Field("id")String id);

    /**
     * 解析任务列表
     *
     * @param doctor_org_id
     * @param doctor_team_id
     * @param page
     */
    @FormUrlEncoded
    @POST("DoctorApp/TaskParsingList")
    Observable<HttpResult<ReportListBean>> taskParsingList(@Field("doctor_org_id") String doctor_org_id, @Field("doctor_team_id") String doctor_team_id,@Field("page")int page);

    /**
     * 查询解析任务是哪个task_id生产的
     *
     * @param row_id
     */
    @FormUrlEncoded
    @POST("DoctorApp/TaskParsingDetailed")
    Observable<HttpResult<ReportDetailsBean>> taskParsingDetailed(@Field("row_id")String row_id);

    /**
     * 接受任务预约
     *
     * @param id
     * @param remark
     */
    @FormUrlEncoded
    @POST("DoctorApp/AcceptTasksAgendaReservate")
    Observable<HttpResult<Object>> acceptTasksAgendaReservate(@Field("id")String id, @Field("remark") String remark);

    /**
     * 取消任务预约
     *
     * @param id
     * @param remark
     */
    @FormUrlEncoded
    @POST("DoctorApp/CancelTasksAgendaReservate")
    Observable<HttpResult<Object>> cancelTasksAgendaReservate(@Field("id")String id,@Field("remark") String remark);

    /**
     * 随访分类
     *
     * @param starttime
     * @param endtime
     * @param doctor_bid
     */
    @FormUrlEncoded
    @POST("DoctorApp/FollowUpClassification")
    Observable<HttpResult<List<FollowUpBean>>> FollowUpClassification(@Field("starttime")String starttime,
                                                                      @Field("endtime") String  endtime,
                                                                      @Field("doctor_bid")String doctor_bid);

    /**
     * 查询指标字典
     */
    @POST("DoctorApp/SelectIndicatordictionary")
    Observable<HttpResult<List<IndicatordictionaryBean>>> selectIndicatordictionary();

    /**
     * 提醒居民签约
     *
     * @param empi
     */
    @FormUrlEncoded
    @POST("DoctorApp/RemindResidentSign")
    Observable<HttpResult<Object>> remindResidentSign(@Field("empi")String empi);

    /**
     * 医生退签
     *
     * @param idcard
     */
    @FormUrlEncoded
    @POST("DoctorApp/DoctorReturnedContract")
    Observable<HttpResult<Object>> doctorReturnedContract(@Field("idcard")String idcard);

    /**
     * 解约
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("DoctorApp/DoctorTermination")
    Observable<HttpResult<Object>> cancelSign(@FieldMap() Map<String,Object> params);

    /**
     * 首页消息
     */
    @POST("DoctorApp/GetReIndexPush")
    @Headers("Connection:close")
    Observable<HttpResult<MessageHomeBean>> getReIndexPush();

    /**
     * 医生转诊
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("DoctorApp/DoctorReferral")
    Observable<HttpResult<Object>> doctorReferral(@FieldMap() Map<String,Object> params);

    /**
     * 团队介绍
     *
     * @param org_id
     * @param team_id
     */
    @FormUrlEncoded
    @POST("PublicAPI/TeamIntroduction")
    Observable<HttpResult<TeamIntroductionBean>> teamIntroduction(@Field("org_id")String org_id,  @Field("team_id")String team_id);

    /**
     * 医生信息
     *
     * @param team_id
     * @param org_id
     */
    @FormUrlEncoded
    @POST("DoctorApp/DoctorsInfor")
    Observable<HttpResult<DoctorBean>> doctorsInfo(@Field("team_id")String team_id,@Field("org_id")String org_id);

    /**
     * IM账号验证
     *
     * @param headers
     * @param im_account
     * @param im_password
     */
    @FormUrlEncoded
    @POST("SystemAPI/IMAccountVerification")
    Observable<HttpResult<IMAccountVerificationBean>> getIMAccountVerification(@HeaderMap Map<String,String> headers, @Field("im_account")String im_account,@Field("im_password")String im_password);

    /**
     * 即将首签
     *
     * @param agreement_id
     */
    @FormUrlEncoded
    @POST("DoctorApp/UpcomingFirstSign")
    Observable<HttpResult<MemosSignBean>> upcomingFirstSign(@Field("agreement_id") String agreement_id);

    /**
     * 家庭档案
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetSiteFamilySystem")
    Observable<HttpResult<List<SiteFamilySystem>>> getSiteFamilySystem(@Field("id") String id);

    /**
     * 新建家庭成员
     *
     * @param request
     */
    @POST("PublicAPI/AddMyFamilyMember")
    Observable<HttpResult<Object>> addMyFamilyMember(@Body AddFamilyMemberRequestBean request);

    /**
     * 添加其他家庭成员到当前家庭
     * @param request
     */
    @POST("PublicAPI/AddOtherFamilyMembersToCurrentFamily")
    Observable<HttpResult<Object>> addOtherFamilyMembersToCurrentFamily(@Body AddOtherFamilyMembersRequestBean request);

    /**
     * 独立户
     * @param request
     */
    @POST("PublicAPI/IndependentNewFamily")
    Observable<HttpResult<Object>> independentNewFamily(@Body AddOtherFamilyMembersRequestBean request);

    /**
     * 修改成员关系
     *
     * @param request
     */
    @POST("PublicAPI/SocialRelationsAdjustment")
    Observable<HttpResult<Object>> socialRelationsAdjustment(@Body ModifyMemberRequestBean request);

    /**
     * 我要反馈总开关
     *
     * @param fields
     */
    @FormUrlEncoded
    @POST("DoctorApp/ModuleGetIntegral")
    Observable<HttpResult<ModuleGetIntegral>> moduleGetIntegral(@FieldMap Map<String, Object> fields);

    /**
     * 提交推送的医生
     *
     * @param fields
     */
    @FormUrlEncoded
    @POST("DoctorApp/PushRecords")
    Observable<HttpResult<Object>> pushRecords(@FieldMap Map<String, Object> fields);

    /**
     * 此站点已签约协议
     *
     * @param org_bid
     */
    @FormUrlEncoded
    @POST("PublicAPI/ProtocolSelection")
    Observable<HttpResult<List<SignProtocol>>> protocolSelection(@Field("org_bid")String org_bid);

    /**
     * 发起提现申请
     *
     * @param fields
     */
    @FormUrlEncoded
    @POST("PublicAPI/InitiateCashApplication")
    Observable<HttpResult<Object>> withDraw(@FieldMap Map<String, Object> fields);


    /**
     * 提现记录
     *
     * @param fields
     */
    @FormUrlEncoded
    @POST("PublicAPI/ListWithdrawalApplications")
    Observable<HttpResult<WithDrawList>> withListDraw(@FieldMap Map<String, Object> fields);

    /**
     * 查找IM好友
     */
    @FormUrlEncoded
    @POST("PublicAPI/FindIMFriend")
    Observable<HttpResult<FindFriendBean>> FindIMFriend(@Field("pageindex") String pageindex, @Field("pagesize") String pagesize,
                                                        @Field("keyword") String keyword, @Field("imaccount") String imaccount,
                                                        @Field("pwd") String pwd, @Field("usertype") String usertype);

    /**
     * 随机获取签约专科医生
     *
     * @param personId
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetRandomSignSpecialist")
    Observable<HttpResult<List<SignSpecialistBean>>> GetRandomSignSpecialist(@Field("personId") String personId);

    /**
     * 获取签约专科医生
     *
     * @param signId
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetSignSpecialist")
    Observable<HttpResult<List<SignSpecialistBean>>> GetSignSpecialist(@Field("signId") String signId);

    /**
     * 分析提醒
     *
     * @param doctor_org_id
     * @param doctor_team_id
     */
    @FormUrlEncoded
    @POST("DoctorApp/AnalysisReminder")
    Observable<HttpResult<ReportHomeBean>> analysisReminder(@Field("doctor_org_id") String doctor_org_id,
                                                            @Field("doctor_team_id") String doctor_team_id);

    /**
     * 医生评价信息
     *
     * @param empi
     * @param idcard
     * @param user_phone
     */
    @FormUrlEncoded
    @POST("PublicAPI/DoctorAssessmentInfor")
    Observable<HttpResult<DoctorAssessmentInforBean>> doctorAssessmentInfor(@Field("empi") String empi,
                                                                            @Field("idcard") String idcard,
                                                                            @Field("user_phone") String user_phone);

    /**
     * 按类型获取消息列表
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("DoctorApp/GetPushListByType")
    Observable<HttpResult<MessageBean>> getPushListByType(@FieldMap Map<String, Object> params);

    /**
     * 根据IM账号获取居民信息
     *
     * @param imaccount
     */
    @FormUrlEncoded
    @POST("PublicAPI/GetResidentInfoByImAccount")
    Observable<HttpResult<ResidentInfoByImAccountBean>> getResidentInfoByImAccount(@Field("imaccount") String imaccount);

    /**
     * 医生统计
     *
     * @param doctor_id
     * @param doctor_org_id
     */
    @FormUrlEncoded
    @POST("DoctorApp/DoctorStatistics")
    Observable<HttpResult<SummaryBean>> getSummary(@Field("doctor_id") String doctor_id,
                                                   @Field("doctor_org_id") String doctor_org_id);

    /**
     * 查询站点问卷
     *
     * @param pageindex
     * @param pagesize
     */
    @FormUrlEncoded
    @POST("PublicAPI/QuerySiteQuestionnaire")
    Observable<HttpResult<SiteQuestionnaireBean>> querySiteQuestionnaire(@Field("pageindex") int pageindex,
                                                                         @Field("pagesize") String pagesize);

    /**
     * 根据身份证获取居民详情
     *
     * @param idcard
     * @param id_card_type
     */
    @FormUrlEncoded
    @POST("DoctorApp/UserDetailByIdcard")
    Observable<HttpResult<UserDetailByIdcardBean>> getUserDetailByIdcard(@Field("idcard") String idcard,
                                                                         @Field("id_card_type") String id_card_type);

}
