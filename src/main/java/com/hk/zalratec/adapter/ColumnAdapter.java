/*
 * Shows a list of ColumnsModel entries in a RecyclerView, each row with a cached cover image and a
 * description. onCreateViewHolder inflates the row layout, and onBindViewHolder looks up the entry
 * by position and passes it to ColumnHolder.bind, which fills the views and attaches a click
 * handler. Taps go to the listener set through setOnItemClickListener. That listener can be set
 * before or after rows are bound, because the handler reads the field only when a tap happens.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.ColumnsModel;
import com.hk.zalratec.R;

import app.util.ViewHelper;

import java.util.List;

public class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ColumnsModel> columns;
    private Activity activity;

    public ColumnAdapter(Activity activity, List<ColumnsModel> columns) {
        this.columns = columns;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hk_channel_operation, parent, false);
        return new ColumnHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ColumnHolder holder = (ColumnHolder) viewHolder;
        ColumnsModel item = columns.get(position);
        holder.bind(item, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never calls columns.get on a null list.
        return columns == null ? 0 : columns.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position and
        // never for a different row.
        return position;
    }

    class ColumnHolder extends RecyclerView.ViewHolder {
        private FrameLayout container;
        private TextView descView;
        private ImageView coverView;

        public ColumnHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.fl_hk_column_root);
            descView = itemView.findViewById(R.id.tv_hk_column_desc);
            coverView = itemView.findViewById(R.id.iv_hk_column_image);
        }

        public void bind(ColumnsModel column, int position) {
            // The cover goes through the cached loader, unlike the novel adapters, which use the
            // error-placeholder loader.
            ViewHelper.loadImageCached(coverView, column.getImage_url());
            descView.setText(column.getDesc_info());

            // The listener field is read when the tap happens, not when the row is bound. The
            // position passed on is the one captured when this row was bound.
            container.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(column, position);
                }
            });
        }
    }

    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(ColumnsModel column, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }
}
