package com.hk.zalratec.module.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.bean.AdStrategyUnits;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.ui.MainActivity;
import com.melronia.ad.AdPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import ad.init.AdManager;
import app.ad2.NewUserWelfareManager;
import app.common.PreferenceHelper;

/**
 * The new-user welfare offer on the home screen: a reward video grants the benefit.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WelfareJobTest {

    @After
    public void dropTheRule() {
        AdManager.INSTANCE.setEntities(Collections.emptyList());
    }

    /**
     * With the welfare slot in the ad config (the stand-in server serves no ad rules, so the
     * rule is set here, as the config would carry it), a new user's home offers the welfare; taking
     * it plays the reward video and grants the benefit once.
     */
    @Test
    public void newUserWelfareVideoGrantsTheBenefitOnce() throws Exception {
        Screens.app();
        AdUnit unit = new AdUnit();
        unit.setSource(AdPlatform.TT.getId());
        unit.setAd_code("tt-welfare");
        AdStrategyUnits level = new AdStrategyUnits();
        level.setUnits(Collections.singletonList(unit));
        AdStrategy rule = new AdStrategy();
        rule.setCode("AD_NEW_USR_WELFARE_V2");
        rule.setLevels(Collections.singletonList(level));
        AdManager.INSTANCE.setEntities(Collections.singletonList(rule));

        Screens.start(MainActivity.class);
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.cl_root) != null));
        Dialog offer = ShadowDialog.getLatestDialog();
        Screens.tap(offer.findViewById(R.id.cl_root));
        assertTrue(Screens.until(() -> PreferenceHelper.getInstance().getBoolean("key_new_user_welfare_reward", false)));
        assertEquals("永久免费特权领取成功", ShadowToast.getTextOfLatestToast());
        assertFalse(NewUserWelfareManager.INSTANCE.canShowWelfare());
        assertFalse(NewUserWelfareManager.INSTANCE.canShowRewardWelfare());
    }
}
