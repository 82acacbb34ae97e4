/*
 * A full-screen popup that lists service packages in an EasyRecyclerView. The constructor builds
 * and fills the adapter before any view exists. onCreate then attaches that same adapter to the
 * list, with a divider between rows. reFreshData later swaps the items through the adapter alone,
 * so it can be called before or after the popup is created.
 */
package com.dw.chopsticksdoctor.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign.ServicePackageAdapter;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.utils.DisplayUtil;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.List;

/**
 * desc  : 服务包列表弹出窗
 */
public class CustomBottomPopup extends FullScreenPopupView {

    private EasyRecyclerView recyclerView;
    private ServicePackageAdapter adapter;

    /**
     * Kept because onCreate needs a Context for the layout manager and for the dp-to-pixel
     * conversion of the divider.
     */
    private Context mContext;

    /**
     * Holds the latest list passed in; what is shown comes from the adapter's own items.
     */
    private List<OrgAllPackageBean.PackagesBean>packagesBeanList;

    /**
     * Fills the adapter right away, so the popup already shows this data when first displayed.
     */
    public CustomBottomPopup(Context context, List<OrgAllPackageBean.PackagesBean> packagesBeanList) {
        super(context);
        this.mContext = context;
        this.packagesBeanList = packagesBeanList;
        adapter = new ServicePackageAdapter(mContext,false);
        adapter.clear();
        adapter.addAll(packagesBeanList);
        Log.d("timo", "CustomBottomPopup ");
    }


    @Override
    protected int getImplLayoutId() {
        return com.dw.chopsticksdoctor.R.layout.popup_service_package;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The content layout is there from the create step on, so the list is set up here.
        recyclerView = findViewById(R.id.easyRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider uses the background colour and is 5dp tall, converted to pixels for the
        // current screen density.
        recyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopsticksdoctor.R.color.colorBackGround), DisplayUtil.dip2px(mContext,5)));
        recyclerView.setAdapter(adapter);
        Log.d("timo", "CustomBottomPopup onCreate");
    }

    public void reFreshData(List<OrgAllPackageBean.PackagesBean> packagesBeanList){
        // A null list is ignored, so the current rows stay on screen.
        if(packagesBeanList != null){
            this.packagesBeanList = packagesBeanList;
            adapter.clear();
            // Clearing first means the new list replaces the old rows instead of being appended to
            // them.
            adapter.addAll(this.packagesBeanList);
        }
    }
}
