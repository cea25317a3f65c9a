/*
 * Shows the options of one ListenSetType as a full-width bottom dialog and marks the row at index
 * itemSelected. init first themes the header, then registers a binding adapter for Item rows and
 * finally loads data.items into the list. Tapping a row other than the selected one passes that
 * Item and its position to callBack, then closes the dialog. Light or deep colours are picked from
 * SettingManager's theme flag.
 */
package com.hk.zalratec.module.read.setting.listen

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderListenSettingItemBinding
import com.hk.zalratec.databinding.DialogListerItemSettingBinding
import com.hk.zalratec.module.read.SettingManager
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

import ad.util.setClickDebounced
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.visible
class ListenItemSettingDialog(mContext: Context,
                              val data: ListenSetType,
                              var itemSelected: Int,
                              var callBack: ((item: Item, checkIndex: Int) -> Unit))
    : BindingDialog<DialogListerItemSettingBinding>(mContext) {

    override val layoutId: Int = R.layout.dialog_lister_item_setting

    /**
     * Read once when the dialog is built, so a theme change while it is open is not reflected.
     */
    private val deepTheme = SettingManager.getInstance().isDeepTheme

    /**
     * Stays null until init runs.
     */
    var adapterHelper: MultiTypeAdapter2? = null

    override fun init(bundle: Bundle?) {
        fetchTheme()
        binding.tvClose.setClickDebounced { dismiss() }
        binding.titleText.text = data.typeName
        adapterHelper = MultiTypeAdapter2.create(binding.recyclerView).setLoadMoreEnabled(false).build()
                .register(Item::class.java, object : BindingItemAdapter<Item, BinderListenSettingItemBinding>() {
                    override fun getViewLayoutId(): Int {
                        return R.layout.binder_listen_setting_item
                    }

                    // Runs for each row bind, applying theme colours and then the selected state.
                    override fun coverBinding(binding: BinderListenSettingItemBinding, item: Item, adapterPosition: Int, payloads: MutableList<Any>?) {
                        binding.titleView.text = item.name

                        if (deepTheme) {
                            // Deep theme uses a fixed enabled colour literal instead of a colour
                            // resource.
                            binding.titleView.setTextEnableColor(Color.parseColor("#0055B2"))
                            binding.titleView.setTextDisableColor(context.getColorLegacy(R.color.color_DDDDDD))
                            binding.imChoose.setImageResource(R.mipmap.ic_listen_choice_night)
                        } else {
                            binding.titleView.setTextEnableColor(context.getColorLegacy(R.color.color_mm))
                            binding.titleView.setTextDisableColor(context.getColorLegacy(R.color.color_333333))
                            binding.imChoose.setImageResource(R.mipmap.ic_listen_choice)
                        }
                        // Selection is a position match, so itemSelected must be an index into
                        // data.items; for SPEED, 1 marks the "1.0X" row.
                        binding.titleView.setEnabledPlus(itemSelected == adapterPosition)
                        if (itemSelected == adapterPosition) {
                            binding.imChoose.visible()
                        } else {
                            binding.imChoose.gone()
                        }
                    }

                    override fun onItemClick(view: View?, position: Int, item: Item) {
                        // Tapping the row that is already selected does nothing and leaves the
                        // dialog open; itemSelected itself is never changed here, so the caller
                        // must pass the new index on the next show.
                        if (itemSelected != position) {
                            callBack.invoke(item, position)
                            dismiss()
                        }
                    }

                })
        // Items are loaded after the adapter is registered so every Item row has a binder.
        adapterHelper?.setItems(data.items, true, true)
    }


    /**
     * Colours the title, close button and divider to match deepTheme; called before the list is
     * built.
     */
    private fun fetchTheme() {
        if (deepTheme) {
            binding.titleText.setTextColor(context.getColorLegacy(R.color.color_DDDDDD))
            binding.tvClose.setTextColor(context.getColorLegacy(R.color.color_DDDDDD))
            binding.underLine.setBackgroundColor(context.getColorLegacy(R.color.color_555555))
        } else {
            binding.titleText.setTextColor(context.getColorLegacy(R.color.color_333333))
            binding.tvClose.setTextColor(context.getColorLegacy(R.color.color_333333))
            binding.underLine.setBackgroundColor(context.getColorLegacy(R.color.color_eeeeee))
        }
        // Root clickability is the inverse of deepTheme.
        binding.rootLayout.setEnableCanClick(!deepTheme)
    }

    /**
     * Together with gravity and animationId, makes the dialog span the full width at the bottom
     * and slide in from below.
     */
    override val widthRate: Float
        get() = 1f

    override val gravity: Int
        get() = Gravity.BOTTOM

    override val animationId: Int
        get() = R.anim.dialog_bottom_in
}
