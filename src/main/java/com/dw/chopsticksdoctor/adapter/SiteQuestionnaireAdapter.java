/*
 * Lists questionnaires by name. Each row has a detail control whose taps go to a listener with the
 * row's data position. The adapter makes one holder type. The holder calls whatever listener was
 * given through setOnHandlerListener, so that call must come before the first tap.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.SiteQuestionnaireBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class SiteQuestionnaireAdapter extends EasyRecyclerAdapter<SiteQuestionnaireBean.ItemsBean> {

    /**
     * One listener shared by every row of this adapter.
     */
    private OnHandlerListener onHandlerListener;

    public SiteQuestionnaireAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SiteQuestionnaireViewHolder(parent);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }
    // 场地问卷列表
    class SiteQuestionnaireViewHolder extends BaseViewHolder<SiteQuestionnaireBean.ItemsBean> {
        @BindView(R.id.item_siteQuestionnaire_name)
        TextView itemSiteQuestionnaireName;
        @BindView(R.id.item_siteQuestionnaire_detail)
        TextView itemSiteQuestionnaireDetail;
        @BindView(R.id.item_siteQuestionnaire_linear)
        LinearLayout itemSiteQuestionnaireLinear;

        public SiteQuestionnaireViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_site_questionnaire);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(SiteQuestionnaireBean.ItemsBean data) {
            super.setData(data);
            itemSiteQuestionnaireName.setText(data.getName());
        }

        @OnClick({R.id.item_siteQuestionnaire_detail, R.id.item_siteQuestionnaire_linear})
        public void onViewClicked(View view) {
            // The container's clicks also arrive here, but only the detail id has a case, so only
            // it produces a callback.
            switch (view.getId()) {
                case R.id.item_siteQuestionnaire_detail:
                    onHandlerListener.onClickDetail(getDataPosition());
                    break;
            }
        }
    }

    /**
     * Receives the data position of the row whose detail view was tapped.
     */
    public interface OnHandlerListener {
        void onClickDetail(int position);
    }
}
