/*
 * A popup with a partial shadow that shows team members in a three-column grid. The constructor
 * builds the adapter from the given list. onCreate attaches the adapter and the click handling,
 * and refreshData replaces the shown members later. A tap passes typeCode, the position and the
 * tapped member to the registered listener, then dismisses the popup.
 */
package com.dw.chopsticksdoctor.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dw.chopsticksdoctor.adapter.team.TeamRoleListAdapter;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.loper7.base.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : 团队成员选择弹窗
 */
public class TeamCustomAttachView extends PartShadowPopupView {

    /**
     * The empty list is replaced by the constructor's argument.
     */
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> dataList = new ArrayList<>();

    /**
     * Passed back unchanged as the code argument of every click callback.
     */
    private int typeCode;

    private OnItemClickListener onItemClickListener;

    private TeamRoleListAdapter teamRoleListAdapter;

    public interface OnItemClickListener {
        //通过回调返回选中的成员
        void onClick(int code, int position, DoctorTeamBean.TeamItemsBean.MemberItemsBean memberItemsBean);
    }


    public TeamCustomAttachView(Context context, List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> dataList,int typeCode) {
        super(context);
        this.dataList = dataList;
        this.typeCode = typeCode;
        teamRoleListAdapter = new TeamRoleListAdapter(dataList);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three members per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ItemDetectorGridHV itemDetectorGridHV = new ItemDetectorGridHV(SizeUtils.dp2px(10),true);
        itemDetectorGridHV.setTopBottom(true,true);
        recyclerView.addItemDecoration(itemDetectorGridHV);

        recyclerView.setAdapter(teamRoleListAdapter);
        teamRoleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a tap does nothing and the popup stays open.
                if(onItemClickListener != null){
                    // The member is read from the adapter, so after refreshData it comes from the
                    // new list.
                    onItemClickListener.onClick(typeCode, position,teamRoleListAdapter.getItem(position));
                    dismiss();
                }
            }
        });
    }

    public void refreshData(List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> dataList) {
        this.dataList = dataList;
        // setNewData makes the given list the adapter's data and redraws the grid.
        teamRoleListAdapter.setNewData(this.dataList);
    }

    @Override
    protected int getImplLayoutId() {
        return com.dw.chopsticksdoctor.R.layout.popup_teamcustomattachview;
    }

    /**
     * The listener is read at tap time, so it can be set before or after the popup is shown.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
