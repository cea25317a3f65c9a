/*
 * Shows a daily sign-in screen. On start it wires the click handlers, builds a seven-column grid
 * and asks the view model for the sign detail. The view model answers through the SignView
 * callbacks. onSignDetailRes stores the response and finds today's task by currentSignTaskId. It
 * tells the item binder where the highlighted run ends, rebuilds the bottom button, then fills the
 * grid and removes the loading layer. The bottom button's action depends on today's task status,
 * whether ads are enabled and the task's ad reward type.
 */
package com.hk.zalratec.module.sign

import analytics.ActivityPageMap
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import android.content.Intent
import android.os.Bundle
import app.common.ToastUtils
import com.hk.draberex.bean.ActivityRes
import com.hk.draberex.mvp.CommonMvvmActivity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivitySignBinding
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import loadsir.DataErrorCallback
import app.loadsir.LoadingCallback
import org.json.JSONObject

class SignActivity :
    CommonMvvmActivity<SignViewModel, ActivitySignBinding, SignView>(), SignView, ScreenAutoTracker {

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun getScreenUrl(): String? {
        // The page name is looked up by this class's full name, so the map key must match it
        // exactly.
        return try {
            // If the lookup throws, the class name is reported as the screen name instead.
            ActivityPageMap.pageNames[SignActivity::class.java.name]
        } catch (e: Exception) {
            e.printStackTrace()
            SignActivity::class.java.name
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    /**
     * Reads the switch itself rather than activityRes, so it reflects the user's latest toggle
     * before any server answer.
     */
    override val isOpenNotice: Boolean get() {
        return binding.tvSignNoticeBtn.isChecked
    }

    var multiAdapterHelper: MultiTypeAdapter2? = null

    /**
     * Assigned in initRcy, which initForSave runs before the first getSignDetail, so
     * onSignDetailRes can always set toSignIndex on it.
     */
    private lateinit var signBinder: SignItemBinder
    override fun getLayoutId(): Int {
        return R.layout.activity_sign
    }

    override fun getLoadSirTarget(): ShapeConstraintLayout {
        return binding.slContent
    }

    /**
     * Puts the loading layer back before refetching; the answer then leaves it through showSuccess
     * or the error callback.
     */
    override fun onLoadRetryClick() {
        loadSirService.showCallback(LoadingCallback::class.java)
        viewModel?.getSignDetail()
    }


    private fun initRcy() {

        signBinder = SignItemBinder()

        // Seven columns match SignItemBinder, which rounds the bar ends only at positions 0 and 6.
        multiAdapterHelper = MultiTypeAdapter2.create(binding.rcyContent)
            .setLoadMoreEnabled(false)
            .setSpanCount(7)
            .build()
            .register(ActivityRes.TasksDTO::class.java, signBinder)
    }

    /**
     * Keeps the automatic sign call to once per activity instance, because updateBottomButton runs
     * again on every detail refresh.
     */
    var autoSign = false


    /**
     * Latest detail response; until one arrives the rule link does nothing and the notice listener
     * compares against a missing flag.
     */
    var activityRes: ActivityRes? = null

    var todayTask: ActivityRes.TasksDTO? = null

    /**
     * Status 1 signs at once the first time and signs on tap. Status 2 with ads enabled opens a
     * reward ad, labelled with VIP time when ad_reward_type is 2 or with reward_times otherwise.
     * Any other case dims the button to 0.3.
     */
    private fun updateBottomButton() {
        todayTask?.apply {
            val bottomTextResId: String
            when (signStatus) {
                //签到状态,1可签到"|"可领取 2看视频领|已领取
                1 -> {
                    binding.rlSign.alpha = 1.0f
                    binding.rlSign.setClickDebounced {
                        viewModel?.signToday(this)
                    }
                    if (!autoSign) {
                        viewModel?.signToday(this)
                        autoSign = true
                    }
                    binding.imSign.gone()
                    bottomTextResId = "签到"
                }
                2 -> {
                    if (viewModel?.isAdEnable() == true) {
                        binding.rlSign.alpha = 1.0f
                        binding.imSign.visible()
                        binding.rlSign.setClickDebounced {
                            viewModel?.showRewardAd(this)
                        }
                        if (ad_reward_type == 2) {
                            binding.imSign.setImageResource(R.drawable.icon_vip_book)
                            bottomTextResId = "看视频领${ad_reward_vip_time.toVipText()}会员"
                        } else {
                            binding.tvTimes.text = reward_times.toString()
                            binding.tvTimes.visible()
                            binding.tvTimesText.visible()
                            binding.imSign.setImageResource(R.drawable.icon_video_sign)
                            bottomTextResId = "看视频时长最高翻"
                        }
                    } else {
                        binding.rlSign.alpha = 0.3f
                        // The empty handler replaces any earlier sign or ad action, so the dimmed
                        // button does nothing when tapped.
                        binding.rlSign.setClickDebounced {

                        }
                        binding.imSign.gone()
                        bottomTextResId = "今日已签到"
                    }
                }
                else -> {
                    binding.rlSign.alpha = 0.3f
                    binding.rlSign.setClickDebounced {

                    }
                    binding.imSign.gone()
                    bottomTextResId = "今日已签到"
                }
            }
            binding.tvBottom.text = bottomTextResId
            binding.rlSign.visible()
        }
        // No task matched currentSignTaskId, so the button is hidden instead of keeping an old
        // state.
        if (todayTask == null) {
            binding.rlSign.gone()
        }

    }

    override fun initForSave(savedInstanceState: Bundle?) {
        // initializes the load state container
        loadSirService

        binding.ivBack.setClickDebounced {
            finish()
        }
        binding.tvTitle.setClickDebounced {
            viewModel?.getSignDetail()
        }
        binding.tvRule.setClickDebounced {
            activityRes?.let {
                val intent = Intent(bActivity, SignRulerActivity::class.java)
                intent.putExtra("intent_key_sign_desc", it.activity_desc)
                intent.putExtra("intent_key_sign_rule", it.activity_rule_desc)
                startActivity(intent)
            }
        }
        binding.tvSignNoticeBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked.xor(activityRes?.notice == 1)) {
                viewModel?.signNoticeChange(isChecked)
            }
        }
        initRcy()
        viewModel?.getSignDetail()
    }

    override fun onResume() {
        super.onResume()
        hideLoading()
    }


    /**
     * The message is dropped; the error layer's retry goes through onLoadRetryClick.
     */
    override fun onSignDetailError(msg: String) {
        loadSirService.showCallback(DataErrorCallback::class.java)
    }

    override fun onSignOperaError(msg: String) {
        ToastUtils.showShortToast(msg)
    }

    override fun onSignDetailRes(data: ActivityRes) {
        // Must come before isChecked is set below, so the check listener compares against this
        // response's notice flag and sends no request.
        activityRes = data
        binding.tvSignDays.text = data.signDays.toString()
        binding.tvReward.text = data.reward_desc
        //设置是否开启通知
        binding.tvSignNoticeBtn.isChecked = data.notice == 1

        val todayTaskInFun = data.tasks.find { it.id == data.currentSignTaskId }
        todayTask = todayTaskInFun
        // With seven tasks and today's at index 3, toSignIndex is 3. With no match it becomes
        // tasks.size, so every cell is drawn as reached.
        signBinder.toSignIndex = todayTaskInFun?.let {
            data.tasks.indexOf(it)
        } ?: data.tasks.size

        updateBottomButton()

        // Runs after toSignIndex is updated, so the rebound cells use the new index.
        multiAdapterHelper?.setItems(data.tasks, true, false)

        loadSirService.showSuccess()
    }

    override fun onSignChange(isOpen: Boolean) {
        binding.tvSignNoticeBtn.isChecked = isOpen
    }
}
