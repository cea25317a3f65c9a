/*
 * Shows the VIP benefits in a dialog 80% of the screen width, one ViewPager2 page per inner list
 * of adapterData. Each page inflates item_vip_interest_card, and convert appends one
 * item_interest_card_item view per Item to it, so page 0 holds four cards and page 1 holds three.
 * Swiping updates leftText and rightText so that the label for the current page is enabled.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogInterestShowBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder

class VipInterestShowDialog(context: Context) : BindingDialog<DialogInterestShowBinding>(context) {
    override val layoutId = R.layout.dialog_interest_show

    override val widthRate: Float get() {
        return 0.8f
    }


    override fun init(savedInstanceState: Bundle?) {
        // Passes adapterData as the item list, so each adapter item is a whole page of Items
        // rather than a single card.
        binding.viewPager.adapter = object : RcyCommonAdapter<List<Item>>(
            mContext,
            adapterData,
            false,
            null
          ){
              // Created once per adapter from the dialog's context and reused for every card.
              val inflater = LayoutInflater.from(this@VipInterestShowDialog.context)
            override fun convert(holder: RcyViewHolder, t: List<Item>, position: Int) {
                t.forEach {
                    // Inflated with no parent, so the card root's layout params are ignored and
                    // the page container applies its own defaults when adding it.
                    val view = inflater.inflate(R.layout.item_interest_card_item, null)
                    view.findViewById<TextView>(R.id.tv_title).apply {
                         text = it.title
                    }
                    view.findViewById<TextView>(R.id.tv_desc).apply {
                        text = it.desc
                    }
                    view.findViewById<ImageView>(R.id.im_cover).apply {
                         setImageResource(it.resId)
                    }
                    // The page root from item_vip_interest_card must be a ViewGroup, or this cast
                    // throws.
                    holder.itemView.also { it1 -> (it1 as ViewGroup).addView(view) }
                }

            }

            override fun getLayoutId(viewType: Int): Int {
               return R.layout.item_vip_interest_card
            }

        }
        binding.viewPager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // Position 0 enables leftText; any other position enables rightText, so with two
                // pages the pair alternates.
                val isLeft = position == 0
                binding.leftText.setEnabledPlus(isLeft)
                binding.rightText.setEnabledPlus(!isLeft)
            }
        })
    }




}

// VIP benefit cards, one inner list per page
val adapterData: List<List<Item>> = listOf(
    listOf(
        Item(
            "阅读免广告",
            "阅读过程中，免阅读器内所有的广告，尊享畅快阅读",
            R.mipmap.icon_vip_item_read_no_ad
        ),
        Item(
            "听书免广告",
            "听书过程中，免阅读器内所有的广告",
            R.mipmap.icon_vip_item_listen_no_ad
        ),
        Item(
            "下载免广告",
            "免广告无限次下载书籍，一键下全本",
            R.mipmap.icon_vip_item_download
        ),
        Item(
            "阅听不限时",
            "阅读听书过程中，解除时长限制，畅想阅读听书",
            R.mipmap.icon_vip_item_listen
        ),
    ),
    listOf(
        Item(
            "尊贵标识",
            "尊贵VIP标识，随时随地展示尊贵身份",
            R.mipmap.icon_vip_item_label
        ),
        Item(
            "专属推荐",
            "专属推荐书籍，不用搜索就可找到好书",
            R.mipmap.icon_vip_item_recommend
        ),
        Item(
            "专属客服",
            "会员专属客服，及时解答您的疑惑",
            R.mipmap.icon_vip_item_service
        ),
    )
)
