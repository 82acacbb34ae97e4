/*
 * Renders one row per signed agreement, with number, state, team, doctor, dates and optional
 * address. It routes the row's action buttons to one OnHandleListener. OnCreateViewHolder makes a
 * holder whose constructor binds views through the generated binding. setData then fills the row
 * and reinstalls all click handlers on every bind. Clicks report the row's data position, read at
 * click time, to whatever listener is set. A click does nothing while none is set.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 签约协议列表
 */
public class AgreementAdapter extends EasyRecyclerAdapter<SignInfoListBean.SignInfoBean> {

    /**
     * Shared by every holder of this adapter. Each click checks it for null, so it can be set or
     * replaced after rows exist.
     */
    private AgreementAdapter.OnHandleListener onHandleListener;

    public AgreementAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AgreementAdapter.AgreementViewHolder(parent);
    }

    public void setOnHandleListener(AgreementAdapter.OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    /**
     * Each callback receives the data position of the tapped row, not a view or bean. The receiver
     * looks the item up itself.
     */
    public interface OnHandleListener {
        void onSeeAgreement(int position);

        void onSignPackages(int position);

        void onSignzhuanjia(int position);

        void onCancelSign(int position);

        void onRenewSign(int position);
    }


    /**
     * Inner, not static, so its click handlers can reach the adapter's onHandleListener.
     */
    class AgreementViewHolder extends BaseViewHolder<SignInfoListBean.SignInfoBean> {

        @BindView(R.id.item_agreement_signNo)
        TextView tvSignNo;
        @BindView(R.id.item_agreement_state)
        TextView tvState;
        @BindView(R.id.item_agreement_signOrg)
        TextView tvSignOrg;
        @BindView(R.id.item_agreement_familyDoctor)
        TextView tvFamilyDoctor;
        @BindView(R.id.item_agreement_signTime)
        TextView tvSignTime;
        @BindView(R.id.item_agreement_signValidityPeriod)
        TextView tvSignValidityPeriod;
        @BindView(R.id.item_agreement_signPackages)
        LinearLayout btnSignPackages;

        @BindView(R.id.item_agreement_seeAgreement)
        LinearLayout btnSeeAgreement;

        @BindView(R.id.item_rewsign)
        LinearLayout renewSignLinearLayout;

        @BindView(R.id.item_cancelsign)
        LinearLayout itemCancelsign;

        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        @BindView(R.id.item_agreement_specildoctoe)
        TextView itemAgreementSpecildoctoe;

        @BindView(R.id.ll_item_agreement_specildoctoe)
        LinearLayout llItemAgreementSpecildoctoe;

        @BindView(R.id.item_agreement_adress)
        TextView itemAgreementAdress;

        @BindView(R.id.ll_item_agreement_adress)
        LinearLayout llItemAgreementAdress;

        @BindView(R.id.item_agreement_zhuanjia)
        LinearLayout itemAgreementZhuanjia;

        AgreementViewHolder(ViewGroup parent) {
            // Inflates item_agreetment. ButterKnife then fills the @BindView fields, and those ids
            // must exist in that layout.
            super(parent, R.layout.item_agreetment);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final SignInfoListBean.SignInfoBean data) {
            super.setData(data);
            tvSignNo.setText("签约编号：" + data.getSignno());

            // State 3 disables the cancel button, and a disabled view does not fire its click
            // listener. It also grays the row background. Any other state re-enables cancel.
            if (data.getSignstate() == 3) {
                itemCancelsign.setEnabled(false);
                llContainer.setBackgroundResource(R.color.gray9);
            } else {
                itemCancelsign.setEnabled(true);
                llContainer.setBackgroundResource(R.color.colorAccent);
            }

            // The address line is shown only for a non-null, non-empty address. Otherwise the
            // whole line is GONE, so it takes no space.
            if (data.getSign_detailed_address()!=null&&!data.getSign_detailed_address().equals("")){
                llItemAgreementAdress.setVisibility(View.VISIBLE);
                itemAgreementAdress.setText(data.getSign_detailed_address());
            }else {
                llItemAgreementAdress.setVisibility(View.GONE);
            }

            // Reset to hidden first, so that only case 20 below shows renew. Without this, a
            // recycled row from a state-20 item would keep the button.
            renewSignLinearLayout.setVisibility(View.GONE);
            // Only the state text color depends on the state here. Example: state 20 also shows
            // the renew button and uses colorRedLight. States 2, 4 and 5 share one fixed hex
            // color, and unknown states fall to white.
            switch (data.getSignstate()) {
                case 0:
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                    break;
                case 1:
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                    break;
                case 2:
                    tvState.setTextColor(Color.parseColor("#e0e0e0"));
                    break;
                case 4:
                    tvState.setTextColor(Color.parseColor("#e0e0e0"));
                    break;
                case 5:
                    tvState.setTextColor(Color.parseColor("#e0e0e0"));
                    break;
                case 20:
                    renewSignLinearLayout.setVisibility(View.VISIBLE);
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRedLight));
                    break;
                case 21:
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                    break;
                case -1:
                    tvState.setTextColor(Color.parseColor("#ffee58"));
                    break;
                default:
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                    break;
            }




            // The label text comes from OptionsUtils, and only its color was chosen in the switch
            // above.
            tvState.setText(OptionsUtils.getAgreementStateName(data.getSignstate()));
            tvSignOrg.setText(data.getTeam_name());
            tvFamilyDoctor.setText(data.getDoctor_name());


            // Keeps only the text before the first space, so "yyyy-MM-dd HH:mm:ss" shows as
            // "yyyy-MM-dd". A value with no space is kept whole. A null from the getter makes
            // indexOf throw NullPointerException.
            String signtime = data.getSigntime();
            int indexSign = signtime.indexOf(" ");
            if (indexSign != -1)
                signtime = signtime.substring(0, indexSign);

            tvSignTime.setText(signtime);
            String startTime = data.getBegintime();
            int indexStartTime = startTime.indexOf(" ");
            if (indexStartTime != -1)
                startTime = startTime.substring(0, indexStartTime);

            // Same trim for the end time, then both are shown as "start - end".
            String endTime = data.getEndtime();
            int indexEndTime = endTime.indexOf(" ");
            if (indexEndTime != -1)
                endTime = endTime.substring(0, indexEndTime);
            tvSignValidityPeriod.setText(startTime + " - " + endTime);


            // getDataPosition is read when the click happens, not captured at bind time. This
            // keeps the reported position right after items above are inserted or removed.
            btnSeeAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null)
                        onHandleListener.onSeeAgreement(getDataPosition());
                }
            });

            btnSignPackages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null)
                        onHandleListener.onSignPackages(getDataPosition());
                }
            });
            // Hidden on every bind whatever the state, so its click handler below fires only if
            // the view is made visible again.
            itemAgreementZhuanjia.setVisibility(View.GONE);

            itemAgreementZhuanjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null)
                        onHandleListener.onSignzhuanjia(getDataPosition());
                }
            });

            // Clickable only while visible, which after the reset above means state 20.
            renewSignLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null)
                        onHandleListener.onRenewSign(getDataPosition());
                }
            });

            // Reaches the listener only when the button is enabled, that is, when the state is not
            // 3.
            itemCancelsign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null)
                        onHandleListener.onCancelSign(getDataPosition());
                }
            });
        }
    }
}
