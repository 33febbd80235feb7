/*
 * Exercises the ways a user becomes an agent against StandIn's server, judging each outcome by
 * toasts, by the role stored for the member and by whether MainActivity is started next. Pages are
 * opened by their intent actions; proxyPage waits until the pay button shows its loaded label, the
 * sign the page's data arrived. tk-demo-2 holds role "0" until an upgrade makes it "1", while
 * tk-demo-3 sees every upgrade button disabled. Repeated taps are spaced by second because buttons
 * accept one tap a second, and the Alipay answer is steered through PayTask.resultStatusForTests,
 * which the payment test sets and always resets in finally.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.sdk.jf.core.tool.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Partner and upgrade (referral, activation code, Alipay stand-in, apply form, promo code). */
@RunWith(RobolectricTestRunner.class)
public class ApplyJoinProxyActivityTest {

    private static boolean toast(String text) {
        // Only the latest toast counts; with no toast yet the result is false, because equals is
        // called on the expected text.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String role() {
        // Reads the role from the member UserUtil holds for the app, so it shows what the app
        // stored after the server answered.
        return new UserUtil(StandIn.app()).getMember().getUser().getRole();
    }

    /** Whether the app went on to the main screen (not started here: MainActivityTest starts it). */
    private static boolean wentToMain() throws Exception {
        final Intent[] next = new Intent[1];
        // Waits up to 5 s for any started intent and checks that it targets MainActivity; Main
        // itself is never launched here.
        return StandIn.until(() -> (next[0] = StandIn.nextStarted()) != null, 5000)
                && MainActivity.class.getName().equals(next[0].getComponent().getClassName());
    }

    private static void second() throws Exception {
        StandIn.until(() -> false, 1000); // buttons take one tap a second
    }

    private static Activity proxyPage() throws Exception {
        // The title extra is what the caller of this page passes.
        Activity page = StandIn.launch(new Intent("com.action.lk.applyjoinproxyactivity").putExtra("title", "加入代理"));
        TextView pay = page.findViewById(R.id.tv_payment_upgrade_btn);
        // Up to 8 s for the pay button to change to its loaded label.
        assertTrue(StandIn.until(() -> "享受推广佣金".contentEquals(pay.getText()), 8000));
        return page;
    }

    @Test
    public void fromThePartnerPosterAMemberUpgradesByActivationCode() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-2");
        Activity poster = StandIn.launch(new Intent("com.action.lk.applyjoinpartneractivity"));
        TextView join = poster.findViewById(R.id.tv_join_apply_btn);
        // The join button gets its upgrade label once the poster's data has loaded; tapping
        // earlier would test nothing.
        assertTrue(StandIn.until(() -> "升级代理，赚取佣金".contentEquals(join.getText()), 8000));
        join.performClick();
        // The join tap must lead to ApplyJoinProxyActivity within 3 s.
        Activity page = StandIn.follow(3000);
        assertTrue(page instanceof ApplyJoinProxyActivity);
        TextView pay = page.findViewById(R.id.tv_payment_upgrade_btn);
        assertTrue(StandIn.until(() -> "享受推广佣金".contentEquals(pay.getText()), 8000));

