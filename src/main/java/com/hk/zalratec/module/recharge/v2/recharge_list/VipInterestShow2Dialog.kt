/*
 * Shows all VIP benefits as one scrolling list in a full-width dialog that slides up from the
 * bottom. The two pages of adapterData are flattened into a single list (4 + 3 = 7 items) for a
 * MultiTypeAdapter2 bound to recyclerView, and each item is drawn with item_interest_card_item2.
 * When SettingManager reports the deep theme, the close icon, the content layout's clicks and the
 * item text colors switch to the deep-theme settings.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import ad.util.setClickDebounced
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogInterestShow2Binding
import com.hk.zalratec.databinding.ItemInterestCardItem2Binding
import com.hk.zalratec.module.read.SettingManager
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import ad.util.getColorLegacy
class VipInterestShow2Dialog(context: Context) :
    BindingDialog<DialogInterestShow2Binding>(context) {
    override val layoutId: Int = R.layout.dialog_interest_show2
    override val animationId: Int get() {
        return R.style.AnimBottom
    }

    override val widthRate: Float get() {
        return 1f
    }

    override val gravity: Int get() {
        return Gravity.BOTTOM
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.imClose.setClickDebounced(onClick = {
            dismiss()
        })
        // In the deep theme the content layout stops taking clicks and the close button uses the
        // white back icon.
        if (SettingManager.getInstance().isDeepTheme) {
            binding.contentLayout.setEnableCanClick(false)
            binding.imClose.setImageResource(R.drawable.icon_back_white)
        }
        // Load more is off because the list is fixed in code and never pages.
        MultiTypeAdapter2.create(binding.recyclerView).setLoadMoreEnabled(false).build()
            .register(Item::class.java, object :
                BindingItemAdapter<Item, ItemInterestCardItem2Binding>() {
                override fun getViewLayoutId(): Int {
                    return R.layout.item_interest_card_item2
                }

                override fun coverBinding(
                    binding: ItemInterestCardItem2Binding,
                    item: Item,
                    position: Int,
                    payloads: MutableList<Any>?
                ) {
                    binding.descText.text = item.title
                    binding.titleText.text = item.desc
                    binding.coverImage.setImageResource(item.resId)
                    // The theme is read again on every bind, not once when the dialog opens.
                    if (SettingManager.getInstance().isDeepTheme) {
                        binding.descText.setTextColor(getColorLegacy(mContext,R.color.color_BFA588))
                        binding.titleText.setTextColor(getColorLegacy(mContext,R.color.color_897966))
                    }
                }

            }).setItems(
                mutableListOf<Item>().apply {
                    // Each inner page list is appended in order, giving one flat list.
                    adapterData.forEach { inner ->
                        addAll(inner)
                    }
                }, true, true
            )
    }


}
