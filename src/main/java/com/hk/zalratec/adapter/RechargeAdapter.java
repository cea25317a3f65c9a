/*
 * Lists recharge options as a single-choice group in which each entry carries its own selected
 * flag. Tapping a row calls selectEntity, which sets the flag on entries with the tapped code,
 * clears it on the rest and then redraws. Rows show name, formatted price, description, an
 * optional struck-through normal price, gift text and a countdown, with the background picked by
 * the flag. The selection listener is called from bind whenever a selected entry is drawn, not
 * directly from the tap.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.RechargeEntity;
import com.hk.zalratec.R;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<RechargeEntity> entries;
    private OnRechargeSelectListener listener;

    /**
     * Groups thousands and always prints two decimals: 1234.5 formats as "1,234.50" and 0.5 as
     * "0.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,##0.00");

    public RechargeAdapter(Activity activity, OnRechargeSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Selection is by code, so entries sharing a code are all selected together; with no list or a
     * null entity nothing changes. The flags live on the caller's entity objects, so they persist
     * across rebinding.
     */
    private void selectEntity(RechargeEntity entity) {
        if (entries == null || entries.isEmpty() || entity == null) {
            return;
        }
        for (RechargeEntity re : entries) {
            if (TextUtils.equals(entity.getCode(), re.getCode())) {
                re.setSelected(true);
            } else {
                re.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setRechargeEntities(List<RechargeEntity> rechargeEntities) {
        this.entries = rechargeEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (entries == null || entries.isEmpty()) {
            return 0;
        }
        return entries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RechargeViewHolder viewHolder = (RechargeViewHolder) holder;
        viewHolder.bind(entries.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_money, parent, false);
        return new RechargeViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class RechargeViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private RelativeLayout container;
        private TextView nameText,moneyText,descText,giftText,countdownText,originalPriceText;

        public RechargeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            container = itemView.findViewById(R.id.layout_container);
            nameText = itemView.findViewById(R.id.tv_recharge_name);
            moneyText = itemView.findViewById(R.id.tv_recharge_money);
            descText = itemView.findViewById(R.id.tv_recharge_desc);
            giftText = itemView.findViewById(R.id.tv_gift);
            countdownText = itemView.findViewById(R.id.tv_countdown);
            originalPriceText = itemView.findViewById(R.id.tv_recharge_original_price);

            // setFlags below replaces the paint's flags with exactly strike-through and
            // anti-aliasing, so the old price is drawn crossed out.
            originalPriceText.getPaint().setAntiAlias(true);//抗锯齿
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        public void bind(RechargeEntity entity, int position) {
            nameText.setText(entity.getName());
            moneyText.setText(moneyFormat.format(entity.getFinal_money()));
            descText.setText(entity.getDesc());
            // The normal price gets a ￥ prefix and is shown only when the entity asks for it.
            if (!entity.isShow_normal_money()) {
                originalPriceText.setVisibility(View.GONE);
            } else {
                originalPriceText.setText("￥" + moneyFormat.format(entity.getNormal_money()));
                originalPriceText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(entity.getGive_desc())) {
                giftText.setText(entity.getGive_desc());
                giftText.setVisibility(View.VISIBLE);
            } else {
                giftText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(entity.getCountdown())) {
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setText(entity.getCountdown() + "后失效");
            } else {
                countdownText.setVisibility(View.GONE);
            }

            container.setBackgroundResource(entity.isSelected() ? R.drawable.radio_money_selected:R.drawable.radio_money_not_selected);

            // Because this runs on every bind, the listener hears about the selected entry after
            // each tap-triggered redraw. It also hears about it whenever that row is bound again,
            // for example on scrolling back or when a list arrives with an entry already selected.
            if(entity.isSelected() && listener != null){
                listener.onRechargeItemSelected(entity);
            }

            // A tap only updates the flags and redraws; the listener is reached through the next
            // bind of the selected row.
            itemView.setOnClickListener(v -> {
                selectEntity(entity);
            });
        }
    }

    public interface OnRechargeSelectListener {
        void onRechargeItemSelected(RechargeEntity entity);
    }

}
