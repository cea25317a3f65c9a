/*
 * Shows a list of reason strings as centred text items and hands each tap to a listener, with
 * flags the caller can use to treat the final two entries differently.
 */
package com.hk.zalratec.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * One tappable text per pay-failure reason; a tap reports the reason, its position and whether it
 * is the last or the second-to-last one.
 */
public class FailureReasonAdapter extends RecyclerView.Adapter<FailureReasonAdapter.ReasonHolder> {

    public interface OnReasonClickListener {
        void onReasonClick(String value, int position, boolean isLast, boolean isLast2);
    }

    private final List<String> reasons;
    private final OnReasonClickListener listener;

    public FailureReasonAdapter(List<String> reasons, OnReasonClickListener listener) {
        this.reasons = reasons;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        // Flexbox layout params with wrap-content sizes let each text take only its own width, so
        // the flex manager can place several reasons on one row.
        text.setLayoutParams(new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ReasonHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonHolder holder, int position) {
        String value = reasons.get(position);
        holder.text.setText(value);
        holder.text.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time; NO_POSITION,
            // meaning the holder is no longer in the adapter, drops the tap.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                // With five reasons, a tap at 4 gives isLast true and isLast2 false, and a tap at
                // 3 gives isLast false and isLast2 true; with one reason, 0 gives isLast true and
                // isLast2 false, since 0 is not -1.
                listener.onReasonClick(reasons.get(at), at, at == reasons.size() - 1, at == reasons.size() - 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    static class ReasonHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ReasonHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
