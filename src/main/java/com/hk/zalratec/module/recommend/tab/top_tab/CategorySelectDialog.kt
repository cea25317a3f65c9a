/*
 * Shows a full-screen dialog with a two-column grid of picture-labelled categories plus one
 * appended all-categories entry, and reports the confirmed choice through the abstract
 * categoryIndex. initRcy builds the grid, appends the all entry last and converts an incoming
 * selectIndex of -1 to that entry's position. Taps on items update selectIndex and rebind only the
 * affected rows. On confirm, the grid position is mapped back so that the all entry is reported as
 * -1, and the dialog dismisses.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.codes.Gender
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogCategorySelectBinding
import com.hk.zalratec.databinding.ItemCategoryLabelWithPicBinding
import com.hk.zalratec.service.resp.CategoryWithPic
import com.dalreto.base.ui.base.dialog.BaseDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.decoration.GridItemDecoration
import widget.ClickableLayout
import app.image.ScreenUtils
import utils.ConvertUtils
import utils.ViewUtils
import toast.ToastUtils

/**
 * selectIndex uses -2 for nothing chosen and -1 for the all entry on input; after initRcy the all
 * entry is held as categoryList.size.
 */
abstract class CategorySelectDialog(
    mContext: Context,
    private val categoryList: List<CategoryWithPic>,
    var selectIndex: Int = -2,
    private val targetGender: Int,
) : BaseDialog<DialogCategorySelectBinding>(mContext) {


    override val layoutId: Int get() {
        return R.layout.dialog_category_select
    }

    override val animationId: Int get() {
        return R.style.fullScreenDialogAnim
    }

    override val widthRate: Float get() {
        return 1f
    }

    /**
     * Full screen height together with widthRate 1 makes the dialog cover the whole screen.
     */
    override val height: Int get() {
        return ScreenUtils.getScreenHeight()
    }

    private var adapterHelper: MultiTypeAdapter2? = null

    /**
     * Must run before any tap, since onItemClick and the confirm handler rely on adapterHelper and
     * the converted selectIndex.
     */
    private fun initRcy() {
        binding.recyclerView.addItemDecoration(
            GridItemDecoration(
                ConvertUtils.dpToPx(17), ConvertUtils.dpToPx(14)
            )
        )
        adapterHelper = MultiTypeAdapter2.create(binding.recyclerView).setRefreshEnabled(false)
            .setSpanCount(2).build()
            .register(CategoryWithPic::class.java,
                object : BindingItemAdapter<CategoryWithPic, ItemCategoryLabelWithPicBinding>() {
                    override fun coverBinding(
                        itembinding: ItemCategoryLabelWithPicBinding,
                        item: CategoryWithPic,
                        position: Int,
                        list: MutableList<Any>?,
                    ) {
                        super.coverBinding(itembinding, item, position, list)
                        itembinding.tvName.setText(item.name)
                        // Rows with a non-empty icon load it through ViewUtils; otherwise item.id
                        // is loaded with Glide, using the same placeholder and 4 dp rounded
                        // corners.
                        if (!TextUtils.isEmpty(item.icon)) {
                            ViewUtils.loadImage(
                                itembinding.imCategory, item.icon, 4, R.drawable.ic_placeholder
                            )
                        } else {
                            Glide.with(itembinding.imCategory.getContext()).load(item.id)
                                .placeholder(R.drawable.ic_placeholder).apply(
                                    RequestOptions.bitmapTransform(
                                        RoundedCorners(ConvertUtils.dpToPx(4))
                                    )
                                ).into(itembinding.imCategory)
                        }
                        (itembinding.root as ClickableLayout).setEnableCanClick(position == selectIndex)
                        itembinding.tvName.setEnableCanClick(position == selectIndex)
                    }

                    override fun onItemClick(view: View?, position: Int, item: CategoryWithPic) {
                        super.onItemClick(view, position, item)
                        // Tapping a new row refreshes both the previous and the new position;
                        // tapping the selected row clears it back to -2.
                        if (position != selectIndex) {
                            val pastIndex = selectIndex
                            selectIndex = position
                            adapterHelper?.refreshItem(pastIndex, "")
                            adapterHelper?.refreshItem(selectIndex, "")
                        } else {
                            selectIndex = -2
                            adapterHelper?.refreshItem(position, "")
                        }
                    }

                    override fun getViewLayoutId(): Int {
                        return R.layout.item_category_label_with_pic
                    }
                })

        // The all entry is added after every real category, so its position equals
        // categoryList.size.
        val list = mutableListOf<Any>().apply {
            addAll(categoryList)
            val typeAll = CategoryWithPic(
                "全部",
                null,
                if (targetGender == Gender.BOY.value()) R.drawable.category_all_boy else R.drawable.category_all_girl,
                2,
                null
            )
            add(typeAll)
        }
        // Example: with 5 categories and selectIndex -1 on entry, selectIndex becomes 5, the all
        // entry's row.
        if (selectIndex == -1) {
            selectIndex = categoryList.size
            //获取当前选中下标
        }
        adapterHelper?.setItems(list, true, true)
    }

    override fun init(bundle: Bundle?) {
        initRcy()
        ViewUtils.onClick(binding.rootLayout) {
            dismiss()
        }
        ViewUtils.onClick(binding.tvCancel) {
            dismiss()
        }
        ViewUtils.onClick(binding.imClose) {
            dismiss()
        }
        ViewUtils.onClick(binding.tvConfirm) {
            // -2 means nothing is selected, so a toast is shown and the dialog stays open.
            if (selectIndex == -2) {
                ToastUtils.show("请选择需要的标签")
            } else {
                // Example: with 5 categories, position 5 is reported as -1, and positions 0 to 4
                // are passed through unchanged.
                if (selectIndex == categoryList.size) {
                    categoryIndex(-1)
                } else {
                    categoryIndex(selectIndex)
                }
                dismiss()
            }
        }

    }

    /**
     * Receives either a position in categoryList or -1 for the all entry; it runs before dismiss.
     */
    abstract fun categoryIndex(index: Int);

}
