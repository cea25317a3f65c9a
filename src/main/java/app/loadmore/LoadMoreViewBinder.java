/*
 * Renders the LoadMoreState footer row in a multi-type adapter and keeps the last bound holder, so
 * that state changes can be pushed without refreshing the adapter. Creating a holder inflates the
 * load-more layout with a bottom padding. Binding sets the three texts and shows the loading, fail
 * or end view to match the state, or hides them all when idle. Taps on the fail view go through
 * clickListener to the current retry listener, which after attachLoadMore is the controller's
 * scroll listener.
 */
package app.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.R;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeItemAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoadMoreViewBinder extends MultiTypeItemAdapter<LoadMoreState, LoadMoreViewBinder.FooterViewHolder> {

    /**
     * Never changed in this class, so every inflated footer gets a bottom padding of 0.
     */
    private int bottomPadding = 0;


    /**
     * Null until the first bind, and until then updateState does nothing.
     */
    FooterViewHolder holder;
    View.OnClickListener retryListener;
    /**
     * This indirection lets the retry listener be set or replaced after binding. With no retry
     * listener set, a tap is only tracked.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (retryListener != null) {
                retryListener.onClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    @Override
    protected void onBindViewHolder(@NonNull FooterViewHolder holder, @NonNull LoadMoreState item) {
        this.holder = holder;
        holder.bind(item);
        // The listener is set again on each bind, so a holder created by another binder path still
        // routes retries here.
        holder.failView.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    protected FooterViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.common_view_load_more, parent, false);
        view.setPadding(0, 0, 0, bottomPadding);
        return new FooterViewHolder(view);
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView loadingText;
        private TextView promptText;
        private TextView noMoreText;
        private View loadingView;
        private View failView;
        private View endView;

        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.load_more_loading_view);
            failView = itemView.findViewById(R.id.load_more_load_fail_view);
            endView = itemView.findViewById(R.id.load_more_load_end_view);
            loadingText = (TextView) itemView.findViewById(R.id.loading_text);
            promptText = (TextView) itemView.findViewById(R.id.tv_prompt);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_no_more);
        }

        /**
         * All three texts are set each time, since a later state change may reveal any of the
         * three groups.
         */
        void bind(@NonNull LoadMoreState item) {

            String loadingText = item.getLoadingText();
            String failText = item.getFailText();
            String endText = item.getEndText();

            this.loadingText.setText(loadingText);
            this.promptText.setText(failText);
            this.noMoreText.setText(endText);

            int state = item.getState();
            if (state == LoadMoreState.STATE_LOADING) {
                loadingView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                endView.setVisibility(View.GONE);

            } else if (state == LoadMoreState.STATE_NONE) {

                // INVISIBLE rather than GONE keeps the loading view's space, so the footer height
                // does not jump between idle and loading.
                loadingView.setVisibility(View.INVISIBLE);
                failView.setVisibility(View.GONE);
                endView.setVisibility(View.GONE);

            } else if (state == LoadMoreState.STATE_FAIL) {

                loadingView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                endView.setVisibility(View.GONE);

            } else if (state == LoadMoreState.STATE_END) {

                loadingView.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
                endView.setVisibility(View.VISIBLE);

            }
        }
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Rebinds only the remembered holder. Nothing is drawn until the footer has been bound once.
     */
    public void updateState(LoadMoreState state) {
        if (holder != null) {
            holder.bind(state);
        }
    }
}
