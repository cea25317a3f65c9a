/*
 * Shows a full-height dialog that slides in from the bottom and lists the given strings in a
 * three-column grid, so the user can pick one of them. Tapping a cell moves selectIndex and
 * refreshes the old and new cells, so the highlight follows the selection. Confirming hands the
 * chosen index to the subclass's categoryIndex and then closes the dialog. The grid adapter is
 * built in initRcy during init and kept in adapterHelper, and the click handler uses it later.
 */
package com.hk.zalratec.module.library.tag

import android.content.Context
import android.os.Bundle
import android.view.View
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogCategorySelectBinding
import com.hk.zalratec.databinding.ItemCategoryLabelTxtBinding
import com.dalreto.base.mvvm.dialog.BaseBindingDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.decoration.GridItemDecoration
import app.common.DensityUtils
import ad.util.setClickDebounced
import app.common.ToastUtils
import app.image.ScreenUtils

/**
 * selectIndex starts at -1, meaning no cell is selected, but a caller can pass a valid index to
 * preselect a cell. It is public and mutable, so the value the grid highlights can also be read
 * from outside.
 */
abstract class TagSelectDialog(
    mContext: Context, private val categoryList: List<String>, var selectIndex: Int = -1
) :
    BaseBindingDialog<DialogCategorySelectBinding>(mContext) {
    private val layoutId = R.layout.dialog_category_select

    override fun getLayoutId() = layoutId
    override fun getWidthRate() = 1F
    override fun getHeight() = ScreenUtils.getScreenHeight()
    override fun getAnimationId() = R.style.dialog_anim_bottom_style


    private fun initRcy() {
        binding.recyclerView.addItemDecoration(GridItemDecoration(DensityUtils.dpToPx(18), DensityUtils.dpToPx(17)))
        // Creates a grid of three spans with load-more turned off, and registers one binder for
        // String items, since every entry in categoryList is a String.
        adapterHelper =
            MultiTypeAdapter2.create(binding.recyclerView).setLoadMoreEnabled(false).setSpanCount(3).build().register(String::class.java,
                object : BindingItemAdapter<String, ItemCategoryLabelTxtBinding>() {
                    override fun getViewLayoutId() = R.layout.item_category_label_txt

                    override fun coverBinding(
                        itembinding: ItemCategoryLabelTxtBinding, item: String, i: Int, list: MutableList<Any>?
                    ) {
                        super.coverBinding(itembinding, item, i, list)
                        itembinding.labelText.text = item
                        // Only the cell whose position equals selectIndex gets true, so every cell
                        // that is redrawn shows its own selection state.
                        itembinding.labelText.setEnableCanClick(i == selectIndex)
                    }

                    override fun onItemClick(v: View?, i: Int, item: String) {
                        super.onItemClick(v, i, item)
                        // Tapping the cell that is already selected does nothing, so a second tap
                        // never clears the selection.
                        if (i != selectIndex) {
                            val oldSelectIndex = selectIndex
                            selectIndex = i
                            // refresh both the previously and the newly selected items
                            adapterHelper?.notifyItemChanged(oldSelectIndex, "")
                            adapterHelper?.notifyItemChanged(selectIndex, "")
                        }
                    }
                })
        // Fills the grid with categoryList. Because the binder reads selectIndex, a preselected
        // index is highlighted from the first draw.
        adapterHelper?.setItems(categoryList, true, true)
    }

    private var adapterHelper: MultiTypeAdapter2? = null

    override fun init(bundle: Bundle?) {
        initRcy()
        binding.titleView.text = "选择类型"
        // Tapping the root layout, the cancel text or the close icon all dismiss the dialog
        // without calling categoryIndex.
        binding.rootLayout.setClickDebounced { dismiss() }
        binding.tvCancel.setClickDebounced { dismiss() }
        binding.imClose.setClickDebounced { dismiss() }
        binding.tvConfirm.setClickDebounced {
            // With nothing selected (selectIndex is still -1), confirming shows a toast and keeps
            // the dialog open.
            if (selectIndex < 0) {
                ToastUtils.showShortToast("请选择需要的标签")
                return@setClickDebounced
            }
            categoryIndex(selectIndex)
            dismiss()
        }
    }

    /**
     * Receives the position in categoryList that was selected when the user confirmed. It is never
     * called with a negative index.
     */
    abstract fun categoryIndex(index: Int)
}
