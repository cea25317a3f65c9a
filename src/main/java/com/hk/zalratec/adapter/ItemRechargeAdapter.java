/*
 * Shows recharge options as cards and tracks the selection by setting a flag on the entities
 * themselves. A tap marks every entity whose code matches the tapped one as selected, clears the
 * rest, then redraws the whole list. Each bind of a selected card reports it to the listener, so
 * the listener hears of a selection through the redraw and not from the click handler. Prices are
 * shown with thousands separators and two decimals, and the normal price can appear struck through
 * beside the final one.
 */
package com.hk.zalratec.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.RechargeEntity;
import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.List;

public class ItemRechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RechargeEntity> rechargeList;
    /**
     * Groups thousands and always keeps two decimals: 1234.5 becomes "1,234.50" and 0.5 becomes
     * "0.50".
     */
    private DecimalFormat formatter = new DecimalFormat("###,##0.00");
    /**
     * Receives selected entities from bind. When it is null, selection is only shown by the card
     * background.
     */
    private OnRechargeSelectedListener selectedListener;

    /**
     * Leaves the list and listener null, so getItemCount reports 0.
     */
    public ItemRechargeAdapter() {
    }

    /**
     * The list is stored by reference, so the selection flags set by this adapter change the
     * caller's entities too.
     */
    public ItemRechargeAdapter(List<RechargeEntity> rechargeList, OnRechargeSelectedListener selectedListener) {
        this.rechargeList = rechargeList;
        this.selectedListener = selectedListener;
    }

    /**
     * Codes are compared with TextUtils.equals, so two null codes count as equal and every entity
     * sharing the tapped code is selected. A null entity or an empty list changes nothing and
     * triggers no redraw.
     */
    private void updateSelection(RechargeEntity entity) {
        if (rechargeList != null && !rechargeList.isEmpty()) {
            if (entity != null) {
                for (RechargeEntity item : rechargeList) {
                    if (TextUtils.equals(entity.getCode(), item.getCode())) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                // Rebinding every row repaints the backgrounds and makes bind report the new
                // selection to the listener.
                notifyDataSetChanged();
            }
        }
    }

    public interface OnRechargeSelectedListener {
        void onSelected(RechargeEntity entity);
    }

    @Override
    public int getItemCount() {
        if (rechargeList != null && !rechargeList.isEmpty()) {
            return rechargeList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargeHolder viewHolder = (RechargeHolder) holder;
        viewHolder.bind(rechargeList.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_pay_money, parent, false);
        return new RechargeHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is never reused for a different
        // row.
        return position;
    }

    class RechargeHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView titleView;
        private TextView moneyView;
        private TextView detailView;
        private TextView tagView;
        private TextView countdownView;
        private TextView originalPriceView;
        private View itemView;

        public RechargeHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            container = this.itemView.findViewById(R.id.rl_view);
            titleView = this.itemView.findViewById(R.id.tv_money_title);
            moneyView = this.itemView.findViewById(R.id.tv_money);
            detailView = this.itemView.findViewById(R.id.tv_money_detail);
            tagView = this.itemView.findViewById(R.id.tv_money_tag);
            countdownView = this.itemView.findViewById(R.id.tv_countdown);
            originalPriceView = this.itemView.findViewById(R.id.tv_original_price);
            originalPriceView.getPaint().setAntiAlias(true);
            // setFlags replaces all existing paint flags, so ANTI_ALIAS_FLAG is passed again
            // alongside the strike-through.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * Runs on each tap of a card: updateSelection redraws the list first, then the click goes
         * to the analytics SDK.
         */
        @SensorsDataInstrumented
        private void onItemClick(RechargeEntity entity, View v) {
            updateSelection(entity);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void bind(RechargeEntity entity, int position) {
            titleView.setText(entity.getName());
            moneyView.setText(formatter.format(entity.getFinal_money()));
            detailView.setText(entity.getDesc());
            // The normal price only appears when the entity asks for it, prefixed with the yuan
            // sign and formatted like the final price.
            if (!entity.isShow_normal_money()) {
                originalPriceView.setVisibility(View.GONE);
            } else {
                originalPriceView.setText("￥" + formatter.format(entity.getNormal_money()));
                originalPriceView.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(entity.getGive_desc())) {
                tagView.setText(entity.getGive_desc());
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
            // An empty countdown hides the view; otherwise the text is shown with a suffix saying
            // it expires after that time.
            if (!TextUtils.isEmpty(entity.getCountdown())) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setText(entity.getCountdown() + "后失效");
            } else {
                countdownView.setVisibility(View.GONE);
            }
            container.setBackgroundResource(
                    entity.isSelected() ? R.drawable.bg_item_money_selected :
                            R.drawable.bg_item_money_normal
            );

            // This fires on every bind of a selected row, not only after taps, so the listener can
            // be called repeatedly for the same entity, for example when the list first appears or
            // rows scroll back into view.
            if (entity.isSelected()) {
                if (ItemRechargeAdapter.this.selectedListener != null) {
                    ItemRechargeAdapter.this.selectedListener.onSelected(entity);
                }
            }
            // A fresh click listener on each bind captures the entity now bound to this holder.
            this.itemView.setOnClickListener(v -> onItemClick(entity, v));
        }
    }
}
