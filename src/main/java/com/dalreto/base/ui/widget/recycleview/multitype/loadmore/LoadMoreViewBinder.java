/*
 * Inflates the footer row for LoadMoreState and shows its loading, failed or end subview according
 * to the state. The binder remembers the last holder it bound, so refreshState can redraw the
 * footer in place without an adapter notification. refreshState does nothing before the first
 * bind. Taps on the failed view go through forwardClickListener to the retry listener set at tap
 * time, so setRetryListener may be called before or after binding.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.R;
import com.dalreto.base.ui.widget.recycleview.multitype.ItemBinder;

public class LoadMoreViewBinder extends ItemBinder<LoadMoreState, LoadMoreViewBinder.LoadMoreViewHolder> {
    /**
     * Only the most recently bound holder is kept, so refreshState redraws that one alone.
     */
    LoadMoreViewHolder holder;
    View.OnClickListener retryListener;

    /**
     * Looks up retryListener when the tap happens rather than at bind time, and ignores the tap
     * while none is set.
     */
    View.OnClickListener forwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        }
    };

    private int bottomPadding = 0;

    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private View loadingView;
        private View loadFailView;
        private View loadEndView;
        private TextView loadingText;
        private TextView promptText;
        private TextView noMoreText;

        LoadMoreViewHolder(@NonNull View view) {
            super(view);
            loadingView = view.findViewById(R.id.load_more_loading_view);
            loadFailView = view.findViewById(R.id.load_more_load_fail_view);
            loadEndView = view.findViewById(R.id.load_more_load_end_view);
            loadingText = view.findViewById(R.id.loading_text);
            promptText = view.findViewById(R.id.tv_prompt);
            noMoreText = view.findViewById(R.id.tv_no_more);
        }

        /**
         * Idle hides the loading view with INVISIBLE rather than GONE, so the footer keeps that
         * view's space. The other states collapse every view except one.
         */
        void bind(@NonNull LoadMoreState loadMoreState) {
            String loadingText = loadMoreState.getLoadingText();
            String promptText = loadMoreState.getPromptText();
            String noMoreText = loadMoreState.getNoMoreText();

            this.loadingText.setText(loadingText);
            this.promptText.setText(promptText);
            this.noMoreText.setText(noMoreText);

            int state = loadMoreState.getState();
            if(state == LoadMoreState.STATE_LOADING){
                loadingView.setVisibility(View.VISIBLE);
                loadFailView.setVisibility(View.GONE);
                loadEndView.setVisibility(View.GONE);

            }else if (state == LoadMoreState.STATE_IDLE){
                loadingView.setVisibility(View.INVISIBLE);
                loadFailView.setVisibility(View.GONE);
                loadEndView.setVisibility(View.GONE);

            }else if (state == LoadMoreState.STATE_FAILED){
                loadingView.setVisibility(View.GONE);
                loadFailView.setVisibility(View.VISIBLE);
                loadEndView.setVisibility(View.GONE);

            }else if (state == LoadMoreState.STATE_END){
                loadingView.setVisibility(View.GONE);
                loadFailView.setVisibility(View.GONE);
                loadEndView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull LoadMoreViewHolder holder, @NonNull LoadMoreState item) {
        // The holder is recorded before binding so later refreshState calls reach this view.
        this.holder = holder;
        holder.bind(item);
        // Reattached on every bind because a recycled holder may come from a different create.
        holder.loadFailView.setOnClickListener(forwardClickListener);
    }

    @Override
    @NonNull
    protected LoadMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.common_view_load_more, parent, false);
        view.setPadding(0,0,0,bottomPadding);

        return new LoadMoreViewHolder(view);
    }

    /**
     * Rebinds the remembered holder with the given state's texts and visibility.
     */
    public void refreshState(LoadMoreState state){
        if (holder != null){
            holder.bind(state);
        }
    }
}
