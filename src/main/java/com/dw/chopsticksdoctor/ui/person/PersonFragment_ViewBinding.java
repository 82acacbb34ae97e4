/*
 * Connects a PersonFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's field, and gives four views debounced click listeners that call
 * onViewClicked. unbind reverses this: it nulls every field, removes the four listeners and drops
 * the target. It can run only once per binding.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;

public class PersonFragment_ViewBinding<T extends PersonFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; null here means the bindings are already cleared.
     */
    protected T target;

    /**
     * The four clickable views are kept so unbind can remove their listeners.
     */
    private View view2131297314;

    private View view2131297308;

    private View view2131297332;

    private View view2131297309;

    public PersonFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.tvIntentionTitle = Utils.findRequiredViewAsType(source, R.id.person_tv_intentionTitle, "field 'tvIntentionTitle'", TextView.class);
        target.tvIntentionNumber = Utils.findRequiredViewAsType(source, R.id.person_tv_intentionNumber, "field 'tvIntentionNumber'", TextView.class);
        // This view is fetched untyped first because the same instance is both cast into a field
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.person_linear_intention, "field 'linearIntention' and method 'onViewClicked'");
        target.linearIntention = Utils.castView(view, R.id.person_linear_intention, "field 'linearIntention'", LinearLayout.class);
        view2131297314 = view;
        // The debouncing listener filters rapid repeated taps, so one tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHadSigned = Utils.findRequiredViewAsType(source, R.id.tv_had_signed, "field 'tvHadSigned'", TextView.class);
        target.tvHadSignedNumber = Utils.findRequiredViewAsType(source, R.id.tv_had_signed_number, "field 'tvHadSignedNumber'", TextView.class);
        target.tvOrgSignNumber = Utils.findRequiredViewAsType(source, R.id.tv_org_signed_number, "field 'tvOrgSignNumber'", TextView.class);
        target.tvRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.tv_registration_number, "field 'tvRegistrationNumber'", TextView.class);
        // Same pattern as the intention view: the field and listener share one lookup.
        view = Utils.findRequiredView(source, R.id.person_linear_belongs, "field 'linearBelongs' and method 'onViewClicked'");
        target.linearBelongs = Utils.castView(view, R.id.person_linear_belongs, "field 'linearBelongs'", LinearLayout.class);
        view2131297308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.person_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // The search view needs both a field and a click handler, so it follows the same two-step
        // lookup.
        view = Utils.findRequiredView(source, R.id.person_tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.person_tv_search, "field 'tvSearch'", TextView.class);
        view2131297332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvExpiredNumber = Utils.findRequiredViewAsType(source, R.id.tv_expired_number, "field 'tvExpiredNumber'", TextView.class);
        // The expired view gets the last of the four click listeners.
        view = Utils.findRequiredView(source, R.id.person_linear_expired, "field 'linearLayoutExpired' and method 'onViewClicked'");
        target.linearLayoutExpired = Utils.castView(view, R.id.person_linear_expired, "field 'linearLayoutExpired'", LinearLayout.class);
        view2131297309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.personListRlType = Utils.findRequiredViewAsType(source, R.id.rl_personList__type, "field 'personListRlType'", RelativeLayout.class);
        target.personListTvType = Utils.findRequiredViewAsType(source, R.id.personList_tv_type, "field 'personListTvType'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these fields are nulled, fragment code still running needs null checks, as
        // hideLoading has.
        target.tvIntentionTitle = null;
        target.tvIntentionNumber = null;
        target.linearIntention = null;
        target.tvHadSigned = null;
        target.tvHadSignedNumber = null;
        target.tvOrgSignNumber = null;
        target.tvRegistrationNumber = null;
        target.linearBelongs = null;
        target.easyRecyclerView = null;
        target.titleBar = null;
        target.refreshLayout = null;
        target.tvSearch = null;
        target.tvExpiredNumber = null;
        target.linearLayoutExpired = null;
        target.personListRlType = null;
        target.personListTvType = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        view2131297314.setOnClickListener(null);
        view2131297314 = null;
        view2131297308.setOnClickListener(null);
        view2131297308 = null;
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131297309.setOnClickListener(null);
        view2131297309 = null;

        this.target = null;
    }
}
