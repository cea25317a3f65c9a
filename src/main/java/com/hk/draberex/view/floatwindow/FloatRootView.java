/*
 * Draggable FrameLayout that follows the finger, kept within screen bounds, and slides to the
 * nearer horizontal edge when released. On ACTION_DOWN, onInterceptTouchEvent records the anchor
 * points and refreshes the bounds, and it takes over the gesture once movement passes the touch
 * slop. onTouchEvent then drags the view and, on ACTION_UP, starts EdgeAnimator, which steps the
 * view toward its target on the main-thread handler.
 */
package com.hk.draberex.view.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.image.ScreenUtils;

public class FloatRootView extends FrameLayout {

  /**
   * Static, so every instance shares it; each new instance overwrites it in initView with the
   * status bar height plus 47dp.
   */
  public static int topLimit = 10;

  protected EdgeAnimator edgeAnimator;
  protected class EdgeAnimator implements Runnable {
    private float         targetX, targetY;
    private long          startTime;
    private Handler handler = new Handler(Looper.getMainLooper());

    private void cancel() {
      handler.removeCallbacks(this);
    }

    void animateTo(float x, float y) {
      this.targetX = x;
      this.targetY = y;
      startTime = System.currentTimeMillis();
      handler.post(this);
    }

    @Override public void run() {
      // Stops the animation once the view is no longer attached.
      if(getRootView() == null || getRootView().getParent() == null) {
        return;
      }

      // t ramps from 0 to 1 over 400ms, and each frame covers fraction t of the remaining
      // distance. For example, 100px left at 200ms moves 50px; at t=1 the view lands exactly on
      // the target.
      float t    = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
      float newX = (targetX - getX()) * t;
      float newY = (targetY - getY()) * t;

      moveBy(newX, newY);

      if (t < 1) {
        handler.post(this);
      }
    }
  }

  public FloatRootView(Context context) {
    this(context, null);
  }

  public FloatRootView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FloatRootView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  /**
   * viewStart and touchStart anchor the drag; down and last feed the click test.
   */
  private float viewStartX, viewStartY, touchStartRawX, touchStartRawY, lastRawX, lastRawY, downRawX, downRawY;
  private int maxX, maxY;
  private Context context;

  private void recordTouchStart(MotionEvent e) {
    viewStartX = getX();
    viewStartY = getY();
    touchStartRawX = e.getRawX();
    touchStartRawY = e.getRawY();
  }

  private int dpToPx(float dp) {
    return ScreenUtils.dp2px(dp);
  }

  private void initView() {
    edgeAnimator = new EdgeAnimator();

    topLimit = ScreenUtils.getStatusBarHeight() + dpToPx(47);

    setClickable(true);
    updateBounds();
  }

  private void moveBy(float dx, float dy) {
    setX(getX() + dx);
    setY(getY() + dy);
  }

  private void dragView(MotionEvent e) {
    // New position is the start position plus the finger's raw displacement. x is kept within [0,
    // maxX], and y within [topLimit, maxY - height - 20dp].
    float x = viewStartX + e.getRawX() - touchStartRawX;

    if(x <= 0) {
      x = 0;
    }
    setX(x > maxX ? maxX : x);

    float y = viewStartY + e.getRawY() - touchStartRawY;

    if(y <= topLimit) {
      y = topLimit;
    }
    setY(y > (maxY - getHeight() - dpToPx(20)) ? (maxY - getHeight() - dpToPx(20)) : y);
  }

  protected boolean isOnLeftSide() {
    int middle = maxX / 2;

    return getX() < middle;
  }

  public boolean isClick() {
    // Counts as a click only if the finger stayed within the touch slop on both axes since
    // ACTION_DOWN.
    final int TOUCH_SLOP = ViewConfiguration.get(context).getScaledTouchSlop();

    float deltaX = Math.abs(downRawX - lastRawX);
    float deltaY = Math.abs(downRawY - lastRawY);

    return deltaX <= TOUCH_SLOP && deltaY <= TOUCH_SLOP;
  }

  public void snapToEdge() {
    float margin = dpToPx(20);
    // The target is 20dp in from whichever edge is nearer; maxX already subtracts the view's
    // width.
    float targetX = isOnLeftSide() ? margin : maxX - margin;

    edgeAnimator.animateTo(targetX, getY());
  }


  protected void updateBounds() {
    // getWidth is 0 before layout, so bounds are refreshed again on every ACTION_DOWN.
    maxX = ScreenUtils.getScreenWidth(getContext()) - getWidth();
    maxY = ScreenUtils.getScreenHeight(getContext());
  }

  @Override public boolean onInterceptTouchEvent(final MotionEvent e) {
    switch(e.getAction()) {
      case MotionEvent.ACTION_DOWN:
        recordTouchStart(e);
        updateBounds();

        edgeAnimator.cancel();

        lastRawX = downRawX = e.getRawX();
        lastRawY = downRawY = e.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        lastRawX = e.getRawX();
        lastRawY = e.getRawY();

        if(!isClick()) {
          // Returning true steals the gesture from child views, so the following MOVE events reach
          // onTouchEvent and drag the view.
          return true;
        }
        break;
    }

    return super.onInterceptTouchEvent(e);
  }

  @Override public boolean onTouchEvent(final MotionEvent e) {
    if(e == null) return false;
    switch(e.getAction()) {
      case MotionEvent.ACTION_MOVE:
        lastRawX = e.getRawX();
        lastRawY = e.getRawY();

        dragView(e);
        return true;
      case MotionEvent.ACTION_UP:
        // Snaps on every release, then passes ACTION_UP to the superclass so normal click handling
        // still runs.
        snapToEdge();
        break;
    }

    return super.onTouchEvent(e);
  }

}
