/*
 * Turns recharge orders into read-only rows showing title, amount, membership duration, pay time,
 * pay method and order number. Orders arrive through setOrders, which replaces the list and
 * redraws; before that, or with a null or empty list, nothing is shown. Rows have no click
 * handling.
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

import java.text.DecimalFormat;
import java.util.List;

import app.codes.PayChannel;

public class RechargeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RechargeOrderEntity> orders;
    /**
     * The pattern groups thousands and always keeps two decimals, e.g. 1234.5 formats as
     * "1,234.50" and 0 as "0.00"; separators follow the default locale. One instance serves every
     * row.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,##0.00");

    public RechargeRecordAdapter(Activity activity) {
    }

    public void setOrders(List<RechargeOrderEntity> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == orders || orders.isEmpty()) ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        RechargeOrderEntity item = orders.get(position);
        holder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_order, parent, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Position doubles as view type, so holders are only reused for the same row position.
        return position;
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView moneyView;
        private TextView durationView;
        private TextView payTimeView;
        private TextView payTypeView;
        private TextView orderNumberView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_order_title);
            moneyView = itemView.findViewById(R.id.tv_order_money);
            durationView = itemView.findViewById(R.id.tv_vip_duration);
            payTypeView = itemView.findViewById(R.id.tv_pay_type);
            payTimeView = itemView.findViewById(R.id.tv_pay_time);
            orderNumberView = itemView.findViewById(R.id.tv_order_number);
        }

        public void bind(RechargeOrderEntity item, int position) {
            // Each bind overwrites all six text views, so a reused holder carries no text from an
            // earlier order.
            titleView.setText(item.getName());
            moneyView.setText(String.valueOf("￥" + moneyFormat.format(item.getRecharge_money())));
            // 会员时长：
            durationView.setText("会员时长：" + item.getVip_duration_desc());
            // 支付时间：
            payTimeView.setText("支付时间：" + item.getRecharge_time());
            // 支付方式：
            if (item.getPay_type() == PayChannel.支付宝.getCode()) {
                payTypeView.setText("支付方式：支付宝支付");
            } else if (item.getPay_type() == PayChannel.微信.getCode()) {
                payTypeView.setText("支付方式：微信支付");
            } else {
                // Reached for any pay type that matches neither of the two PayChannel codes
                // checked above.
                payTypeView.setText("支付方式：未知");
            }
            // 订单编号：
            orderNumberView.setText("订单编号：" + item.getSeq_no());
        }
    }

}
