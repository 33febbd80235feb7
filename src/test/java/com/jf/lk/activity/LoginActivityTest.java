/*
 * Robolectric tests drive phone login on `LoginActivity` against a `StandInServer` that is started
 * fresh for each test. The server's `lastCode` returns the verification code it sent to a number,
 * or null if none was sent. The helpers open the screen, click with a pause before each tap, and
 * poll for an expected toast. The tests cover input checks, the invite code asked of new numbers,
 * the user and role stored after login, and the agreement and visitor exits.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.sdk.jf.core.configuration.Constant;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Phone login on LoginActivity, as the logged-out start reaches it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The test keeps the server so it can read the verification codes sent to each number.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.start(null);
    }

    static LoginActivity open() throws Exception {
        return StandIn.launch(new Intent(StandIn.app(), LoginActivity.class));
    }

    /** A click the app's anti-double-click listener takes (it drops a second click within a second). */
    static void click(View v) throws Exception {
        // Because of this pause, clicks issued one after another in a test are each accepted.
        Thread.sleep(1100);
        v.performClick();
    }

    static boolean toast(String text) throws Exception {
        // The toast is polled for up to five seconds because it may only appear after a server
        // reply.
        return StandIn.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void sendCodeThenLoginStoresTheUserAndOpensMain() throws Exception {
        LoginActivity login = open();
        EditText phone = login.findViewById(R.id.cedt_login_username);
        EditText code = login.findViewById(R.id.edit_login_verification);
        View send = login.findViewById(R.id.tv_send_identifying_code);
        View go = login.findViewById(R.id.lk_login_btn);

        click(send); // empty phone
        assertTrue(toast("请输入手机号"));
        // A ten-digit number keeps the login button disabled and fails the format check when a
        // code is sent.
        phone.setText("1380000000"); // one digit short
        assertFalse(go.isEnabled());
        click(send);
        assertTrue(toast("手机号格式不正确"));
        // A rejected number gets no code from the server.
        assertNull(server.lastCode("1380000000"));

        phone.setText("13800000003");
        assertTrue(go.isEnabled());
        click(send);
        assertTrue(toast("验证码已发送"));
        String sent = server.lastCode("13800000003");
        assertNotNull(sent);
        assertFalse(login.findViewById(R.id.binding_invite_code).isShown()); // a known user needs no invite code

        click(go); // no code
        assertTrue(toast("请输入验证码"));
        // The wrong code is chosen to differ from the sent one: "111111" if the sent code is
        // "000000", otherwise "000000".
        code.setText(sent.equals("000000") ? "111111" : "000000"); // wrong code
        click(go);
        assertTrue(toast("验证码错误"));
        // A failed login leaves no member stored.
        assertNull(new UserUtil(login).getMember());

        code.setText(sent);
        click(go);
        // `follow` waits up to ten seconds for the next started activity, which must be
        // `MainActivity`.
        assertTrue(StandIn.follow(10000) instanceof MainActivity);
        assertEquals("13800000003", new UserUtil(login).getMember().getUser().getMobile());
        // This existing number logs in with role "1". The new number in the next test gets role
        // "0".
        assertEquals("1", new UserUtil(login).getMember().getUser().getRole());
        assertTrue(login.isFinishing());
        // The phone number is also stored as the remembered login name.
        assertEquals("13800000003", new SharedPreferencesUtil(login, "login_name.spf").getString("login_name_key"));
    }

    @Test
    public void aNewNumberNeedsAValidInviteCode() throws Exception {
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.cedt_login_username)).setText("13900000009");
        click(login.findViewById(R.id.tv_send_identifying_code));
        assertTrue(toast("验证码已发送"));
        // For a number the server does not know, the invite code row is shown after sending the
        // code.
        assertTrue(login.findViewById(R.id.binding_invite_code).isShown()); // new number: invite code asked
        ((EditText) login.findViewById(R.id.edit_login_verification)).setText(server.lastCode("13900000009"));
        EditText invite = login.findViewById(R.id.edt_login_inviteCode);

        click(login.findViewById(R.id.lk_login_btn)); // no invite code
        assertTrue(toast("新用户请填写邀请码"));
        invite.setText("LK999999");
        click(login.findViewById(R.id.lk_login_btn));
        // A code the server does not know is rejected, and no member is stored.
        assertTrue(toast("邀请码不存在"));
        assertNull(new UserUtil(login).getMember());

        invite.setText("LK100003");
        click(login.findViewById(R.id.lk_login_btn));
        assertTrue(StandIn.follow(10000) instanceof MainActivity);
        assertEquals("13900000009", new UserUtil(login).getMember().getUser().getMobile());
        assertEquals("0", new UserUtil(login).getMember().getUser().getRole());
    }

    @Test
    public void agreementPageAndVisitorMode() throws Exception {
        LoginActivity login = open();
        click(login.findViewById(R.id.rv_login_user_agreement));
        Intent page = StandIn.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The agreement page opens in `WebViewActivity` with the URL from `Constant` and its title
        // passed as extras.
        assertEquals(Constant.USER_AGREEMENT, page.getExtras().getString("url"));
        assertEquals("用户协议", page.getExtras().getString("title"));

        click(login.findViewById(R.id.lin_visitor_login));
        assertTrue(StandIn.follow(5000) instanceof MainActivity);
        assertTrue(login.isFinishing());
        // Visitor mode opens `MainActivity` and finishes login without storing a member.
        assertNull(new UserUtil(login).getMember());
    }
}
