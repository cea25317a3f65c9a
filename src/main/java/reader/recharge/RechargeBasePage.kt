/*
 * Base class for a chapter-end recharge panel that keeps a list of pay-channel tabs, the selected
 * tab index and a list adapter. Concrete pages implement the reaction to a tab change and to a
 * loaded recharge list. A RechargeModel is created lazily the first time it is used. Changing tabs
 * goes through switchTab, either directly or through selector. The same coupon-timing check runs
 * when a delegate is assigned and on every show().
 */
package reader.recharge

import android.app.Activity
import androidx.databinding.ViewDataBinding
import app.chapterend.ChapterEndDelegate
import app.codes.PayChannel
import app.common.NovelHelper
import app.common.PrefsHelper
import app.feedback.ServerTime
import com.hk.draberex.bean.AB
import com.hk.draberex.bean.CouponInfo
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.draberex.bean.RechargeListRes
import com.hk.zalratec.ChannelType
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.recharge.v2.recharge_list.ModelCallBack
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeModel
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import java.util.LinkedList

abstract class RechargeBasePage<Binding : ViewDataBinding> : ChapterEndDelegate<Binding>() {
    val tabs = LinkedList<PayChannel>()
    /**
     * Assigning a delegate immediately runs the coupon-timing check, so it can call queryCoupons
     * on the new delegate.
     */
    var delegate: RechargeDelegate? = null
        set(value) {
            field = value
            checkCouponRefresh()
        }

    var selectedIndex: Int = -1
    var multiAdapterHelper: MultiTypeAdapter2? = null
    var couponInfo: CouponInfo? = null
    var comboEntity: RechargeComboEntity? = null

    var tab = PayChannel.微信
    /**
     * This and listType are computed once, during construction, when delegate is still null.
     * getAbConfig therefore always receives a null book id here.
     */
    val rechargeScene: RechargeScene = when {
        ChannelType.isDouyin() -> when (RechargeUnlockHelper.getAbConfig(delegate?.bookId())) {
            AB.A
            -> RechargeScene.recharge_scene_reader_douyin_a
            AB.B
            -> RechargeScene.recharge_scene_reader_douyin_b
            AB.C
            -> RechargeScene.recharge_scene_reader_douyin_c
            else -> RechargeScene.recharge_scene_reader
        }

        else -> when (RechargeUnlockHelper.getAbConfig(delegate?.bookId())) {
            AB.B
            -> RechargeScene.recharge_scene_reader_app_b
            AB.C
            -> RechargeScene.recharge_scene_reader_app_c
            else -> RechargeScene.recharge_scene_reader
        }


    }
    private val listType = if (ChannelType.isDouyin()) {
        //抖音面板分别定义为11 12 13
        when (RechargeUnlockHelper.getAbConfig(delegate?.bookId())) {
            AB.A -> 11
            AB.C -> 12
            else -> 13
        }
    } else {
        10
    }

    //记录活动充值页的首次展示时间
    fun checkCouponRefresh() {
        try {
            // Without a context the thrown exception is caught below, so the check silently does
            // nothing.
            val mContext = mContextOnViewParentDelegate ?: throw NullPointerException("null cannot be cast to non-null type android.app.Activity")
            if (!(mContext as Activity).isFinishing){
                val firstShowTime = PrefsHelper.getLong("key_first_show_recharge_page_time")
                if (firstShowTime==0L){
                    PrefsHelper.putLong("key_first_show_recharge_page_time", ServerTime.getInstance().serverTimeMillis)
                }else{
                    // The stored duration is in minutes. For example, 30 gives 1,800,000 ms.
                    // Coupons are queried only after that much server time has passed since the
                    // first show, and only once, because the local_load_coupon flag is set right
                    // after.
                    if ((ServerTime.getInstance().serverTimeMillis - firstShowTime)>(PrefsHelper.getInt(
                            "key_recharge_page_coupon_duration") * 60 * 1000)&& !NovelHelper.getFlag("local_load_coupon")){
                        delegate?.queryCoupons()
                        NovelHelper.setFlag("local_load_coupon")
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Lets outside views read and change the selection through the same path as switchTab.
     */
    val selector = object : TabSelector {
        override fun setSelectedIndex(index: Int) {
            switchTab(index)
        }

        override fun getSelectedIndex(): Int {
            return selectedIndex
        }
    }

    /**
     * The context must be an Activity when model is first used. The model's dialog show/hide
     * callbacks are forwarded to the delegate's loading.
     */
    val model: RechargeModel by lazy {
        RechargeModel(context as Activity, this, false, object : ModelCallBack {
            override fun hideDialog() {
                delegate?.loading(false)
            }

            override fun showDialog() {
                delegate?.loading(true)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        model.checkResume()

    }
    override fun show() {
        super.show()
        checkCouponRefresh()
    }
    fun onRechargeListReceived(res: RechargeListRes?) {

    }

    fun loadRechargeList() {
        // The page's list type selects the panel variant, and the result goes to the subclass
        // hook.
        model.getRechargeList(listType) {
            onRechargeListLoaded(it)
        }
    }

    fun switchTab(index: Int) {
        val old = selectedIndex
        // When the index changes, the adapter must already be set. Both the old and the new rows
        // are redrawn before the subclass is told. Tapping the current tab is passed on as a
        // delegate click instead.
        if (index != old) {
            selectedIndex = index
            multiAdapterHelper!!.refreshItem(old, 0)
            multiAdapterHelper!!.refreshItem(selectedIndex, 0)
            onTabChanged(index)
        } else {
            delegate?.onDelegateClick()
        }
    }

    /**子类实现切换tab*/
    abstract fun onTabChanged(index: Int)

    /**充值列表获取成功*/
    abstract fun onRechargeListLoaded(res: RechargeListRes?)
}
