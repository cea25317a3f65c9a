/*
 * Drives the page-turn animations with made-up touch sequences and records which callback methods
 * they call. The callback answers hasNext and goPrePage with true and logs next, pre and cancel
 * into calls. Its other members return fixed values or do nothing. gesture turns a list of x
 * positions into one DOWN, any MOVEs and one UP at y 500 on a 1080 by 1920 page.
 */
package app.autoread;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The turn direction of the page modes: a drag left turns forward, a drag right turns back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageAnimationTurnTest {

    /**
     * Every callback this instance makes writes here, so the first test needs the clear before it
     * builds its second animation.
     */
    private final List<String> calls = new ArrayList<>();

    private PageAnimation.AnimationCallback callback() {
        return new PageAnimation.AnimationCallback() {
            // Returning true lets a forward turn go ahead, so the recorded call shows the
            // direction the animation chose.
            public boolean hasNext() { calls.add("next"); return true; }
            public boolean goPrePage() { calls.add("pre"); return true; }
            public void cancelPageTurn() { calls.add("cancel"); }
            public int getCurPageIndex() { return 0; }
            public String getChapterKey() { return "content"; }
            public int getChapterIndex() { return 0; }
            public String name() { return ""; }
            public boolean isCurChapterUnlocked() { return true; }
            public void setContainerTop(int containerTop) { }
            public View getContainer() { return null; }
            public void setMoveRegion(int region, int start, int end, int chapterChanged) { }
            public void setMoveRegionEnd(int region, int start, int end, int chapterChanged) { }
            public void reviewPageMode() { }
            public int getPageCount() { return 1; }
            public void prepareTile() { }
            public void onPageFinished() { }
            public void onCurrentPage(int top, int bottom, int pageIndex, int pageCount) { }
            public void onNextPage(int top, int bottom, int pageIndex, int pageCount) { }
            public boolean shouldStopAutoScroll() { return true; }
        };
    }

    private void gesture(PageAnimation anim, float... xs) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first point is DOWN and the last is UP. With only two points there is no MOVE,
            // which is how the last test makes a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, action, xs[i], 500, 0);
            anim.handleTouch(e);
            // The event goes back to the MotionEvent pool right after handleTouch returns.
            e.recycle();
        }
    }

    @Test
    public void dragLeftTurnsForwardAndDragRightTurnsBack() {
        View view = new View(RuntimeEnvironment.getApplication());
        PageAnimation cover = new CoverAnimation(1080, 1920, view, callback());
        // The finger moves from 800 through 600 to 400 and lifts at 400, a 400 px drag left, which
        // should ask hasNext exactly once.
        gesture(cover, 800, 600, 400, 400);
        assertEquals(PageAnimation.PageDirection.NEXT, cover.getDirection());
        assertEquals(1, calls.size());
        assertEquals("next", calls.get(0));

        calls.clear();
        PageAnimation slide = new SlideAnimation(1080, 1920, view, callback());
        // Moving from 200 to 600 is a drag right, so the slide mode should ask goPrePage.
        gesture(slide, 200, 400, 600, 600);
        assertEquals(PageAnimation.PageDirection.PRE, slide.getDirection());
        assertEquals("pre", calls.get(0));
    }

    @Test
    public void draggingBackBeforeLiftingTakesTheTurnBack() {
        View view = new View(RuntimeEnvironment.getApplication());
        PageAnimation anim = new SimulationAnimation(1080, 1920, view, callback());
        // The drag runs left from 800 to 300, then back right to 600 before lifting. The turn
        // starts forward and the reversed end cancels it, giving next then cancel.
        gesture(anim, 800, 500, 300, 600, 600);
        assertEquals(2, calls.size());
        assertEquals("next", calls.get(0));
        assertEquals("cancel", calls.get(1));
    }

    @Test
    public void aTapTurnsForwardOnTheRightHalfAndBackOnTheLeft() {
        View view = new View(RuntimeEnvironment.getApplication());
        PageAnimation anim = new NoneAnimation(1080, 1920, view, callback());
        // 900 lies right of the middle (540 of 1080) and 100 lies left, so the taps should give
        // next then pre.
        gesture(anim, 900, 900);
        gesture(anim, 100, 100);
        assertEquals(2, calls.size());
        assertEquals("next", calls.get(0));
        assertEquals("pre", calls.get(1));
    }
}
