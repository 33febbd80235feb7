/*
 * Robolectric tests that walk from the launcher to the mine tab, open the wallet,
 * consumer-commission and operator team-income modules, and check what each screen shows against
 * the StandIn server's seed data. Before each test, setUp starts the server, signs in as tk-demo-1
 * and clears the guide's first-run flag. The static helpers shows, rows and mineModule do the
 * visibility checks, list counts and navigation for every test here, and WithdrawTest reuses shows
 * and mineModule.
 */
package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.jf.lk.fragment.PddConsumerCommissionFragment;
import com.jf.lk.fragment.WPHConsumerCommissionFragment;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The wallet pages, from the mine page's modules. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() throws Exception {
        // A null argument starts from the seed as it stands; WithdrawTest passes an edited seed
        // JSON string instead.
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        // The first-run flag is cleared before anything launches, because mineModule asserts that
        // the launcher leads straight to MainActivity.
        new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
    }

    /**
     * findViewsWithText collects every view whose text contains the given text, ignoring case.
     * isShown then keeps only views that are visible along with all their ancestors, so a matching
     * but hidden label counts as absent (the check at 75 relies on this).
     */
    static boolean shows(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    /**
     * Unlike the Activity variant, this does not check isShown, so a fragment on a page that is
     * off-screen still matches. It needs the fragment's view to exist, or getView() is null.
     */
    static boolean shows(Fragment f, String text) {
        ArrayList<View> found = new ArrayList<>();
        f.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static int rows(Activity a, int listId) {
        // The view with the given id is taken as a ViewGroup whose second child is the
        // RecyclerView. The result is the adapter's item count, which includes rows that are not
        // on screen.
        RecyclerView rv = (RecyclerView) ((android.view.ViewGroup) a.findViewById(listId)).getChildAt(1);
        return rv.getAdapter().getItemCount();
    }

    /** From the launcher to the main screen's mine tab, then taps one of the server's modules. */
    static Activity mineModule(String module) throws Exception {
        Intent launcher = StandIn.app().getPackageManager().getLaunchIntentForPackage(StandIn.app().getPackageName());
        StandIn.launch(launcher);
        // follow waits up to 10 s for the next activity to start and returns it.
        final Activity main = StandIn.follow(10000);
        assertTrue(main instanceof MainActivity);
        // The tab may not exist yet, so the tap is retried until it lands or 10 s pass.
        assertTrue(StandIn.until(() -> StandIn.tap(main, "我的"), 10000));
        assertTrue(StandIn.until(() -> StandIn.tap(main, module), 10000));
        return StandIn.follow(5000);
    }

    @Test
    public void myWalletShowsTheBalanceAndPagesTheBills() throws Exception {
        final Activity wallet = mineModule("我的钱包");
        assertTrue(wallet instanceof NewWalletActivity);
        assertTrue(StandIn.until(() -> shows(wallet, "返款余额 ¥128.5"), 5000));
        // The seed has 7 bills, but a page holds only 6.
        assertEquals(6, rows(wallet, R.id.wallet_refreshview)); // the seed's 7 bills, 6 a page
        assertFalse(shows(wallet, "提现 ¥")); // the server sends no withdrawal total (-1) for the day headers
        // Pulling up at the list's end asks for the next page, which holds the seventh bill.
        StandIn.pull(wallet.findViewById(R.id.wallet_refreshview), true);
        assertTrue(StandIn.until(() -> rows(wallet, R.id.wallet_refreshview) == 7, 5000));
        // A third pull finds nothing more: a toast appears and the count stays at 7.
        StandIn.pull(wallet.findViewById(R.id.wallet_refreshview), true);
        assertTrue(StandIn.until(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(7, rows(wallet, R.id.wallet_refreshview));
    }

    @Test
    public void consumerCommissionShowsEachPlatformsOwnWallet() throws Exception {
        final FragmentActivity cc = (FragmentActivity) mineModule("消费佣金");
        assertTrue(cc instanceof ConsumerCommissionActivity);
        // the server lists JD, PDD and WPH beside Taobao: four pages
        assertTrue(StandIn.until(() -> shows(cc, "唯品会") && shows(cc, "拼多多"), 5000));
        // The condition never holds, so this only lets time pass for the pages' fragments to
        // attach.
        StandIn.until(() -> false, 1500);
        // If a fragment is not found, its variable stays null and shows() fails on it.
        Fragment pdd = null, wph = null;
        for (Fragment f : cc.getSupportFragmentManager().getFragments()) {
            if (f instanceof PddConsumerCommissionFragment) pdd = f;
            if (f instanceof WPHConsumerCommissionFragment) wph = f;
        }
        assertTrue(shows(wph, "唯品会订单每月22日结算上月收益"));
        // The PDD page has its own settlement day and no WPH text, so it does not repeat the WPH
        // wallet.
        assertTrue(shows(pdd, "每月25日结算上月收益") && !shows(pdd, "唯品会"));
    }

    @Test
    public void operatorIncomeWithItsTeamBillsAndTheWithdrawalRecords() throws Exception {
        final Activity income = mineModule("团队收益");
        assertTrue(income instanceof OperatorTeamIncomeActivity);
        assertTrue(StandIn.until(() -> shows(income, "收益余额 ¥128.5") && shows(income, "每月25日结算上月收益"), 5000));
        // Tapping the team row opens the team bills screen, which has one salary bill.
        income.findViewById(R.id.ll_operator_income_team).performClick();
        final Activity bills = StandIn.follow(3000);
        assertTrue(shows(bills, "团队账单"));
        assertTrue(StandIn.until(() -> shows(bills, "运营商工资"), 5000));
        assertEquals(1, rows(bills, R.id.lk_billing_refresh));
        // the withdrawal-record mode lists only the withdrawals
        final Activity records = StandIn.launch(new Intent(StandIn.app(), BillingDetailsActivity.class).putExtra("state", "0"));
        // State "0" opens the same screen in withdrawal-record mode, which lists only the seed's
        // single withdrawal of -20.0.
        assertTrue(StandIn.until(() -> shows(records, "提现记录") && rows(records, R.id.lk_billing_refresh) == 1, 5000));
        assertTrue(shows(records, "-20.0"));
    }
}
