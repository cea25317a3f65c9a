/*
 * Runs the reading-preference step of startup. Tapping the boy row, the girl row or the countdown
 * skip button, or the countdown reaching zero, stores a preference string under key_gerden and a
 * session flag, then routes through jumpGender to one of three handlers. Each handler posts a
 * switch to MainActivity, marks is_checked_gender, and sends a RecordManager click record whose
 * path extends the ev.gender path sent from configViews. The skip countdown is shown and started
 * only when the saved setting equals 1.
 */
package com.hk.zalratec.module.startup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hk.zalratec.BaseActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.ui.MainActivity;
import com.hk.zalratec.widget.CircleProgressbar;

import app.util.AppSession;
import app.util.Logger;
import app.common.PreferenceHelper;

public class GenderActivity extends BaseActivity implements View.OnClickListener, CircleProgressbar.OnProgressListener {

    private String TAG = GenderActivity.class.getSimpleName();

    private CircleProgressbar tvJumpGender;
    private ImageView checkBoy;
    private ImageView checkGirl;

    /**
     * Built with the looper of the constructing thread, so the runnable posted by enterIndex runs
     * on that same thread's queue.
     */
    private Handler mEntryHandler = new Handler(Looper.myLooper());
    /**
     * 1 shows and starts the skip countdown; any other value, including the default 2 when the key
     * is absent, hides it.
     */
    private int isShowGender;

    @Override
    public int getLayoutId() {
        return 2131492911;
    }

    @Override
    public void configViews() {
        tvJumpGender = this.findViewById(R.id.tv_jump_gender);
        // Passes this activity, which implements OnProgressListener, so that onProgress can react
        // when the countdown reports 0.
        tvJumpGender.init(0, this);
        LinearLayout layout_check_boy = this.findViewById(R.id.layout_check_boy);
        LinearLayout layout_check_girl = this.findViewById(R.id.layout_check_girl);
        checkBoy = this.findViewById(R.id.img_check_boy);
        checkGirl = this.findViewById(R.id.img_check_girl);
        tvJumpGender.setOnClickListener(this);
        layout_check_boy.setOnClickListener(this);
        layout_check_girl.setOnClickListener(this);
        EventLogger.logEvent("Startpage_preference", "进入偏好选择");
        // The record is cleared and started fresh with the ev.gender event and path; genderBoy,
        // genderGirl and genderSkip later append .boy, .girl or .skip to it before sending again.
        RecordManager.getInstance().clear();
        RecordManager.getInstance().setEvent("ev.gender");
        RecordManager.getInstance().setAction("action_show");
        RecordManager.getInstance().appendPath("ev.gender");
        RecordManager.getInstance().send();
    }

    /**
     * 偏好选择-选择男生
     */
    private void genderBoy() {
        // Even with a 0 ms delay the navigation is only queued, so the logging and preference
        // write below still run before MainActivity starts.
        enterIndex(0);
        EventLogger.logEvent("Startpage_preference_boy", "选择阅读偏好男生");
        PreferenceHelper.getInstance().putBoolean("is_checked_gender", true);
        RecordManager.getInstance().setAction("action_click");
        RecordManager.getInstance().appendPath(".boy");
        RecordManager.getInstance().send();
    }

    /**
     * 偏好选择-选择女生
     */
    private void genderGirl() {
        enterIndex(0);
        EventLogger.logEvent("Startpage_preference_girl", "选择阅读偏好女生");
        PreferenceHelper.getInstance().putBoolean("is_checked_gender", true);
        RecordManager.getInstance().setAction("action_click");
        RecordManager.getInstance().appendPath(".girl");
        RecordManager.getInstance().send();
    }

    /**
     * 偏好选择-选择跳过
     */
    private void genderSkip() {
        enterIndex(0);
        EventLogger.logEvent("Startpage_preference_skip", "启动页阅读偏好_跳过");
        PreferenceHelper.getInstance().putBoolean("is_checked_gender", true);
        RecordManager.getInstance().setAction("action_click");
        RecordManager.getInstance().appendPath(".skip");
        RecordManager.getInstance().send();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Same storing and routing as the countdown reaching 0 in onProgress: empty string,
            // flag 3, jump type 0.
            case R.id.tv_jump_gender: //跳过
                PreferenceHelper.getInstance().putString("key_gerden", "");
                AppSession.getInstance().setGardenFlag(3);
                jumpGender(0);
                break;
            case R.id.layout_check_boy:
                PreferenceHelper.getInstance().putString("key_gerden", "男生");
                AppSession.getInstance().setGardenFlag(1);
                // The chosen row gets one image and the other row gets the second image; the girl
                // branch swaps the two.
                checkBoy.setImageResource(2131231312);
                checkGirl.setImageResource(2131231315);
                jumpGender(1);
                break;
            case R.id.layout_check_girl:
                PreferenceHelper.getInstance().putString("key_gerden", "女生");
                AppSession.getInstance().setGardenFlag(2);
                checkGirl.setImageResource(2131231312);
                checkBoy.setImageResource(2131231315);
                jumpGender(2);
                break;
            default:
                break;
        }
    }

    /**
     * Maps 0 to skip, 1 to boy and 2 to girl; any other value does nothing, so no navigation
     * happens.
     */
    private void jumpGender(int jumpType) {
        switch (jumpType) {
            case 0:
                genderSkip();
                break;
            case 1:
                genderBoy();
                break;
            case 2:
                genderGirl();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the move to MainActivity and finishes this screen so it is not left on the back stack;
     * relies on mEntryHandler, which onDestroy clears.
     */
    public void enterIndex(long timer) {
        mEntryHandler.postDelayed(() -> {
            startActivity(new Intent(GenderActivity.this, MainActivity.class));
            finish();
        }, timer);
    }

    @Override
    public void initDatas() {
        // Reads the setting with a default of 2, which hides the countdown.
        isShowGender = PreferenceHelper.getInstance().getInt("show_skip_button_with_gender", 2);
        tvJumpGender.setVisibility(isShowGender == 1 ? View.VISIBLE : View.GONE);
        if (isShowGender == 1) {
            // Started only when visible, so a hidden countdown never triggers the automatic skip.
            tvJumpGender.start();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.m0(true, 0.2F);
        mImmersionBar.H();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEntryHandler = null;
    }

    @Override
    public void onProgress(int what, int progress) {
        Logger.info(TAG, progress + "-==========");
        // A progress of 0 is treated as the countdown running out and takes the same path as
        // tapping skip.
        if (progress == 0) {
            PreferenceHelper.getInstance().putString("key_gerden", "");
            AppSession.getInstance().setGardenFlag(3);
            jumpGender(0);
        }
    }
}
