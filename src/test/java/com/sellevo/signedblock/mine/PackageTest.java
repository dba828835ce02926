/*
 * Drives the package screens end to end under Robolectric against SERVER. Each test logs in
 * through mine(), opens My packages and then walks to the listing, buying, giving or paying
 * screens. myPackages() and order() are shared entry points that later steps build on, and
 * PasswordTest reuses order() as well. Whether the account is paid comes from SERVER.setPaid, so
 * the balance test calls SERVER.reset() between its unpaid and paid runs. Assertions read the
 * texts of laid-out rows joined by "|", along with the latest toast and dialog.
 */
package com.sellevo.signedblock.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SearchPersonActivity;
import com.sellevo.signedblock.def.SearchPersonModeDef;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.mine.my_package.BuyPackageActivity;
import com.sellevo.signedblock.mine.my_package.MyPackageActivity;
import com.sellevo.signedblock.mine.my_package.OrderActivity;
import com.sellevo.signedblock.mine.my_package.OrderConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My packages, buying or giving one up to payment, and my orders. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest extends MineTestBase {
    /**
     * The endpoint paths that the tests wait for by name. BALANCE_PAY is awaited only after the
     * transaction PIN has been typed.
     */
    static final String MY_PACKAGE = "api/payment/getMyPackage", BALANCE_PAY = "api/payment/balancepay";

    /**
     * Returns after the package list request has been awaited, so a caller can wait on that list's
     * rows straight away.
     */
    static MyPackageActivity myPackages() throws Exception {
        MainActivity main = mine();
        click(main, R.id.mine_bv_my_package);
        MyPackageActivity packages = follow(MyPackageActivity.class);
        awaitCall(MY_PACKAGE);
        return packages;
    }

    @Test
    public void paidAccountSeesItsPackagesWithWhatIsLeft() throws Exception {
        // The paid state is set before myPackages(), because the list request is awaited while
        // that screen opens and must already see a paid account.
        SERVER.setPaid(true);
        MyPackageActivity packages = myPackages();
        RecyclerView rv = packages.findViewById(R.id.simple_menu_rv);
        await("two packages", () -> rows(rv) == 2);
        String first = texts(row(rv, 0));
        assertTrue(first, first.contains("Personal package, 10 signings"));
        // The expected line is formatted from R.string.my_package_remain with the count "8次" and
        // the end date, so the test stays in step with the resource text.
        assertTrue(first, first.contains(packages.getString(R.string.my_package_remain, "8次", "2027-12-13")));
    }

    @Test
    public void unpaidAccountHasNoPackages() throws Exception {
        MyPackageActivity packages = myPackages();
        RecyclerView rv = packages.findViewById(R.id.simple_menu_rv);
        // The whole RecyclerView's visible texts are searched, because an unpaid account gives no
        // package rows and only the empty message appears.
        await("the empty view", () -> texts(rv).contains(packages.getString(R.string.my_package_empty)));
    }

    /** My packages → buy → a package → the order to confirm. */
    static OrderConfirmActivity order() throws Exception {
        MyPackageActivity packages = myPackages();
        click(packages, R.id.base_tv_more);
        BuyPackageActivity buy = follow(BuyPackageActivity.class);
        RecyclerView rv = buy.findViewById(R.id.simple_menu_rv);
        await("two packages on sale", () -> rows(rv) == 2);
        // The "|" separators show that the name and the price ¥88 sit in separate TextViews of row
        // 1. Row 0 is the package that is tapped next.
        assertTrue(texts(row(rv, 1)).contains("Personal package, 50 signings|¥88|"));
        tap(row(rv, 0));
        // Tapping a package sends addOrder before the test follows the started
        // OrderConfirmActivity.
        awaitCall("api/payment/addOrder");
        return follow(OrderConfirmActivity.class);
    }

    @Test
    public void buyingAPackageShowsTheOrderAndAlipayStaysUnpaid() throws Exception {
        OrderConfirmActivity confirm = order();
        // The code and price come from SERVER's addOrder answer for the 10-signing package.
        assertEquals("SO202612130001", text(confirm, R.id.tv_order_confirm_code));
        assertEquals("¥19.90", text(confirm, R.id.tv_order_confirm_price));
        // Each label before its value; the validity, never filled for a plain order, not shown.
        assertTrue(texts(confirm.findViewById(R.id.cl_order_confirm).getRootView()).contains("订单编号|SO202612130001|金额|¥19.90|"));
        assertFalse(confirm.findViewById(R.id.tv_member_level_validity_key).isShown());
        // Each of the four payment rows must be both shown and given a nonzero height, which
        // catches a row that is visible but laid out empty.
        for (int row : new int[]{R.id.rl_alipay, R.id.rl_wechat_pay, R.id.rl_balance_pay, R.id.rl_gold_coin_pay}) {
            assertTrue(confirm.findViewById(row).isShown());
            assertTrue(confirm.findViewById(row).getHeight() > 0);
        }
        assertEquals(confirm.getString(R.string.order_confirm_pay), text(confirm, R.id.order_confirm_btn_comfirm));
        click(confirm, R.id.rl_gold_coin_pay);
        // Gold coin payment is only checked for the please_expect toast.
        assertEquals(confirm.getString(R.string.please_expect), toast());
        click(confirm, R.id.rl_wechat_pay);
        click(confirm, R.id.order_confirm_btn_comfirm);
        // With WeChat selected, confirming gives the no_Wechat_please_install toast, because the
        // test environment has no WeChat app installed.
        assertEquals(confirm.getString(R.string.no_Wechat_please_install), toast());
        click(confirm, R.id.rl_alipay);
        // The Alipay icon must be selected before confirming, so that the confirm click pays with
        // Alipay.
        assertTrue(confirm.findViewById(R.id.order_confirm_iv_alipay).isSelected());
        click(confirm, R.id.order_confirm_btn_comfirm);
        awaitCall("api/payment/alipay");
        // The short sleep lets a late result arrive. The screen must still be open afterwards,
        // with no pay_success toast showing.
        Thread.sleep(200);
        assertFalse(confirm.isFinishing());
        assertFalse(confirm.getString(R.string.pay_success).equals(toast()));
    }

    /** Balance payment with the transaction password; the stand-in's payment answers as paid or not. */
    private static OrderConfirmActivity payByBalance() throws Exception {
        OrderConfirmActivity confirm = order();
        click(confirm, R.id.rl_balance_pay);
        // The stand-in answers that a transaction password is set.
        Field status = confirm.getViewModel().getClass().getDeclaredField("check_transaction_pwd_code");
        status.setAccessible(true);
        await("the password status", () -> {
            try {
                return status.getInt(confirm.getViewModel()) == 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        click(confirm, R.id.order_confirm_btn_comfirm);
        // Confirming a balance payment opens a PopupWindow, and its content view holds the
        // keyboard that pin() types on.
        await("the password board", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pin(board.getContentView(), "123456");
        // The PIN check request is awaited first and the balance payment second, in the order they
        // are expected.
        awaitCall("api/payment/checkPayPwdConsistent");
        awaitCall(BALANCE_PAY);
        return confirm;
    }

    @Test
    public void balancePaymentSucceedsOnlyWhenTheAccountHasPaid() throws Exception {
        OrderConfirmActivity unpaid = payByBalance();
        Thread.sleep(200);
        // When the account is unpaid, the screen is still open after the payment request and its
        // short wait.
        assertFalse(unpaid.isFinishing());

        // reset() comes first so that the second run, which starts again from login, sees only the
        // paid state set after it.
        SERVER.reset();
        SERVER.setPaid(true);
        OrderConfirmActivity paid = payByBalance();
        String succeeded = paid.getString(R.string.pay_succeed);
        // The paid run ends in a showing dialog whose decor view contains the pay_succeed text.
        await("the paid dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(succeeded));
    }

    @Test
    public void myOrdersListTheOrdersWithTheGivenAccount() throws Exception {
        MyPackageActivity packages = myPackages();
        // The header's second button is labelled my_order, and clicking it opens OrderActivity.
        assertEquals(packages.getString(R.string.my_order), text(packages, R.id.base_tv_more_and_bg));
        click(packages, R.id.base_tv_more_and_bg);
        OrderActivity orders = follow(OrderActivity.class);
        awaitCall("api/payment/getOrderList");
        RecyclerView rv = orders.findViewById(R.id.rv_order);
        await("two orders", () -> rows(rv) == 2);
        String given = texts(row(rv, 1));
        // Row 1 is an order for another account. It shows its number, its date as 年月日 and the
        // receiver as "phone (name)".
        assertTrue(given, given.contains("SO202612050002") && given.contains("2026年12月05日") && given.contains("13900000002 (Li Hua)"));
        // Row 0 has no "(" anywhere, so no receiver is shown for the account's own order.
        assertFalse(texts(row(rv, 0)).contains("("));
    }

    @Test
    public void aPackageIsGivenToAnotherAccountUpToItsOrder() throws Exception {
        // The search answers with two accounts. The first is the logged-in user (13800000000, Demo
        // User) and the second is the receiver.
        SERVER.answer("api/certificate/searchUser", "[{\"userId\": \"10001\", \"userName\": \"13800000000\", \"realName\": \"Demo User\"},"
                + " {\"userId\": \"10002\", \"userName\": \"13900000002\", \"realName\": \"Li Hua\"}]");
        MyPackageActivity packages = myPackages();
        click(packages, R.id.base_tv_more);
        BuyPackageActivity buy = follow(BuyPackageActivity.class);
        RecyclerView list = buy.findViewById(R.id.simple_menu_rv);
        await("two packages on sale", () -> rows(list) == 2);
        // A long click, not a tap, starts giving row 1. The intent is checked with started() and
        // then opened by hand with open().
        assertTrue(row(list, 1).performLongClick());
        Intent give = started(SearchPersonActivity.class);
        assertEquals(SearchPersonModeDef.MODE_GIVE_ACCOUNT, give.getIntExtra("mode_type", -1));
        SearchPersonActivity search = open(SearchPersonActivity.class, give);
        assertEquals(search.getString(R.string.give_package_title), text(search, R.id.tv_title));
        // Affirm starts disabled and is enabled only after an account other than one's own is
        // picked.
        assertFalse(search.findViewById(R.id.search_person_btn_affirm).isEnabled());
        // The query "13" is typed before searching, and SERVER answers the search with both
        // accounts.
        type(search, R.id.search_person_et, "13");
        click(search, R.id.search_person_iv_search);
        RecyclerView people = search.findViewById(R.id.search_person_rv);
        // The search result header, then the two accounts.
        await("two accounts", () -> rows(people) == 3);
        // One's own account cannot be given to.
        tap(row(people, 1));
        assertFalse(search.findViewById(R.id.search_person_btn_affirm).isEnabled());
        tap(row(people, 2));
        assertTrue(search.findViewById(R.id.search_person_btn_affirm).isEnabled());
        click(search, R.id.search_person_btn_affirm);
        awaitCall("api/payment/addOrder");
        OrderConfirmActivity confirm = follow(OrderConfirmActivity.class);
        // The order screen shows the chosen receiver as "phone (name)" in its account row, which
        // must be shown.
        assertEquals("13900000002 (Li Hua)", text(confirm, R.id.order_confirm_tv_account));
        assertTrue(confirm.findViewById(R.id.order_confirm_rl_account).isShown());
    }
}
