/*
 * Lists pay methods as single-choice rows, marks the selected one with a checked icon and stores
 * the user's choice in preferences. The selection lives in each PayMethodEntity's selected flag:
 * selectPayType and a row click both rewrite every flag so that entries matching one pay type are
 * set and the rest cleared, then redraw the list. Entities must be given through setEntities
 * before anything shows; until then the row count and the selected pay type are both 0.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.PayMethodEntity;
import com.hk.zalratec.R;

import app.common.PreferenceHelper;

import java.util.List;

public class PayMethodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PayMethodEntity> entities;
    private OnPayMethodClickListener listener;

    public PayMethodAdapter(Activity activity, OnPayMethodClickListener listener) {
        this.listener = listener;
    }

    /**
     * Matches by pay type rather than by object, so every entry sharing the clicked entry's pay
     * type is marked selected.
     */
    private void selectEntity(PayMethodEntity entity) {
        if ((null == entities) || entities.isEmpty()) return;
        if (null == entity) return;
        for (PayMethodEntity item : entities) {
            if (entity.getPayType() == item.getPayType()) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected entry's pay type, or 0 when the list is null, empty or has
     * nothing selected.
     */
    public int getSelectedPayType() {
        if ((null == entities) || entities.isEmpty()) return 0;
        for (PayMethodEntity entity : entities) {
            if (entity.isSelected()) {
                return entity.getPayType();
            }
        }
        return 0;
    }

    public void setEntities(List<PayMethodEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    /**
     * If no entry has payType, every entry ends up unselected and getSelectedPayType then returns
     * 0.
     */
    public void selectPayType(int payType) {
        if ((null == entities) || entities.isEmpty()) return;
        for (PayMethodEntity entity : entities) {
            if (entity.getPayType() == payType) {
                entity.setSelected(true);
            } else {
                entity.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == entities || entities.isEmpty()) ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PayMethodViewHolder holder = (PayMethodViewHolder) viewHolder;
        holder.bind(entities.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_method, parent, false);
        return new PayMethodViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class PayMethodViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView nameView;
        private ImageView checkedView;

        public PayMethodViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.iv_pay_method_icon);
            nameView = itemView.findViewById(R.id.tv_pay_method_name);
            checkedView = itemView.findViewById(R.id.radio_pay_checked);
        }

        public void bind(PayMethodEntity entity, int position) {
            iconView.setImageResource(entity.getPayIcon());
            nameView.setText(entity.getPayName());
            if (entity.isSelected()) {
                checkedView.setImageResource(R.drawable.ic_shelf_checked);
            } else {
                checkedView.setImageResource(R.drawable.ic_shelf_normal);
            }
            // This runs on every bind of a selected row, so onPayMethodItemSelected fires again
            // after each redraw from selectEntity, selectPayType or setEntities, not only on a
            // fresh choice.
            if (entity.isSelected()) {
                if (listener != null) {
                    listener.onPayMethodItemSelected(entity.getPayType());
                }
            }
            // Order on click: the listener hears onPayMethodItemClick first, then selectEntity
            // rewrites the flags and requests a redraw (the later rebind yields
            // onPayMethodItemSelected), and last the pay type is saved under
            // key_recharge_pay_method.
            rootView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPayMethodItemClick(entity.getPayType());
                }
                selectEntity(entity);
                // Remember the chosen pay method for the next recharge
                PreferenceHelper.getInstance().putInt("key_recharge_pay_method", entity.getPayType());
            });
        }
    }

    public interface OnPayMethodClickListener {
        void onPayMethodItemClick(int payType);
        void onPayMethodItemSelected(int payType);
    }

}
