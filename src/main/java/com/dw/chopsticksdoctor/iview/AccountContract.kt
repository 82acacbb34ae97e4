/*
 * Declares the view-side callbacks for the account screens: balance and points, the points-rule
 * list, bank card binding and lookup, withdrawal requests, and the withdrawal and transaction
 * histories. The presenters in the presenter package call these after a request finishes. For the
 * paged lists, they pass back the same refresh flag the request was made with.
 */
package com.dw.chopsticksdoctor.iview

import com.dw.chopsticksdoctor.bean.response.AccountInformation
import com.dw.chopsticksdoctor.bean.response.BankDetailed
import com.dw.chopsticksdoctor.bean.response.IntegralRule
import com.dw.chopsticksdoctor.bean.response.ModuleGetIntegral
import com.dw.chopsticksdoctor.bean.response.SiteFamilySystem
import com.dw.chopsticksdoctor.bean.response.TradingRecord
import com.dw.chopsticksdoctor.bean.response.WithDrawList
import com.ixvirel.basemvp.BaseView

/**
 * @Package com.dw.chopsticksdoctor.iview
 * @Description: 帐户盒子
 */
interface AccountContract {
    /**
     * Receives the account query result, the points-module result and pages of points rules; the
     * account result may be null.
     */
    interface MyAccountView :BaseView{
        //查询账号积分
        fun getAccountInformation(ai:AccountInformation?)

        fun doMoudleSuccess(data: ModuleGetIntegral)

        /**
         * refresh is true when this page came from a reload that restarted at page 1, so the view
         * can tell a first page from a later one.
         */
        fun getIntegralRuleSuccess(data: IntegralRule,refresh:Boolean)

        fun getIntegralRuleFailed(refresh:Boolean)
    }
    //绑定银行账号
    interface BindAccountView :BaseView{
        /**
         * type and string are the caller's own values passed back unchanged; they are not read
         * from the server response.
         */
        fun bindSuccess(type:Int,string: String)
    }
    //获取银行卡详细信息
    interface BanksDetailedView:BaseView{
        fun getBanksDetailedSuccess(data: BankDetailed)
    }
    //提现申请
    interface WithDrawView:BaseView{
        fun withDrawSuccess()
        fun withDrawFailed()

        fun getSiteFamilySystemSuccess(data: List<SiteFamilySystem>?)

        fun getSiteFamilySystemFailed()
    }
    //提现记录
    interface WithDrawListView:BaseView{
        /**
         * Success and failure both carry the request's refresh flag, so a failed reload can be
         * handled apart from a failed next page.
         */
        fun  withDrawListSuccess(data: WithDrawList,refresh:Boolean)
        fun  withDrawListFailed(refresh:Boolean)
    }
    interface TradingRecordView:BaseView{
        fun  tradingRecordSuccess(data: TradingRecord,refresh:Boolean)
        fun  tradingRecordFailed(refresh:Boolean)
    }
}
