/*
 * Shows a full-width bottom sheet of the AVATARS images in a four-column grid, marking one as
 * chosen; the complete button passes the chosen list index, not the image resource, to
 * avatarCallBack and closes. The selection lives only in chooseIndex, which the item adapter reads
 * when binding and rewrites on clicks.
 */
package com.hk.zalratec.module.info.edit

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import ad.util.setClickDebounced
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogEditAvatarBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder

/**
 * 修改头像

 */

class EditAvatarDialog constructor(
    context: Context,
    val avatarIndex: Int,
    private var avatarCallBack: (Int) -> Unit
) : BindingDialog<DialogEditAvatarBinding>(context) {

    private var adapterHelper: MultiTypeAdapter2? = null

    override val layoutId = R.layout.dialog_edit_avatar

    /**
     * Not range-checked: a value outside AVATARS' indexes leaves every row unmarked until the user
     * taps one.
     */
    private var chooseIndex = avatarIndex

    override val widthRate get() = 1F

    override val gravity get() = Gravity.BOTTOM

    override val animationId: Int
        get() = R.style.AnimBottom

    override fun init(savedInstanceState: Bundle?) {
        adapterHelper =
            MultiTypeAdapter2.create(binding.rv).setLoadMoreEnabled(false).setSpanCount(4).build()
                .register(Int::class.javaObjectType, object : BaseItemAdapter<Int>() {
                    override fun convert(holder: BaseViewHolder?, t: Int, p: Int, payloads: MutableList<Any>?) {
                        // A full bind (empty payload list) loads the image; the partial binds sent
                        // with the "" payload skip it and only update the mark.
                        if (payloads != null && payloads.isEmpty() && holder != null)
                            holder.findView<ImageView>(R.id.im_avatar)?.setImageResource(t)
                        holder?.findView<ImageView>(R.id.tv_choose)
                            ?.visibility = if (chooseIndex != p) View.GONE else View.VISIBLE
                    }

                    override fun onItemClick(v: View?, i: Int, item: Int) {
                        // Only the old and new rows are rebound, with a payload so their images
                        // are not reloaded; e.g. moving from 2 to 5 rebinds just rows 2 and 5.
                        if (chooseIndex != i) {
                            val tmp = chooseIndex
                            chooseIndex = i
                            adapterHelper?.notifyItemChanged(tmp, "")
                            adapterHelper?.notifyItemChanged(chooseIndex, "")
                        }
                    }

                    override fun getViewLayoutId(): Int = R.layout.item_avatar

                })
        // Posted to the view's message queue, so the items are set after init returns.
        binding.rv.post {
            adapterHelper?.setItems(AVATARS, true, true)
        }

        binding.tvComplete.setClickDebounced {
            avatarCallBack.invoke(chooseIndex)
            dismiss()
        }
        // Tapping the root layout closes the sheet without calling avatarCallBack.
        binding.rootLayout.setClickDebounced {
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // Reapplied on each start to keep the system bars hidden while the sheet shows; skipped
        // when there is no window.
        if (window != null) {
            window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }

    }


}
