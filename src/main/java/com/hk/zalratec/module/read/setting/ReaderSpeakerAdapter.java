/*
 * Lists text-to-speech voices as selectable rows and highlights the one whose index matches
 * mSelected. That index starts from the "param_speaker_pos" preference, defaulting to 0. The
 * constructor picks the selected and normal background and text colour once, using the blue page
 * style first and otherwise the day or night flag. Clicks go to the listener with the item and its
 * position, but they do not move the highlight; the caller does that through select. The adapter
 * never writes the preference back.
 */
package com.hk.zalratec.module.read.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import tts.SpeakerItem;

import app.common.PreferenceHelper;

import java.util.List;

public class ReaderSpeakerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SpeakerItem> speakers;
    /**
     * Position of the highlighted row. It is not checked against the list size, so a stored index
     * past the end highlights no row.
     */
    private int mSelected;
    private OnSpeakerItemClickListener onSpeakerItemClickListener;
    /**
     * Resolved only in the constructor, so a theme or night-mode change takes effect only when a
     * new adapter is built.
     */
    private int speakerSelectSrc;
    private int speakerNormalSrc;
    private int speakerSelectColor;
    private int speakerNormalColor;

    public ReaderSpeakerAdapter(Context context, List<SpeakerItem> speakers, OnSpeakerItemClickListener onSpeakerItemClickListener) {
        this.mContext = context;
        this.speakers = speakers;
        this.onSpeakerItemClickListener = onSpeakerItemClickListener;
        mSelected = PreferenceHelper.getInstance().getInt("param_speaker_pos", 0);
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight", false);
        // The blue page style is checked before the night flag, so it wins even when night mode is
        // on.
        if(pageStyle==PageStyle.THEME_BLUE){
            speakerSelectSrc = R.drawable.btn_blue_speeker_checked;
            speakerNormalSrc = R.drawable.btn_blue_speeker_normal;
            speakerSelectColor = R.color.color_3B5F94;
            speakerNormalColor = R.color.color_515B6C;
        }else {
            if (!isNight){
                speakerSelectSrc = R.drawable.btn_speeker_checked;
                speakerNormalSrc = R.drawable.btn_speeker_normal;
                speakerSelectColor = R.color.color_639ff7;
                speakerNormalColor = R.color.color_666666;
            } else {
                speakerSelectSrc = R.drawable.btn_speeker_checked_night;
                speakerNormalSrc = R.drawable.btn_speeker_normal_night;
                speakerSelectColor = R.color.color_32507C;
                speakerNormalColor = R.color.color_666666;
            }
        }
    }

    /**
     * Indexes the list directly, so a position outside 0..size-1 throws.
     */
    public SpeakerItem getItem(int position) {
        return speakers.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return speakers == null ? 0 : speakers.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSpeaker;
        private View itemView;

        ViewHolder(View view) {
            super(view);
            this.itemView = view;
            tvSpeaker = (TextView) view.findViewById(R.id.tv_speaker);
        }

        /**
         * Binds the name and applies the selected or normal background and text colour, comparing
         * the bound position with mSelected.
         */
        public void refresh(final SpeakerItem speaker, final int position) {
            tvSpeaker.setText(speaker.name);

            if (mSelected == position) {
                tvSpeaker.setBackgroundResource(speakerSelectSrc);
                tvSpeaker.setTextColor(ContextCompat.getColor(mContext, speakerSelectColor));
            } else {
                tvSpeaker.setBackgroundResource(speakerNormalSrc);
                tvSpeaker.setTextColor(ContextCompat.getColor(mContext, speakerNormalColor));
            }

            // The click captures the position this view was bound with, so it reports the row
            // index as of the last bind.
            itemView.setOnClickListener(v -> {
                if(onSpeakerItemClickListener !=null){
                    onSpeakerItemClickListener.onSpeakerItemClick(speaker,position);
                }
                // Reports the tap to the Sensors analytics auto-track helper after the listener
                // runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_read_speaker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SpeakerItem speaker = speakers.get(position);

        // The cast holds because onCreateViewHolder creates only this inner ViewHolder type.
        ViewHolder vh = (ViewHolder) viewHolder;
        vh.refresh(speaker, position);
    }

    public interface OnSpeakerItemClickListener {
        /**
         * @param speaker 点击的发音人item
         */
        void onSpeakerItemClick(SpeakerItem speaker, int position);
    }

    /**
     * Does nothing when the position is already selected. Otherwise it rebinds every row, so both
     * the old and new highlight are redrawn. For example, going from 0 to 2 restyles row 0 as
     * normal and row 2 as selected.
     */
    public void select(int position) {
        if (mSelected != position) {
            mSelected = position;
            notifyDataSetChanged();
        }
    }
}
