/*
 * Account presenters that each build a request map, call the matching FactoryInters endpoint,
 * apply DefaultTransformer and subscribe with an RxSubscriber. That subscriber forwards the result
 * to mView only while a view is attached; if the view is gone, the result is dropped. Three
 * presenters page their lists with a pageindex field that starts at 1 and is reset to 1 on
 * refresh. It is advanced only after a page reaches the view, so a failed or dropped request
 * leaves the same page to be asked for again. Failures are first passed to the base
 * RxSubscriber.onError and then reported to the view only where an override is written.
 */
package com.dw.chopsticksdoctor.presenter

import android.text.TextUtils
import com.dw.chopsticksdoctor.api.FactoryInters
import com.dw.chopsticksdoctor.bean.response.AccountInformation
import com.dw.chopsticksdoctor.bean.response.BankDetailed
import com.dw.chopsticksdoctor.bean.response.IntegralRule
import com.dw.chopsticksdoctor.bean.response.ModuleGetIntegral
import com.dw.chopsticksdoctor.bean.response.SiteFamilySystem
import com.dw.chopsticksdoctor.bean.response.TradingRecord
import com.dw.chopsticksdoctor.bean.response.WithDrawList
import com.dw.chopsticksdoctor.iview.AccountContract
import com.ixvirel.basemvp.BasePresenter
import com.ixvirel.http.ServiceFactory.API_V2
import com.ixvirel.http.ServiceFactory.createService
import com.ixvirel.http.exception.ApiException
import com.ixvirel.subscribers.RxSubscriber
import com.ixvirel.transformer.DefaultTransformer

/**
 * @Package com.dw.chopsticksdoctor.presenter
 * @Description: 账户管理
 */

interface AccountPresenterContract {
    class InquireIntegralPresenter : BasePresenter<AccountContract.MyAccountView>() {
        /**
         * Next page of points rules to request. For example, a refresh sends 1 and leaves it at 2,
         * and the following non-refresh call sends 2.
         */
        var  pageindex:Int              = 1

        /**
         * 查询账号积分
         */
        public fun inquireAccountIntegral(pid: String) {
            // The account result is nullable and is handed to the view as is, null included.
            createService(API_V2, FactoryInters::class.java).getAccountInformation(pid)
                    .compose(DefaultTransformer())
                    .subscribe(object : RxSubscriber<AccountInformation?>(mView, false) {

                        override fun onNext(t: AccountInformation?) {
                            mView?.getAccountInformation(t)
                        }

                    })
        }
        /**
         * 查询积分规则
         */
        fun  getIntegralRuleItems(refresh:Boolean){
            // The reset comes before the map is built, so a refresh always requests page 1.
            if(refresh)
                pageindex=1
            val  para   = mutableMapOf<String,Any>()
                 // scenetype is sent as the string "2", while page numbers are sent as Ints; the
                 // page size is fixed at 10.
                 para["scenetype"]="2"
                 para["pageindex"]=pageindex
                 para["pagesize"]=10
            createService(API_V2, FactoryInters::class.java).getIntegralRuleItems(para)
                    .compose(DefaultTransformer())
                    .subscribe(object : RxSubscriber<IntegralRule>(mView, false) {

                        override fun onNext(data: IntegralRule) {
                            mView?.let {
                                // The increment sits inside mView?.let, so if the view has
                                // detached the page is not counted and will be fetched again.
                                pageindex++
                                it.getIntegralRuleSuccess(data,refresh)
                            }
                        }

                        // The base handling runs first; pageindex is untouched, so a retry asks
                        // for the same page.
                        override fun onError(ex: ApiException?) {
                            super.onError(ex)
                            mView?.getIntegralRuleFailed(refresh)
                        }
                    })
        }
        /**
         * 积分兑现的模态
         */
        public fun doIntergralMoudle(scene_code:Int,orgid:String){
          // scene_code and orgid are sent exactly as given, with no empty check.
          val  para = mutableMapOf<String?,Any?>()
               para["scene_code"]=scene_code
               para["orgid"]=orgid
            createService(API_V2, FactoryInters::class.java).moduleGetIntegral(para)
                    .compose(DefaultTransformer())
                    .subscribe(object : RxSubscriber<ModuleGetIntegral>(mView, true) {

                        override fun onNext(data: ModuleGetIntegral) {
                            if(mView!=null)
                                mView?.doMoudleSuccess(data);
                        }

                    })
        }
    }
    class  BindAccountPresenter:BasePresenter<AccountContract.BindAccountView>(){
        /**
         * map is forwarded unchanged; type and str are not sent and only come back through
         * bindSuccess.
         */
        public fun  bindDoctorAccount(map: Map<String,Any?>,type:Int,str:String){
            createService(API_V2, FactoryInters::class.java).bindDoctorAccount(map)
                    .compose(DefaultTransformer())
                    .subscribe(object : RxSubscriber<Any?>(mView, true) {
                        // The response body is ignored; any emitted value counts as a successful
                        // bind.
                        override fun onNext(t: Any?) {
                            mView?.bindSuccess(type,str)
                        }
                    })
        }
    }
    class  BanksDetailedPresenter :BasePresenter<AccountContract.BanksDetailedView>(){
        /**
         * 获取银行卡详细信息
         */
        public fun  getBanksDetailed(card:String){
            createService(API_V2, FactoryInters::class.java).getBankDetailed(card)
                    .compose(DefaultTransformer())
                    .subscribe(object : RxSubscriber<BankDetailed?>(mView, true) {
                        // A null card detail produces no callback at all, neither success nor
                        // failure.
                        override fun onNext(data: BankDetailed?) {
                            mView?.run {
                                data?.let {
                                    getBanksDetailedSuccess(it)
                                }
                            }

                        }
                    })
        }
    }
    class  WithDrawPresenter :BasePresenter<AccountContract.WithDrawView>(){
        //发起提现申请
        public fun  withDraw(map: Map<String,Any?>) {
            // There is no onError override, so a failed withdrawal goes only through the base
            // subscriber and withDrawFailed is not called from here.
            createService(API_V2, FactoryInters::class.java).withDraw(map)
                    .compose(DefaultTransformer())
                    .subscribe(object : RxSubscriber<Any?>(mView, true) {
                        override fun onNext(data:Any?) {
                            mView?.withDrawSuccess()
                        }

                    })
        }
        fun  getSiteFamilySystem(id:String){
            // Unlike the other calls here, this service is created without the API_V2 argument. A
            // null list is passed straight to the view, and no failure callback is made.
            createService(FactoryInters::class.java).getSiteFamilySystem(id)
                    .compose(DefaultTransformer())
                    .subscribe(object : RxSubscriber<List<SiteFamilySystem>?>(mView, false) {
                        override fun onNext(data: List<SiteFamilySystem>?) {
                            mView?.run {
                                getSiteFamilySystemSuccess(data)
                            }
                        }
                    })
        }
    }

