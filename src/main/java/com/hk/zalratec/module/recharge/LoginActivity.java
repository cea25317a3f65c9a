/*
 * Runs the verification-code phone login screen. Phone and code fields gate their buttons by
 * length, and the listeners are wired in initViewAndData. Getting a code validates the number,
 * calls the presenter and, on the showVerifyCode callback, starts a 60-second countdown on the
 * get-code button. Logging in requires the policy box, a valid number and a code; it saves the
 * number and hands both to the presenter. The LoginView callbacks store the user or show errors,
 * and countDownTimer is shared between the click handler, the callbacks and onDestroy.
 */
package com.hk.zalratec.module.recharge;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.common.PreferenceHelper;
import base.common.app.util.PhoneNumberValidator;
import base.common.app.util.ToastUtils;
import base.common.app.util.UserManager;
import base.common.app.util.KeyboardUtils;
import base.common.app.util.InputWatcherHelper;

import com.hk.draberex.bean.PrivacyModel;
import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.LoginActivityBinding;
import analytics.Analytics;
import com.hk.zalratec.presenter.LoginPresenter;
import com.hk.zalratec.view.LoginView;
import com.hk.zalratec.widget.PrivacyClickableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @apiNote 登录
 */
public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView, InputWatcherHelper.OnInputChangedListener, View.OnClickListener, TextWatcher {

    private String TAG = LoginActivity.class.getSimpleName();
    private Animation mBottomInAnim;
    /**
     * Color for the countdown and the "重新获取" label. It differs from the #007AFF used when the
     * phone watcher enables the button.
     */
    private int mTextColor = Color.parseColor("#438ce9");
    /**
     * Holds at most one live countdown. The clear button, startCountDownTimer and onDestroy each
     * cancel it, so a stale timer cannot rewrite the button text.
     */
    private CountDownTimer countDownTimer;
    /**
     * Assigned only in initPresenter, so every method that touches views depends on that having
     * run first.
     */
    private LoginActivityBinding mBinding;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isSystemFontConfig() {
        return false;
    }

    /**
     * Turns each keyword found in the agreement text into a clickable span. Each
     * PrivacyClickableSpan is given the item's title and path.
     */
    private void initPolicy() {
        PrivacyModel[] privacyItems = new PrivacyModel[]{
                new PrivacyModel("用户协议", "《用户协议》", "/android/client/h5/privacy")
                , new PrivacyModel("隐私政策", "《隐私政策》", "/android/client/h5/privacy_policy")
        };

        SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(2131689976));
        for (PrivacyModel item : privacyItems) {
            String value = item.keyword;
            // The keyword is compiled as a regex, so the find loop marks every occurrence, not
            // just the first. Both 《用户协议》 and 《隐私政策》 contain no regex metacharacters.
            Pattern pattern = Pattern.compile(value);
            Matcher matcher = pattern.matcher(builder);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                PrivacyClickableSpan spanserve = new PrivacyClickableSpan(item.title
                        , item.value, ContextCompat.getColor(this, 2131099751));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a keyword from
                // joining the link.
                builder.setSpan(spanserve, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        mBinding.policyCheckBox.setText(builder);
        // Without LinkMovementMethod the clickable spans render but do not react to taps.
        mBinding.policyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void handleMsg(Message msg) {

    }


    @Override
    protected void initViewAndData() {
        Analytics.onEvent("event_login_enter", "进入登录页面");
        mBottomInAnim = AnimationUtils.loadAnimation(this, 2130772028);
        // Registered before the saved number is restored below. That setText then runs this
        // watcher, so the clear button and get-code state match the restored number.
        mBinding.phoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNumber = s.toString();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    mBinding.clearButton.setVisibility(View.VISIBLE);
                    // A length of exactly 1 marks the first character typed. Deleting back to one
                    // character fires the event again.
                    if (s.length() == 1) {
                        Analytics.onEvent("event_mobile_input", "输入手机号");
                    }
                    // Only the length is checked here; the format is validated on click. For
                    // example, 10 digits leaves the button grey and disabled, and 11 enables it in
                    // blue.
                    if (s.length() == 11) {
                        mBinding.getCodeButton.setEnabled(true);
                        mBinding.getCodeButton.setTextColor(Color.parseColor("#007AFF"));
                    } else {
                        mBinding.getCodeButton.setEnabled(false);
                        mBinding.getCodeButton.setTextColor(Color.parseColor("#C6C6C6"));
                    }
                } else {
                    mBinding.clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //显示保存的最的登录手机号
        String savePhoneNumber = PreferenceHelper.getInstance().getString("key_mobile_phone", null);
        if (!TextUtils.isEmpty(savePhoneNumber)) {
            mBinding.phoneEditText.setText(savePhoneNumber);
            // Puts the cursor after the restored number so typing continues at its end.
            mBinding.phoneEditText.setSelection(savePhoneNumber.length());
        }
        mBinding.clearButton.setOnClickListener(this);
        mBinding.closeButton.setOnClickListener(this);
        // The activity is the code field's watcher; its onTextChanged below enables login.
        mBinding.codeEditText.addTextChangedListener(this);
        mBinding.getCodeButton.setOnClickListener(this);
        mBinding.loginButton.setOnClickListener(this);
        initPolicy();
        KeyboardUtils.showSoftInput(mBinding.phoneEditText);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.onEvent("event_sign_in_close_btn_click", "返回键关闭登录页面");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvClear://删除手机号
                // Stops a running countdown first, otherwise its next tick would overwrite the
                // reset label set a few steps later.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // Setting null fires the phone watcher's empty branch, which hides the clear
                // button. The get-code button is reset explicitly because that branch leaves it
                // alone.
                mBinding.phoneEditText.setText(null);
                mBinding.getCodeButton.setEnabled(false);
                mBinding.getCodeButton.setText(2131689670);
                mBinding.getCodeButton.setTextColor(Color.parseColor("#C6C6C6"));
                mBinding.errorHintText.setVisibility(View.GONE);
                break;
            case R.id.mTvClose://关闭登录页面
                finish();
                Analytics.onEvent("event_sign_in_close_btn_click", "关闭按钮关闭登录页面");
                break;
            case R.id.mTvGetCode://点击获取验证码
                String phoneNumber = mBinding.phoneEditText.getText().toString();
                // Same empty and format checks as the login branch; each failure shows a toast and
                // returns before any request.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(2131689677);
                    return;
                }
                if (!PhoneNumberValidator.isValidPhone(phoneNumber)) {
                    ToastUtils.showToast(2131689678);
                    return;
                }
                // Focus moves to the code field before the request so the user can type the code
                // as soon as it arrives.
                mBinding.codeEditText.setFocusable(true);
                mBinding.codeEditText.requestFocus();
                mBinding.codeEditText.setFocusableInTouchMode(true);
                // The loading state is cleared in showVerifyCode on success or in showErrorMsg on
                // failure.
                showLoading();
                mPresenter.requestVerifyCode(phoneNumber);
                Analytics.onEvent("event_verify_code_btn_click", "点击获取验证码");
                break;
            case R.id.mTvLogin://登录
                // Runs before the checks, so the keyboard is hidden even when validation stops the
                // login.
                KeyboardUtils.hideSoftInput(mBinding.loginButton);
                if (!mBinding.policyCheckBox.isChecked()) {
                    ToastUtils.showWarning(2131689977);
                    // The animation plays on the checkbox to draw attention to the unchecked
                    // agreement.
                    mBinding.policyCheckBox.startAnimation(mBottomInAnim);
                    return;
                }
                phoneNumber = mBinding.phoneEditText.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(2131689677);
                    return;
                }
                if (!PhoneNumberValidator.isValidPhone(phoneNumber)) {
                    ToastUtils.showToast(2131689678);
                    return;
                }
                String verifyCode = mBinding.codeEditText.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast(2131689679);
                    return;
                }

                //保存手机号
                PreferenceHelper.getInstance().putString("key_mobile_phone", phoneNumber);

                Analytics.onEvent("event_sign_in_btn_click", "点击登录按钮");
                mPresenter.login(phoneNumber, verifyCode);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick or finish callback fires after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mBottomInAnim != null) {
            mBottomInAnim.cancel();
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
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String verifyCode = s.toString();
        if (!TextUtils.isEmpty(verifyCode)) {
            if (verifyCode.length() == 4) {
                mBinding.loginButton.setAlpha(1f);
                mBinding.loginButton.setEnabled(true);
            } else {
                mBinding.loginButton.setAlpha(0.5f);
                mBinding.loginButton.setEnabled(false);
            }
        } else {
            mBinding.loginButton.setAlpha(0.5f);
            mBinding.loginButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void showErrorHint(String error) {
        if (!TextUtils.isEmpty(error)) {
            mBinding.errorHintText.setText(error);
            mBinding.errorHintText.setVisibility(View.VISIBLE);
        } else {
            mBinding.errorHintText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMsg(String error) {
        // Loading is hidden even when the message is empty, so a failed request never leaves the
        // spinner up.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(error);
        }
        hideLoading();
    }

    @Override
    public void showLogin(UserEntity entity) {
        UserManager.getInstance().setUser(entity);
        // The nt value falls back to null when the entity or its getCwty() result is null, so a
        // partial user entity cannot throw here.
        String nt = entity != null && entity.getCwty() != null ? entity.getCwty().getNt() : null;
        UserManager.getInstance().setNt(nt);
        // RESULT_OK is set before finish so the activity that started this screen sees the
        // successful login.
        setResult(Activity.RESULT_OK);
        Analytics.onEvent("event_login_success", "登录成功");
        finish();
    }

    @Override
    public void showVerifyCode() {
        hideLoading();
        startCountDownTimer();
        Analytics.onEvent("event_verify_code_success", "获取验证码成功");
        // Clears any earlier inline error once a code has been sent.
        mBinding.errorHintText.setVisibility(View.GONE);
    }

    public void startCountDownTimer() {
        // Cancels an earlier countdown so two timers do not alternate on the button text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //初始化计时器
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    mBinding.getCodeButton.setEnabled(false);
                    mBinding.getCodeButton.setTextColor(mTextColor);
                    // Whole seconds remaining, truncated. For example, 59400 ms gives 59 and the
                    // text "59s".
                    long sec = millisUntilFinished / 1000;
                    String text = sec + "s";
                    SpannableString spanString = new SpannableString(text);
                    ForegroundColorSpan span = new ForegroundColorSpan(mTextColor);
                    // Colors the first two characters: "59" in "59s", or the whole of "9s" once
                    // one digit remains.
                    spanString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mBinding.getCodeButton.setText(spanString);
                }
            }

            @Override
            public void onFinish() {
                // Skips the update when the activity is closing, matching the guard in onTick.
                if (!isFinishing()) {
                    mBinding.getCodeButton.setText("重新获取");
                    mBinding.getCodeButton.setTextColor(mTextColor);
                    mBinding.getCodeButton.setEnabled(true);
                }
            }
        }.start();
    }

    @Override
    public LoginPresenter initPresenter() {
        // Inflates the layout and sets it as the content view before the presenter is created;
        // this is the only place mBinding is set.
        mBinding = (LoginActivityBinding) DataBindingUtil.setContentView(this,
                2131492898);
        return new LoginPresenter();
    }
}
