/*
 * Screen for sending feedback. A bound submit click passes the current user's phone and the typed
 * text to the feedback presenter. When the presenter reports success, submitSuccess clears the
 * field, shows a thank-you message and closes the screen.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.loper7.base.utils.HUtil;
import com.ixvirel.basemvp.BaseMvpActivity;

public class FeedBackActivity extends BaseMvpActivity<MineContract.Feedback,
        MinePresenterContract.FeedbackPresenter> implements MineContract.Feedback {

    @Override
    public MinePresenterContract.FeedbackPresenter initPresenter() {
        return new MinePresenterContract.FeedbackPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    /**
     * Swipe-back is enabled, and getRootLayoutId tells the base class which view in the layout is
     * the root to use.
     */
    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * Package-private so FeedBackActivity_ViewBinding can assign and clear these fields.
     */
    EditText etContent;
    TextView btnSubmit;

    public void onViewClicked() {
        // Requires UserManager to hold a logged-in user, since getUser() is dereferenced directly;
        // the text is sent as typed, with no empty check here.
        presenter.feedBack(UserManager.getInstance().getUser().getPhone(), HUtil.ValueOf(etContent));
    }

    @Override
    public void submitSuccess() {
        // The field is cleared and the message shown before finish, so the user sees the thanks as
        // the screen closes.
        etContent.setText("");
        showMessage("感谢您的反馈");
        finish();
    }
}