        // referral: not enough friends yet
        page.findViewById(R.id.tv_recommed_upgrade_btn).performClick();
        // The default seed sets freeUpgradeTeam to 3, and tk-demo-2 has too few friends, so
        // referral is refused.
        assertTrue(StandIn.until(() -> toast("邀请好友满3人即可免费升级"), 5000));
        // activation code: empty, wrong, then right
        EditText code = page.findViewById(R.id.edt_activationcode_input);
        // An empty code is refused with a prompt to enter one.
        page.findViewById(R.id.tv_activationcode_btn).performClick();
        assertTrue(StandIn.until(() -> toast("请输入代理码"), 3000));
        code.setText("PROMO2000");
        page.findViewById(R.id.tv_activationcode_btn).performClick();
        // An unknown code is refused and leaves the role at "0".
        assertTrue(StandIn.until(() -> toast("激活码无效"), 5000));
        assertEquals("0", role());
        // A valid code with spaces around it is still accepted: the app moves on to Main and the
        // stored role becomes "1".
        code.setText(" PROMO2019 ");
        page.findViewById(R.id.tv_activationcode_btn).performClick();
        assertTrue(wentToMain());
        assertEquals("1", role());
    }

    @Test
    public void anAgentIsNotOfferedTheUpgradeAgain() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-3");
        Activity poster = StandIn.launch(new Intent("com.action.lk.applyjoinpartneractivity"));
        TextView join = poster.findViewById(R.id.tv_join_apply_btn);
        // The label only shows the poster has loaded; for an agent the join button stays disabled.
        assertTrue(StandIn.until(() -> join.getText().length() > 0, 8000));
        assertFalse(join.isEnabled());
        Activity page = proxyPage();
        assertFalse(page.findViewById(R.id.tv_activationcode_btn).isEnabled());
        assertFalse(page.findViewById(R.id.tv_payment_upgrade_btn).isEnabled());
        // nor in the bottom panel, on this visit and on the next, which shows the stored answer before the server's
        for (Activity visit : new Activity[]{page, proxyPage()}) {
            // A second's pause lets the bottom panel appear before its button is checked.
            StandIn.until(() -> false, 1000);
            assertTrue(visit.findViewById(R.id.lin_bottom_upgrade_view).isShown());
            assertFalse(visit.findViewById(R.id.tv_payment_upgrade_btn2).isEnabled());
        }
    }

    @Test
    public void referralUpgradesForFreeOnceTheServerCountsEnoughFriends() throws Exception {
        // Sets the free-upgrade threshold from 3 to 0, so tk-demo-2's friend count already
        // qualifies; the text must match exactly, or the seed stays unchanged.
        StandIn.start(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/seed.json")), "UTF-8")
                .replace("\"freeUpgradeTeam\": 3", "\"freeUpgradeTeam\": 0"));
        StandIn.login("tk-demo-2");
        proxyPage().findViewById(R.id.tv_recommed_upgrade_btn).performClick();
        assertTrue(StandIn.until(() -> toast("恭喜,升级成功"), 5000));
        assertTrue(wentToMain());
        assertEquals("1", role());
    }

    @Test
    public void alipayAnswersUnpaidSoNothingChangesUntilATestSetsItPaid() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-2");
        Activity page = proxyPage();
        page.findViewById(R.id.tv_payment_upgrade_btn).performClick();
        // With the hook unset Alipay answers unpaid: the failure toast shows and nothing is
        // started.
        assertTrue(StandIn.until(() -> toast("支付失败"), 5000));
        assertNull(StandIn.nextStarted());

        // the promo code of the upgrade page goes with the order; still unpaid
        Activity upgrade = StandIn.launch(new Intent(StandIn.app(), UpgradeInsActivity.class));
        TextView button = upgrade.findViewById(R.id.id_upgrade_btn_submit);
        assertTrue(StandIn.until(() -> "立即升级".contentEquals(button.getText()), 8000));
        button.performClick();
        // The submit tap opens a popup to pick an item and enter a promo code.
        assertTrue(StandIn.until(() -> shadowOf(StandIn.app()).getLatestPopupWindow() != null, 5000));
        PopupWindow pop = shadowOf(StandIn.app()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.id_upgrade_btn_submit).performClick();
        assertTrue(pop.isShowing()); // neither an item nor a code: nothing is sent
        ((RadioGroup) pop.getContentView().findViewById(R.id.id_upgrade_menu_group)).check(0);
        ((EditText) pop.getContentView().findViewById(R.id.id_upgrade_edt_code)).setText("PROMO2020");
        // After the group's check(0) and a typed code, submit closes the popup and sends the
        // order.
        pop.getContentView().findViewById(R.id.id_upgrade_btn_submit).performClick();
        assertFalse(pop.isShowing());
        // Reset so the failure toast from the first attempt cannot satisfy this wait.
        ShadowToast.reset();
        assertTrue(StandIn.until(() -> toast("支付失败"), 5000));
        // The second failed payment still leaves the role at "0".
        assertEquals("0", role());

        // The hook is set only inside try, and finally clears it even if an assert fails, so later
        // tests get the unpaid answer again.
        PayTask.resultStatusForTests = "9000";
        try {
            // The pay button was tapped earlier in this test, so a second must pass before it
            // takes another tap.
            second();
            page.findViewById(R.id.tv_payment_upgrade_btn).performClick();
            assertTrue(StandIn.until(() -> toast("支付成功"), 5000));
            assertTrue(wentToMain());
        } finally {
            PayTask.resultStatusForTests = null;
        }
    }

    @Test
    public void theApplyFormNeedsPhoneCodeAndReasonThenShowsTheReview() throws Exception {
        // The server handle is kept so the verification code it sent can be read back.
        StandInServer server = StandIn.start(null);
        StandIn.login("tk-demo-2");
        Activity form = StandIn.launch(new Intent("com.action.lk.applyjoinproxyactivity2"));
        TextView submit = form.findViewById(R.id.btn_apply_join_submit);
        EditText phone = form.findViewById(R.id.cedt_login_phonenumber);
        EditText code = form.findViewById(R.id.edit_login_verification);
        submit.performClick();
        // An empty phone number is refused before anything else is checked.
        assertTrue(StandIn.until(() -> toast("请输入手机号码"), 3000));
        // Ten digits: the send-code tap is refused with the format toast.
        phone.setText("1380000000");
        form.findViewById(R.id.tv_send_identifying_code).performClick();
        assertTrue(StandIn.until(() -> toast("手机号格式不正确"), 3000));
        phone.setText("13800000002");
        second();
        form.findViewById(R.id.tv_send_identifying_code).performClick();
        // Up to 5 s for the server to record a code sent to this number.
        assertTrue(StandIn.until(() -> server.lastCode("13800000002") != null, 5000));
        // The "x" prefix makes the code wrong while keeping the phone and reason valid.
        code.setText("x" + server.lastCode("13800000002"));
        ((EditText) form.findViewById(R.id.edt_apply_join_content)).setText("想做代理，推广给朋友");
        second();
        submit.performClick();
        assertTrue(StandIn.until(() -> toast("验证码错误"), 5000));
        code.setText(server.lastCode("13800000002"));
        second();
        submit.performClick();
        // With the right code the form is accepted, and submit switches to the under-review label
        // and stays disabled.
        assertTrue(StandIn.until(() -> "审核中".contentEquals(submit.getText()), 5000));
        assertFalse(submit.isEnabled());
    }
}
