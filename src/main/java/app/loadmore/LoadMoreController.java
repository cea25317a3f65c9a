/*
 * Runs pull-to-load-more paging for a RecyclerView list. One LoadMoreState object sits as the last
 * element of the caller's item list and is drawn by a LoadMoreViewBinder. addItems places each
 * page of results ahead of that footer. attachLoadMore installs a scroll listener that, once the
 * list reaches its end, sets the state to loading and calls onLoadMore. The caller then reports
 * the outcome through setIdle, setState or setEndText, which change the shared state and rebind
 * the footer's last bound holder.
 */
package app.loadmore;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * LoadMoreController - 上拉加载更多控制器
 */
public class LoadMoreController {

    /**
     * Shared with the scroll listener and binder. LoadMoreState does not override equals, so list
     * lookups and removals match only this exact instance.
     */
    LoadMoreState state;
    LoadMoreViewBinder footerBinder;
    /**
     * When false, updateFooter drops the footer and scrolling starts no loads, although a retry
     * click still does.
     */
    boolean enabled = true;

    public LoadMoreController() {
        state = new LoadMoreState();
        footerBinder = new LoadMoreViewBinder();
    }

    public void addItems(List<Object> addTo, List<?> result) {

        // A null or empty page goes through removeFooter, which drops the footer and then appends
        // it again if loading is still enabled.
        if (result == null || result.size() == 0) {
            this.removeFooter(addTo);
            return;
        }

        int resultSize = result.size();

        if (addTo != null && resultSize > 0) {

            int size = addTo.size();
            if (size > 0) {

                int lastIndex = size - 1;
                Object item = addTo.get(lastIndex);
                // Example: [a, b, footer] plus result [c] becomes [a, b, c, footer], and the
                // footer is left untouched.
                if (state.equals(item)) {
                    // 直接插在LoadMoreState之前
                    addTo.addAll(lastIndex, result);
                } else {
                    // 移除末尾的LoadMoreState
                    addTo.remove(state);
                    addTo.addAll(result);
                    // Appends the footer after the new items, or leaves it out when disabled.
                    updateFooter(addTo);
                }
            } else {
                // addTo 为空
                addTo.addAll(result);
                updateFooter(addTo);
            }
        }
    }

    /**
     * add does not check for duplicates, so callers remove the footer first, as addItems and
     * removeFooter do.
     */
    public void updateFooter(List<Object> addTo) {
        if (enabled) {
            addTo.add(state);
        } else {
            addTo.remove(state);
        }
    }

    public void attachLoadMore(RecyclerView recyclerView,
                               final OnLoadMoreListener listener) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Each call adds one more scroll listener, and its constructor replaces the binder's retry
        // listener with its own.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, listener, state, footerBinder));
    }

    public LoadMoreViewBinder getFooterBinder() {
        return footerBinder;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoading() {
        return state.getState() == LoadMoreState.STATE_LOADING;
    }

    public void removeFooter(List<Object> addTo) {
        addTo.remove(state);
        this.updateFooter(addTo);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores any STATE_ value and pushes it straight to the bound footer, so the change shows
     * without notifying the adapter.
     */
    public void setState(int newState) {
        state.setState(newState);
        footerBinder.updateState(state);
    }

    public void setLoading() {
        this.setState(LoadMoreState.STATE_LOADING);
    }

    public void setIdle() {
        this.setState(LoadMoreState.STATE_NONE);
    }

    public void setEndText(String text) {
        state.setEndText(text);
        this.footerBinder.updateState(this.state);
    }

    /**
     * canLoadMore is asked on every scroll event before any other check, and onLoadMore is called
     * only after the state is already set to loading.
     */
    public interface OnLoadMoreListener {

        void onLoadMore();

        boolean canLoadMore();
    }

    private static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        private final OnLoadMoreListener listener;
        LoadMoreState state;
        LoadMoreViewBinder footer;
        LoadMoreController owner;

        private LoadMoreScrollListener(LoadMoreController owner, OnLoadMoreListener listener,
                                       LoadMoreState state,
                                       LoadMoreViewBinder binder) {
            this.owner = owner;
            this.listener = listener;
            this.state = state;
            this.footer = binder;

            // Field initializers run before the constructor body, so clickListener is already set
            // when it is handed to the binder here.
            binder.setRetryListener(clickListener);

        }

        /**
         * A retry tap sets loading and rebinds before requesting, without checking canLoadMore,
         * enabled or end state.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                state.setLoading();
                footer.updateState(state);

                listener.onLoadMore();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            if (!listener.canLoadMore()) {
                return;
            }
            // dy >= 0 ignores upward scrolls, and a loading state is ignored so that a stream of
            // scroll events asks only once.
            if (dy >= 0 && !state.isLoading()) {
                boolean refresh = false;
                LinearLayoutManager linerLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();

                // The number of attached child views is used as the visible item count.
                int visible = recyclerView.getChildCount();
                int pastVisibleItems = linerLayoutManager
                        .findFirstVisibleItemPosition();

                // 列表已滑到末尾
                if (linerLayoutManager.getItemCount() - visible <= pastVisibleItems) {
                    // Example: 50 items, 8 children and first visible position 42 give 50 - 8 = 42
                    // <= 42, so the end is reached.
                    refresh = true;
                }

                if (refresh && owner.isEnabled()) {
                    // 判断是否到底
                    if (!state.isEnd() && !state.isLoading()) {
                        // Loading is set before the callback so that scroll events during the
                        // request are skipped.
                        state.setLoading();
                        footer.updateState(state);

                        listener.onLoadMore();
                    }
                }
            }
        }
    }
}
