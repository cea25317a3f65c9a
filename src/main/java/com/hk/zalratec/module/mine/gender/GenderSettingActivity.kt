/*
 * Lets the user pick a reading gender and shows their preferred category labels. On start it
 * restores the saved gender label from preferences to mark the matching check image. It then asks
 * the view model for the preference categories, and the result comes back through
 * onUserPreferenceCategoryRes. Choosing a different gender updates the session flag and the stored
 * label, swaps the check images, posts a GenderChangeEvent on RxBus, notifies the server and
 * reloads the categories.
 */
package com.hk.zalratec.module.mine.gender

import android.os.Bundle
import android.text.TextUtils
import app.codes.Gender
import app.common.AppSession
import app.common.PrefsHelper
import app.common.PreferenceHelper
import app.common.RxBus
import app.common.ToastUtils
import app.image.JsonUtils
import ad.util.setClickDebounced
import com.hk.draberex.bean.rxbus.GenderChangeEvent
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityGenderSettingBinding
import com.hk.zalratec.service.resp.CategoryBean
import com.hk.zalratec.service.resp.CategoryWithPic
import com.dalreto.base.ui.base.activity.BaseMvvmActivity

class GenderSettingActivity : BaseMvvmActivity<GenderSettingViewModel, ActivityGenderSettingBinding, GenderSettingView>(), GenderSettingView {

    /**
     * Holds the label of the current gender. It is null before initForSave runs and is compared
     * with Gender labels so that repeat taps are ignored.
     */
    private var gender: String? = null

    override fun initForSave(savedInstanceState: Bundle?) {
        // An empty or unrecognised stored value matches neither branch, so both check images keep
        // the look defined in the layout.
        gender = PrefsHelper.getString("key_gerden", "")
        if (TextUtils.equals(this.gender, Gender.BOY.label)) {
            binding.checkBoy.setImageResource(R.mipmap.icon_preference_checked)
            binding.checkGirl.setImageResource(R.drawable.icon_preference_normal)
        } else if (TextUtils.equals(gender, Gender.GIRL.label)) {
            binding.checkGirl.setImageResource(R.mipmap.icon_preference_checked)
            binding.checkBoy.setImageResource(R.drawable.icon_preference_normal)
        }

        viewModel?.userPreferenceCategory()
        initClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gender_setting
    }

    private fun initClick() {
        binding.ivBack.setClickDebounced { finish() }
        binding.llBoy.setClickDebounced {
            genderClick(Gender.BOY)
        }
        binding.checkGirl.setClickDebounced {
            genderClick(Gender.GIRL)
        }
    }

    private fun genderClick(gender: Gender) {
        // Picking the gender that is already current returns early, so no event, request or toast
        // is produced.
        if (TextUtils.equals(this.gender, gender.label)) {
            return
        }
        this.gender = gender.label

        // The session is written before the reload below, because that reload builds its request
        // from AppSession's gender.
        AppSession.getInstance().setGardenFlag(gender.code)

        PreferenceHelper.getInstance().putString("key_gerden", gender.label)

        if (gender == Gender.BOY) {
            binding.checkBoy.setImageResource(R.mipmap.icon_preference_checked)
            binding.checkGirl.setImageResource(R.drawable.icon_preference_normal)
        } else {
            binding.checkGirl.setImageResource(R.mipmap.icon_preference_checked)
            binding.checkBoy.setImageResource(R.drawable.icon_preference_normal)
        }
        RxBus.getInstance().post(GenderChangeEvent())

        viewModel?.genderChange()

        ToastUtils.showShortToast("阅读偏好设置成功")
        viewModel?.userPreferenceCategory()
    }

    override fun onUserPreferenceCategoryRes(list: List<CategoryBean>) {
        // After the prefix, the label shows the category names serialized as a JSON array.
        binding.tvLabel.text = "标签:" + JsonUtils.toJson(list.map { it.category_name }.toList())
        // Each result replaces the click listener, so the dialog always opens from the latest
        // list. The dialog gets a fresh copy that holds only name and id, so toggling inside it
        // leaves list unchanged.
        binding.tvLabel.setClickDebounced {
            val tempCategory = ArrayList<CategoryWithPic>()
            tempCategory.addAll(list.map { CategoryWithPic(it.category_name, id = it.category_id) }.toList())
            CategorySelectDialog(bActivity, tempCategory).show()
        }
    }
}
