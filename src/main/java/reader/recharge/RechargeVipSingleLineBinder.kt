/*
 * Binds one membership recharge combo into a single-line list row with an optional hot label,
 * name, final price and original price, and passes taps to the TabSelector as the selected
 * position; it never reads the selection back, so no row is drawn as selected.
 */
package reader.recharge

import android.text.TextUtils
import android.view.View
import ad.util.invisible
import ad.util.visible
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRechargeVipSingleLineBinding
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

/**
 * 会员充值套餐 - 单行
 */
class RechargeVipSingleLineBinder(private var listener: TabSelector?):
    BindingItemAdapter<RechargeComboEntity, BinderRechargeVipSingleLineBinding>() {
    override fun coverBinding(
        binding: BinderRechargeVipSingleLineBinding,
        item: RechargeComboEntity,
        position: Int,
        list: MutableList<Any>?
    ) {
        // isEmpty is true for null or empty text; hiding the label in the else branch stops a
        // recycled row from keeping an old label.
        if (!TextUtils.isEmpty(item.give_desc)) {
            binding.tvLabelHot.text = item.give_desc
            binding.tvLabelHot.visible()
        } else {
            binding.tvLabelHot.invisible()
        }
        binding.tvComboName.text = item.name
        binding.tvPrice.text = item.formatFinalMoney
        // Whole amounts drop the decimals (30.0 becomes "30", while 29.9 stays "29.9") before the
        // ¥ sign is added.
        val price = if (item.normal_money - item.normal_money.toInt() > 0) {
            item.normal_money.toString()
        } else {
            item.normal_money.toInt().toString()
        }
        binding.tvOriginalPrice.text = "\u00a5$price"
    }

    override fun onItemClick(v: View, position: Int, item: RechargeComboEntity) {
        super.onItemClick(v, position, item)
        listener?.setSelectedIndex(position)
    }

    override fun getViewLayoutId() = R.layout.binder_recharge_vip_single_line
}
