/*
 * Robolectric tests for the WeChat sign-in routes: LoginActivity's sign-in, phone binding with an
 * invite code on MobileBindingActivity, the refusal on WXBindingActivity, LoginActivity2's
 * invite-code sign-up, and re-authorising WeChat with an SMS code. weChat() chooses the openid and
 * token that the auth answers with, through system properties, and makes WeChat look installed.
 * tearDown clears those properties after every test. user() reads the member saved on the device,
 * so null means nobody is signed in. The click and toast helpers come from LoginActivityTest, and
 * the server's lastCode gives the SMS code it issued for a number.
 */
package com.jf.lk.activity;

import static com.jf.lk.activity.LoginActivityTest.click;
import static com.jf.lk.activity.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.tool.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/** WeChat sign-in and sign-up through the umeng auth stand-in and the stand-in's WeChat user-info answer. */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {
    /**
     * This is kept so tests can read the verification code the server last issued for a phone
     * number.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.start(null);
    }

    @After
    public void tearDown() {
        // System properties belong to the whole JVM, so without clearing them one test's WeChat
        // account would carry over into the next.
        System.clearProperty("lk.standin.openid");
        System.clearProperty("lk.standin.access_token");
    }

    /** The WeChat account the auth stand-in signs in as, and WeChat on the device. */
    private static void weChat(String openid, String token) {
        System.setProperty("lk.standin.openid", openid);
        System.setProperty("lk.standin.access_token", token);
        // Registering a package under WeChat's name with the shadow package manager is what lets
        // the app's "is WeChat installed" check pass.
        PackageInfo mm = new PackageInfo();
        mm.packageName = "com.tencent.mm";
        mm.applicationInfo = new ApplicationInfo();
        mm.applicationInfo.packageName = mm.packageName;
        shadowOf(StandIn.app().getPackageManager()).installPackage(mm);
    }

    private static LoginBean.UserBean user() {
        // With no saved member this returns null rather than throwing, which lets the failure
        // paths use assertNull(user()).
        LoginBean member = new UserUtil(StandIn.app()).getMember();
        return member == null ? null : member.getUser();
    }

    @Test
    public void aKnownWeChatAccountSignsInStraightAway() throws Exception {
        LoginActivity login = LoginActivityTest.open();
        // weChat() has not been called yet, so no WeChat package is installed and the app asks for
        // it to be installed first.
        click(login.findViewById(R.id.lin_wechat_login));
        assertTrue(toast("请先安装微信"));

        // This openid belongs to a seeded user, so sign-in goes straight to the main screen as
        // mobile 13800000001 with role "2".
        weChat("wx-openid-1", "wx-token-1");
        click(login.findViewById(R.id.lin_wechat_login));
        assertTrue(StandIn.follow(10000) instanceof MainActivity);
        assertEquals("13800000001", user().getMobile());
        assertEquals("2", user().getRole());
    }

    @Test
    public void aNewWeChatAccountBindsAPhoneWithAnInviteCode() throws Exception {
        weChat("wx-openid-new", "wx-token-new");
        LoginActivity login = LoginActivityTest.open();
        click(login.findViewById(R.id.lin_wechat_login));
        // An openid the server does not know leads to the phone-binding screen, which receives the
        // openid as an extra.
        MobileBindingActivity bind = StandIn.follow(10000);
        assertEquals("wx-openid-new", bind.getIntent().getStringExtra("openid"));

        ((EditText) bind.findViewById(R.id.binding_username)).setText("13900000007");
        click(bind.findViewById(R.id.binding_downtime));
        assertTrue(toast("验证码已发送"));
        assertTrue(bind.findViewById(R.id.binding_invite_code_group).isShown()); // a new number needs an invite code
        // The real code is read from the server's record, not typed by hand.
        String code = server.lastCode("13900000007");
        EditText codeField = bind.findViewById(R.id.binding_verification);
        View go = bind.findViewById(R.id.binding_login_btn);

        codeField.setText(code);
        click(go);
        // A correct code alone is not enough: a new number is refused while the invite code is
        // empty.
        assertTrue(toast("请输入邀请码"));
        ((EditText) bind.findViewById(R.id.binding_invite_code)).setText("LK100001");
        // This picks a wrong code that surely differs from the real one: 111111 if the real code
        // is 000000, otherwise 000000.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        click(go);
        assertTrue(toast("验证码错误"));
        // The wrong code leaves nothing saved, so nobody is signed in.
        assertNull(user());

        codeField.setText(code);
        click(go);
        assertTrue(StandIn.follow(10000) instanceof MainActivity);
        assertEquals("13900000007", user().getMobile());
        // After a successful bind, the new user is saved with WeChat marked bound ("1").
        assertEquals("1", user().getIfBindWx());
        assertEquals("新朋友", user().getWxName()); // from the WeChat user-info answer
    }

    @Test
    public void theWeChatBindingScreenRefusesAnAccountWithoutAPhone() throws Exception {
        weChat("wx-openid-new", "wx-token-new");
        LoginActivity login = LoginActivityTest.open();
        // This button opens WXBindingActivity. Submitting there with no phone bound is refused,
        // and no user is saved.
        click(login.findViewById(R.id.wechat_loginbanding));
        WXBindingActivity bind = StandIn.follow(10000);
        click(bind.findViewById(R.id.binding_login_btn));
        assertTrue(toast("请先绑定手机号"));
        assertNull(user());
    }

    @Test
    public void loginActivity2SignsUpANewWeChatAccountWithAnInviteCode() throws Exception {
        // With this openid the user-info answer has no unionid, so LoginActivity2 rejects the
        // sign-in.
        weChat("wx-openid-unknown", "x"); // WeChat does not know this account: no unionid
        LoginActivity2 login = StandIn.launch(new Intent(StandIn.app(), LoginActivity2.class));
        click(login.findViewById(R.id.lin_wechat_login));
        assertTrue(toast("登录方式有误"));

        weChat("wx-openid-new", "wx-token-new");
        click(login.findViewById(R.id.lin_wechat_login));
        BindInvitationCodeActivity bind = StandIn.follow(10000);
        // The nickname from WeChat's user-info answer is passed on to the invite-code screen.
        assertEquals("新朋友", bind.getIntent().getStringExtra("nickname"));
        View go = bind.findViewById(R.id.lin_wechat_login);
        EditText invite = bind.findViewById(R.id.cedt_login_invitation);
        invite.setText("LK999999");
        click(go);
        // An invite code that is not in the seed is refused before any account is made.
        assertTrue(toast("邀请码不存在"));

        invite.setText("LK100002");
        click(go);
        assertTrue(StandIn.follow(10000) instanceof MainActivity);
        // The new account signed up through LoginActivity2 gets role "0".
        assertEquals("0", user().getRole());
        assertEquals("新朋友", user().getWxName());
        assertEquals("1", user().getIfBindWx());
    }

    @Test
    public void updateWeChatAuthorisationNeedsTheSmsCode() throws Exception {
        // UpdateWeChatAuthorActivity needs a signed-in user, and the SMS code goes to that user's
        // mobile, 13800000003.
        StandIn.login("tk-demo-3");
        Bundle b = new Bundle(); // as SetActivity sends it after the WeChat auth
        b.putString("openid", "wx-openid-new");
        b.putString("access_token", "wx-token-new");
        b.putString("headImage", "http://127.0.0.1/img/head/wxnew.png");
        b.putString("nickname", "新朋友");
        b.putString("mobile", "13800000003");
        UpdateWeChatAuthorActivity update = StandIn.launch(new Intent(StandIn.app(), UpdateWeChatAuthorActivity.class).putExtras(b));
        click(update.findViewById(R.id.tv_getcode_downtime));
        // The code is issued asynchronously, so the test waits until the server has one for the
        // number.
        assertTrue(StandIn.until(() -> server.lastCode("13800000003") != null, 5000));
        String code = server.lastCode("13800000003");
        EditText field = update.findViewById(R.id.edt_mobile_verification);
        field.setText(code.equals("000000") ? "111111" : "000000");
        click(update.findViewById(R.id.confirm_btn));
        assertTrue(toast("验证码错误"));

        field.setText(code);
        click(update.findViewById(R.id.confirm_btn));
        // With the right code the screen finishes, setting WECHAT_REFRESH_RESULT_CODE and
        // isRefresh=true so its caller can refresh.
        assertTrue(StandIn.until(update::isFinishing, 5000));
        ShadowActivity shadow = shadowOf(update);
        assertEquals(UpdateWeChatAuthorActivity.WECHAT_REFRESH_RESULT_CODE, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("isRefresh", false));
        // The member saved on the device predates the change, so signing in again reloads it from
        // the server to see the new WeChat binding.
        StandIn.login("tk-demo-3"); // the server now has WeChat bound for this user
        assertEquals("1", user().getIfBindWx());
    }
}
