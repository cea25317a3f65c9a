/*
 * Runs a phone-number and SMS-code sign-in screen. A watcher on the phone field enables the code
 * button at exactly 11 characters, and the activity itself watches the code field and enables
 * login at exactly 4 characters. Clicks go through onClick to a LoginPresenter, which answers
 * through the LoginView methods: showVerifyCode starts a 60-second resend countdown, showLogin
 * stores the user and token in AppSession and closes the screen, and the error methods show inline
 * text or toasts. The last phone number submitted is kept in preferences under key_mobile_phone
 * and prefilled on the next visit. When opened with INTENT_FROM_START set, leaving through back,
 * the close button or a successful login also opens GenderActivity.
 */
package com.hk.zalratec.module.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityLoginBinding;
import com.hk.zalratec.module.startup.GenderActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.analytics2.AnalyticsHelper;
import app.common.AppSession;
import app.common.PreferenceHelper;
import app.common.PrivacyAgreements;
import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.ViewUtils;
import app.common.WeakHandler2;
import app.mvp.view.LoginView;
import app.presenter.LoginPresenter;

import com.dalreto.base.BaseAppManager;

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView, WeakHandler2.MessageListener,
        View.OnClickListener, TextWatcher {
    /**
     * Assigned in initPresenter; every view access in this class goes through it, so nothing here
     * may touch views before that call.
     */
    private ActivityLoginBinding mBinding;
    /**
     * Holds the running resend countdown or null; it is replaced in startCountDownTimer, and
     * cancelled and nulled when the phone is cleared or the activity is destroyed.
     */
    private CountDownTimer countDownTimer;
    private String TAG = LoginActivity.class.getSimpleName();
    /**
     * Boolean extra key that initViewAndData reads into fromStart; it defaults to false when
     * absent.
     */
    public static String INTENT_FROM_START = "intent_from_start";

    /**
     * Fills the policy checkbox with the agreement text; the login click is refused until this box
     * is checked.
     */
    private void initPolicy() {
        PrivacyAgreements.INSTANCE.setAgreementTextByFlag(mBinding.policyCheck, getResources().getString(R.string.text_policy), true);
    }

    /**
     * The field is made focusable and focused before the keyboard is requested, so the keyboard
     * opens on the phone field.
     */
    private void showKeyBoard() {
        mBinding.phoneInput.setFocusable(true);
        mBinding.phoneInput.setFocusableInTouchMode(true);
        mBinding.phoneInput.requestFocus();
        ViewUtils.showKeyboard(mBinding.phoneInput);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isSystemFontConfig() {
        return false;
    }

    private Animation mBottomInAnim;
    private boolean fromStart = false;//是否从启动流程进入的登录页 如果是 离开登录页时跳转性别页面


    /**
     * Only opens the gender page; each caller still closes this screen itself, through
     * super.onBackPressed or finish.
     */
    private void toCheckNext() {
        if (fromStart) {
            GenderActivity.Companion.startMethod(this, true);
        }
    }

    @Override
    protected void initViewAndData() {
        fromStart = getIntent().getBooleanExtra(INTENT_FROM_START, false);
        AnalyticsHelper.trackEventValues("event_login_enter", "进入登录页面");
        // Shake played on the policy checkbox when login is tapped while it is unchecked.
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        mBinding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String phone = charSequence.toString();
                if (!TextUtils.isEmpty(phone)) {
                    mBinding.clearPhoneImage.setVisibility(View.VISIBLE);
                    // Fires whenever the length is exactly 1, for example on the first digit typed
                    // or when deleting back down to one digit.
                    if (phone.length() == 1) {
                        AnalyticsHelper.trackEventValues("event_mobile_input", "输入手机号");
                    }
                    // Only exactly 11 characters enables the code button; 10 or 12 disable it and
                    // grey the text. Emptying the field takes the outer else branch and leaves the
                    // button as it was, which is why the clear handler disables it itself.
                    if (phone.length() == 11) {
                        mBinding.verifyCodeButton.setEnabled(true);
                        mBinding.verifyCodeButton.setTextColor(mTextColor);

                    } else {
                        mBinding.verifyCodeButton.setEnabled(false);
                        mBinding.verifyCodeButton.setTextColor(Color.parseColor("#C6C6C6"));
                    }
                } else {
                    mBinding.clearPhoneImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Reads the number saved on the last login click. The watcher is added before setText, so
        // an 11-digit stored number enables the code button at once; setSelection puts the cursor
        // at the end.
        String phone = PreferenceHelper.getInstance().getString("key_mobile_phone", null);
        if (!TextUtils.isEmpty(phone)) {
            mBinding.phoneInput.setText(phone);
            mBinding.phoneInput.setSelection(phone.length());
        }

        mBinding.clearPhoneImage.setOnClickListener(this);
        mBinding.closeImage.setOnClickListener(this);
        // The activity is the code field's watcher; see onTextChanged below.
        mBinding.codeInput.addTextChangedListener(this);
        mBinding.verifyCodeButton.setOnClickListener(this);
        mBinding.loginButton.setOnClickListener(this);
        initPolicy();
        showKeyBoard();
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
    public void onBackPressed() {
        // Back drops the stored token exactly as the close button does.
        PreferenceHelper.getInstance().remove("key_token");
        AnalyticsHelper.trackEventValues("event_sign_in_close_btn_click", "返回键关闭登录页面");
        // Called before super so GenderActivity is started while this activity is still finishing.
        toCheckNext();
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // Send-code path: rejects an empty or malformed number, moves focus to the code field,
            // and shows loading, which showVerifyCode or showErrorMsg hides.
            case R.id.tv_get_verify_code:
                String phoneNumber = mBinding.phoneInput.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShortToast(R.string.hint_phone);
                    // Each early return records the click itself, because returning skips the
                    // trackViewOnClick call at the end of the method.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!StringUtils.isPhoneNumber(phoneNumber)) {
                    ToastUtils.showShortToast(R.string.hint_phone_wrongful);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                //点击发送验证码时 自动把焦点移动到验证码输入框
                mBinding.codeInput.setFocusable(true);
                mBinding.codeInput.requestFocus();
                mBinding.codeInput.setFocusableInTouchMode(true);
                showLoading();
                mPresenter.sendSmsCode(phoneNumber);
                AnalyticsHelper.trackEventValues("event_verify_code_btn_click", "点击获取验证码");
                break;
            case R.id.iv_close:
                PreferenceHelper.getInstance().remove("key_token");
                AnalyticsHelper.trackEventValues("event_sign_in_close_btn_click", "关闭按钮关闭登录页面");
                toCheckNext();
                finish();
                break;
            case R.id.tv_login:
                ViewUtils.hideKeyboard(mBinding.loginButton);
                // Checks run in order: policy box, empty phone, phone format, empty code. The
                // first failure shows its hint and stops. Code length is not checked here; the
                // button only becomes enabled at 4 characters.
                if (!mBinding.policyCheck.isChecked()) {
                    ToastUtils.showCenterToast(R.string.text_policy_tip);
                    mBinding.policyCheck.startAnimation(mBottomInAnim);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                String number = mBinding.phoneInput.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showShortToast(R.string.hint_phone);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!StringUtils.isPhoneNumber(number)) {
                    ToastUtils.showShortToast(R.string.hint_phone_wrongful);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                String code = mBinding.codeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(R.string.hint_verify_code);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Saved before the request, so the number is prefilled next time even if this
                // login fails.
                PreferenceHelper.getInstance().putString("key_mobile_phone", number);
                AnalyticsHelper.trackEventValues("event_sign_in_btn_click", "点击登录按钮");
                mPresenter.login(number, code);
                break;
            case R.id.iv_clear:
                // The countdown is cancelled first so a running timer cannot rewrite the button
                // after it is reset to its initial label.
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                mBinding.phoneInput.setText(null);
                mBinding.verifyCodeButton.setEnabled(false);
                mBinding.verifyCodeButton.setText(R.string.get_verify_code);
                mBinding.verifyCodeButton.setTextColor(Color.parseColor("#C6C6C6"));
                mBinding.errorText.setVisibility(View.GONE);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the activity is gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (null != mBottomInAnim) {
            mBottomInAnim.cancel();
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String code = s.toString();
        // Exactly 4 characters enables login; 3 or 5 disable it.
        if (!TextUtils.isEmpty(code) && code.length() == 4) {
            mBinding.loginButton.setEnabledPlus(true);
        } else {
            mBinding.loginButton.setEnabledPlus(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showErrorHint(String msg) {
        // A null or empty message hides the error line instead of showing blank text.
        if (!TextUtils.isEmpty(msg)) {
            mBinding.errorText.setText(msg);
            mBinding.errorText.setVisibility(View.VISIBLE);
        } else {
            mBinding.errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMsg(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast(message);
        }
        // Loading is hidden even when the message is empty, ending the spinner started by the
        // send-code click.
        hideLoading();
    }


    @Override
    public LoginPresenter initPresenter() {
        // The layout is inflated here, so mBinding is set by the time the presenter is created.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        return new LoginPresenter();
    }

    @Override
    public void showVerifyCode() {
        // Success path of sendSmsCode: ends loading, starts the countdown, opens the keyboard on
        // the code field and clears any earlier error.
        hideLoading();
        startCountDownTimer();
        AnalyticsHelper.trackEventValues("event_verify_code_success", "获取验证码成功");
        ViewUtils.showKeyboard(mBinding.codeInput);
        mBinding.errorText.setVisibility(View.GONE);
    }

    /**
     * Resolved through the application context when the activity object is constructed, so it is
     * ready before any watcher or timer reads it.
     */
    private int mTextColor = ContextCompat.getColor(BaseAppManager.getInstance().getApplication(), R.color.color_mm);

    public void startCountDownTimer() {
        // The previous timer is cancelled so only one runs; a repeated successful send restarts
        // from 60 s.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        // 60000 ms in total with 1000 ms ticks. At 59000 ms left the label reads "59s" and the
        // span over characters 0 to 2 colours the two digits; at 9000 ms it reads "9s" and the
        // span covers the whole text.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // No view updates once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                mBinding.verifyCodeButton.setEnabled(false);
                mBinding.verifyCodeButton.setTextColor(mTextColor);
                String resend = (millisUntilFinished / 1000) + "s";
                Spannable span = new SpannableString(resend);//获取Spannable
                span.setSpan(new ForegroundColorSpan(mTextColor), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mBinding.verifyCodeButton.setText(span);
            }

            @Override
            public void onFinish() {
                if (isFinishing()) {
                    return;
                }
                // When the countdown ends, the button is re-enabled with a resend label.
                mBinding.verifyCodeButton.setText("重新获取");
                mBinding.verifyCodeButton.setTextColor(mTextColor);
                mBinding.verifyCodeButton.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void showLogin(UserEntity userInfoEntity) {
        AppSession.getInstance().setUser(userInfoEntity);
        // The token is getCwty().getNt() of the user, or null when the user or its getCwty() value
        // is null.
        AppSession.getInstance().setToken(userInfoEntity != null && userInfoEntity.getCwty() != null ? userInfoEntity.getCwty().getNt() : null);
        // Tells a caller that started this screen for a result that login succeeded.
        setResult(RESULT_OK);
        AnalyticsHelper.trackEventValues("event_login_success", "登录成功");
        toCheckNext();
        finish();
    }
}
