/*
 * Fills every view field of the use-project screen from the inflated layout, and unbind nulls the
 * same fields. The fields fall into three groups: the title bar, the person profile header, and
 * the form with the project name, note field, root layout and image grid. The title bar id comes
 * from the imported R class, and every other id comes from com.dw.chopsticksdoctor.R.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.widget.GridViewForScrollView;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class UnPublicUseProjectActivity_ViewBinding<T extends UnPublicUseProjectActivity> implements Unbinder {
    protected T target;

    public UnPublicUseProjectActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so the layout must contain every id listed here.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);

        // These seven views form the profile header that initData fills from the person extra.
        target.personInfoInfoIvUserHe = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfoInfo_iv_userHe, "field 'personInfoInfoIvUserHe'", CircleImageView.class);
        target.personInfoTvUserName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userName, "field 'personInfoTvUserName'", TextView.class);
        target.personInfoTvUserAge = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userAge, "field 'personInfoTvUserAge'", TextView.class);
        target.personInfoTvUserPhone = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userPhone, "field 'personInfoTvUserPhone'", TextView.class);
        target.personInfoTvUserAddress = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userAddress, "field 'personInfoTvUserAddress'", TextView.class);
        target.personInfoFluidLayoutIndicators = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_fluidLayout_indicators, "field 'personInfoFluidLayoutIndicators'", FluidLayout.class);
        target.personInfoTvUserCardNumber = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userCardNumber, "field 'personInfoTvUserCardNumber'", SuperTextView.class);

        target.tvProjectname = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_projectname, "field 'tvProjectname'", SuperTextView.class);
        // The note text that useProject sends comes from this EditText, which has the id
        // feedBack_et_content.
        target.Content = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.feedBack_et_content, "field 'Content'", EditText.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        // This grid receives the ImageChooseAdapter in initView.
        target.gridViewImage = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.addPush_gridView_image, "field 'gridViewImage'", GridViewForScrollView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled before the fields are cleared, so repeating unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is cleared here, so the two lists must be kept in
        // step when a view is added or removed.
        target.titleBar = null;
        target.personInfoInfoIvUserHe = null;
        target.personInfoTvUserName = null;
        target.personInfoTvUserAge = null;
        target.personInfoTvUserPhone = null;
        target.personInfoTvUserAddress = null;
        target.personInfoFluidLayoutIndicators = null;
        target.personInfoTvUserCardNumber = null;

        target.tvProjectname = null;
        target.Content = null;
        target.rootLayout = null;
        target.gridViewImage = null;

    }
}
