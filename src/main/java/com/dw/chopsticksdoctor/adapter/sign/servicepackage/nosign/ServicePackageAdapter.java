/*
 * Binds a list of service packages, each row showing a name, a running total, a choose icon, and
 * an expandable area with a second-level list of items and a third-level list of contained
 * packages. Selection stays in step across the three levels. The row's icon pushes its choice down
 * to every item and contained package, and the two sub-adapters report back so the row counts as
 * chosen whenever any child is. When built with a verification request, a package must pass a
 * server check before its first selection or expansion, and the outcome is cached on the bean
 * through its clicked and legal flags. Each change rewrites prices and type on the shared beans
 * and then notifies the outer OnHandlerListener.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.bean.PackageVerificationStatus;
import com.dw.chopsticksdoctor.bean.request.ServicePackageVerification;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.dw.chopsticksdoctor.widget.ListViewForScrollView;
import com.dw.chopsticksdoctor.widget.MyLinearLayoutManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.ToastUtil;
import com.loper7.base.widget.LightProgressDialog;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.CommonSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.List;

public class ServicePackageAdapter extends EasyRecyclerAdapter<OrgAllPackageBean.PackagesBean> {
    /**
     * When true, the first select or expand of a package goes through the server check; only the
     * boolean constructor can change it.
     */
    private boolean flag = true;
    private Context mContext;
    /**
     * Supplies the personal id and org id sent with each verification request; stays null with the
     * boolean constructor.
     */
    private ServicePackageVerification verification;
    /**
     * Public so the host can use it too; null when built with the boolean constructor, which makes
     * every loading method a no-op.
     */
    public LightProgressDialog progressDialog;

    /**
     * Verification mode: flag keeps its default true and a dialog is prepared for the server
     * checks.
     */
    public ServicePackageAdapter(Context context, ServicePackageVerification verification) {
        super(context);
        this.mContext = context;
        this.verification = verification;
        progressDialog = new LightProgressDialog(context, "验证中...");
    }


    /**
     * flag为false时不请求服务包验证
     */
    public ServicePackageAdapter(Context context, boolean flag) {
        super(context);
        this.mContext = context;
        // Leaves verification and progressDialog null; passing false here routes every tap through
        // the branches that send no request.
        this.flag = flag;
    }

    /**
     * Called from the verification subscribers' onStart, so the dialog covers the request.
     */
    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Replaces the dialog with one carrying the given text and shows it; when no dialog was ever
     * created nothing happens, so this cannot enable loading in the no-verification mode.
     */
    public void showLoading(String text) {
        if (progressDialog != null) {
            progressDialog = new LightProgressDialog(mContext, text);
            progressDialog.show();
        }
    }

    /**
     * Reports false when there is no dialog, otherwise whether it is currently showing.
     */
    public boolean isShowLoading() {
        if (progressDialog == null) {
            return false;
        }
        return progressDialog.isShowing();
    }

    /**
     * The verification subscribers call this at the end of both onNext and onError.
     */
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder and the item_service_package layout, whatever the view
        // type.
        return new ViewHolder(parent);
    }

    /**
     * Holds one package row; setData rebinds the views, recreates both sub-adapters and reattaches
     * all listeners on every bind, so each closure works on the bean currently bound.
     */
    class ViewHolder extends BaseViewHolder<OrgAllPackageBean.PackagesBean> {

        TextView tvName;
        ImageView ivMore;
        LinearLayout linearSub;
        LinearLayout linear;//根Linear
        ListViewForScrollView secondListView;
        EasyRecyclerView thirdListView;
        ServicePackageSubListAdapter secondAdapter;//二级
        ServicePackageSubRecyclerAdapter thirdAdapter;//三级
        TextView tvTotalPrice;
        ImageView ivChoose;

        {
            // This instance initializer runs after super(parent, layout) has inflated the row, so
            // the $ lookups find views in item_service_package.
            tvName = $(R.id.item_servicePackage_tv_name);
            ivMore = $(R.id.item_servicePackage_iv_more);
            secondListView = $(R.id.item_servicePackage_listView_sub);
            thirdListView = $(R.id.item_servicePackage_recyclerview_sub);

            tvTotalPrice = $(R.id.item_servicePackage_tv_total_price);//总价
            ivChoose = $(R.id.item_servicePackage_iv_choose);//套餐是否选择

            linearSub = $(R.id.item_servicePackage_linear_sub);
            linear = $(R.id.item_servicePackage_linear);
        }

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_service_package);
        }

        /**
         * Note that binding writes to the model: it records the original price once and may recompute
         * the package type.
         */
        @Override
        public void setData(OrgAllPackageBean.PackagesBean packagesBean) {
            // Binding also writes to the model: it records the original price once and may
            // recompute the package type.
            super.setData(packagesBean);
            // Takes the price while no original price is recorded yet. The handlers show this
            // value in the total label whenever nothing in the package is chosen.
            if (packagesBean.getOprice() == 0) {
                packagesBean.setOprice(packagesBean.getPrice());//原始价格-计算已选择项目总单价使用
            }
            // Rederived from the bean's current selections on every bind.
            if (packagesBean.getSing_pack_type() != 3) {//若是服务次卡-不进行判断
                packagesBean.setSing_pack_type(CalculateUtils.judgeServiceType(packagesBean));
            }
            tvName.setText(packagesBean.getPackage_name());
            // Shows the stored price, which after a selection change holds the last computed total
            // rather than the original price.
            tvTotalPrice.setText(String.format("￥%s", packagesBean.getPrice()));

            // New adapters each bind mean listeners left on a recycled row are discarded with the
            // old ones.
            secondListView.setAdapter(secondAdapter = new ServicePackageSubListAdapter(getContext()));
            thirdListView.setLayoutManager(new MyLinearLayoutManager(getContext()));
            thirdListView.setAdapter(thirdAdapter = new ServicePackageSubRecyclerAdapter(getContext()));
            // Hidden first, then reopened below only if the bean remembers being expanded, so a
            // recycled row does not keep another package's expanded state.
            linearSub.setVisibility(View.GONE);
            ivChoose.setImageResource(packagesBean.isChoose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);

            if (!packagesBean.isVisible()) {
                linearSub.setVisibility(View.GONE);
                ivMore.setImageResource(R.mipmap.ic_jiantou_down);
            } else {
                secondAdapter.clear();
                // Children are loaded only when expanded; a collapsed row leaves both sub-adapters
                // empty.
                secondAdapter.addAll(packagesBean.getItems());
                linearSub.setVisibility(View.VISIBLE);
                thirdAdapter.clear();
                thirdAdapter.addAll(packagesBean.getContains_service_packs());
                ivMore.setImageResource(R.mipmap.ic_jiantou_top);
            }


            // Called by the item list after an item's selection changes; both arguments are
            // ignored and the package state is rederived from the beans themselves.
            secondAdapter.setOnHandlerListener(new ServicePackageSubListAdapter.OnHandlerListener() {
                @Override
                public void onModifyPackagePrice(double secondPrice, boolean selected) {

                    boolean childSelectedFlag1 = false;//二级是否有选
                    boolean childSelectedFlag2 = false;//三级是否有选

                    // One chosen item or contained package is enough; e.g. no item chosen but one
                    // contained package chosen gives childSelectedFlag2 true, and the package
                    // stays chosen.
                    for (PackageProjetBean childBean : packagesBean.getItems()) {
                        if (childBean.isChoose()) {
                            childSelectedFlag1 = true;
                            break;
                        }
                    }

                    for (OrgAllPackageBean.PackagesBean packageBean : packagesBean.getContains_service_packs()) {
                        if (packageBean.isChoose()) {
                            childSelectedFlag2 = true;
                            break;
                        }
                    }

                    if (!childSelectedFlag1 && !childSelectedFlag2) {//二、三级都没选
                        packagesBean.setChoose(false);
                    } else {
                        packagesBean.setChoose(true);
                    }


                    ivChoose.setImageResource(packagesBean.isChoose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);
                    // Only a chosen package writes the recomputed total back to price; when
                    // nothing remains chosen the label falls back to oprice while price keeps its
                    // last computed value.
                    if (packagesBean.isChoose() == true) {//已选择
                        //1、总价 tvTotalPrice(套餐标题的总价)
                        double totalPrice = CalculateUtils.modifyPrice(packagesBean);//套餐总价修改
                        tvTotalPrice.setText(String.format("￥%s", totalPrice));
                        packagesBean.setPrice(totalPrice);
                    } else {//未选择
                        //1、总价 tvTotalPrice(套餐标题的总价)
                        tvTotalPrice.setText(String.format("￥%s", packagesBean.getOprice()));//还原原始价格
                    }


                    if (packagesBean.getSing_pack_type() != 3) {//若是服务次卡-不进行判断
                        packagesBean.setSing_pack_type(CalculateUtils.judgeServiceType(packagesBean));
                    }
                    // Lets the host react to the new totals, e.g. through getChooseData.
                    if (onHandlerListener != null) {
                        onHandlerListener.onModifyPrice();
                    }
                }
            });

            // Same rederivation as the item-list handler, triggered when a contained package is
            // selected in the third-level list.
            thirdAdapter.setOnHandlerListener(new ServicePackageSubRecyclerAdapter.OnHandlerListener() {
                @Override
                public void onSelectSubPackage() {

                    //是否还有项目被选中（循环所有条目）
                    boolean childSelectedFlag1 = false;//二级是否有选
                    boolean childSelectedFlag2 = false;//三级是否有选

                    for (PackageProjetBean childBean : packagesBean.getItems()) {
                        if (childBean.isChoose()) {
                            childSelectedFlag1 = true;
                            break;
                        }
                    }

                    for (OrgAllPackageBean.PackagesBean packageBean : packagesBean.getContains_service_packs()) {
                        if (packageBean.isChoose()) {
                            childSelectedFlag2 = true;
                            break;
                        }
                    }

                    if (childSelectedFlag1 == false && childSelectedFlag2 == false) {//二、三级都没选
                        packagesBean.setChoose(false);
                    } else {
                        packagesBean.setChoose(true);
                    }

                    ivChoose.setImageResource(packagesBean.isChoose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);
                    // Same pricing rule as the item-list handler: recompute and store when chosen,
                    // show oprice otherwise.
                    if (packagesBean.isChoose() == true) {//已选择
                        //1、总价 tvTotalPrice(套餐标题的总价)
                        double totalPrice = CalculateUtils.modifyPrice(packagesBean);//套餐总价修改
                        tvTotalPrice.setText(String.format("￥%s", totalPrice));
                        packagesBean.setPrice(totalPrice);
                    } else {//未选择
                        //1、总价 tvTotalPrice(套餐标题的总价)
                        tvTotalPrice.setText(String.format("￥%s", packagesBean.getOprice()));//还原原始价格
                    }


                    if (packagesBean.getSing_pack_type() != 3) {//若是服务次卡-不进行判断
                        packagesBean.setSing_pack_type(CalculateUtils.judgeServiceType(packagesBean));
                    }
                    if (onHandlerListener != null) {
                        onHandlerListener.onModifyPrice();
                    }
                }
            });

            // Tapping the row body expands or collapses it; in verification mode an unchecked
            // package is sent to the server first, and a passing check toggles its selection
            // instead of expanding it.
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (flag) {//默认-切换界面
                        //便于减少请求-若条目已点击过确认：其他项的选择
                        if (packagesBean.isClicked() && packagesBean.isLegal()) {
                            // Reached only when both clicked and legal are true; after a failed
                            // check legal is false, so the next tap sends the request again.
                            if (linearSub.getVisibility() == View.VISIBLE) {
                                packagesBean.setVisible(false);
                                linearSub.setVisibility(View.GONE);
                                ivMore.setImageResource(R.mipmap.ic_jiantou_down);
                            } else {
                                // Children are reloaded before showing because a collapsed bind
                                // left both sub-adapters empty.
                                secondAdapter.clear();
                                secondAdapter.addAll(packagesBean.getItems());
                                thirdAdapter.clear();
                                thirdAdapter.addAll(packagesBean.getContains_service_packs());
                                packagesBean.setVisible(true);
                                linearSub.setVisibility(View.VISIBLE);
                                ivMore.setImageResource(R.mipmap.ic_jiantou_top);
                            }
                        } else {
                            //请求其服务包的验证
                            ServiceFactory.createService(FactoryInters.class).verificationServicePackagen
                                    (verification.getPersonal_id(), verification.getOrg_bid(), packagesBean.getPackage_id())
                                    .compose(new DefaultTransformer<>()).subscribe(new CommonSubscriber<PackageVerificationStatus>() {

                                // The dialog opens as the request subscribes and is closed in
                                // onNext or onError.
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    ServicePackageAdapter.this.showLoading();
                                }

                                @Override
                                public void onNext(PackageVerificationStatus verificationStatus) {
                                    // Reaching onNext is what marks the package clicked and legal;
                                    // the status value read here does not affect the branches
                                    // below.
                                    verificationStatus.getStatus();
                                    packagesBean.setClicked(true);
                                    packagesBean.setLegal(true);
                                    // Toggles from the current choice, so a package that is
                                    // already chosen becomes unchosen after a passing check.
                                    packagesBean.setChoose(!packagesBean.isChoose());
                                    ivChoose.setImageResource(packagesBean.isChoose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);

                                    //批量选择
                                    for (int i = 0; i < packagesBean.getItems().size(); i++) {
                                        PackageProjetBean childBean = packagesBean.getItems().get(i);
                                        childBean.setChoose(packagesBean.isChoose());
                                        if (packagesBean.isChoose()) {//若选中
                                            double price = CalculateUtils.modifyOffer(childBean.getUnit_price(), childBean.getItem_limit_use(), childBean.getOffer_value());
                                            childBean.setPrice(price);
                                            childBean.setChose_count(childBean.getItem_limit_use());//已选择使用次数
                                        }
                                    }
                                    // Contained packages and their items take the same choice and
                                    // repricing; a contained package without an item list only has
                                    // its flag set.
                                    for (int i = 0; i < packagesBean.getContains_service_packs().size(); i++) {
                                        OrgAllPackageBean.PackagesBean childPackage = packagesBean.getContains_service_packs().get(i);
                                        childPackage.setChoose(packagesBean.isChoose());
                                        if (childPackage.getItems() != null) {
                                            for (PackageProjetBean childBean : childPackage.getItems()) {
                                                childBean.setChoose(packagesBean.isChoose());
                                                if (childBean.isChoose()) {
                                                    double price = CalculateUtils.modifyOffer(childBean.getUnit_price(), childBean.getItem_limit_use(), childBean.getOffer_value());
                                                    childBean.setPrice(price);
                                                    childBean.setChose_count(childBean.getItem_limit_use());
                                                }
                                            }
                                        }
                                    }
                                    //修改二/三级
                                    thirdAdapter.notifyDataSetChanged();
                                    secondAdapter.notifyDataSetChanged();
                                    //修改套餐总金额
                                    double totalPrice = CalculateUtils.modifyPrice(packagesBean);//套餐总价修改
                                    // Unlike the sub-list handlers, this path never falls back to
                                    // oprice: the computed total is shown and stored whether the
                                    // check chose or unchose the package.
                                    if (packagesBean.getSing_pack_type() != 3) {//若是服务次卡-不进行判断
                                        packagesBean.setSing_pack_type(CalculateUtils.judgeServiceType(packagesBean));
                                    }
                                    tvTotalPrice.setText(String.format("￥%s", totalPrice));
                                    packagesBean.setPrice(totalPrice);
                                    if (onHandlerListener != null) {
                                        onHandlerListener.onModifyPrice();
                                    }

                                    // Closed last, after the bean, both sub-lists and the host
                                    // have been updated.
                                    ServicePackageAdapter.this.hideLoading();

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed check leaves choice, prices and expansion
                                    // untouched; only the flags change, and legal false forces a
                                    // new request on the next tap.
                                    ToastUtil.showShort(ServicePackageAdapter.this.mContext, e.getMessage());
                                    packagesBean.setClicked(true);
                                    packagesBean.setLegal(false);
                                    ServicePackageAdapter.this.hideLoading();
                                }
                            });
                        }
                    } else {//不请求服务验证
                        // Without verification the row body only expands or collapses; selection
                        // changes only through the icon.
                        if (linearSub.getVisibility() == View.VISIBLE) {
                            packagesBean.setVisible(false);
                            linearSub.setVisibility(View.GONE);
                            ivMore.setImageResource(R.mipmap.ic_jiantou_down);
                        } else {
                            secondAdapter.clear();
                            secondAdapter.addAll(packagesBean.getItems());
                            thirdAdapter.clear();
                            thirdAdapter.addAll(packagesBean.getContains_service_packs());
                            packagesBean.setVisible(true);
                            linearSub.setVisibility(View.VISIBLE);
                            ivMore.setImageResource(R.mipmap.ic_jiantou_top);
                        }
                    }
                }
            });

            // The icon toggles selection; in verification mode the first toggle waits on the
            // server check, and later toggles after a passing check apply at once.
            ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (flag) {//默认-点击选择后，去验证

                        //便于减少请求-若条目已点击过确认：其他项的选择
                        if (packagesBean.isClicked() && packagesBean.isLegal()) {
                            //直接修改选择项
                            ivChoose.setImageResource(packagesBean.isChoose() ? R.mipmap.ic_choose_normal : R.mipmap.ic_choose_selected);
                            // The icon above is set from the old state with the images swapped, so
                            // it already matches the value written here; e.g. isChoose false shows
                            // ic_choose_selected, then becomes true.
                            packagesBean.setChoose(!packagesBean.isChoose());
                            // This cached branch sets only the choice flags on items and contained
                            // packages; item prices and chosen counts keep whatever the
                            // verification path or the sub-lists last wrote.
                            for (int i = 0; i < packagesBean.getItems().size(); i++) {
                                packagesBean.getItems().get(i).setChoose(packagesBean.isChoose());
                            }
                            for (int i = 0; i < packagesBean.getContains_service_packs().size(); i++) {
                                OrgAllPackageBean.PackagesBean childPackage = packagesBean.getContains_service_packs().get(i);
                                childPackage.setChoose(packagesBean.isChoose());
                                if (childPackage.getItems() != null) {
                                    for (PackageProjetBean childBean : childPackage.getItems()) {
                                        childBean.setChoose(packagesBean.isChoose());
                                    }
                                }
                            }

                            secondAdapter.notifyDataSetChanged();
                            thirdAdapter.notifyDataSetChanged();

                            // Same rule as the sub-list handlers: a chosen package stores the
                            // recomputed total, an unchosen one only shows oprice.
                            if (packagesBean.isChoose() == true) {//已选择
                                //1、总价 tvTotalPrice(套餐标题的总价)
                                double totalPrice = CalculateUtils.modifyPrice(packagesBean);//套餐总价修改
                                tvTotalPrice.setText(String.format("￥%s", totalPrice));
                                packagesBean.setPrice(totalPrice);
                            } else {//未选择
                                //1、总价 tvTotalPrice(套餐标题的总价)
                                tvTotalPrice.setText(String.format("￥%s", packagesBean.getOprice()));//还原原始价格
                            }

                            if (packagesBean.getSing_pack_type() != 3) {//若是服务次卡-不进行判断
                                packagesBean.setSing_pack_type(CalculateUtils.judgeServiceType(packagesBean));
                            }
                            if (onHandlerListener != null) {
                                onHandlerListener.onModifyPrice();
                            }

                        } else {
                            //请求其服务包的验证
                            ServiceFactory.createService(FactoryInters.class).verificationServicePackagen
                                    (verification.getPersonal_id(), verification.getOrg_bid(), packagesBean.getPackage_id())
                                    .compose(new DefaultTransformer<>()).subscribe(new CommonSubscriber<PackageVerificationStatus>() {

                                // Identical to the row-body subscriber: a passing check toggles
                                // and reprices the whole tree, and a failure records only clicked
                                // true and legal false.
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    ServicePackageAdapter.this.showLoading();
                                }

                                @Override
                                public void onNext(PackageVerificationStatus verificationStatus) {
                                    verificationStatus.getStatus();
                                    packagesBean.setClicked(true);
                                    packagesBean.setLegal(true);
                                    packagesBean.setChoose(!packagesBean.isChoose());
                                    ivChoose.setImageResource(packagesBean.isChoose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);
                                    for (int i = 0; i < packagesBean.getItems().size(); i++) {
                                        PackageProjetBean childBean = packagesBean.getItems().get(i);
                                        childBean.setChoose(packagesBean.isChoose());
                                        if (packagesBean.isChoose()) {//若选中
                                            double price = CalculateUtils.modifyOffer(childBean.getUnit_price(), childBean.getItem_limit_use(), childBean.getOffer_value());
                                            childBean.setPrice(price);
                                            childBean.setChose_count(childBean.getItem_limit_use());//已选择使用次数
                                        }
                                    }
                                    for (int i = 0; i < packagesBean.getContains_service_packs().size(); i++) {
                                        OrgAllPackageBean.PackagesBean childPackage = packagesBean.getContains_service_packs().get(i);
                                        childPackage.setChoose(packagesBean.isChoose());
                                        if (childPackage.getItems() != null) {
                                            for (PackageProjetBean childBean : childPackage.getItems()) {
                                                childBean.setChoose(packagesBean.isChoose());
                                                if (childBean.isChoose()) {
                                                    double price = CalculateUtils.modifyOffer(childBean.getUnit_price(), childBean.getItem_limit_use(), childBean.getOffer_value());
                                                    childBean.setPrice(price);
                                                    childBean.setChose_count(childBean.getItem_limit_use());
                                                }
                                            }
                                        }
                                    }
                                    //修改二/三级
                                    thirdAdapter.notifyDataSetChanged();
                                    secondAdapter.notifyDataSetChanged();
                                    //修改套餐总金额
                                    double totalPrice = CalculateUtils.modifyPrice(packagesBean);//套餐总价修改
                                    if (packagesBean.getSing_pack_type() != 3) {//若是服务次卡-不进行判断
                                        packagesBean.setSing_pack_type(CalculateUtils.judgeServiceType(packagesBean));
                                    }
                                    tvTotalPrice.setText(String.format("￥%s", totalPrice));
                                    packagesBean.setPrice(totalPrice);
                                    if (onHandlerListener != null) {
                                        onHandlerListener.onModifyPrice();
                                    }
                                    ServicePackageAdapter.this.hideLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showShort(ServicePackageAdapter.this.mContext, e.getMessage());
                                    packagesBean.setClicked(true);
                                    packagesBean.setLegal(false);
                                    ServicePackageAdapter.this.hideLoading();
                                }
                            });
                        }

                    } else {//不请求服务验证
                        //直接修改选择项
                        ivChoose.setImageResource(packagesBean.isChoose() ? R.mipmap.ic_choose_normal : R.mipmap.ic_choose_selected);
                        // No-verification toggle: flags only, as in the cached branch above.
                        packagesBean.setChoose(!packagesBean.isChoose());
                        for (int i = 0; i < packagesBean.getItems().size(); i++) {
                            packagesBean.getItems().get(i).setChoose(packagesBean.isChoose());
                        }
                        for (int i = 0; i < packagesBean.getContains_service_packs().size(); i++) {
                            OrgAllPackageBean.PackagesBean childPackage = packagesBean.getContains_service_packs().get(i);
                            childPackage.setChoose(packagesBean.isChoose());
                            if (childPackage.getItems() != null) {
                                for (PackageProjetBean childBean : childPackage.getItems()) {
                                    childBean.setChoose(packagesBean.isChoose());
                                }
                            }
                        }

                        secondAdapter.notifyDataSetChanged();
                        thirdAdapter.notifyDataSetChanged();

                        // Here the total is recomputed and stored even when the package was just
                        // unchosen, so the label shows modifyPrice's result rather than oprice.
                        double totalPrice = CalculateUtils.modifyPrice(packagesBean);//套餐总价修改
                        if (packagesBean.getSing_pack_type() != 3) {//若是服务次卡-不进行判断
                            packagesBean.setSing_pack_type(CalculateUtils.judgeServiceType(packagesBean));
                        }

                        tvTotalPrice.setText(String.format("￥%s", totalPrice));
                        packagesBean.setPrice(totalPrice);

                        if (onHandlerListener != null) {
                            onHandlerListener.onModifyPrice();
                        }


                    }
                }
            });

        }

    }

    /**
     * 获得已选择的服务包
     */
    public List<OrgAllPackageBean.PackagesBean> getChooseData() {

        // Only top-level rows are checked; a contained package counts through its parent, which
        // the sub-list handlers keep chosen while any child is. Returns an empty list when nothing
        // is chosen.
        List<OrgAllPackageBean.PackagesBean> choosePackages = new ArrayList<>();
        List<OrgAllPackageBean.PackagesBean> allData = getAllData();

        for (OrgAllPackageBean.PackagesBean packagesBean : allData) {
            if (packagesBean.isChoose()) {
                choosePackages.add(packagesBean);
            }
        }

        return choosePackages;
    }

    /**
     * One host listener; every path that changes a selection or price calls it when it is set, and
     * it may stay null.
     */
    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * 综合修改项
     */
    public interface OnHandlerListener {
        /**
         * Fired after a package's choice, price and type have been rewritten, so the host reads
         * the updated beans.
         */
        void onModifyPrice();
    }

}
