/*
 * Auto-looping banner of WelfareItem entries. A single binder is registered: it shows each item's
 * image resource and forwards the tapped item's id to callBack. setData replaces the items and
 * refreshes the whole adapter. A null list is ignored, so the previous items stay.
 */
package com.hk.zalratec.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderWelfareButtonBinding
import com.hk.zalratec.databinding.LayoutWelfareButtonBinding
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

class WelfareButtonLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding: LayoutWelfareButtonBinding
    private val adapter = MultiTypeAdapter()

    var callBack: ((id: Int) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(getContext())
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_welfare_button, this, true)


        // The binder is registered before setAdapter and before any setData, so every WelfareItem
        // has a binder by the time the banner first binds.
        adapter.register(WelfareItem::class.java, object : BindingItemAdapter<WelfareItem, BinderWelfareButtonBinding>() {

            override fun getViewLayoutId(): Int = R.layout.binder_welfare_button

            override fun coverBinding(binding: BinderWelfareButtonBinding, item: WelfareItem, position: Int, payloads: List<Any>) {
                binding.banner.setImageResource(item.resId)
            }

            override fun onItemClick(view: View?, position: Int, item: WelfareItem) {
                super.onItemClick(view, position, item)
                // callBack is read at click time, so it can be assigned after construction.
                callBack?.invoke(item.id)
            }
        })

        // 5000 ms means the banner advances one page every 5 seconds.
        binding.banner.setLoopTime(5000L)
        binding.banner.setAutoLoop(true)
        binding.banner.setAdapter(adapter)
    }

    fun setData(list: List<WelfareItem>?) {
        list?.let {
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }
    }
}
