/*
 * Drives a RecyclerView list of timer choices built from SynthesizeItem entries, with one row
 * highlighted as the selection and a countdown text shown on it while running. Callers change the
 * shared item objects through notifyCountDown, cancelTime and cancelTimer, or move the highlight
 * with select, and these redraw the whole list when they change something. Binding then restyles
 * each row from mSelected and the item's running flag. Row taps go to an OnTimerItemClickListener
 * with the bound item and position.
 */
package com.hk.zalratec.module.read.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import tts.SynthesizeItem;

import app.common.PreferenceHelper;

import java.util.List;

public class ReaderTimerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SynthesizeItem> ttsTimers;
    private int pointSrc;
    private int selectColor;
    private int normalColor;

    /**
     * Resource ids, not resolved colors, are stored here, and refresh resolves them on every bind.
     * The blue page style is checked first, so night mode only applies to the other styles, and
     * the choice is not revisited if either setting changes later.
     */
    public ReaderTimerAdapter(Context context, List<SynthesizeItem> ttsTimers, int position, OnTimerItemClickListener onTimerItemClick) {
        this.mContext = context;
        this.ttsTimers = ttsTimers;
        this.onTimerItemClick = onTimerItemClick;
        this.mSelected = position;
        boolean night = PreferenceHelper.getInstance().getBoolean("isNight", false);
        if (SettingManager.getInstance().getPageStyle() == PageStyle.THEME_BLUE) {
            pointSrc = R.drawable.bg_shape_point_blue;
            selectColor = R.color.color_3B5F94;
            normalColor = R.color.color_515B6C;
        } else if (night) {
            pointSrc = R.drawable.bg_shape_point_night;
            selectColor = R.color.color_32507C;
            normalColor = R.color.color_666666;
        } else {
            pointSrc = R.drawable.bg_shape_point;
            selectColor = R.color.color_639ff7;
            normalColor = R.color.color_666666;
        }
    }

    /**
     * Marks the item at position as running and stores countdownText as the text shown in place of its label.
     * The item object is changed in place, so anyone holding the same list sees the change. countdownText is
     * shown only while that row is also the selected one.
     */
    public void notifyCountDown(int position, String countdownText, long elapsedRealtime) {
        if (ttsTimers != null && !ttsTimers.isEmpty() && ttsTimers.size() > position) {
            SynthesizeItem synthesizeItem = ttsTimers.get(position);
            synthesizeItem.setRunning(true);
            synthesizeItem.setElapsed(elapsedRealtime);
            synthesizeItem.setPosition(countdownText);
            notifyDataSetChanged();
        }
    }

    /**
     * Undoes notifyCountDown for one row: it clears the running flag, zeroes the elapsed time and
     * puts "00:00" back as the countdown text, leaving the selection where it is. Positions at or
     * past the list size are ignored.
     */
    public void cancelTime(int position) {
        if (ttsTimers != null && !ttsTimers.isEmpty() && ttsTimers.size() > position) {
            SynthesizeItem synthesizeItem = ttsTimers.get(position);
            synthesizeItem.setRunning(false);
            synthesizeItem.setElapsed(0L);
            synthesizeItem.setPosition("00:00");
            notifyDataSetChanged();
        }
    }

    /**
     * Stops every timer and moves the selection to the last index, which refresh never highlights,
     * so no row looks selected afterwards; with five items mSelected becomes 4. On a null or empty
     * list mSelected becomes -1 and no redraw is requested.
     */
    public void cancelTimer() {
        mSelected = getItemCount() - 1;
        if (ttsTimers != null && !ttsTimers.isEmpty()) {
            for (SynthesizeItem synthesizeItem : ttsTimers) {
                synthesizeItem.setRunning(false);
                synthesizeItem.setElapsed(0L);
                synthesizeItem.setPosition("00:00");
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws only when the selection actually changes, so repeated taps on the same row trigger
     * no rebind.
     */
    public void select(int position) {
        if (mSelected != position) {
            mSelected = position;
            notifyDataSetChanged();
        }
    }

    public SynthesizeItem getItem(int position) {
        return ttsTimers.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_timer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder is cast below to the inner ViewHolder, the only type onCreateViewHolder
        // creates.
        SynthesizeItem ttsSpeed = ttsTimers.get(position);
        ((ViewHolder) holder).refresh(ttsSpeed, position);
    }

    @Override
    public int getItemCount() {
        return ttsTimers == null ? 0 : ttsTimers.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private OnTimerItemClickListener onTimerItemClick;

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTimer;
        private ImageView ivPoint;

        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvTimer = itemView.findViewById(R.id.tv_speed);
            ivPoint = itemView.findViewById(R.id.iv_point);
        }

        /**
         * Sets color, dot and text in both branches because recycled views still carry the
         * previous row's state.
         */
        public void refresh(SynthesizeItem timer, int position) {
            // The last item is never shown as selected
            if (mSelected == position && position != getItemCount() - 1) {
                tvTimer.setTextColor(ContextCompat.getColor(mContext, selectColor));
                ivPoint.setImageResource(pointSrc);
                ivPoint.setVisibility(View.VISIBLE);
                if (timer.isRunning()) {
                    tvTimer.setText(timer.getPosition());
                } else {
                    tvTimer.setText(timer.text);
                }
            } else {
                tvTimer.setTextColor(ContextCompat.getColor(mContext, normalColor));
                ivPoint.setImageResource(pointSrc);
                // INVISIBLE rather than GONE keeps the dot's space, so labels stay aligned whether
                // or not a row is selected.
                ivPoint.setVisibility(View.INVISIBLE);
                tvTimer.setText(timer.text);
            }

            // The listener captures the item and position of this bind; every data change calls
            // notifyDataSetChanged, so rows are rebound and the captured values stay current.
            itemView.setOnClickListener(view -> {
                if (onTimerItemClick != null) {
                    onTimerItemClick.onTimerItemClick(timer, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

        }
    }

    /**
     * Although declared after the constructor, this initializer runs before the constructor body,
     * so the position passed to the constructor replaces the 0.
     */
    private int mSelected = 0;

    public interface OnTimerItemClickListener {
        void onTimerItemClick(SynthesizeItem item, int position);
    }

}
