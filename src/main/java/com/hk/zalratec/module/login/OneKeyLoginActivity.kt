/*
 * Logs the user in with a mobile number obtained through carrier SIM authentication, and falls
 * back to LoginActivity whenever that cannot work. On start, when no number is cached, it shows a
 * loading dialog and asks MobileAuthRequester for a token. It passes that token to the view
 * model's doFindMobile, and the answer comes back through showMobile or showMobileFailed. Tapping
 * the login button with the policy box checked calls doOneKeyLogin, whose success lands in
 * showLogin; that stores the session, sets RESULT_OK and finishes. The fromStart flag from the
 * launching intent decides whether GenderActivity opens when this screen closes.
 */
package com.hk.zalratec.module.login

import ad.util.setClickDebounced
import analytics.ActivityPageMap
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.animation.AnimationUtils
import app.analytics2.AnalyticsHelper
import app.common.AppSession
import app.common.PrivacyAgreements
import app.common.StringUtils
import app.common.ToastUtils
import app.common.getBoolean
import app.common.getString
import app.common.putString
import app.update2.LoadingDialog
import callback.FetchCallback
import callback.MobileAuthRequester
import com.hk.draberex.bean.UserEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityOneKeyLoginBinding
import com.hk.zalratec.module.startup.GenderActivity
import com.dalreto.base.ui.base.activity.BaseMvvmActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONException
import org.json.JSONObject

class OneKeyLoginActivity : BaseMvvmActivity<OneKeyLoginViewModel, ActivityOneKeyLoginBinding, OneKeyLoginView>(),
    OneKeyLoginView, ScreenAutoTracker {
    private var fromStart = false
    /**
     * Read once at construction through the string-key extension, defaulting to empty; showMobile
     * writes it back under the same key, so later launches can skip the carrier lookup.
     */
    private var phoneNumber= "one_key_login_mobile_phone".getString()?:""
    private val loadingDialog by lazy { LoadingDialog(this) }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        return null
    }

    /**
     * The class name is kept only if the map lookup throws; a class with no map entry returns
     * null, not its name.
     */
    override fun getScreenUrl(): String? {
        var url: String? = this.javaClass.name
        try {
            url = ActivityPageMap.pageNames[this.javaClass.name]
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return url
    }

    private fun initView() {
        // Back still runs toCheckNext, so a launch from start moves on to the gender screen even
        // without a login.
        binding.ivBack.setClickDebounced {
            toCheckNext()
            finish()
        }
        binding.tvOtherLogin.setClickDebounced {
            toPhonePwdLogin()
        }
        binding.tvOneKeyLogin.setClickDebounced {
            val isCheckPolicy= binding.checkboxPolicy.isChecked;
            if (!isCheckPolicy){
                ToastUtils.showCenterToast(R.string.text_policy_tip)
                binding.checkboxPolicy.startAnimation(AnimationUtils.loadAnimation(this,R.anim.shake))
                return@setClickDebounced
            }
            // Reached only with the box checked, so a login request goes out only once a number
            // has been fetched or cached; without one the user just sees the toast.
            if (isCheckPolicy && !TextUtils.isEmpty(phoneNumber)) {
                viewModel?.doOneKeyLogin(phoneNumber)
            }else{
                ToastUtils.showCenterToast(R.string.text_policy_tip)
            }
        }
    }

    private fun toCheckNext() {
        // Does something only when the activity was launched with INTENT_FROM_START set to true.
        if (fromStart) GenderActivity.startMethod(this, true)
    }

    private fun toPhonePwdLogin() {
        // Forwards fromStart so the password screen can continue the same flow; finish drops this
        // screen from the back stack.
        val intent = Intent(bActivity, LoginActivity::class.java)
        intent.putExtra(LoginActivity.INTENT_FROM_START, fromStart)
        startActivity(intent)
        finish()
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        // Must be read before initView wires the clicks, because the back button and showLogin
        // both rely on fromStart through toCheckNext.
        fromStart = intent.getBooleanExtra(LoginActivity.INTENT_FROM_START, false)
        initView()
        // The carrier lookup runs only when no cached number exists; otherwise the cached one is
        // masked and shown at once.
        if (TextUtils.isEmpty(phoneNumber)) {
            showLoading()
            MobileAuthRequester.getInstance().fetchMobile(object : FetchCallback {
                override fun onCallBack(token: String, extra: String) {
                    viewModel?.doFindMobile(token, extra)
                }

                override fun onFetchFailed(code: String, message: String) {
                    // Any carrier failure hides the dialog and switches to password login, so the
                    // user is never stuck on an empty screen.
                    ToastUtils.showShortToast("获取手机号码失败 $code:$message")
                    hideLoading()
                    toPhonePwdLogin()
                }
            })
        } else {
            showMobile(phoneNumber)
        }
        binding.subtitleText.setText(
            getString(
                R.string.provider_sim_authen,
                MobileAuthRequester.getInstance().getOperatorName()
            )
        )
        PrivacyAgreements.setAgreementTextByFlag(
            binding.checkboxPolicy,
            resources.getString(R.string.text_policy),true
        )
    }

    fun showLoading() {
        try {
            // The isShowing check stops a second show call; any exception from showing is printed
            // and ignored.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideLoading() {
        try {
            // Skips the dismiss while the activity is finishing.
            if (isFinishing) return
            loadingDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showLogin(userEntity: UserEntity) {
        AppSession.getInstance().setUser(userEntity)
        // The token comes from a nested field of the user and is null when that field is null.
        AppSession.getInstance().setToken(userEntity.cwty?.nt)
        // RESULT_OK reaches callers that used startMethod with a non-zero requestCode.
        setResult(RESULT_OK)
        AnalyticsHelper.trackEventValues(
            "event_login_success",
            "登录成功"
        )
        toCheckNext()
        finish()
    }

    override fun showMobile(phoneNumber: String?) {
        // A null number leaves the cached value and label unchanged, but the loading dialog is
        // still hidden.
        phoneNumber?.let {
            "one_key_login_mobile_phone".putString(phoneNumber)
            this.phoneNumber=phoneNumber
            binding.phoneText.setText(StringUtils.maskPhone(phoneNumber))
        }
        hideLoading()
    }

    override fun showMobileFailed(msg: String?) {
        ToastUtils.showShortToast(msg)
        hideLoading()
        toPhonePwdLogin()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_one_key_login
    }

    companion object {
        fun obtainIntent(context: Context, formStart: Boolean = false): Intent {
            // OneKeyLoginActivity is chosen only when one-key login is available and the stored
            // flag is true; otherwise LoginActivity is used, and both get the same from-start
            // extra.
            val intent = if (MobileAuthRequester.getInstance().isOneKeyAvailable()&&"key_open_one_key_login".getBoolean()) {
                Intent(context, OneKeyLoginActivity::class.java)
            } else {
                Intent(context, LoginActivity::class.java)
            }
            intent.putExtra(LoginActivity.INTENT_FROM_START, formStart)
            return intent
        }

        fun startMethod(context: Context, formStart: Boolean = false) {
            // requestCode 0 means the activity is started without expecting a result.
            startMethod(context, formStart, 0)
        }

        fun startMethod(context: Context, formStart: Boolean = false, requestCode: Int) {
            val it = obtainIntent(context, formStart)
            val isActivity = context is Activity
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK and cannot receive results, so
            // any requestCode is ignored there.
            if (!isActivity) it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (isActivity && requestCode != 0) {
                (context as Activity).startActivityForResult(it, requestCode)
            } else {
                context.startActivity(it)
            }
        }
    }
}
