/*
 * Shows one paged list of account records (recharges, give-aways or consumptions), chosen by the
 * tab index passed through newInstance. The fragment builds a multi-type adapter with one item
 * binder per record class, then asks its AccountDetailViewModel for the first page. Scrolling to
 * the end calls lazyData again for the next page. Pages come back through showListData, which
 * hands them to the adapter. tabIndex must be read from the arguments before the adapter is built,
 * because the empty-state text depends on it.
 */
package com.hk.zalratec.module.mine.account.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hk.draberex.bean.ConsumeOrderRes
import com.hk.draberex.bean.GiveAwayOrderRes
import com.hk.draberex.bean.RechargeOrderEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentAccountDetailBinding
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.shape.ShapeTextView
import java.text.DecimalFormat

class AccountDetailFragment: BaseMvvmFragment<AccountDetailViewModel, FragmentAccountDetailBinding,AccountView>(),AccountView{

    /**
     * Selects the list: 0 is recharge, 1 is give-away, and any other value is consumption; it
     * stays 0 until initForSave reads the arguments.
     */
    private var tabIndex = 0

    companion object{
        /**
         * The tab goes into the fragment arguments rather than a constructor, so the framework can
         * restore it when it recreates the fragment; initForSave requires these arguments to be
         * present.
         */
        fun newInstance(tabIndex:Int):AccountDetailFragment{
            val fragment = AccountDetailFragment()
            val bundle = Bundle()
            bundle.putInt("tabIndex",tabIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null until initRcy runs; showListData dereferences it with !!, so a page must not arrive
     * before the adapter is built.
     */
    var multiAdapterHelper: MultiTypeAdapter2? = null

    /**
     * Empty-state message for the current tab; an index outside 0 to 2 gets an empty string even
     * though lazyData still loads consumption records for it.
     */
    private fun getEmptyText():CharSequence{
        return when(tabIndex){
            0 ->{
                "还没有充值记录哦~"
            }
            1 ->{
                "还没有赠送记录哦~"
            }
            2 ->{
                "还没有消费记录哦~"
            }
            else ->{
                ""
            }
        }
    }

    private fun initRcy() {
        // Resolved once and captured by the give-away and consume binders, which embed this
        // integer in font tags as it stands.
        val lightColor = resources.getColor(R.color.color_mm)
        // Load-more calls lazyData, which asks the ViewModel for the next page of the same tab.
        multiAdapterHelper = MultiTypeAdapter2.create(binding!!.recyclerView)
            .setLoadMoreEnabled(true)
            .setNoMoreText("没有更多了～")
            .setEmptyImage(R.mipmap.pic_column_empty)
            .setOnLoadMoreListener { lazyData() }
            .setEmptyText(getEmptyText())
            .build()
            .register(RechargeOrderEntity::class.java,object : BaseItemAdapter<RechargeOrderEntity>() {
                // Groups thousands and always shows two decimals: 1234.5 becomes 1,234.50 and 0.5
                // becomes 0.50.
                private val decimalFormat = DecimalFormat("###,##0.00")

                override fun getViewLayoutId(): Int {
                    return R.layout.binder_item_recharge_record
                }

                override fun convert(holder: BaseViewHolder, item: RechargeOrderEntity, position: Int, payloads: List<Any>) {
                    val title = holder.findView<TextView>(R.id.tv_title)
                    val total = holder.findView<TextView>(R.id.tv_total)

                    val payMethod = holder.findView<TextView>(R.id.tv_pay_method_name)
                    val payTime = holder.findView<TextView>(R.id.tv_pay_time)
                    val orderNumber = holder.findView<TextView>(R.id.tv_order_number)

                    title.text = item.name
                    total.text = "￥" + decimalFormat.format(item.recharge_money)
                    payMethod.text = "支付方式："+item.pay_type_text
                    payTime.text = "支付时间："+item.recharge_time
                    orderNumber.text ="订单编号："+item.seq_no
                }
            })
            .register(GiveAwayOrderRes::class.java, object : BaseItemAdapter<GiveAwayOrderRes>() {
                override fun getViewLayoutId(): Int {
                    return R.layout.binder_item_give_away_record
                }

                override fun convert(holder: BaseViewHolder, item: GiveAwayOrderRes, position: Int, payloads: List<Any>) {
                    val title = holder.findView<ShapeTextView>(R.id.tv_title)
                    val tvNearExpire = holder.findView<TextView>(R.id.tv_near_expire)
                    val total = holder.findView<ShapeTextView>(R.id.tv_total)
                    val subTitle = holder.findView<ShapeTextView>(R.id.tv_sub)
                    val valid = holder.findView<ShapeTextView>(R.id.tv_valid_time)
                    val validTime = holder.findView<ShapeTextView>(R.id.tv_get_time)
                    val tip = holder.findView<ImageView>(R.id.tv_tip)

                    // The near-expiry badge is visible only when the item carries a non-empty
                    // expire tip.
                    tvNearExpire.visibility = if(TextUtils.isEmpty(item.expire_tip)) View.GONE else View.VISIBLE

                    title.text = item.name
                    subTitle.text = item.ext_desc
                    valid.text = "有效期： "+item.expireTime
                    validTime.text = "获取时间： "+item.formatTime

                    // A used or expired gift disables its text views and shows a status image
                    // instead of the coloured amount.
                    val isExpired = item.isIs_expire||item.isIs_used
                    title.setEnabledPlus(!isExpired)
                    total.setEnabledPlus(!isExpired)
                    valid.setEnabledPlus(!isExpired)
                    validTime.setEnabledPlus(!isExpired)
                    subTitle.setEnabledPlus(!isExpired)

                    val sb = StringBuffer()
                    sb.append(item.itemCount)
                    sb.append(item.itemUnit)


                    if(isExpired){
                        // When an item is both expired and used, the expired image is shown.
                        tip.setImageResource(if(item.isIs_expire) R.mipmap.tip_already_expire  else R.mipmap.tip_already_use)
                        tip.visibility = View.VISIBLE
                    }else{
                        // Only active gifts are coloured: a count of 5 with unit u becomes <font
                        // color = C>5u</font>, and the item name is then appended outside the tag.
                        sb.insert(0,"<font color = $lightColor>")
                        sb.append("</font>")
                        tip.visibility = View.GONE
                    }
                    sb.append(item.itemName)
                    total.text = Html.fromHtml(sb.toString())

                }
            })
            .register(ConsumeOrderRes::class.java,object : BaseItemAdapter<ConsumeOrderRes>() {
                override fun getViewLayoutId(): Int {
                    return R.layout.binder_item_consume_record
                }

                override fun convert(holder: BaseViewHolder, item: ConsumeOrderRes, position: Int, payloads: List<Any>) {
                    val title = holder.findView<TextView>(R.id.tv_title)
                    val total = holder.findView<TextView>(R.id.tv_total)
                    val subTitle = holder.findView<TextView>(R.id.tv_sub)
                    val payTime = holder.findView<TextView>(R.id.tv_pay_time)

                    title.text = "订购: "+item.getChapterName()
                    subTitle.text = item.novelName
                    payTime.text = "订购时间： "+item.formatTime


                    val sb = StringBuffer()
                    // Each gold amount is shown only when positive, and a comma is added only when
                    // both appear. So giveGold 3 and normalGold 10 give 3书币,10书币 with the numbers
                    // coloured. When both are zero, the total is left blank.
                    if(item.giveGold>0){
                        sb.append("<font color = $lightColor>")
                        sb.append(item.giveGold)
                        sb.append("</font>")
                        sb.append("书币")
                    }
                    if(item.normalGold>0){
                        if(item.giveGold>0){
                            sb.append(",")
                        }
                        sb.append("<font color = $lightColor>")
                        sb.append(item.normalGold)
                        sb.append("</font>")
                        sb.append("书币")
                    }
                    total.text = Html.fromHtml(sb.toString())
                }
            })
    }

    private fun lazyData(){
        // Tabs 0 and 1 have their own queries; every other index, including 2, loads consumption
        // records.
        when(tabIndex){
            0 ->{
                viewModel?.doQueryRechargeOrders()
            }
            1 ->{
                viewModel?.doQueryGiveAwayOrders()
            }
            else ->{
                viewModel?.doQueryConsumeOrders()
            }
        }
    }

    override val layoutId: Int get() {
        return R.layout.fragment_account_detail
    }

    /**
     * Order matters: tabIndex feeds the empty text set inside initRcy, and the adapter must exist
     * before the first page is requested.
     */
    override fun initForSave(savedInstanceState: Bundle?) {

        // Throws if the fragment was created without arguments, because !! rejects a null bundle.
        tabIndex = arguments!!.getInt("tabIndex")
        initRcy()
        lazyData()
    }


    override fun showListData(list: List<*>, isRefresh: Boolean, has_more: Boolean) {
        // The adapter receives the negation of has_more; isRefresh is true only for page 1, as
        // computed by the ViewModel.
        multiAdapterHelper!!.setItems(list,isRefresh,!has_more)
    }
}
