/*
 * Runs the login presenter against the local test server through a recording view that keeps the
 * user, the failure message and every shown message. Each test resets the server and attaches the
 * view, then calls login with a phone number, a password and an organisation id. When a request is
 * expected, the test waits until either callback has fired. The empty-organisation case is checked
 * right after the call, with no wait.
 */
package com.dw.chopsticksdoctor.presenter;

import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.bean.IMAccountVerificationBean;
import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.iview.LoginContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The login presenter against the local backend: code 100 reaches the view's success, any other
 * code its failure with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty view.
     */
    private final RecordingView view = new RecordingView();
    private final LoginPresenterContract.LoginPresenter presenter = new LoginPresenterContract.LoginPresenter();

    @Before
    public void setUp() {
        // The server is reset before attaching, so each login meets the server's seeded state.
        TestServer.fresh();
        presenter.attach(view);
    }

    @Test
    public void goodPasswordLogsInTheSeededDoctor() {
        // Arguments are phone number, password and organisation id.
        presenter.login("13800000001", "Abc12345", "1001");
        // Waiting on either field lets a failure end the wait as well as a success, instead of
        // running until timeout.
        TestServer.waitFor(() -> view.user != null || view.failure != null);
        assertNull(view.failure);
        assertEquals("李明", view.user.getName());
        assertEquals("doc13800000001", view.user.getIm_account());
    }

    @Test
    public void wrongPasswordFailsWithTheServersMessage() {
        presenter.login("13800000001", "wrong-password", "1001");
        TestServer.waitFor(() -> view.user != null || view.failure != null);
        assertNull(view.user);
        assertEquals("密码错误", view.failure);
        // The server's message also reaches showMessage, as its latest entry.
        assertEquals("密码错误", view.messages.get(view.messages.size() - 1));
    }

    @Test
    public void noOrganisationAsksForOneAndSendsNothing() {
        // The organisation id is empty.
        presenter.login("13800000001", "Abc12345", "");
        // Checked with no wait: the prompt is the first message, and neither callback has run.
        assertEquals("请选择你所在的机构", view.messages.get(0));
        assertNull(view.user);
        assertNull(view.failure);
    }

    /**
     * Only loginSuccess, loginFail and showMessage record anything; every other callback does
     * nothing.
     */
    private static class RecordingView implements LoginContract.Login {
        UserBean user;
        String failure;
        /**
         * Keeps the messages in arrival order, so tests can read the first or the last.
         */
        final List<String> messages = new ArrayList<>();

        @Override
        public void loginSuccess(UserBean bean) {
            user = bean;
        }

        @Override
        public void loginFail(String message) {
            failure = message;
        }

        @Override
        public void showMessage(String msg) {
            messages.add(msg);
        }

        @Override
        public void getDoctorJobOrgSuccess(List<OrgInfoBean> beans) {
        }

        @Override
        public void setSitePersonalization(SitePersonalizationBean sitePersonalization) {
        }

        @Override
        public void setIMAccountVerification(IMAccountVerificationBean imAccountVerification) {
        }

        @Override
        public void clearOrg() {
        }

        @Override
        public void FingerLindSuccesss(UserBean userBean) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showLoading(String describe) {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void noNetWork() {
        }
    }
}
