/*
 * Binds one sign-in task cell in the grid: its title, reading-time reward and a VIP badge shown
 * only when ad_reward_type is 2. A bar under the cell is split into left and right halves around a
 * centre circle, coloured by comparing the cell's position with toSignIndex. The activity sets
 * toSignIndex before it hands over the items.
 */
package com.hk.zalratec.module.sign

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import ad.util.getColorLegacy
import ad.util.invisible
import ad.util.toPx
import ad.util.visible
import com.hk.draberex.bean.ActivityRes
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ItemSignBinding
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

class SignItemBinder :
    BindingItemAdapter<ActivityRes.TasksDTO, ItemSignBinding>() {

    private val ableColor = Color.parseColor("#FFBB36")

    private val disableColor = Color.parseColor("#eeeeee")


    /**
     * Index of today's task; cells at or before it use the gold colour.
     */
    var toSignIndex = 0

    override fun convert(
        holder: BaseViewHolder,
        item: ActivityRes.TasksDTO,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.convert(holder, item, position, payloads)
        val binding = holder.getBinding() as ItemSignBinding

        binding.tvDay.text = item.title

        binding.tvMinute.text = item.sign_reward_read_time.toString()

        if (item.ad_reward_type == 2) {
            binding.tvVipTime.text = item.ad_reward_vip_time.toVipText()
            binding.triangle.visible()
            binding.tvVipTime.visible()

        } else {
            binding.triangle.invisible()
            binding.tvVipTime.invisible()
        }

        // With toSignIndex 3, position 2 is gold on both halves, position 3 is gold on the left
        // and grey on the right, and position 4 is grey on both. The bar fills up to the centre of
        // today's cell.
        val leftColor: Int =
            if (position <= toSignIndex) ableColor else disableColor
        val rightColor: Int =
            if (position >= toSignIndex) disableColor else ableColor

        // the first and last bars are rounded and anchored to the gold icon, the others to the parent
        val leftParams = binding.leftText.layoutParams as ConstraintLayout.LayoutParams
        // Only the first and seventh cells get a rounded, shortened bar end, matching the
        // seven-column grid.
        leftParams.leftToLeft = if (position == 0) {
            binding.leftText.setSolidBackground(leftColor, 2.toPx().toFloat())
            R.id.im_gold
        } else 0
        // Layout params are written back on every bind, so a reused holder drops the anchors from
        // a cell it showed before.
        binding.leftText.layoutParams = leftParams
        val rightParams = binding.rightText.layoutParams as ConstraintLayout.LayoutParams
        rightParams.rightToRight = if (position == 6) {
            binding.rightText.setSolidBackground(rightColor, 2.toPx().toFloat())
            R.id.im_gold
        } else 0
        binding.rightText.layoutParams = rightParams
        binding.leftText.setBackground(*intArrayOf(leftColor))
        binding.rightText.setBackground(*intArrayOf(rightColor))

        // Text colour follows the same rule as the left half: gold up to today, grey after.
        val fontColor = if (position <= toSignIndex) ableColor else mContextOnItemBinder.getColorLegacy(R.color.color_999999)
        binding.tvDay.setTextColor(fontColor)

        binding.centerCircle.setBackground(*intArrayOf(leftColor))
    }

    override fun getViewLayoutId(): Int {
        return R.layout.item_sign
    }
}
