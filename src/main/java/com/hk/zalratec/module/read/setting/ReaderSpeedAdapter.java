/*
 * Lists text-to-speech speeds as rows and marks the selected one with coloured text and a visible
 * point image. The selection starts from the "param_speed_pos" preference, defaulting to 1, so the
 * second row is highlighted when nothing is stored. The point drawable and text colours are chosen
 * once in the constructor: the blue page style first, then day or night. Taps are forwarded to the
 * listener without changing the highlight, which the caller moves through select.
 */
package com.hk.zalratec.module.read.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import tts.SpeedItem;

import app.common.PreferenceHelper;

import java.util.List;

public class ReaderSpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SpeedItem> ttsSpeeds;
    /**
     * Index of the highlighted speed row. It is not bounded by the list size, so an out-of-range
     * stored value leaves every row unmarked.
     */
    private int mSelected;
    private OnSpeedItemClickListener onSpeedItemClickListener;
    /**
     * A single point drawable serves both states; only its visibility changes between the selected
     * and normal rows.
     */
    private int pointSrc;
    private int selectColor;
    private int normalColor;

    public ReaderSpeedAdapter(Context context, List<SpeedItem> ttsSpeeds, OnSpeedItemClickListener onSpeedItemClickListener) {
        this.mContext = context;
        this.ttsSpeeds = ttsSpeeds;
        this.onSpeedItemClickListener = onSpeedItemClickListener;
        mSelected = PreferenceHelper.getInstance().getInt("param_speed_pos", 1);

        boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight", false);
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        // The blue page style takes precedence over the night flag read just above.
        if(pageStyle==PageStyle.THEME_BLUE){
            pointSrc = R.drawable.bg_shape_point_blue;
            selectColor = R.color.color_3B5F94;
            normalColor = R.color.color_515B6C;
        }else {
            if (!isNight) {
                pointSrc = R.drawable.bg_shape_point;
                selectColor = R.color.color_639ff7;
                normalColor = R.color.color_666666;
            } else {
                pointSrc = R.drawable.bg_shape_point_night;
                selectColor = R.color.color_32507C;
                normalColor = R.color.color_666666;
            }
        }
    }

    /**
     * Throws for a position outside the list, because no bounds check is made.
     */
    public SpeedItem getItem(int position) {
        return ttsSpeeds.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return ttsSpeeds == null ? 0 : ttsSpeeds.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids carry no information; each row returns 0.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSpeed;
        private ImageView ivPoint;
        private View itemView;

        ViewHolder(View view) {
            super(view);
            this.itemView = view;
            tvSpeed = (TextView) view.findViewById(R.id.tv_speed);
            ivPoint = (ImageView) view.findViewById(R.id.iv_point);
        }

        public void refresh(final SpeedItem speed, final int position) {
            tvSpeed.setText(speed.name);

            // Example: with mSelected at 1, row 1 gets selectColor and a visible point, and rows 0
            // and 2 get normalColor.
            if (mSelected == position) {
                tvSpeed.setTextColor(ContextCompat.getColor(mContext, selectColor));
                ivPoint.setImageResource(pointSrc);
                ivPoint.setVisibility(View.VISIBLE);
            } else {
                tvSpeed.setTextColor(ContextCompat.getColor(mContext, normalColor));
                ivPoint.setImageResource(pointSrc);
                // INVISIBLE rather than GONE keeps the point's space reserved, so the text does
                // not shift when the selection moves.
                ivPoint.setVisibility(View.INVISIBLE);
            }

            // Forwards the speed and the position captured at bind time, then logs the click
            // through the analytics helper.
            itemView.setOnClickListener(v -> {
                if(onSpeedItemClickListener !=null){
                    onSpeedItemClickListener.onSpeedItemClick(speed,position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_read_speed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SpeedItem speed = ttsSpeeds.get(position);

        ViewHolder vh = (ViewHolder) viewHolder;
        vh.refresh(speed, position);
    }

    public interface OnSpeedItemClickListener {
        /**
         * @param speedItem 点击的语速item
         */
        void onSpeedItemClick(SpeedItem speedItem, int position);
    }

    /**
     * Skips the refresh when the position is unchanged. Otherwise it rebinds all rows to move the
     * point and colours.
     */
    public void select(int position) {
        if (mSelected != position) {
            mSelected = position;
            notifyDataSetChanged();
        }
    }
}
