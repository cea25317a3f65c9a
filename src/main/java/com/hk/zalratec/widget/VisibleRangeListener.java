/*
 * Reports RecyclerView positions that come into view, each once until its view is detached again.
 * On each scroll, onScrolled reads the first and last visible positions, trims an edge item that
 * is more than half hidden, and pushes the range into a subject. Consecutive duplicates are
 * dropped, the rest are debounced for 1000 ms, and the last range is posted to the RecyclerView's
 * thread. There emitUnloaded passes onRangeLoaded the positions not yet in loadedPositions and
 * records them; detaching a child removes its position so it can be reported again. The
 * constructor registers this listener on the RecyclerView itself.
 */
package com.hk.zalratec.widget;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VisibleRangeListener extends RecyclerView.OnScrollListener implements RecyclerView.OnChildAttachStateChangeListener {

    private PublishSubject<VisibleState> visibleSubject;
    private final Consumer<List<Integer>> onRangeLoaded;
    /**
     * Debounce window: a range goes through only after this many milliseconds pass without a newer
     * one.
     */
    private int throttleMillis = 1000;   // 滑动频率控制在1000ms
    /**
     * Largest hidden share of the first visible item that still counts it as visible; 0.5 means it
     * is dropped only when more than half is hidden.
     */
    private float topRatio = 0.5f;   //item上边缘超过父容器的比例
    /**
     * Same limit for the last visible item's part below the list.
     */
    private float bottomRatio = 0.5f;   //item下边缘超过父容器的比例

    private RecyclerView recyclerView;

    /**
     * Positions already reported; every value is true, so presence is what counts. It is touched
     * on the RecyclerView's thread, through post and the detach callback.
     */
    private Map<Integer, Boolean> loadedPositions = new HashMap<>();

    public VisibleRangeListener(Consumer<List<Integer>> onRangeLoaded, Consumer<Throwable> onError, RecyclerView recyclerView) {
        this.onRangeLoaded = onRangeLoaded;
        this.recyclerView = recyclerView;
        //手动调用onNext
        visibleSubject = PublishSubject.create();
        // distinctUntilChanged compares VisibleState with equals, so scroll events that repeat the
        // same range stop before the debounce.
        visibleSubject.distinctUntilChanged()
                .doOnError(onError)
                //如果1000毫秒内没有发射数据，则发射最近的数据
                .throttleWithTimeout(throttleMillis, TimeUnit.MILLISECONDS)
                .subscribe(emitter -> recyclerView.post(() -> VisibleRangeListener.this.emitUnloaded(emitter)));
        recyclerView.addOnScrollListener(this);
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    private void emitUnloaded(VisibleState emitter) {
        try {
            List<Integer> indexes = new ArrayList<>();
            // The range is inclusive. Example: state 3..6 with 4 already reported sends [3, 5, 6]
            // and marks them. If first is past last, as in 6..5 after both edges were trimmed, an
            // empty list is still sent.
            for (int i = emitter.first; i <= emitter.last; i++) {
                if (!loadedPositions.containsKey(i)) {
                    indexes.add(i);
                    loadedPositions.put(i, true);
                }
            }
            // Runs even for an empty list; an exception from the consumer is caught and printed,
            // and positions already marked stay marked.
            onRangeLoaded.accept(indexes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void publishVisible(VisibleState visible) {
        visibleSubject.onNext(visible);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        try {
            recyclerView.getLayoutManager().getPosition(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        try {
            // Forgetting the position lets it be reported again. Example: position 2 detaches,
            // later reattaches, and the next range covering 2 includes it.
            int position = recyclerView.getLayoutManager().getPosition(view);
            loadedPositions.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The -1 values remain when the layout manager is neither grid nor linear or shows no
        // items, and the method then returns without publishing.
        int firstVisibleItemPosition = -1;
        int lastVisibleItemPosition = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            try {
                firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            try {
                firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (lastVisibleItemPosition == -1 || firstVisibleItemPosition == -1) {
            return;
        }
        try {
            //从上到下滑动,要判断第一个item上边缘离父容器顶部的距离
            View firstVisibleChildView = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition).itemView;
            // getTop is negative when the item is cut off at the top. Example: top -60 and height
            // 100 give 0.6 > 0.5, so the first position moves down by one; top -50 gives exactly
            // 0.5 and the item is kept.
            float topDistance = -firstVisibleChildView.getTop();
            float topRatioValue = topDistance / firstVisibleChildView.getHeight();
            if (topRatioValue > topRatio) {
                firstVisibleItemPosition = firstVisibleItemPosition + 1;
            }
            //从下到上滑动,判断最后一个
            View lastVisibleChildView = recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition).itemView;
            // Only the part of the last item below the list's bottom edge counts as the gap.
            float bottomDistance = lastVisibleChildView.getBottom() - recyclerView.getHeight();
            // Example: list height 1000, last item bottom 1070 and height 100 give 0.7 > 0.5, so
            // the last position moves up by one.
            float bottomRatioValue = bottomDistance / lastVisibleChildView.getHeight();
            if (bottomRatioValue > bottomRatio) {
                lastVisibleItemPosition = lastVisibleItemPosition - 1;
            }
        } catch (Exception e) {
            // 无法计算时按未修正的范围发布
        }
        // Published on every scroll callback; the subject chain filters and debounces.
        publishVisible(new VisibleState(firstVisibleItemPosition, lastVisibleItemPosition));
    }

    /**
     * Immutable first-last pair; equals and hashCode compare both ends so distinctUntilChanged can
     * spot an unchanged range.
     */
    public static class VisibleState {
        final int first;
        final int last;

        public VisibleState(int first, int last) {
            this.first = first;
            this.last = last;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || VisibleState.class != o.getClass()) {
                return false;
            }
            VisibleState that = (VisibleState) o;
            if (first != that.first) {
                return false;
            }
            return last == that.last;
        }

        @Override
        public int hashCode() {
            int result = first;
            // Example: first 3 and last 7 give 31 * 3 + 7 = 100.
            result = 31 * result + last;
            return result;
        }

        @Override
        public String toString() {
            return "VisibleState{" +
                    "first=" + first +
                    ", last=" + last +
                    '}';
        }
    }
}
