/*
 * Edits a person's tag list in one of three modes chosen by the "type" extra: 1 for profile
 * labels, 2 for indicator labels, 3 for picking crowd tags. initData reads the current list and
 * the person from the intent. initView starts the presenter request for the mode and binds an
 * adapter to the flow layout. The answer lands in setPersonLable, setIndicatordictionary or
 * setCrowdIdInformation, which fill the sample area with tappable TextViews that append to the
 * adapter after a duplicate check. Submit saves the list through the presenter for types 1 and 2,
 * or hands the crowd selection back to the caller for type 3, both with result code 1024.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.CrowdTagAdapter;
import com.dw.chopsticksdoctor.adapter.person.PersonTagAdapter;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.IndicatordictionaryBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签管理
 */
public class TagManagerActivity extends BaseMvpActivity<PersonContract.PersonInfoView,
        PersonPresenterContract.PersonInfoPresenter> implements PersonContract.PersonInfoView {

    TitleBar titleBar;
    TagFlowLayout flowlayoutTags;
    FluidLayout fluidLayoutSamples;
    TextView btnSubmit;

    /**
     * Mode taken from the "type" extra, 1 when the extra is absent; each mode-dependent branch
     * below checks for 1, 2 or 3.
     */
    private int type;
    private PersonTagAdapter personTagAdapter;
    /**
     * Current labels from the "tag" extra; this same list is given to personTagAdapter and
     * serialized as JSON on submit.
     */
    private List<PersonInfoBean.LabelBean> personLabelDatas;
    private PersonInfoBean person;
    /**
     * Labels from the last presenter answer, kept in full so the add dialog can reject names that
     * belong to type-0 labels.
     */
    private List<PersonLableBean.LabelBean> personSystemLabelList;
    /**
     * Sample TextViews currently in fluidLayoutSamples; cleared and rebuilt on every presenter
     * answer.
     */
    private List<TextView> tagList = new ArrayList<>();
    /**
     * Starts empty; crowdTagAdapter is built over it, and the crowd sample click checks names
     * against it.
     */
    private List<CrowdBean> crowdLabelList;
    private CrowdTagAdapter crowdTagAdapter;

    @Override
    protected void initData() {
        // The cast is unchecked, and a missing extra gives null, which is swapped for an empty
        // list below so the duplicate loops and JSON serialization always have a list.
        personLabelDatas = (List<PersonInfoBean.LabelBean>) getIntent().getSerializableExtra("tag");
        person = (PersonInfoBean) getIntent().getSerializableExtra("person");
        type = getIntent().getIntExtra("type", 1);
        personSystemLabelList = new ArrayList<>();
        crowdLabelList = new ArrayList<>();
        if (null == personLabelDatas) {
            personLabelDatas = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        // The requests and adapters are only set up while the inherited isFirst flag is true.
        if (isFirst) {
            if (type == 1) {
                titleBar.setNameText("标签管理");
                // Only type 1 shows the title-bar menu, which is the entry point to the add-label
                // dialog in initListener.
                titleBar.setMenuVisible(View.VISIBLE);
                // 个体档案标签
                presenter.getPersonLable(3);
                personTagAdapter = new PersonTagAdapter(context, flowlayoutTags, personLabelDatas);
                flowlayoutTags.setAdapter(personTagAdapter);
            } else if (type == 2) {
                titleBar.setNameText("指标管理");
                titleBar.setMenuVisible(View.GONE);
                // 指标字典
                presenter.getIndicatordictionary();
                personTagAdapter = new PersonTagAdapter(context, flowlayoutTags, personLabelDatas);
                flowlayoutTags.setAdapter(personTagAdapter);
            } else if (type == 3) {
                titleBar.setNameText("标签");
                titleBar.setMenuVisible(View.GONE);
                // 标签
                presenter.getCrowdIdInformation();
                // Type 3 uses a separate adapter for crowds, so personTagAdapter stays null in
                // this mode.
                crowdTagAdapter = new CrowdTagAdapter(context, flowlayoutTags, crowdLabelList);
                flowlayoutTags.setAdapter(crowdTagAdapter);
            }
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Checks run in order: empty text, a name already in the list, then a name
                // matching a type-0 label. On any rejection the dialog stays open, and it is
                // dismissed only after the label is added.
                HSelector.edit(context, "添加标签", new HSelector.TransparentDialogListener.OnEdit() {
                    @Override
                    public void onEdit(AlertDialog dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            showMessage("标签内容不能为空");
                            return;
                        }
                        for (PersonInfoBean.LabelBean labelBean : personLabelDatas) {
                            if (TextUtils.equals(content, labelBean.getLabel_name())) {
                                showMessage("该标签已存在");
                                return;
                            }
                        }
                        // For example, typing a name equal to the tag_name of a label whose type
                        // is 0 shows the system-label message instead of adding it.
                        for (PersonLableBean.LabelBean labelBean : personSystemLabelList) {
                            // type=0,视为系统自带标签
                            if (TextUtils.equals(content, labelBean.getTag_name())
                                    && labelBean.getType() == 0) {
                                showMessage("该标签为系统标签，不可添加为自定义标签");
                                return;
                            }
                        }
                        // A typed label carries only its name, unlike indicator samples, which
                        // also carry label_id.
                        PersonInfoBean.LabelBean labelBean = new PersonInfoBean.LabelBean(content);
                        personTagAdapter.add(labelBean);
                        dialog.dismiss();
                    }
                });
            }
        });

        // Types 1 and 2 share personTagAdapter and type 3 uses crowdTagAdapter, so the delete
        // handler goes on whichever adapter initView created.
        if (type != 3) {
            personTagAdapter.setOnHandlerListener(new PersonTagAdapter.OnHandlerListener() {
                @Override
                public void onClick(int position) {

                }

                @Override
                public void onRemove(int position) {
                    // The item is removed only from inside the confirmation callback, using the
                    // position captured when delete was tapped.
                    HSelector.choose(context, "确认要删除该标签吗？", new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {
                            personTagAdapter.remove(position);
                        }
                    });
                }
            });
        } else {
            crowdTagAdapter.setOnHandlerListener(new CrowdTagAdapter.OnHandlerListener() {
                @Override
                public void onClick(int position) {
                }

                @Override
                public void onRemove(int position) {
                    HSelector.choose(context, "确认要删除该标签吗？", new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {
                            crowdTagAdapter.remove(position);
                        }
                    });
                }
            });
        }
    }

    /**
     * Bound to the submit button; what it does depends entirely on type.
     */
    public void onViewClicked() {
        if (type == 1) {
            super.showLoading();
            // Sends the full label list as JSON with the person's identity fields; the success
            // path is the HandleSuccess callback.
            presenter.tagManager(person.getEmpi(), person.getName(), person.getSite(),
                    person.getAvatar(), person.getIs_sign(), GsonUtils.toJson(personLabelDatas));
        } else if (type == 2) {
            super.showLoading();
            // Sends only empi, personal_id and the label JSON; labels picked from indicator
            // samples carry their label_id in it.
            presenter.doctorManagResidentIndex(person.getEmpi(), person.getPersonal_id(),
                    GsonUtils.toJson(personLabelDatas));
        } else if (type == 3) {
            // No request is made: the adapter's selected crowds go back in the intent, and the
            // cast throws ClassCastException if the returned list is not Serializable.
            Intent intent = new Intent(activity, SignSureActivity.class);
            intent.putExtra("crowd", (Serializable) crowdTagAdapter.getSelectedData());
            setResult(1024, intent);
            backHelper.backward();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_tag_manager;
    }

    @Override
    public PersonPresenterContract.PersonInfoPresenter initPresenter() {
        return new PersonPresenterContract.PersonInfoPresenter();
    }

    @Override
    public void setData(PersonInfoBean personInfoBean) {
    }

    /**
     * Empty, so loading calls routed through the view interface do nothing; onViewClicked calls
     * super.showLoading to show the indicator.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void HandleSuccess() {
        // Result code 1024 with no intent, the same code type 3 returns together with its crowd
        // data.
        showMessage("保存成功");
        setResult(1024);
        backHelper.backward();
    }

    @Override
    public void setPersonLable(List<PersonLableBean.LabelBean> labelBeans) {
        // null hides the sample area; an empty list clears it and adds nothing.
        if (labelBeans == null) {
            fluidLayoutSamples.setVisibility(View.GONE);
            return;
        }
        // Type-0 labels are stored here for the add dialog's check but are not shown as samples.
        personSystemLabelList = labelBeans;
        FluidLayout.LayoutParams param = new FluidLayout.LayoutParams(
                FluidLayout.LayoutParams.WRAP_CONTENT,
                FluidLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5));

        fluidLayoutSamples.removeAllViews();
        tagList.clear();
        // With labels of types 0, 1 and 1, only the two type-1 labels become samples.
        for (PersonLableBean.LabelBean labelBean : labelBeans) {
            // type 0：系统标签 ，1：预设标签
            if (labelBean.getType() == 1) {
                TextView tagSample = createTag(labelBean);
                fluidLayoutSamples.addView(tagSample, param);
                tagList.add(tagSample);
            }
        }
    }

    @Override
    public void setIndicatordictionary(List<IndicatordictionaryBean> indicatordictionaryBeans) {
        // Unlike the other two callbacks, null leaves the sample area untouched instead of hiding
        // it.
        if (indicatordictionaryBeans == null) {
            return;
        }
        List<PersonLableBean.LabelBean> beans = new ArrayList<>();
        for (IndicatordictionaryBean bean : indicatordictionaryBeans) {
            // Indicator entries are converted to label beans so they share createTag, keeping
            // label_id for the submit request.
            beans.add(new PersonLableBean.LabelBean(bean.getLabel_id(), bean.getLabel_name()));
        }
        personSystemLabelList = beans;
        FluidLayout.LayoutParams param = new FluidLayout.LayoutParams(
                FluidLayout.LayoutParams.WRAP_CONTENT,
                FluidLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5));

        fluidLayoutSamples.removeAllViews();
        tagList.clear();
        // Every indicator is shown; there is no type filter here.
        for (PersonLableBean.LabelBean labelBean : beans) {
            TextView tagSample = createTag(labelBean);
            fluidLayoutSamples.addView(tagSample, param);
            tagList.add(tagSample);
        }
    }

    @Override
    public void setCrowdIdInformation(List<CrowdBean> crowdIdInformation) {
        // null hides the sample area, as in setPersonLable.
        if (crowdIdInformation == null) {
            fluidLayoutSamples.setVisibility(View.GONE);
            return;
        }
        FluidLayout.LayoutParams param = new FluidLayout.LayoutParams(
                FluidLayout.LayoutParams.WRAP_CONTENT,
                FluidLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5));

        fluidLayoutSamples.removeAllViews();
        tagList.clear();
        // Only the samples are built; crowdLabelList itself is not filled here.
        for (CrowdBean labelBean : crowdIdInformation) {
            TextView tagSample = createTag(labelBean);
            fluidLayoutSamples.addView(tagSample, param);
            tagList.add(tagSample);
        }
    }

    /**
     * Returns null for a null bean. The bean is stored as the view's tag so the click handler can
     * read it back.
     */
    private TextView createTag(CrowdBean labelBean) {
        if (labelBean == null) {
            return null;
        }

        TextView tv = new TextView(context);
        tv.setText(labelBean.getCrowdname());
        tv.setTag(labelBean);
        tv.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        tv.setTextSize(11);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // Chips are capped at 120dp wide and one line, ellipsized at the end, with 10dp side and
        // 5dp vertical padding.
        tv.setMaxWidth(DisplayUtil.dip2px(context, 120));
        tv.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5));
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrowdBean labelBean = (CrowdBean) tv.getTag();
                // Duplicates are matched by crowd name, not id, so two crowds sharing a name count
                // as the same tag.
                for (int i = 0; i < crowdLabelList.size(); i++) {
                    if (TextUtils.equals(crowdLabelList.get(i).getCrowdname(), labelBean.getCrowdname())) {
                        showMessage("该标签已存在");
                        return;
                    }
                }
                if (type == 3) {
                    // A new CrowdBean holding only id and name is added, not the sample's own
                    // bean.
                    crowdTagAdapter.add(new CrowdBean(labelBean.getId(), labelBean.getCrowdname()));
                }
            }
        });
        return tv;
    }

    /**
     * Same chip styling as the crowd overload, but the text is tag_name and the click adds a
     * person label.
     */
    private TextView createTag(PersonLableBean.LabelBean labelBean) {
        if (labelBean == null) {
            return null;
        }

        TextView tv = new TextView(context);
        tv.setText(labelBean.getTag_name());
        tv.setTag(labelBean);
        tv.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        tv.setTextSize(11);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxWidth(DisplayUtil.dip2px(context, 120));
        tv.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5));
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonLableBean.LabelBean labelBean = (PersonLableBean.LabelBean) tv.getTag();
                // Compares the sample's tag_name with each existing label_name.
                for (int i = 0; i < personLabelDatas.size(); i++) {
                    if (TextUtils.equals(personLabelDatas.get(i).getLabel_name(), labelBean.getTag_name())) {
                        showMessage("该标签已存在");
                        return;
                    }
                }
                // Type 1 keeps only the name, while type 2 also keeps label_id for
                // doctorManagResidentIndex.
                if (type == 1) {
                    personTagAdapter.add(new PersonInfoBean.LabelBean(labelBean.getTag_name()));
                } else if (type == 2) {
                    personTagAdapter.add(new PersonInfoBean.LabelBean(labelBean.getLabel_id(), labelBean.getTag_name()));
                } else if (type == 3) {

                }
            }
        });
        return tv;
    }

    // 重置其他标签为未选中样式
    private void resetTagTextStyle(List<TextView> tagList, TextView tv) {
        // tv is skipped by reference identity. Every other chip gets grey text, a grey outline and
        // its bean's choose flag cleared.
        for (TextView textView : tagList) {
            if (tv == textView) {
                continue;
            }
            // Each tag must be a PersonLableBean.LabelBean; chips from the crowd overload hold a
            // CrowdBean, and the cast would throw on them.
            PersonLableBean.LabelBean labelBean = (PersonLableBean.LabelBean) textView.getTag();
            labelBean.setChoose(false);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
            textView.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
        }
    }

}
