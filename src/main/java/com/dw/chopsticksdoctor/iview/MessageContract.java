/*
 * Declares five BaseView contracts for message, report and questionnaire screens. Every method is
 * void and passes a single bean, a list of report items, or nothing.
 */
package com.dw.chopsticksdoctor.iview;

import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.bean.MessageHomeBean;
import com.dw.chopsticksdoctor.bean.ReportDetailsBean;
import com.dw.chopsticksdoctor.bean.ReportHomeBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.bean.SiteQuestionnaireBean;
import com.dw.chopsticksdoctor.bean.SummaryBean;
import com.dw.chopsticksdoctor.bean.SystemMessageDetailsBean;
import com.ixvirel.basemvp.BaseView;

import java.util.List;

public interface MessageContract {

    /**
     * setReportData takes a list of ReportHomeBean.ItemBean entries rather than a whole
     * ReportHomeBean, unlike setData, which takes the full MessageHomeBean.
     */
    interface MessageHomeView extends BaseView {

        void setData(MessageHomeBean bean);

        void setReportData(List<ReportHomeBean.ItemBean> bean);

        void setSummary(SummaryBean bean);
    }

    /**
     * deleteMessageSuccess receives a MessageBean.ItemsBean, the nested item type of the
     * MessageBean passed to setMessageList.
     */
    interface MessageListView extends BaseView{

        void setMessageList(MessageBean bean);

        void setMessageDetails(SystemMessageDetailsBean detailsBean);

        void updateMessageStatusSuccess();

        void deleteMessageSuccess(MessageBean.ItemsBean item);
    }

    interface ReportView extends BaseView{

        void setReportList(ReportListBean bean);

        void setReportDetails(ReportDetailsBean bean);

        void addMissionSuccess();
    }

    interface TaskReportView extends BaseView{

        void taskSuccess();
    }

    interface ChooseQuestionnaireView extends BaseView{

        void setSiteQuestionnaire(SiteQuestionnaireBean bean);
    }
}
