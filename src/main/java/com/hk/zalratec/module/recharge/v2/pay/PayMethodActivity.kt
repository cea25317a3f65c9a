/*
 * Lets the user pick a pay channel for one recharge combo and submit an order for it. initForSave
 * reads the combo and the renew flag from the launch intent and fills the price labels.
 * initPayMethodAdapter then builds the channel list from the combo's pay_type codes and binds it.
 * The chosen channel lives in payType, which both the row radio icons and the pay button read. The
 * button hands that channel and the combo code to PayMethodViewModel.startRecharge, whose failures
 * come back through onOrderError.
 */
package com.hk.zalratec.module.recharge.v2.pay

import ad.util.setClickDebounced
import analytics.ActivityPageMap
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.codes.PayChannel
import app.common.PreferenceHelper
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityPayMethodBinding
import com.dalreto.base.ui.base.activity.BaseMvvmActivity
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONException
import org.json.JSONObject

class PayMethodActivity : BaseMvvmActivity<PayMethodViewModel, ActivityPayMethodBinding, PayMethodView>(),
    PayMethodView,
    ScreenAutoTracker {

    /**
     * Currently chosen channel; it stays null until a row is tapped or a stored channel is
     * restored, and while it is null the pay button does nothing.
     */
    var payType: PayChannel? = null
    /**
     * Selects the renewal order endpoint in the view model; it is set from the intent before the
     * adapter is built because the auto-start in initPayMethodAdapter reads it at once.
     */
    var toRenew = false

    /**
     * Looks the page name up by class name in ActivityPageMap; any exception falls back to the
     * class name itself.
     */
    override fun getScreenUrl(): String? {
        return try {
            ActivityPageMap.getPageNames().get(PayMethodActivity::class.java.name)
        } catch (e: Exception) {
            e.printStackTrace()
            PayMethodActivity::class.java.name
        }
    }

    private fun initPayMethodAdapter(entity: RechargeComboEntity) {
        // pay_type holds one or more comma-separated channel codes
        val ss = (entity.pay_type ?: "").run {
            // Tokens are not trimmed, so a code with surrounding spaces matches nothing; a null or
            // empty pay_type yields one empty token and therefore an empty list.
            when {
                contains(",") -> {
                    split(",").toTypedArray()
                }
                else -> {
                    arrayOf(this)
                }
            }
        }
        val list = mutableListOf<PayChannel>()
        // A token is kept only if it equals the code of one of the two known channels, tried in
        // that order; unknown codes are dropped and a repeated code adds a second row.
        for (s in ss) {
            PayChannel.支付宝.takeIf {
                TextUtils.equals(s, it.code.toString())
            }.run {
                (this ?: PayChannel.微信.takeIf { TextUtils.equals(s, it.code.toString()) })?.let { list.add(it) }
            }
        }

        // Restores the last stored channel (-1 when none is saved); it is kept only when this
        // combo offers it.
        payType = PayChannel.fromCode(
            PreferenceHelper.getInstance()
                .getInt("key_recharge_pay_method", -1)
        )?.takeIf { list.contains(it) }

        // With no usable channel the list stays unbound and the pay button gets no click handler.
        if (list.isNotEmpty()) {
            binding.recyclerView.apply {
                adapter = object : RcyCommonAdapter<PayChannel>(bActivity, list, false, this) {
                    override fun convert(holder: RcyViewHolder, t: PayChannel, position: Int) {
                        val ivIcon = holder.findView<ImageView>(R.id.iv_pay_method_icon)
                        val tvName = holder.findView<TextView>(R.id.tv_pay_method_name)
                        val ivRadio = holder.findView<ImageView>(R.id.radio_pay_checked)
                        ivIcon.setImageResource(t.iconRes)
                        tvName.text = t.name
                        // The radio icon is recomputed from payType on every bind, which is why a
                        // click only needs to redraw the rows.
                        ivRadio.setImageResource(if(t == this@PayMethodActivity.payType) R.drawable.ic_shelf_checked else R.drawable.ic_shelf_normal)
                    }

                    override fun getLayoutId(position: Int): Int {
                        return R.layout.item_pay_method
                    }

                    override fun onItemClickListener(position: Int, t: PayChannel) {
                        if(payType != t){
                            payType = t
                        }
                        // Redraws every row so that the old and new radio icons both update.
                        notifyDataSetChanged()
                    }
                }
            }
            // If a stored channel survived the filter, an order request is sent as soon as the
            // screen opens, without a tap.
            payType?.run {
                viewModel?.startRecharge(this, entity.code ?: "", toRenew)
            }
            // Each tap sends a new order request with the current payType and the combo code, and
            // a missing code is sent as an empty string.
            binding.payButton.setClickDebounced {
                payType?.run {
                    viewModel?.startRecharge(this, entity.code ?: "", toRenew)
                }
            }
        }
    }

    override fun initForSave(bundle: Bundle?) {
        // The as? cast turns a missing or differently typed extra into null.
        val item = intent.getSerializableExtra(KEY_RECHARGE_ENTITY) as? RechargeComboEntity
        toRenew = intent.getBooleanExtra(KEY_RECHARGE_TO_RENEW, false)
        if (item == null) {
            finish()
        }
        binding.ivBack.setClickDebounced { finish() }
        binding.priceText.text = item?.final_money.toString()
        binding.payItemName.text = item?.name

        // The label puts final_money after a fixed prefix and currency sign, matching the price
        // text above.
        binding.payButton.text = "确认支付￥${item?.final_money}"

        initPayMethodAdapter(item!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_method
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun onOrderError(message: String) {

    }

    companion object {
        /**
         * Extra keys shared by startMethod and initForSave, so both sides must use these same
         * strings.
         */
        const val KEY_RECHARGE_ENTITY = "RECHARGE_ENTITY"
        const val KEY_RECHARGE_TO_RENEW = "RECHARGE_TO_RENEW"
        /**
         * The combo goes in as a Serializable extra to match the getSerializableExtra read in
         * initForSave; toRenew defaults to a normal, non-renewal order.
         */
        fun startMethod(context: Context, rechargeComboEntity: RechargeComboEntity, toRenew: Boolean = false) {
            val intent = Intent(context, PayMethodActivity::class.java)
            intent.putExtra(KEY_RECHARGE_ENTITY, rechargeComboEntity)
            intent.putExtra(KEY_RECHARGE_TO_RENEW, toRenew)
            context.startActivity(intent)
        }
    }
}
