/*
 * Shows a full-screen, bottom-anchored dialog that lists categories for the session's gender in a
 * two-column grid and lets the user toggle them in a list the caller passes in. init builds the
 * adapter first and then sends the request, so the response has an adapter to fill. Each tap edits
 * selectedCategory in place, allows at most five entries and refreshes only the tapped cell. When
 * that cell binds again, it takes its highlighted state from membership in the same list. Tapping
 * the root layout dismisses the dialog.
 */
package com.hk.zalratec.module.mine.gender

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import api.ReaderApi
import app.common.AppSession
import app.common.ToastUtils
import app.image.ScreenUtils
import ad.util.ioThenMain
import ad.util.loadImagePlaceholder
import ad.util.setClickDebounced
import ad.widget.ShapeDelegate
import app.network.ApiClient
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogCategorySelectBinding
import com.hk.zalratec.databinding.ItemCategoryLabelWithPicBinding
import com.hk.zalratec.service.resp.CategoryWithPic
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import observer.BaseObserver

class CategorySelectDialog(
    mContext: Context,
    private val selectedCategory: MutableList<CategoryWithPic>
) : BindingDialog<DialogCategorySelectBinding>(mContext) {

    override val layoutId = R.layout.dialog_category_select
    /**
     * Set by initRcy. The network callback and the click handler both reach it through safe calls.
     */
    private var adapterHelper: MultiTypeAdapter2? = null

    private fun getCategoryData() {
        // The request is filtered by the gender AppSession holds when the dialog opens, so the
        // grid follows the latest gender choice.
        val params = FromReq.create()
            .addParam("suit_gender", AppSession.getInstance().gender)

        ApiClient.getInstance().create(ReaderApi::class.java).queryCategoryList(params)
            .ioThenMain().subscribe(object : BaseObserver<BaseResp<List<CategoryWithPic>>>() {
                override fun onNext(resp: BaseResp<List<CategoryWithPic>>) {
                    // If a response has isFlag false, the grid stays empty and no message is
                    // shown.
                    if (resp.isFlag) {
                        adapterHelper?.setItems(resp.data, true, true)
                    }
                }
            })
    }

    private fun initRcy() {
        // Load-more is turned off and the grid uses two columns, so rows hold two categories each.
        adapterHelper = MultiTypeAdapter2.create(binding.rvFolder)
            .setLoadMoreEnabled(false)
            .setSpanCount(2)
            .build()
            .register(
                CategoryWithPic::class.java,
                object : BindingItemAdapter<CategoryWithPic, ItemCategoryLabelWithPicBinding>() {

                    override fun getViewLayoutId(): Int {
                        return R.layout.item_category_label_with_pic
                    }

                    override fun coverBinding(
                        itembinding: ItemCategoryLabelWithPicBinding,
                        item: CategoryWithPic,
                        position: Int,
                        payloads: MutableList<Any>?
                    ) {
                        super.coverBinding(itembinding, item, position, payloads)
                        itembinding.categoryText.text = item.name
                        itembinding.imCategory.loadImagePlaceholder(
                            item.icon,
                            4,
                            R.mipmap.ic_book_default
                        )
                        (itembinding.root as ShapeDelegate).setEnableCanClick(
                            selectedCategory.contains(item))
                        // The cell background and the label both take their enabled state from
                        // membership. A cell that binds again after a toggle therefore shows the
                        // new state.
                        itembinding.categoryText.setEnableCanClick(
                            selectedCategory.contains(item))
                    }

                    override fun onItemClick(view: View?, position: Int, item: CategoryWithPic) {
                        super.onItemClick(view, position, item)
                        // A tap on a selected item always removes it. A new item is added only
                        // while fewer than five are chosen. For example, with five already
                        // selected, tapping a sixth shows a toast and leaves the list unchanged.
                        if (selectedCategory.contains(item)) {
                            selectedCategory.remove(item)
                        } else {
                            if (selectedCategory.size < 5) {
                                selectedCategory.add(item)
                            } else {
                                ToastUtils.showShortToast("最多可选5个")
                            }
                        }
                        // Refreshes only the tapped cell so that coverBinding reads membership
                        // again. It also runs when the cap blocked the add, which just redraws the
                        // cell unchanged.
                        adapterHelper?.notifyItemChanged(position, "")
                    }
                })
    }

    /**
     * Full screen height together with a width rate of 1 and the fullScreen call in onStart makes
     * the dialog cover the display.
     */
    override val height: Int get() {
        return ScreenUtils.getScreenHeight()
    }

    override val widthRate: Float get() {
        return 1f
    }

    override fun init(savedInstanceState: Bundle?) {

        // The adapter has to exist before the request goes out, so the response always finds
        // something to populate.
        initRcy()

        getCategoryData()

        binding.rootLayout.setClickDebounced {
            dismiss()
        }
    }

    override val gravity: Int get() {
        return Gravity.BOTTOM
    }

    override val animationId: Int get() {
        return R.anim.dialog_bottom_in
    }

    override fun onStart() {
        super.onStart()
        fullScreen()
    }
}
