/*
 * Builds the header of the person home list. It shows two counts, each followed by "人", and opens
 * PersonListActivity when either block is tapped. The layout is inflated in onCreateView, and
 * ButterKnife binds the fields once in onBindView. After binding, setData writes the numbers and
 * onViewClicked picks the list type: 0 for the intention block and 1 for the belongs block.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.BackHelper;

public class PersonHomeHeader implements RecyclerArrayAdapter.ItemView {
    TextView tvIntentionTitle;
    TextView tvIntentionNumber;
    LinearLayout linearIntention;
    TextView tvBelongsTitle;
    TextView tvBelongsNumber;
    LinearLayout linearBelongs;
    private View view;
    private Context context;
    private Activity activity;
    private BackHelper backHelper;

    /**
     * The activity is the context for the intent; backHelper performs the forward.
     */
    public PersonHomeHeader(Activity activity, BackHelper backHelper) {
        context = activity;
        this.activity = activity;
        this.backHelper = backHelper;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // The null root skips the XML root's layout params; the adapter places the view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_person_head, null);
    }

    @Override
    public void onBindView(View headerView) {
        // Binds only the first header view; later calls leave the fields on that view.
        if (view == null) {
            view = headerView;
            ButterKnife.bind(this, view);
        }
    }

    public void onViewClicked(View view) {
        // The intent is built before the switch, so any id gets one, but only the two handled ids
        // forward it.
        Intent intent = new Intent(context, PersonListActivity.class);
        switch (view.getId()) {
            case R.id.person_linear_intention:// 有意向签约
                intent.putExtra("type",0);
                backHelper.forward(intent);
                break;
            case R.id.person_linear_belongs:// 所属人群
                intent.putExtra("type",1);
                backHelper.forward(intent);
                break;
        }
    }

    /**
     * Writes each count followed by "人"; for example, a count of 12 shows "12人". Fields must
     * already be bound.
     */
    public void setData(PersonHomeBean personHomeBean) {
        tvBelongsNumber.setText(personHomeBean.getSing_number() + "人");
        tvIntentionNumber.setText(personHomeBean.getUnsigned() + "人");
    }

}
