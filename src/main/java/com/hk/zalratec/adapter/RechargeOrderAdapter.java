/*
 * Lists recharge orders, one card each with name, amount, membership duration, payment time,
 * channel and order number. setOrders replaces the list and rebinds. bind formats the amount with
 * a grouped two-decimal pattern and maps the pay type code to a channel label.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.zalratec.R;
import com.hk.zalratec.enums.PayChannel;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    private List<RechargeOrderEntity> orders;

    /**
     * Groups thousands and always shows two decimals, so 1234.5 becomes "1,234.50" and 0.5 becomes
     * "0.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,##0.00");

    public RechargeOrderAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list and rebinds; null shows no rows.
     */
    public void setOrders(List<RechargeOrderEntity> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are not shared between positions.
        return position;
    }

    @Override
    public int getItemCount() {
        // Null or empty gives no rows.
        if (null == orders || orders.isEmpty()) {
            return 0;
        }
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder itemHolder = (OrderViewHolder) holder;
        itemHolder.bind(orders.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_item_order_message, parent, false);
        OrderViewHolder holder = new OrderViewHolder(view);
        return holder;
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView moneyView;
        private TextView durationView;
        private TextView timeView;
        private TextView payTypeView;
        private TextView orderNoView;

        public OrderViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
            moneyView = itemView.findViewById(R.id.tv_money);
            durationView = itemView.findViewById(R.id.tv_duration);
            payTypeView = itemView.findViewById(R.id.tv_pay_type);
            timeView = itemView.findViewById(R.id.tv_pay_time);
            orderNoView = itemView.findViewById(R.id.tv_order_no);
        }

        public void bind(RechargeOrderEntity order, int position) {
            nameView.setText(order.getName());

            // The yuan sign is placed before the formatted amount.
            moneyView.setText(String.valueOf("￥" + moneyFormat.format(order.getRecharge_money())));
            durationView.setText("会员时长：" + order.getVip_duration_desc());
            timeView.setText("支付时间：" + order.getRecharge_time());
            // A code matching the 支付宝 or 微信 channel gets that channel's name; any other code shows
            // 未知.
            if (order.getPay_type() == PayChannel.支付宝.getValue()) {
                payTypeView.setText("支付方式：支付宝支付");
            } else if (order.getPay_type() == PayChannel.微信.getValue()) {
                payTypeView.setText("支付方式：微信支付");
            } else {
                payTypeView.setText("支付方式：未知");
            }
            orderNoView.setText("订单编号：" + order.getSeq_no());
        }
    }
}