    class  WithListDrawPresenter :BasePresenter<AccountContract.WithDrawListView>() {
        /**
         * Next page of withdrawal records, using the same reset, advance and retry rules as the
         * points-rule paging.
         */
        var pageindex    = 1
        /**
         * 获取提现记录
         */
        fun  withListDraw(raderID:String,refresh:Boolean) {
            if(refresh)
                pageindex=1
            val map  =  mutableMapOf<String,Any?>()
                // The id goes out under the key "raderID" together with the page number and a
                // fixed page size of 10.
                map["raderID"]=raderID
                map ["pageindex"]=pageindex
                map ["pagesize"]=10

            createService(API_V2, FactoryInters::class.java).withListDraw(map)
                    .compose(DefaultTransformer())
                    .subscribe(object : RxSubscriber<WithDrawList?>(mView, true) {

                        override fun onNext(data: WithDrawList?) {
                            mView?.let {
                                // A null page leaves pageindex unchanged and makes no callback, so
                                // the next call repeats the same page.
                                data?.let {
                                    pageindex++
                                    mView?.withDrawListSuccess(it, refresh)
                                }
                            }
                        }

                        override fun onError(ex: ApiException?) {
                            super.onError(ex)
                            // The caller's refresh flag is passed back so the view knows which
                            // kind of load failed.
                            mView?.withDrawListFailed(refresh)
                        }
                    })

        }
    }

    class  TradingRecordresenter:BasePresenter<AccountContract.TradingRecordView>() {
        /**
         * Next page of transaction records; it follows the same paging rules as the other list
         * presenters.
         */
        var pageindex    = 1

        /**
         * 获取流水记录
         */
        public fun tradingRecord(raderID: String, orgid: String, refresh: Boolean) {
            if (refresh)
                pageindex = 1
            val    map = mutableMapOf<String, Any?>()
                   // Both ids are sent alongside the page fields in one map.
                   map["raderID"] = if (TextUtils.isEmpty(raderID)) "" else raderID
                   map["orgid"] = if (TextUtils.isEmpty(orgid)) "" else orgid
                   map["pageindex"] = pageindex
                   map["pagesize"] = 10

            createService(API_V2, FactoryInters::class.java).getTradingRecord(map)
                    .compose(DefaultTransformer())
                    .subscribe(object : RxSubscriber<TradingRecord>(mView, true) {

                        override fun onNext(data: TradingRecord) {
                            mView?.let {
                                // The page is counted only when a view is attached to receive it.
                                pageindex++
                                it.tradingRecordSuccess(data, refresh)
                            }
                        }

                        override fun onError(ex: ApiException?) {
                            super.onError(ex)
                            // On failure pageindex stays where it was, so the next request repeats
                            // the failed page.
                            mView?.tradingRecordFailed(refresh)
                        }
                    })

        }
    }
}
