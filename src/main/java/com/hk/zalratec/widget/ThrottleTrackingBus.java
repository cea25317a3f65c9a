/*
 * Reports which RecyclerView item positions have become visible, each once per stay on screen.
 * Scroll callbacks work out a visible range, trim edge items that are more than half hidden, and
 * push the range into a subject. Repeated identical ranges are dropped, and only a range that
 * stays unchanged for one second reaches emitNewPositions. That method passes the not-yet-reported
 * positions in the range to the consumer and marks them. Detaching a child view clears its mark,
 * so the position can be reported again.
 */
package com.hk.zalratec.widget;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * @Package com.hk.zalratec.widget
 * @Description: Recyclerview 曝光辅助类
 */
public class ThrottleTrackingBus extends RecyclerView.OnScrollListener implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Receives every computed range; postVisibleState feeds it directly, so callers can also push
     * ranges of their own.
     */
    private Subject<VisibleState> visibleStateSubject;
    private final Consumer<List<Integer>> exposureConsumer;

    /**
     * Positions already handed to the consumer. The map is concurrent because throttleWithTimeout
     * without a scheduler argument emits on RxJava's computation scheduler, while detach callbacks
     * remove entries on the UI thread.
     */
    private Map<Integer, Boolean> reportedPositions;

    /**
     * Read only once, when the pipeline is built in the constructor.
     */
    private int debounceMillis = 1000;
    private Disposable disposable;
    private RecyclerView recyclerView;
    /**
     * Fraction of the first or last item that may be hidden before that item is left out of the
     * range.
     */
    private float firstVisibleThreshold = 0.5f;
    private float lastVisibleThreshold = 0.5f;


    public ThrottleTrackingBus(Consumer<List<Integer>> exposureConsumer, Consumer<Throwable> exposureErrorConsumer, RecyclerView recyclerView) {
        this.reportedPositions = new ConcurrentHashMap<>();
        this.exposureConsumer = exposureConsumer;
        this.recyclerView = recyclerView;
        visibleStateSubject = PublishSubject.create();
        // distinctUntilChanged relies on VisibleState.equals, so scrolling within one range emits
        // nothing new; throttleWithTimeout waits until no range has arrived for debounceMillis, so
        // only the range where scrolling settles is reported.
        disposable = visibleStateSubject.distinctUntilChanged().doOnError(exposureErrorConsumer)
                .throttleWithTimeout(debounceMillis, TimeUnit.MILLISECONDS)
                .subscribe(visibleState -> emitNewPositions(visibleState));
        // Registering here means tracking starts as soon as the bus is built.
        recyclerView.addOnScrollListener(this);
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    private void emitNewPositions(VisibleState visibleState) {
        try {
            List<Integer> newPositions = new ArrayList<>();

            // Inclusive range; if trimming left first greater than last, nothing is added.
            // Example: range 3..6 with 3 and 4 already reported yields [5, 6].
            for (int position = visibleState.first; position <= visibleState.last; position++) {
                if (!reportedPositions.containsKey(position)) {
                    newPositions.add(position);
                    reportedPositions.put(position, true);
                }
            }

            try {
                // Called even with an empty list; consumer exceptions are printed here instead of
                // reaching the subscriber, so the subscription keeps receiving ranges.
                exposureConsumer.accept(newPositions);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inclusive adapter-position range; value equality lets distinctUntilChanged drop repeats.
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
            if (this == o) return true;
            if (o == null || VisibleState.class != o.getClass()) return false;

            VisibleState that = (VisibleState) o;

            if (first != that.first) return false;
            return last == that.last;
        }

        @Override
        public int hashCode() {
            int result = first;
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

    public void postVisibleState(VisibleState visibleState) {
        visibleStateSubject.onNext(visibleState);
    }


    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        try {
            int pos = recyclerView.getLayoutManager().getPosition(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        try {
            int pos = recyclerView.getLayoutManager().getPosition(view);
            // Forgetting the position once its view leaves the window lets it be reported again
            // the next time it settles in view.
            reportedPositions.remove(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int firstVisibleItem = RecyclerView.NO_POSITION;
        int lastVisibleItem = RecyclerView.NO_POSITION;

        // Both branches call the same LinearLayoutManager methods, since GridLayoutManager extends
        // it; any other layout manager leaves NO_POSITION, and the method returns without posting.
        if (lm instanceof GridLayoutManager) {
            try {
                firstVisibleItem = ((GridLayoutManager) lm).findFirstVisibleItemPosition();
                lastVisibleItem = ((GridLayoutManager) lm).findLastVisibleItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (lm instanceof LinearLayoutManager) {
            try {
                firstVisibleItem = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (lastVisibleItem == RecyclerView.NO_POSITION || firstVisibleItem == RecyclerView.NO_POSITION) {
            return;
        }
        try {
            // If a view holder cannot be found, the exception is swallowed and the range is posted
            // with only the adjustments made before it.
            final RecyclerView.ViewHolder firstView = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
            final float top = firstView.itemView.getTop();
            // -top is how far the first item reaches above the list's top edge, so the ratio below
            // is the hidden fraction. Example: top -60 and height 100 give 0.6, above 0.5, so the
            // first position moves down by one.
            final float visibleAreaTop = -top;
            final float itemViewHeight = firstView.itemView.getHeight();
            float visibilityPercentageTop = visibleAreaTop / itemViewHeight;
            if (visibilityPercentageTop > 1f) {
                visibilityPercentageTop = 1f;
            }
            if (visibilityPercentageTop > firstVisibleThreshold) {
                firstVisibleItem = firstVisibleItem + 1;
            }

            final RecyclerView.ViewHolder lastView = recyclerView.findViewHolderForAdapterPosition(lastVisibleItem);
            final float bottom = lastView.itemView.getBottom();
            // The offset counts only the overflow below the bottom edge. Example: list height 1000,
            // item bottom 1070, height 100 gives 0.7, so the last item is dropped.
            final float offset = Math.max(0f, bottom - recyclerView.getHeight());
            float lastVisibilityPercentage = offset / (float) lastView.itemView.getHeight();

            if (lastVisibilityPercentage > 1f) {
                lastVisibilityPercentage = 1f;
            }
            if (lastVisibilityPercentage > lastVisibleThreshold) {
                lastVisibleItem = lastVisibleItem - 1;
            }
        } catch (Exception e) {
        }
        // Posted on every scroll callback; the pipeline filters out repeats and bursts.
        postVisibleState(new VisibleState(firstVisibleItem, lastVisibleItem));
    }


}
