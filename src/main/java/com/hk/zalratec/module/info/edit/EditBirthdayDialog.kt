/*
 * Opens a full-width bottom sheet that hosts a date picker built by a_2 inside binding.container,
 * and reports the picked Date through completeCallBack before closing. The picker is configured in
 * a single builder chain during init; a dialog built without a callback just closes on pick.
 */
package com.hk.zalratec.module.info.edit

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import ad.util.getColorLegacy
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogEditBirthdayBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import v1.a_2
import java.util.Calendar
import java.util.Date

/**
 * 修改生日
 */
class EditBirthdayDialog constructor(
    context: Context,
    private val completeCallBack: ((Date) -> Unit)? = null
) : BindingDialog<DialogEditBirthdayBinding>(context) {
    override val layoutId: Int = R.layout.dialog_edit_birthday


    override val widthRate get() = 1F

    override val gravity get() = Gravity.BOTTOM

    override val animationId: Int
        get() = R.style.AnimBottom


    override fun init(savedInstanceState: Bundle?) {
        showBirthdaySelector()
    }

    /**
     * All three calendars start at the current moment and only their years are shifted, so month,
     * day and time of day stay those of now. With current year Y, the range runs from Y-50 up to
     * now and the preselected date falls in year Y-20.
     */
    private fun showBirthdaySelector() {
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        val selectedDate: Calendar = Calendar.getInstance()

        startDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) - 50)
        selectedDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) - 20)

        a_2(context) { date: Date, viwe: View? ->
            completeCallBack?.invoke(date)
            dismiss()
        }
            .y(booleanArrayOf(true, true, true, false, false, false))
            .g(null)
            .t("完成")
            .h(16)
            .w(18)
            .j(binding.container)
            .p(0)
            .k(mContext.getColorLegacy(R.color.color_eeeeee))
            .r(14)
            .x("选择时间")
            .o(false)
            .n(2.6f)
            .d(true)
            .l(5)
            .b(true)
            .v(Color.parseColor("#1F242E"))
            .s(mContext.getColorLegacy(R.color.color_mm))
            .u(Color.WHITE)
            .f(Color.WHITE)
            .i(selectedDate) //设置选中时间
            .q(startDate, endDate) // 设置选择时间范围
            .m("年", "月", "日", "时", "分", "秒")
            .c(false)
            .e(false)
            .a().v(false)

    }

    /**
     * Same immersive flags as the other edit sheets, reapplied on each start while the window
     * exists.
     */
    override fun onStart() {
        super.onStart()
        if (window != null) {
            window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }

    }

}
