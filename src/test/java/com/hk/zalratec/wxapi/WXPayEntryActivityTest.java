/*
 * Feeds a cancelled WeChat pay response straight into WXPayEntryActivity.onResp and checks what
 * reaches two buses. RxBus must carry a PayResult and EventBus a NamedConfig, after which the
 * activity finishes. Both listeners are attached before onResp and removed at the end, so events
 * from other tests are not collected.
 */
package com.hk.zalratec.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hk.draberex.bean.PayResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.codes.PayChannel;
import app.common.PreferenceHelper;
import app.common.RxBus;
import app.config2.NamedConfig;
import io.reactivex.disposables.Disposable;

/** WeChat's pay answer (here: cancelled) reaches both pay pages as an unpaid PayResult. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPayEntryActivityTest {

    /**
     * Filled by onEvent while this test object is registered with EventBus.
     */
    private final List<NamedConfig<?>> posted = new ArrayList<>();

    /**
     * EventBus's default thread mode delivers on the posting thread, so posted is filled before
     * onResp returns.
     */
    @Subscribe
    public void onEvent(NamedConfig<?> config) {
        posted.add(config);
    }

    @Test
    public void cancelledPayGoesOnUnpaidAndClosesTheScreen() {
        PreferenceHelper.getInstance().init(RuntimeEnvironment.getApplication());
        List<PayResult> results = new ArrayList<>();
        Disposable d = RxBus.getInstance().toObservable(PayResult.class).subscribe(results::add);
        EventBus.getDefault().register(this);
        // Only create() runs, and onResp is called directly instead of through the WeChat SDK.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();

        PayResp resp = new PayResp();
        // ERR_USER_CANCEL is a nonzero code, so the result must not carry status "0".
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(resp);

        assertEquals(1, results.size());
        PayResult result = results.get(0);
        assertNotEquals("0", result.getResultStatus());
        assertEquals(PayChannel.微信, result.getPlatform());
        assertEquals(1, posted.size());
        assertTrue(!posted.get(0).differsFrom("RechargePayActivity"));
        assertTrue(activity.isFinishing());
        // Unregistering and disposing keep this object and the RxBus subscription from hearing
        // later tests' events.
        EventBus.getDefault().unregister(this);
        d.dispose();
    }
}
