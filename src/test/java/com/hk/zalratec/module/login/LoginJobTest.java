package com.hk.zalratec.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.AppSession;
import com.hk.draberex.net.req.BaseReq;

/**
 * Login against the stand-in server: SMS codes are issued by the server (no SMS leaves).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginJobTest {

    @Before
    public void startApp() throws Exception {
        Screens.app();
    }

    /** A code is sent, and logging in with the code the server issued binds the number. */
    @Test
    public void smsLoginWithTheIssuedCodeBindsTheNumber() throws Exception {
        Activity login = Screens.login("13912345678");
        assertTrue(login.isFinishing());
        assertTrue(AppSession.getInstance().isBindMobile());
        assertEquals("139****5678", AppSession.getInstance().getUserEntity().getMobile());
    }

    /** A wrong code: the server's refusal is shown and the user stays on the login screen, not logged in. */
    @Test
    public void aWrongCodeIsRefusedAndNothingIsBound() throws Exception {
        Activity login = Screens.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_input)).setText("13912340000");
        Screens.tap(login.findViewById(R.id.tv_get_verify_code));
        Screens.until(() -> !login.findViewById(R.id.tv_get_verify_code).isEnabled());
        ((EditText) login.findViewById(R.id.code_input)).setText("1111");
        ((CompoundButton) login.findViewById(R.id.policy_check)).setChecked(true);
        Screens.tap(login.findViewById(R.id.tv_login));
        assertTrue(Screens.until(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(login.isFinishing());
        assertFalse(AppSession.getInstance().isBindMobile());
    }

    /** Logging out in settings ends the login on the server too; a second number on the install gets its own account. */
    @Test
    public void logoutEndsTheLoginAndASecondNumberGetsItsOwnAccount() throws Exception {
        Screens.login("13912340001");
        int first = AppSession.getInstance().getUserEntity().getUserId();
        Activity settings = Screens.start(com.hk.zalratec.module.mine.SettingActivity.class);
        Screens.tap(settings.findViewById(R.id.tv_log_out));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(Screens.until(() -> !AppSession.getInstance().isBindMobile()));
        assertEquals("", Screens.api().getVipInfo(new BaseReq()).blockingFirst().getData().getMobile());

        Screens.login("13912340002");
        assertEquals("139****0002", AppSession.getInstance().getUserEntity().getMobile());
        assertNotEquals(first, AppSession.getInstance().getUserEntity().getUserId());
    }

    /** The home screen opened with an expired login (TO_LOGIN) sends a user without a number to login. */
    @Test
    public void expiredLoginOnHomeOpensLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("TO_LOGIN", true);
        Activity main = Screens.start(intent);
        String next = Screens.next(main);
        assertTrue(next, next != null && next.endsWith("LoginActivity"));
    }
}
