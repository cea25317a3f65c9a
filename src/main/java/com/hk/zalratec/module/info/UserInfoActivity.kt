/*
 * Shows the signed-in user's profile and lets the avatar, nickname, gender and birthday be edited
 * through dialogs. On start it asks UserViewModel for the profile. Every reply comes back through
 * onUserInfoShow, whether it answers that query or confirms an edit. Each dialog callback sends a
 * UserInfoEntity that sets only the edited field, and the view model echoes that same entity back
 * on success, so onUserInfoShow applies only the fields that are non-null.
 */
package com.hk.zalratec.module.info

import analytics.ActivityPageMap
import ad.util.setClickDebounced
import android.os.Bundle
import app.analytics2.AnalyticsHelper
import app.codes.Gender
import app.common.AppSession
import app.common.DateUtils
import app.common.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hk.draberex.bean.rxbus.UserInfoEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityUserInfoBinding
import com.hk.zalratec.module.info.edit.EditAvatarDialog
import com.hk.zalratec.module.info.edit.EditBirthdayDialog
import com.hk.zalratec.module.info.edit.EditGenderDialog
import com.hk.zalratec.module.info.edit.EditNickNameDialog
import com.hk.zalratec.module.info.edit.getAvatar
import com.dalreto.base.ui.base.activity.BaseMvvmActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

class UserInfoActivity : BaseMvvmActivity<UserViewModel, ActivityUserInfoBinding, UserInfoView>(), UserInfoView,
    ScreenAutoTracker {

    /**
     * Holds the last values applied in onUserInfoShow and seeds the avatar, nickname and gender
     * dialogs; before the query returns, they get the fallback 0 or empty string.
     */
    private val userInfoEntity = UserInfoEntity()

    /**
     * An exception falls back to the class name, while a missing map entry returns null.
     */
    override fun getScreenUrl(): String? {
        return try {
            ActivityPageMap.pageNames.get(this::class.java.name)
        } catch (e: Exception) {
            e.printStackTrace()
            this::class.java.name
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_user_info

    override fun initForSave(bundle: Bundle?) {
        ImmersionBar.with(this).fitsSystemWindows(true).init()
        AnalyticsHelper.trackEventValues("event_into_user_info", "进入编辑用户信息页面")


        binding.ivBack.setClickDebounced {
            finish()
        }

        // The result arrives later on the main thread, in onUserInfoShow or onError.
        viewModel?.queryUserInfo()


        binding.imAvatar.setClickDebounced {
            // The picked value is passed to the new entity as its first constructor argument.
            EditAvatarDialog(bActivity, userInfoEntity.avatar ?: 0) {
                AnalyticsHelper.trackEventValues("event_edit_user_info", "用户修改头像")
                viewModel?.onInfoChange(
                    UserInfoEntity(
                        it
                    )
                )
            }.show()
        }

        binding.llNickName.setClickDebounced {
            EditNickNameDialog(bActivity, userInfoEntity.nick ?: "") {
                AnalyticsHelper.trackEventValues("event_edit_user_info", "用户修改昵称")
                viewModel?.onInfoChange(
                    UserInfoEntity(nick = it)
                )
            }.show()
        }

        binding.llGender.setClickDebounced {
            EditGenderDialog(bActivity, userInfoEntity.gender ?: 0) {
                AnalyticsHelper.trackEventValues("event_edit_user_info", "用户修改性别")
                viewModel?.onInfoChange(
                    UserInfoEntity(gender = it)
                )
            }.show()
        }


        binding.llBirthday.setClickDebounced {
            // Unlike the other dialogs, this one is not seeded with the cached birthday.
            EditBirthdayDialog(bActivity) {
                AnalyticsHelper.trackEventValues("event_edit_user_info", "用户修改生日")
                viewModel?.onInfoChange(
                    UserInfoEntity(
                        birthday = DateUtils.formatDateDay(it)
                    )
                )
            }.show()
        }

        binding.llId.setClickDebounced {
            ToastUtils.showCenterToast("ID不支持编辑")
        }

        binding.llPhone.setClickDebounced {
            ToastUtils.showCenterToast("手机号不支持修改")
        }

        // ID and phone come from the session, not from the profile query, and are set only here.
        binding.tvPhone.text = AppSession.getInstance().userEntity.mobile
        binding.tvId.text = AppSession.getInstance().uid

    }


    override fun getTrackProperties(): JSONObject? {
        return null
    }


    override fun onError(string: String?) {
        ToastUtils.showShortToast(string)
    }

    // Only fields present in the response are applied to the cached entity and the views
    override fun onUserInfoShow(it: UserInfoEntity) {
        // A negative avatar is ignored and keeps the current image; 0 and above are mapped to a
        // drawable by getAvatar.
        it.avatar?.let { avatar ->
            if (avatar >= 0) {
                userInfoEntity.avatar = avatar
                binding.imAvatar.setImageResource(getAvatar(avatar))
            }
        }

        it.birthday?.let { birthday ->
            userInfoEntity.birthday = birthday
            binding.tvBirthday.text = birthday
        }

        it.nick?.let { nick ->
            userInfoEntity.nick = nick
            binding.tvNickName.text = nick
        }

        // A gender of 0 or below leaves the old label. A value equal to Gender.BOY.code shows the
        // first label, and any other positive value shows the second.
        it.gender?.let { gender ->
            if (gender > 0) {
                userInfoEntity.gender = gender
                binding.tvGender.text = if (gender == Gender.BOY.code) {
                    "男"
                } else {
                    "女"
                }
            }
        }
    }

    override fun onCommitSuccess() {
    }
}
