/*
 * Runs the screen that renews an existing signing. It prefills a RenewSignBean from the intent's
 * signing record and the logged-in user, shows the carried-over service packages as all chosen,
 * and lets the user pick a protocol, a team and doctor, packages and agreement images. Two
 * presenter requests started in initView answer through getTheDefaultDoctorSuccess and
 * getSignProtocolSuccess, which set needChose, the team and doctor ids, listSize and report_id.
 * Other screens return through onActivityResult and rewrite packageList, which the adapter mirrors
 * and setTotalPlace sums. The sign button checks those fields and packs the chosen content into
 * service_pack_json, then either uploads images first, so renewSign runs from uploadImageSuccess,
 * or calls renewSign directly.
 */
package com.dw.chopsticksdoctor.ui.person.sign

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.allen.library.SuperTextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.UserManager
import com.dw.chopsticksdoctor.adapter.ImageChooseAdapter
import com.dw.chopsticksdoctor.adapter.SignSurePackageAdapter
import com.dw.chopsticksdoctor.bean.DoctorRoleEvent
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean
import com.dw.chopsticksdoctor.bean.PackageProjetBean
import com.dw.chopsticksdoctor.bean.SignInfoListBean
import com.dw.chopsticksdoctor.bean.response.RenewSignBean
import com.dw.chopsticksdoctor.bean.response.SignProtocol
import com.dw.chopsticksdoctor.bean.response.SignRole
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor
import com.dw.chopsticksdoctor.iview.PersonContract
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract
import com.dw.chopsticksdoctor.ui.WebActivity
import com.dw.chopsticksdoctor.ui.mine.team.SampleChoseRoleActivity
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ChosenServicePackagesActivity
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ServicePackagesActivity
import com.dw.chopsticksdoctor.utils.CalculateUtils
import com.dw.chopsticksdoctor.widget.HSelector
import com.jph.takephoto.model.TResult
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.XPopup
import com.ixvirel.basemvp.BaseTakePhotoMvpActivity
import kotlinx.android.synthetic.main.activity_renew_sign.*
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

class RenewSignActivity : BaseTakePhotoMvpActivity<PersonContract.RenewSignView, PersonPresenterContract.RenewSignPresenter>(), PersonContract.RenewSignView {

    /**
     * Request codes for screens started through backHelper.forward. onActivityResult tells their
     * results apart by these values, and the picture selector uses the literal 188, so all of them
     * must stay distinct.
     */
    private val REQUESTCODE_CHOOSE_TEAM = 1001
    private val REQUESTCODE_CHOSEN_PACKAGES = 1004

    private val REQUESTCODE_SELECT_PACKAGES = 1002
    private var mImageadapter: ImageChooseAdapter? = null
    private var signsureAdapter: SignSurePackageAdapter? = null
    /**
     * This is a default instance until initData replaces it with the intent's "signinfo" extra;
     * initView reads its endtime and relies on the replaced value.
     */
    private var signInfoBean: SignInfoListBean.SignInfoBean = SignInfoListBean.SignInfoBean()
    private var personalId: String? = null
    /**
     * Request body built up across the screen: initData and initView fill identity and dates, the
     * callbacks fill report_id, roleInfo and agreement_url, and the sign button fills the package
     * JSON, doctor and team.
     */
    val renewSignBean: RenewSignBean = RenewSignBean()
    /**
     * Working package list. The adapter holds the same entries, and each edit here is followed by
     * a matching adapter change.
     */
    private var packageList: MutableList<OrgAllPackageBean.PackagesBean> = ArrayList()
    /**
     * Both lists are filled in the same loop in getSignProtocolSuccess, so the position picked in
     * the name popup indexes the matching id in reportIdList.
     */
    val protocolNameList: ArrayList<String> = ArrayList()
    val reportIdList: ArrayList<String> = ArrayList()
    /**
     * Index of the last picked protocol, passed back to the popup so it opens with the previous
     * choice marked.
     */
    var checkPosition = 0
    private val signRoleList: ArrayList<SignRole> = ArrayList()
    /**
     * Stays -1 until the protocol list arrives, then holds the returned count. The sign button
     * treats only 0 as "no protocol", so while it is still -1 a report_id is required.
     */
    var listSize: Int = -1


