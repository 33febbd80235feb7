/*
 * Robolectric tests for withdrawing money and the checks in front of it: the amount form's rules,
 * the server refusing too large an amount or an empty wallet, an ordinary member being sent to
 * join as an agent, and an agent with no Alipay account being sent to bind one by SMS code. setUp
 * loads the seed file, blanks the Alipay account of the third seeded user, and starts the server
 * with that seed, keeping the server to read SMS codes. tapTaobaoWithdraw is the entry point
 * several tests share. They check outcomes through the latest toast, the next activity started,
 * and the balances and records shown afterwards.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.fragment.TaobaoConsumerCommissionFragment;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.StandInServer;

/** Withdrawal from the wallet pages, with the checks it rests on, and the Alipay binding. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // the seed, with the agent 13800000003 not yet bound to Alipay
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")).getAsJsonObject();
        // Only index 2, the third user in the seed's users array, loses its aliNo; every other
        // user keeps the seed's Alipay account.
        seed.getAsJsonArray("users").get(2).getAsJsonObject().addProperty("aliNo", "");
        server = StandIn.start(seed.toString());
        new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
    }

    /**
     * Only the most recent toast is compared, so a later toast with other text makes this false.
     */
    private static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Taps the Taobao page's withdraw button on the consumer-commission screen. */
    private static void tapTaobaoWithdraw(FragmentActivity cc) throws Exception {
        // A one-element array lets the lambda below store the fragment it finds, since a captured
        // local must be effectively final.
        final Fragment[] tb = new Fragment[1];
        assertTrue(StandIn.until(() -> {
            // Fragments attach asynchronously, so the loop is polled until the Taobao fragment
            // exists and its view has been created.
            for (Fragment f : cc.getSupportFragmentManager().getFragments()) if (f instanceof TaobaoConsumerCommissionFragment) tb[0] = f;
            return tb[0] != null && tb[0].getView() != null;
        }, 5000));
        StandIn.until(() -> false, 1200);
        // The click goes straight to the Taobao page's withdraw button, wherever the pager happens
        // to be.
        tb[0].getView().findViewById(R.id.tv_tixian).performClick();
    }

    @Test
    public void withdrawFromTheCommissionPageIsRecorded() throws Exception {
        StandIn.login("tk-demo-1");
        FragmentActivity cc = (FragmentActivity) WalletTest.mineModule("消费佣金");
        tapTaobaoWithdraw(cc);
        final Activity wd = StandIn.follow(5000);
        assertTrue(wd instanceof WithdrawalActivity);
        // The withdraw form shows the seed balance of 128.5 and the user's bound Alipay account.
        assertEquals("128.5", ((TextView) wd.findViewById(R.id.lk_tv_tixian_yuer)).getText().toString());
        assertEquals("lin@example.com", ((TextView) wd.findViewById(R.id.tv_withdrawal_Zfbname)).getText().toString());
        EditText amount = wd.findViewById(R.id.lk_withdrawal_lines);
        TextView submit = wd.findViewById(R.id.lk_withdrawal);
        // 500 is more than the 128.5 balance, and the refusal comes from the server's answer.
        amount.setText("500"); // more than the balance: the server refuses
        submit.performClick();
        assertTrue(StandIn.until(() -> toasted("提现金额超出可提现余额"), 5000));
        amount.setText("28");
        submit.performClick();
        // An accepted amount opens the success screen and closes the form.
        Activity done = StandIn.follow(5000);
        assertTrue(done instanceof WithdrawalSuccessfulActivity);
        assertTrue(wd.isFinishing());
        // the new balance and the withdrawal record
        final Activity records = StandIn.launch(new Intent(StandIn.app(), BillingDetailsActivity.class).putExtra("state", "0"));
        // The records now hold both the new -28.0 and the seed's -20.0.
        assertTrue(StandIn.until(() -> WalletTest.shows(records, "-28.0") && WalletTest.shows(records, "-20.0"), 5000));
        final Activity wallet = StandIn.launch(new Intent(StandIn.app(), NewWalletActivity.class));
        // 128.5 - 28 = 100.5 is the balance the wallet reloads.
        assertTrue(StandIn.until(() -> WalletTest.shows(wallet, "返款余额 ¥100.5"), 5000));
    }

    @Test
    public void amountRulesOfTheForm() throws Exception {
        StandIn.login("tk-demo-1");
        // Launched directly with the balance as the "context" extra, so the form's rules can be
        // checked without the server taking part.
        Activity wd = StandIn.launch(new Intent(StandIn.app(), WithdrawalActivity.class).putExtra("context", "128.5").putExtra("state", "0"));
        EditText amount = wd.findViewById(R.id.lk_withdrawal_lines);
        TextView submit = wd.findViewById(R.id.lk_withdrawal);
        amount.setText("000");
        // "000" is zero, so the submit button stays disabled. "12" enables it, and clearing the
        // field disables it again.
        assertFalse(submit.isEnabled());
        amount.setText("12");
        assertTrue(submit.isEnabled());
        amount.setText("");
        assertFalse(submit.isEnabled());
        assertEquals("立即提现", submit.getText().toString());
        // whole yuan only: a typed point is not taken
        amount.requestFocus();
        // Keys 1, 2, '.', 5 are typed one at a time. The point is dropped, so the field reads
        // "125" and only whole amounts can be entered.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("125", amount.getText().toString());
        assertTrue(submit.isEnabled());
    }

    @Test
    public void anOrdinaryMemberIsSentToJoinInstead() throws Exception {
        // tk-demo-2 has role 0: the withdraw tap only shows a toast and starts the join-agent
        // screen by its action.
        StandIn.login("tk-demo-2"); // role 0
        FragmentActivity cc = (FragmentActivity) StandIn.launch(new Intent(StandIn.app(), ConsumerCommissionActivity.class));
        tapTaobaoWithdraw(cc);
        assertTrue(StandIn.until(() -> toasted("亲爱的，还没有加入代理呢"), 3000));
        Intent next = StandIn.nextStarted();
        assertEquals("com.action.lk.applyjoinproxyactivity", next.getAction());
        assertTrue(StandIn.launch(next) instanceof ApplyJoinProxyActivity);
    }

    @Test
    public void theServersCheckRefusesAnEmptyWallet() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")).getAsJsonObject();
        // The first user's wallet is set to 0, and the server is restarted with that seed in place
        // of setUp's.
        seed.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("wallet", 0);
        StandIn.start(seed.toString());
        StandIn.login("tk-demo-1");
        Activity wallet = StandIn.launch(new Intent(StandIn.app(), NewWalletActivity.class));
        // The condition never holds, so this just gives the wallet time to load the zero balance
        // before the tap.
        StandIn.until(() -> false, 1500);
        wallet.findViewById(R.id.tv_refunds_withdraw).performClick();
        assertTrue(StandIn.until(() -> toasted("暂无可提现金额"), 5000));
        Intent next = StandIn.nextStarted();
        // Either nothing was started, or what was started is not the withdraw form.
        assertTrue(next == null || !next.getComponent().getClassName().endsWith("WithdrawalActivity"));
    }

    @Test
    public void anUnboundAgentBindsAlipayWithTheSmsCode() throws Exception {
        // tk-demo-3 is the agent whose Alipay account setUp blanked, so withdrawing leads to the
        // bind screen with the phone number filled in.
        StandIn.login("tk-demo-3"); // role 1, no Alipay yet
        FragmentActivity cc = (FragmentActivity) StandIn.launch(new Intent(StandIn.app(), ConsumerCommissionActivity.class));
        tapTaobaoWithdraw(cc);
        final Activity bind = StandIn.follow(3000);
        assertTrue(bind instanceof BindAlipayActivity);
        assertEquals("13800000003", ((TextView) bind.findViewById(R.id.lk_bind_phone)).getText().toString());
        // Asking for a code with no account typed is refused before any request is made.
        bind.findViewById(R.id.lk_bind_downtime).performClick(); // no account typed
        assertTrue(StandIn.until(() -> toasted("支付宝账号不能为空"), 3000));
        ((EditText) bind.findViewById(R.id.lk_bind_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.lk_bind_number)).setText("zhang3@example.com");
        StandIn.until(() -> false, 1100);
        bind.findViewById(R.id.lk_bind_downtime).performClick();
        // the server sends the code, and its answer starts the countdown that disables the button
        assertTrue(StandIn.until(() -> server.lastCode("13800000003") != null && !bind.findViewById(R.id.lk_bind_downtime).isEnabled(), 5000));
        ((EditText) bind.findViewById(R.id.lk_bind_code)).setText("000000x");
        // The typed code is seven characters and includes a letter, so it cannot equal the issued
        // code.
        bind.findViewById(R.id.lk_bind_submit).performClick();
        assertTrue(StandIn.until(() -> toasted("验证码错误"), 5000));
        ((EditText) bind.findViewById(R.id.lk_bind_code)).setText(server.lastCode("13800000003"));
        StandIn.until(() -> false, 1100);
        bind.findViewById(R.id.lk_bind_submit).performClick();
        Activity main = StandIn.follow(5000);
        assertTrue(main instanceof MainActivity);
        // The bind screen returns to MainActivity with a "bind" extra. The main screen then
        // reloads the member, and its aliNo becomes the account just bound.
        assertEquals("绑定成功", main.getIntent().getStringExtra("bind"));
        // the main screen reloads the user: the account is bound now
        assertTrue(StandIn.until(() -> "zhang3@example.com".equals(new UserUtil(StandIn.app()).getMember().getUser().getAliNo()), 10000));
    }

    @Test
    public void settingsShowTheBoundAlipayAccount() throws Exception {
        StandIn.login("tk-demo-1");
        Activity set = StandIn.launch(new Intent(StandIn.app(), SetActivity.class));
        // The settings row for the Alipay account opens the screen that shows the bound account
        // and its holder's name.
        set.findViewById(R.id.lk_set_layout_zhifubaocode).performClick();
        Activity update = StandIn.follow(3000);
        assertTrue(update instanceof BindAlipayUpdateActivity);
        assertEquals("lin@example.com", ((TextView) update.findViewById(R.id.tv_user_bind_phone_number)).getText().toString());
        assertEquals("林一", ((TextView) update.findViewById(R.id.tv_user_bind_name)).getText().toString());
        update.findViewById(R.id.tv_phone_update).performClick();
        // The change button on that screen leads back to BindAlipayActivity to bind a different
        // account.
        assertTrue(StandIn.follow(3000) instanceof BindAlipayActivity);
    }
}
