/*
 * Keeps one LoadMoreState object as the footer row at the end of an adapter's item list and drives
 * paging through it. appendItems puts each new page before that footer, and bindScrollListener
 * attaches a listener that starts the next load near the bottom. The manager, the scroll listener
 * and LoadMoreViewBinder all hold the same state and footer instances. Because of this,
 * setFooterState, startLoading and resetLoading change what every part sees and redraw the bound
 * footer. While the state is loading no new load is triggered, so callers must move it to idle,
 * failed or end when a load finishes.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.loadmore;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LoadMoreManager {
    LoadMoreState state;
    LoadMoreViewBinder footer;
    boolean enabled = true;

    public LoadMoreManager(){
        state = new LoadMoreState();
        footer = new LoadMoreViewBinder();
    }

    /**
     * Example: origin [a, b, footer] and new [c] give lastPosition 2; the footer is found there,
     * so c is inserted at 2, giving [a, b, c, footer]. Null or empty new items only re-place the
     * footer.
     */
    public void appendItems(List<Object> originItems, List<?> newItems){
        if (newItems == null || newItems.size() == 0){
            refreshFooter(originItems);
            return;
        }

        int newItemsSize = newItems.size();

        if (originItems == null || newItems == null || newItemsSize <= 0) {
            return;
        }

        int originItemsSize = originItems.size();

        if (originItemsSize > 0) {
            int lastPosition = originItemsSize - 1;

            Object last = originItems.get(lastPosition);

            // LoadMoreState does not override equals, so this is an identity check against the
            // shared footer object.
            if (state.equals(last)){
                // This branch keeps the footer where it is and does not consult enabled.
                originItems.addAll(lastPosition,newItems);
            }else{
                originItems.remove(state);
                originItems.addAll(newItems);
                addFooter(originItems);
            }

        }else {
            originItems.addAll(newItems);
            addFooter(originItems);
        }

    }

    /**
     * Adds without first removing, so calling it on a list that already holds the footer adds a
     * second copy; refreshFooter removes it first.
     */
    public void addFooter(List<Object> items){
        if (enabled){
            items.add(state);
        }else{
            items.remove(state);
        }

    }

    /**
     * Starts a load when a downward scroll reaches the end of the list. It shares the manager's
     * state and footer objects.
     */
    private static class LoadMoreScrollListener extends RecyclerView.OnScrollListener{
        private final LoadMoreListener listener;
        LoadMoreState state;
        LoadMoreViewBinder footer;
        LoadMoreManager manager;

        private LoadMoreScrollListener(LoadMoreManager manager,@NonNull LoadMoreListener listener,
                                       LoadMoreState state, LoadMoreViewBinder footer){
            this.manager = manager;
            this.listener = listener;
            this.state = state;
            this.footer = footer;

            // Field initializers run before the constructor body, so clickListener is already set
            // when it is handed to the footer.
            footer.setRetryListener(clickListener);
        }

        /**
         * The retry tap sets loading and calls onLoadMore without checking canLoadMore, enabled or
         * the end state.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state.setLoading();
                footer.refreshState(state);
                listener.onLoadMore();
            }
        };

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            if (!listener.canLoadMore()){
                return;
            }

            if (dy < 0 || state.isLoading()){
                return;
            }

            // The cast requires a LinearLayoutManager or a subclass of it.
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int childCount = recyclerView.getChildCount();


            int firstVisibleItem =  lm.findFirstVisibleItemPosition();

            // Example: with 20 items, 8 attached children and first visible position 12, 20 - 8 =
            // 12 <= 12, so the list counts as at the bottom.
            boolean isBottom = (lm.getItemCount() - childCount) <= firstVisibleItem;

            if (isBottom && manager.isEnabled()) {
                if (!state.isEnd() && !state.isLoading()){
                    state.setLoading();
                    footer.refreshState(state);
                    listener.onLoadMore();
                }

            }
        }
    }

    public void bindScrollListener(RecyclerView recyclerView, LoadMoreListener listener){
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this
                ,listener,state,footer));
    }

    public LoadMoreViewBinder getFooter() {
        return footer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Reads the shared state, so it reflects changes made by the scroll listener and by retry
     * taps.
     */
    public boolean isLoading(){
        return state.getState() == LoadMoreState.STATE_LOADING;
    }

    public void refreshFooter(List<Object> items){
        items.remove(state);
        addFooter(items);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Writes the shared state and redraws the most recently bound footer holder. The item list is
     * left unchanged.
     */
    public void setFooterState(int footerState){
        state.setState(footerState);
        footer.refreshState(state);
    }

    public void startLoading(){
        setFooterState(LoadMoreState.STATE_LOADING);
    }

    public void resetLoading(){
        setFooterState(LoadMoreState.STATE_IDLE);
    }

    public interface LoadMoreListener {
        void onLoadMore();

        /**
         * 判断是否可以加载更多
         */
        boolean canLoadMore();
    }

    public LoadMoreState getState() {
        return state;
    }
}
