/*
 * Lets the user choose between two reading preferences, boy or girl, and keeps the choice in three
 * places: the gender field, the preference string under "key_gerden", and UserManager's numeric
 * gender (1 or 2). initDatas reads the stored string to decide which of two image resources each
 * check view shows. onClick writes the new choice to all three places and posts refresh events on
 * the default EventBus for the stack, bookstore and mine screens. It then shows a toast and
 * finishes the activity after a delay. Tapping the option that is already active returns at once,
 * so no events or analytics fire.
 */
package com.hk.zalratec.module.mine;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.common.app.event.EventMessage;
import app.common.PreferenceHelper;
import base.common.lib.util.ToastUtils;
import base.common.lib.util.UserManager;

import com.hk.zalratec.BaseActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.constant.EventType;
import com.hk.zalratec.module.discovery.BookStoreTabFragment;
import com.hk.zalratec.module.stack.StackNewFragment;
import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

public class GenderSettingActivity extends BaseActivity implements View.OnClickListener {


    private String TAG = GenderSettingActivity.class.getSimpleName();
    private ImageView checkBoy, checkGirl;
    /**
     * Tied to the looper of the constructing thread, which for an activity is the main thread, so
     * the delayed finish posted by enterIndex runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Cached copy of the stored preference string; onClick compares against it to skip repeated
     * selections, so it must change together with the preference write.
     */
    private String gender;

    @Override
    public void configViews() {
        ImageView ivBack = findViewById(R.id.iv_back);
        LinearLayout llBoy = findViewById(R.id.ll_boy);
        LinearLayout llGirl = findViewById(R.id.ll_girl);
        checkBoy = findViewById(R.id.check_boy);
        checkGirl = findViewById(R.id.check_girl);
        ivBack.setOnClickListener(this);
        llBoy.setOnClickListener(this);
        llGirl.setOnClickListener(this);

    }


    /**
     * The toast shows immediately and finish runs delayTime milliseconds later, so the toast and
     * the updated check images stay visible briefly; onClick passes 1000, one second.
     */
    public void enterIndex(long delayTime) {
        ToastUtils.show("阅读偏好设置成功");
        mHandler.postDelayed(this::finish, delayTime);
    }

    @Override
    public void initDatas() {
        // With the empty default neither branch matches, so both check views keep the images set
        // by the layout until the user picks an option.
        gender = PreferenceHelper.getInstance().getString("key_gerden", "");
        if (TextUtils.equals(gender, "男生")) {
            checkBoy.setImageResource(2131231248);
            checkGirl.setImageResource(2131231251);

        } else if (TextUtils.equals(gender, "女生")) {

            checkGirl.setImageResource(2131231248);
            checkBoy.setImageResource(2131231251);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.setStatusBarDarkFont(true, 0.2F);
        mImmersionBar.init();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                Analytics.onEvent("mine_preference_back", "我的阅读偏好_返回");
                break;
            case R.id.ll_boy:
                // Returning here skips the whole branch, analytics included, when boy is already
                // the stored choice.
                if (TextUtils.equals(gender, "男生")) return;

                UserManager.getInstance().setGender(1);
                PreferenceHelper.getInstance().putString("key_gerden", "男生");
                gender = "男生";
                checkBoy.setImageResource(2131231248);
                checkGirl.setImageResource(2131231251);

                // Each message carries the target fragment's simple class name as its first value,
                // with 2 for the stack and bookstore screens and the user-info refresh code for
                // the mine screen.
                EventBus.getDefault().post(new EventMessage<>(StackNewFragment.class.getSimpleName(), 2));
                EventBus.getDefault().post(new EventMessage<>(BookStoreTabFragment.class.getSimpleName(), 2));
                EventBus.getDefault().post(new EventMessage<>(MineFragment.class.getSimpleName(), EventType.刷新用户信息.getCode()));

                enterIndex(1000L);
                Analytics.onEvent("mine_preference_boy", "我的阅读偏好_男生");
                break;
            case R.id.ll_girl:
                // Mirror of the boy branch, with gender code 2, the girl label and the two check
                // images swapped; keep both branches in step when editing either.
                if (TextUtils.equals(gender, "女生")) return;
                UserManager.getInstance().setGender(2);
                PreferenceHelper.getInstance().putString("key_gerden", "女生");
                gender = "女生";
                checkGirl.setImageResource(2131231248);
                checkBoy.setImageResource(2131231251);
                EventBus.getDefault().post(new EventMessage<>(StackNewFragment.class.getSimpleName(), 2));
                EventBus.getDefault().post(new EventMessage<>(BookStoreTabFragment.class.getSimpleName(), 2));
                EventBus.getDefault().post(new EventMessage<>(MineFragment.class.getSimpleName(), EventType.刷新用户信息.getCode()));

                enterIndex(1000L);
                Analytics.onEvent("mine_preference_girl", "我的阅读偏好_女生");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        return 2131492910;
    }

}
