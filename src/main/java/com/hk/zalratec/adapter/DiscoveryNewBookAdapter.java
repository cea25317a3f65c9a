/*
 * Shows a list of column entries as RecyclerView rows, each a cover image with a description. A
 * tap on an entry goes to a listener set through setOnItemClickListener, after which the Sensors
 * Data helper records the click. The list is fixed at construction, and a null list shows no rows.
 */
package com.hk.zalratec.adapter;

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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.ViewUtils;

import java.util.List;

public class DiscoveryNewBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener listener;
    /**
     * Assigned from the constructor argument without copying, so changes the caller makes to that
     * list show only after the adapter is told to refresh.
     */
    private List<ColumnsModel> items;

    public DiscoveryNewBookAdapter(List<ColumnsModel> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are pooled and rebound per position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder only runs with a non-null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColumnsModel columnsModel = items.get(position);
        ((NewBookViewHolder)holder).bind(columnsModel,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_recycle_discover_new_book_item, parent,false);
        return new NewBookViewHolder(view);
    }

    class NewBookViewHolder extends RecyclerView.ViewHolder{
        private FrameLayout container;
        private ImageView ivCover;
        private TextView tvDesc;


        public NewBookViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.rl_discovery_new_book);
            tvDesc = view.findViewById(R.id.tv_new_book_desc);
            ivCover = view.findViewById(R.id.iv_new_book);

        }

        @SensorsDataInstrumented
        private void onItemClick(ColumnsModel columnsModel, int position,View view){
            // The listener is null until setOnItemClickListener is called; the click is tracked
            // either way.
            if (listener != null)
                listener.onItemClick(columnsModel, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }


        public void bind(ColumnsModel model,int position) {

            // Uses loadImage rather than the placeholder variant that the novel adapters call.
            ViewUtils.loadImage(ivCover,model.getImage_url());
            tvDesc.setText(model.getDesc_info());

            // The handler captures this bind's model and position.
            container.setOnClickListener(v -> {
                onItemClick(model, position, v);
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(ColumnsModel categoryModel,int postion);
    }

    /**
     * Later clicks read the field, so a new listener applies to rows already bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