    override fun getContentViewId(): Int {
        return R.layout.activity_renew_sign
    }

    override fun initPresenter(): PersonPresenterContract.RenewSignPresenter {
        return PersonPresenterContract.RenewSignPresenter()
    }

    override fun initData() {
        // These are unchecked casts, so the caller must supply a SignInfoBean under "signinfo" and
        // a list of PackagesBean under "packages".
        signInfoBean = intent.getSerializableExtra("signinfo") as SignInfoListBean.SignInfoBean
        personalId = intent.getStringExtra("personal_id")
        packageList = intent.getSerializableExtra("packages") as MutableList<OrgAllPackageBean.PackagesBean>
        // Identity fields come from the old signing, while the org bid, register id and site come
        // from the current user.
        renewSignBean.snigid = signInfoBean.signbid
        renewSignBean.org_id = signInfoBean.org_id
        renewSignBean.org_bid = UserManager.getInstance().user.org_bid
        renewSignBean.register_id = UserManager.getInstance().user.doctor_id
        renewSignBean.id_card = signInfoBean.cardno
        renewSignBean.id_card_type = signInfoBean.cardtype
        renewSignBean.siteid = UserManager.getInstance().user.register_site
    }

    override fun initView() {
        // The new term starts one second after the old end time, so an end of 23:59:59 becomes
        // 00:00:00 of the next day. It then runs 365 units of 86400000 ms, one year of days, from
        // that start.
        val effectiveTime = TimeUtils.millis2String(TimeUtils.string2Millis(signInfoBean.endtime) + 1000)
        val endTime = TimeUtils.getString(TimeUtils.string2Millis(signInfoBean.endtime) + 1000, 365, 86400000)
        renewSignBean.effective_time_agreement = effectiveTime
        renewSignBean.protocol_expiration_time = endTime
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val greenTime = TimeUtils.millis2String(TimeUtils.string2Millis(signInfoBean.endtime) + 1000, sdf)
        // Takes the first 11 characters of endTime, which under TimeUtils' default yyyy-MM-dd
        // HH:mm:ss pattern is the date plus the following space, giving the end date of the range
        // label.
        val redTime = endTime.substring(0, 11)
        tv_protocol_time.setCenterString("$greenTime" + "至" + "$redTime")

        titleBar.setNameText("续签信息")

        tv_name.setRightString(signInfoBean.username)
        tv_idCard.setRightString(signInfoBean.cardno)
        tv_orgName.setRightString(UserManager.getInstance().user.org_name)
        easyRecyclerView.setLayoutManager(LinearLayoutManager(context))
        easyRecyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(context, R.color.colorBackGround), SizeUtils.dp2px(0.6f)))
        var isDeformityListEmpty = false
        var isDeformityNoActiveListEmpty = false
        // Both flags are reset for each package. Once a single package has no items and no
        // sub-packages, the whole list is replaced with an empty one,
        // including packages already processed.
        for (bean in packageList) {
            isDeformityListEmpty = false
            isDeformityNoActiveListEmpty = false

            // Carried-over packages start fully chosen. Each item gets its full allowance as its
            // chosen count, and a price from CalculateUtils.modifyOffer computed from the unit
            // price, that allowance and the offer value.
            bean.isChoose = true

            if (bean.items.size == 0) {
                isDeformityListEmpty = true
            }
            bean.items.forEach {
                it.isChoose = bean.isChoose
                if (bean.isChoose) {
                    it.price = CalculateUtils.modifyOffer(it.unit_price, it.item_limit_use.toDouble(), it.offer_value)
                    it.chose_count = it.item_limit_use
                }
            }
            if (bean.contains_service_packs.size == 0) {
                isDeformityNoActiveListEmpty = true
            }
            bean.contains_service_packs.forEach {
                it.isChoose = bean.isChoose
                it.items?.forEach { projectItem ->
                    projectItem.isChoose = bean.isChoose
                    if (projectItem.isChoose) {
                        projectItem.price = CalculateUtils.modifyOffer(projectItem.unit_price, projectItem.item_limit_use.toDouble(), projectItem.offer_value)
                        projectItem.chose_count = projectItem.item_limit_use
                    }
                }
            }
            // Neither project items nor sub-packages: nothing usable, drop the whole list
            if (isDeformityListEmpty && isDeformityNoActiveListEmpty) {
                packageList = ArrayList()
                break
            }
        }

        mImageadapter = ImageChooseAdapter(context, 3)
        add_gridView_image.setAdapter(mImageadapter)

        signsureAdapter = SignSurePackageAdapter(context)
        easyRecyclerView.setAdapter(signsureAdapter)
        signsureAdapter!!.addAll(packageList)

        // Both requests answer asynchronously in getTheDefaultDoctorSuccess and
        // getSignProtocolSuccess; until they do, needChose is true and listSize is -1.
        presenter.getTheDefaultDoctor(signInfoBean.cardno)
        presenter.protocolSelection()
    }

    override fun initListener() {

        // A tap on any row hands the whole list to the chosen-packages screen, and its result
        // replaces packageList under REQUESTCODE_CHOSEN_PACKAGES.
        signsureAdapter?.setOnItemClickListener {
            val intent = Intent(context, ChosenServicePackagesActivity::class.java)
            intent.putExtra("packages", packageList as Serializable)
            backHelper.forward(intent, REQUESTCODE_CHOSEN_PACKAGES)
        }

        signsureAdapter?.setOnHandlerListener(object : SignSurePackageAdapter.OnHandlerListener {
            override fun onClickDetail(position: Int) {
                WebActivity.openWeb(activity, packageList[position].linkurl)
            }

            override fun onClickDelete(position: Int) {
                // Removes the entry from the list and the adapter at the same index so the two
                // stay aligned, then recomputes the total.
                packageList.removeAt(position)
                signsureAdapter!!.remove(position)
                setTotalPlace()
            }
        })

        mImageadapter?.setOnHandleListener(object : ImageChooseAdapter.OnHandleListener {
            override fun onAdd() {
                takePhotoDialog.show()
            }

            override fun onRemove(index: Int) {
                mImageadapter?.remove(index)
            }

            override fun onClick(index: Int) {

            }
        })

        tv_sign_team.setOnSuperTextViewClickListener { superTextView: SuperTextView? ->
            backHelper.forward(Intent(activity, SampleChoseRoleActivity::class.java).putExtra("idcard", signInfoBean.cardno), REQUESTCODE_CHOOSE_TEAM)
        }

        tv_selectPackage.setOnClickListener {
            val intent = Intent(activity, ServicePackagesActivity::class.java)
            intent.putExtra("empi", signInfoBean.empi)
            intent.putExtra("is_srowd", 0)
            intent.putExtra("personal_id", personalId)
            backHelper.forward(intent, REQUESTCODE_SELECT_PACKAGES)
        }

        tv_sign_protocol.setOnSuperTextViewClickListener { superTextView: SuperTextView? ->
            if (listSize > 1) {
                XPopup.Builder(context)
                        .asCenterList("请选择一项签约协议", protocolNameList.toTypedArray(), null, checkPosition) { position, text ->
                            checkPosition = position
                            tv_sign_protocol.setCenterString(text)
                            renewSignBean.report_id = reportIdList[position]
                        }
                        .show()
            }
        }

        tv_sign.setOnClickListener {
            // Only an empty protocol list lets the request go without a report id. Before the list
            // arrives (listSize -1), a report id is still demanded.
            if (listSize != 0) {
                if (renewSignBean.report_id.isEmpty()) {
                    ToastUtils.showShort("请选择一项签约协议")
                    return@setOnClickListener
                }
            } else {
                renewSignBean.report_id = ""
            }
            // needChose is cleared only by an accepted default-doctor result or by a team returned
            // from the chooser.
            if (needChose) {
                HSelector.alert(context, "请选择该居民需要签约的团队和家庭医生")
                return@setOnClickListener
            }
            if (packageList.size == 0) {
                showMessage("请点击查看服务包内容是否已经勾选")
                return@setOnClickListener
            }
            var isDeformityListEmpty = false
            var isDeformityNoActiveListEmpty = false
            // newPack keeps the list order. Each chosen package is trimmed in place to its chosen
            // items and sub-packages, while an unchosen package is replaced by a blank
            // PackagesBean.
            val newPack = ArrayList<OrgAllPackageBean.PackagesBean>()
            packageList.forEach {
                isDeformityListEmpty = false
                isDeformityNoActiveListEmpty = false
                val newPackageBean: OrgAllPackageBean.PackagesBean = OrgAllPackageBean.PackagesBean()
                if (it.isChoose) {
                    val newItems: ArrayList<PackageProjetBean> = ArrayList<PackageProjetBean>()
                    it.items?.forEach {
                        if (it.isChoose) {
                            // The allowance sent is the user's count, so an item with a limit of 4
                            // set to 2 goes out with item_limit_use 2.
                            it.item_limit_use = it.chose_count
                            newItems.add(it)
                        }
                    }
                    it.items = newItems
                    if (it.items.size == 0) {
                        isDeformityListEmpty = true
                    }
                    val newInActivePack = ArrayList<OrgAllPackageBean.PackagesBean>()
                    if (it.contains_service_packs != null && it.contains_service_packs.size != 0) {
                        it.contains_service_packs.forEach {
                            if (it.isChoose) {
                                if (it.items != null) {
                                    val newInActiveItems: ArrayList<PackageProjetBean> = ArrayList<PackageProjetBean>()
                                    it.items?.forEach { bean: PackageProjetBean ->
                                        if (bean.isChoose) {
                                            bean.item_limit_use = bean.chose_count
                                            newInActiveItems.add(bean)
                                        }
                                    }
                                    it.items = newInActiveItems
                                } else {
                                    it.items = ArrayList<PackageProjetBean>()
                                }
                                // A chosen sub-package whose items are null is added with an empty
                                // item list.
                                newInActivePack.add(it)
                            }
                        }
                    }
                    it.contains_service_packs = newInActivePack
                    if (it.contains_service_packs.size == 0) {
                        isDeformityNoActiveListEmpty = true
                    }
                }
                // This is checked after each package, using flags for that package alone.
                // Returning here sends nothing, but packages already visited keep their
                // trimmed lists.
                if (isDeformityListEmpty && isDeformityNoActiveListEmpty) {
                    HSelector.alert(context, "请重新选择服务包")
                    return@setOnClickListener
                }
                newPack.add(if (it.isChoose) it else newPackageBean)
            }
            renewSignBean.service_pack_json = GsonUtils.toJson(newPack)
            renewSignBean.doctor_id = doctorId
            renewSignBean.team_id = teamId
            // Images are uploaded first: uploadImageSuccess stores the returned guid as
            // agreement_url and only then calls renewSign, so the request carries the agreement.
            if (mImageadapter!!.allData != null && mImageadapter!!.getAllData().size > 0) {
                presenter.uploadImage(mImageadapter!!.getAllData(), 3)
            } else {
                presenter.renewSign(renewSignBean)
            }
        }
    }

    override fun onOpenCamera() {
        // Camera shots are cropped to 800 by 800 and come back through takeSuccess.
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(800, 800))
    }

    override fun onOpenGallery() {
        mImageadapter?.let {
            // The picker allows at most the adapter's surplus count of images, and the chosen
            // files come back to onActivityResult under request code 188.
            val surplus = it.surplus
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(2)// 多选
                    .previewImage(true)
                    .maxSelectNum(surplus)// 最大图片选择数量
                    .isCamera(false)
                    .compress(true)// 是否压缩
                    .forResult(188)//结果回调onActivityResult code
        }
    }

    override fun uploadImageSuccess(guid: String?) {
        // guid is asserted non-null here and becomes agreement_url before the renew request is
        // sent.
        renewSignBean.agreement_url = guid!!
        presenter.renewSign(renewSignBean)
    }

    /**
     * Team and doctor for the request. They are set by getTheDefaultDoctorSuccess or by the team
     * chooser's result, and the sign button copies them into renewSignBean. needChose stays true
     * until one of those two paths succeeds.
     */
    private var doctorId = ""
    private var teamId = ""
    private var teamName = ""
    private var needChose = true
    /**
     * The team is accepted only when it matches the team of the existing signing. A mismatch stops
     * here, before the doctor checks, and teamId stays empty.
     */
    override fun getTheDefaultDoctorSuccess(data: TheDefaultDoctor?) {
        if (data == null) {
            return
        }
        if (data.teams != null) {
            if (data.teams.team_id == signInfoBean.team_id) {
                teamId = data.teams.team_id
                teamName = data.teams.team_name
            } else {
                HSelector.alert(context, "请选择该居民需要签约的团队和家庭医生")
                return
            }
        } else {
            HSelector.alert(context, "请选择该居民需要签约的团队和家庭医生")
            return
        }
        // Even with a matching team, a missing default doctor list leaves needChose true, so the
        // user has to choose a team by hand.
        if (data.default_doctor == null) {
            HSelector.alert(context, "请选择该居民需要签约的团队和家庭医生")
            return
        }
        if (data.roles != null) {
            // Defaults are accepted when roles and default doctors have equal, non-zero counts and
            // every default doctor's roles_id is one of the role ids. For example, role ids 1 and
            // 2 with default doctors of roles 2 and 1 pass, while roles 1 and 3 fail. A null roles
            // list ends here with no alert and leaves needChose true.
            if (data.roles.size == data.default_doctor.size) {
                if (data.roles.isEmpty()) {
                    HSelector.alert(context, "请选择该居民需要签约的团队和家庭医生")
                    return
                }
                val idList: ArrayList<String> = ArrayList()
                data.roles.forEach {
                    idList.add(it.id)
                }
                val roleList: ArrayList<String> = ArrayList()
                data.default_doctor.forEach {
                    roleList.add(it.roles_id)
                }

                if (idList.containsAll(roleList)) {
                    needChose = false
                    var role: SignRole
                    // The doctor whose roles_id is "1" supplies doctorId and the team label. Every
                    // default doctor becomes a SignRole built from its role id and doctor_bid, and
                    // the whole list is sent as the roleInfo JSON.
                    data.default_doctor.forEach {
                        if (it.roles_id == "1") {
                            doctorId = it.doctor_id
                            if (!TextUtils.isEmpty(teamName)) {
                                tv_sign_team.setCenterString("$teamName" + "-" + it.doctor_name)
                            }
                        }
                        role = SignRole()
                        role.roleId = it.roles_id
                        role.rpId = it.doctor_bid
                        signRoleList.add(role)
                    }
                    renewSignBean.roleInfo = GsonUtils.toJson(signRoleList)
                } else {
                    HSelector.alert(context, "请选择该居民需要签约的团队和家庭医生")
                }
            } else {
                HSelector.alert(context, "请选择该居民需要签约的团队和家庭医生")
            }
        }
    }

    override fun renewSignSuccess() {
        // The activity closes only after the success alert is dismissed.
        HSelector.alert(context, "续签成功", object : HSelector.TransparentDialogListener.onClick {
            override fun onClick() {
                finish()
            }
        })
    }

    override fun getSignProtocolSuccess(data: MutableList<SignProtocol>?) {
        // Reset to 0 first so that a null result counts as no protocol, which lets the sign button
        // send an empty report id.
        listSize = 0
        if (data != null) {
            listSize = data.size
            when (data.size) {
                0 -> tv_sign_protocol.setCenterString("无")
                // A single protocol is applied at once. With more than one, report_id stays unset
                // until the user picks in the popup.
                1 -> {
                    tv_sign_protocol.setCenterString(data[0].report_name)
                    renewSignBean.report_id = data[0].report_id
                }
                else -> {
                    tv_sign_protocol.setCenterString("请选择")
                    data.forEach {
                        protocolNameList.add(it.report_name)
                        reportIdList.add(it.report_id)
                    }
                }
            }

        }
    }

    override fun getBeforeSignPackageSuccess(data: MutableList<OrgAllPackageBean.PackagesBean>?) {

    }


    private fun setTotalPlace() {
        var total: Double = 0.0
        // Sums each package's price with CalculateUtils.addPrice. The Double is shown in its
        // string form, such as 120.0.
        for (i in 0 until packageList.size) {
            total = CalculateUtils.addPrice(total, packageList[i].price)
        }
        tv_total_price.setText("" + total)
    }


    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        // Adds the compressed file of the taken photo to the image grid.
        val image = result.image
        val compressPath = image.compressPath
        val file = File(compressPath)
        mImageadapter?.add(file)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Returned packages replace held ones with the same package_id, except those of type
            // "3", which skip the removal; then all returned packages are appended. For example,
            // with A and B held and A and C returned, the list becomes B, A, C.
            if (requestCode == REQUESTCODE_SELECT_PACKAGES) {
                val list = data.getSerializableExtra("packages") as MutableList<OrgAllPackageBean.PackagesBean>
                list.forEach {
                    if (it.type == "3") {
                        return@forEach
                    }
                    val iterator = packageList.listIterator()
                    while (iterator.hasNext()) {//在遍历的时候删除
                        if (iterator.next().package_id == it.package_id) {
                            iterator.remove()
                        }
                    }
                }
                packageList.addAll(list)
                signsureAdapter?.clear()
                signsureAdapter?.addAll(packageList)
                easyRecyclerView.scrollToPosition(1)
                setTotalPlace()
            } else if (requestCode == REQUESTCODE_CHOSEN_PACKAGES) {
                // The chosen-packages screen returns the full edited list, so it replaces
                // packageList outright.
                packageList.clear()
                packageList.addAll(data.getSerializableExtra("packages") as MutableList<OrgAllPackageBean.PackagesBean>)
                signsureAdapter?.clear()
                signsureAdapter?.addAll(packageList)
                setTotalPlace()
            } else if (requestCode == REQUESTCODE_CHOOSE_TEAM) {
                // A team picked by hand overrides the defaults: team, doctor and roleInfo come
                // from the DoctorRoleEvent, and needChose is cleared.
                val data1 = data.getParcelableExtra<DoctorRoleEvent>("teamdata")
                teamName = data1.teamName
                tv_sign_team.setCenterString("${data1.teamName}" + "-" + "${data1.doctorName}")
                teamId = data1.teamId
                doctorId = data1.doctorId
                renewSignBean.roleInfo = data1.role_doctor
                needChose = false
            }

            // This check stands apart from the branches above. 188 is the picture selector's
            // request code, set in onOpenGallery.
            if (requestCode == 188) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList != null && selectList.size > 0) {
                    selectList.forEach {
                        val compressPath = it.compressPath
                        val file = File(compressPath)
                        mImageadapter?.add(file)
                    }
                }

            }
        }
    }

}
