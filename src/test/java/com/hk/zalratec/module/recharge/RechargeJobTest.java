package com.hk.zalratec.module.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.OrderEntity;
import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.draberex.net.req.BaseQueryReq;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.StartRun;
import com.hk.zalratec.module.JobScreens;
import com.hk.zalratec.module.mine.account.AccountDetailActivity;
import com.hk.zalratec.module.mine.account.AccountDetailActivityKt;
import com.hk.zalratec.module.mine.account.MyAccountActivity;
import com.hk.zalratec.module.read.RechargeScene;
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity;
import com.hk.zalratec.service.req.ActivityReq;
import com.hk.zalratec.service.req.OrderReq;
import com.hk.zalratec.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.ServerLog;

/**
 * Recharge and VIP jobs through their screens against the stand-in server, whose billing never
 * pays: orders the app creates stay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RechargeJobTest {

    @Before
    public void startApp() throws Exception {
        Screens.app();
    }

    private static List<RechargeOrderEntity> orders() {
        return Screens.api().queryRechargeOrders(new BaseQueryReq(1, 20)).blockingFirst().getData();
    }

    /** An order the app's API client places for the month package, paid by Alipay (2). */
    private static OrderEntity placeOrder() {
        return Screens.api().prepareOrder(new OrderReq(2, "vip_month")).blockingFirst().getData();
    }

    private static RecyclerView filled(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        assertTrue(Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        Screens.idle(200);
        return list;
    }

    /** The VIP centre lists the packages; buying one by WeChat (after login and the policy) leaves an unpaid WeChat order. */
    @Test
    public void vipCentreListsPackagesAndAPurchaseByWeChatLeavesAnUnpaidWeChatOrder() throws Exception {
        Screens.login("13700000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeV2Activity.class)
                .putExtra("key_recharge_scene", RechargeScene.recharge_scene_mine.name());
        Activity centre = Screens.start(intent);
        RecyclerView combos = filled(centre, R.id.rv_combo);
        // the server's trial offer (vip_book_act_discount) heads the list, chosen
        assertTrue(Screens.texts(combos).toString(), Screens.texts(combos).contains("体验会员"));

        Screens.tap(centre.findViewById(R.id.rb_wx));
        View buy = centre.findViewById(R.id.tv_to_recharge);
        Screens.tap(buy);
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.tap(confirm.findViewById(R.id.tv_sure));
        Thread.sleep(600); // the button takes one tap per half second of real time
        Screens.tap(buy);
        assertTrue(Screens.until(() -> !orders().isEmpty()));
        Screens.idle(500);
        assertEquals("体验会员", orders().get(0).getName());
        assertEquals(0, orders().get(0).getPay_status());
        assertEquals(3, orders().get(0).getPay_type());
    }

    /**
     * Auto-renew: from the launcher to the mine tab's VIP centre, the 连续包月 package paid by WeChat signs a
     * contract first (pre-entrust), and back in the app the centre asks the server after the order's contract.
     */
    @Test
    public void autoRenewPackageSignsAContractAndChecksItOnReturn() throws Exception {
        Screens.login("13700000031");
        Application app = RuntimeEnvironment.getApplication();
        Activity main = StartRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int i = 0; i < 4 && !(main instanceof MainActivity); i++) {
            main = StartRun.start(StartRun.follow(main));
        }
        assertTrue(JobScreens.click(main.getWindow().getDecorView(), "我的"));
        Screens.idle(500);
        Screens.tap(main.findViewById(R.id.ll_recharge));
        ActivityController<RechargeV2Activity> controller = Robolectric.buildActivity(RechargeV2Activity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Activity centre = controller.get();
        RecyclerView combos = filled(centre, R.id.rv_combo);
        combos.scrollToPosition(combos.getAdapter().getItemCount() - 1); // the last package, swiped to
        Screens.idle(200);
        assertTrue(JobScreens.click(combos, "连续包月"));
        Screens.tap(centre.findViewById(R.id.rb_wx));
        Screens.tap(centre.findViewById(R.id.tv_to_recharge)); // outside the compliant mode the order goes out at once
        assertTrue(Screens.until(() -> !orders().isEmpty()));
        assertEquals("连续包月", orders().get(0).getName());
        Screens.idle(2000); // the order's answer reaches the app, which goes to WeChat to sign

        int asked = ServerLog.contractChecks().size();
        controller.pause().resume(); // back from WeChat's signing page
        for (int i = 0; i < 50 && ServerLog.contractChecks().size() == asked; i++) {
            Screens.idle(200);
        }
        assertEquals(asked + 1, ServerLog.contractChecks().size());
        assertEquals(0, orders().get(0).getPay_status());
    }

    /** The pay page lists the package's pay methods. */
    @Test
    public void payPageListsThePackagesPayMethods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargePayActivity.class)
                .putExtra(RechargePayActivity.PACKAGE_NAME, "会员月卡")
                .putExtra(RechargePayActivity.PACKAGE_METHOD, "3,2");
        Activity pay = Screens.start(intent);
        RecyclerView methods = pay.findViewById(R.id.recycler_view);
        assertEquals(List.of("微信", "支付宝"), Screens.texts(methods));
    }

    /** Not logged in: buying asks for login first (so the membership is not lost) and creates no order. */
    @Test
    public void buyingWithoutLoginOpensLoginAndCreatesNoOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeV2Activity.class)
                .putExtra("key_recharge_scene", RechargeScene.recharge_scene_mine.name());
        Activity centre = Screens.start(intent);
        filled(centre, R.id.rv_combo);
        Screens.tap(centre.findViewById(R.id.tv_to_recharge));
        Screens.idle(500);
        String next = Screens.next(centre);
        assertTrue(next, next != null && next.endsWith("LoginActivity"));
        assertEquals("为防止会员信息丢失，请登录后再开通会员！", ShadowToast.getTextOfLatestToast());
        assertTrue(orders().isEmpty());
    }

    /** The order status page polls an unpaid order and ends on the problem state with a retry. */
    @Test
    public void orderStatusPageShowsAnUnpaidOrderAsAProblem() throws Exception {
        OrderEntity order = placeOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeStatusActivity.class)
                .putExtra("order_id", order.getOrder_id())
                .putExtra("package_id", "vip_month")
                .putExtra("package_name", "会员月卡")
                .putExtra("package_price", 18.0);
        Activity status = Screens.start(intent);
        TextView text = status.findViewById(R.id.tv_status);
        assertTrue(Screens.until(() -> text.getText().length() > 0));
        assertEquals(status.getString(R.string.recharge_problem), text.getText().toString());
        assertEquals(View.VISIBLE, status.findViewById(R.id.btn_retry).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.layout_success).getVisibility());
    }

    /** An order the server does not know: the status page ends on the problem state with the server's message. */
    @Test
    public void orderStatusPageShowsAMissingOrderAsAProblem() throws Exception {
        Activity status = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RechargeStatusActivity.class)
                .putExtra("order_id", 999999).putExtra("package_id", "vip_month"));
        TextView text = status.findViewById(R.id.tv_status);
        assertTrue(Screens.until(() -> text.getText().length() > 0));
        assertEquals(status.getString(R.string.recharge_problem), text.getText().toString());
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        Screens.tap(status.findViewById(R.id.iv_back));
        assertTrue(status.isFinishing());
    }

    /** The recharge record lists the user's orders. */
    @Test
    public void rechargeRecordListsTheOrders() throws Exception {
        OrderEntity order = placeOrder();
        Activity records = Screens.start(RechargeRecordActivity.class);
        RecyclerView list = filled(records, R.id.recycler_view);
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).stream().anyMatch(t -> t.contains(order.getOrder_no())));
    }

    /** The account ledger shows the orders on its recharge tab and the sign-in reward on its gift tab. */
    @Test
    public void ledgerTabsListRechargesAndGifts() throws Exception {
        OrderEntity order = placeOrder();
        Screens.api().signIn(new ActivityReq("sign", 1, 0, null)).blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountDetailActivity.class)
                .putExtra(AccountDetailActivityKt.DEFAULT_INDEX, 0);
        Activity ledger = Screens.start(intent);
        assertTrue(Screens.until(() -> Screens.texts(ledger).contains("订单编号：" + order.getOrder_no())));

        androidx.viewpager2.widget.ViewPager2 pager = ledger.findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        assertTrue(Screens.until(() -> Screens.texts(ledger).contains("签到奖励")));
        assertTrue(Screens.texts(ledger).stream().anyMatch(t -> t.matches("有效期： \\d{4}-\\d{2}-\\d{2}")));
    }

    /** My account shows the coin balance, and a coin package bought there leaves it unchanged and unpaid. */
    @Test
    public void coinBalanceStaysWhenACoinPurchaseIsNotPaid() throws Exception {
        Screens.login("13700000008");
        Activity account = Screens.start(MyAccountActivity.class);
        TextView balance = account.findViewById(R.id.balance_text);
        assertEquals("0", balance.getText().toString());

        Screens.tap(account.findViewById(R.id.tv_recharge));
        Dialog coins = ShadowDialog.getLatestDialog();
        RecyclerView options = coins.findViewById(R.id.option_list);
        assertTrue(Screens.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0));
        Screens.tap(coins.findViewById(R.id.tv_to_recharge));
        assertTrue(Screens.until(() -> !orders().isEmpty()));
        Screens.idle(500);
        // the coin dialog lists the coin packages (recharge_position 16)
        assertEquals("600书币", orders().get(0).getName());
        assertEquals(0, orders().get(0).getPay_status());
        assertEquals("0", balance.getText().toString());
    }

    /** After the app's start (its config switches the survey on), back on the pay page shows the server's failure reasons. */
    @Test
    public void backOnThePayPageShowsTheFailureReasons() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.hk.zalratec.StartRun.follow(com.hk.zalratec.StartRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        Activity pay = Screens.start(new Intent(app, RechargePayActivity.class)
                .putExtra(RechargePayActivity.PACKAGE_NAME, "会员月卡")
                .putExtra(RechargePayActivity.PACKAGE_METHOD, "3,2"));
        Screens.tap(pay.findViewById(R.id.back_button));
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(reasons.isShowing());
        View content = reasons.getWindow().getDecorView();
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 720, content.getMeasuredHeight());
        assertTrue(Screens.texts(content).toString(), Screens.texts(content).contains("不清楚会员权益"));
    }

    /** The pay page paused while its failure reasons show (the user turns to another app) stays open. */
    @Test
    public void thePayPagePausedOverTheFailureReasonsStaysOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartRun.follow(StartRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        ActivityController<RechargePayActivity> controller = Robolectric.buildActivity(RechargePayActivity.class,
                new Intent(app, RechargePayActivity.class)
                        .putExtra(RechargePayActivity.PACKAGE_NAME, "会员月卡")
                        .putExtra(RechargePayActivity.PACKAGE_METHOD, "3,2")).setup();
        Screens.idle(300);
        Screens.tap(controller.get().findViewById(R.id.back_button));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().resume();
        Screens.idle(500);
        assertFalse(controller.get().isFinishing());
    }
}
