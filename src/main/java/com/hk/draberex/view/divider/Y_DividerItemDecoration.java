/*
 * Abstract RecyclerView decoration that reserves space on up to four sides of each item and paints
 * a solid bar in that space, with the sides' settings taken from a SideStyles spec that the
 * subclass supplies per adapter position. getItemOffsets turns each enabled side's thickness into
 * pixels and makes it the item's offset on that side. onDraw then walks the visible children,
 * looks up the same spec again, and hands each enabled side to its draw helper. Each helper places
 * the bar just outside the child's margins, so the bar lands in the reserved space. A null spec
 * falls back to whatever SideStylesBuilder builds by default, and one shared Paint is recoloured
 * before each bar.
 */
package com.hk.draberex.view.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import style.DimensionUtils;
import style.SideStyles;
import style.SideStylesBuilder;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Used only to convert the spec's dimensions to pixels through DimensionUtils.toPx.
   */
  private Context context;
  /**
   * Shared by all four helpers; each helper sets the colour right before drawing, so bars never
   * inherit a stale colour.
   */
  private Paint paint;

  public Y_DividerItemDecoration(Context context) {
    this.context = context;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
  }

  /**
   * Bar spans from the child's bottom margin edge down by thickness. For example, child bottom
   * 100, bottomMargin 8 and thickness 2 give top 108 and bottom 110.
   */
  private void drawBottomDivider(View child, Canvas c, RecyclerView parent, @ColorInt int color,
      int thickness, int startInset, int endInset) {
    // a non-positive inset extends the line by its thickness
    if (startInset <= 0) {
      // With thickness 4 and inset 0, the inset becomes -4, so left moves 4px further out and the
      // bar also covers the corner square of an equally thick left bar.
      startInset = -thickness;
    }
    if (endInset <= 0) {
      endInset = -thickness;
    }

    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
    final int left = child.getLeft() - params.leftMargin + startInset;
    final int right = child.getRight() + params.rightMargin - endInset;
    final int top = child.getBottom() + params.bottomMargin;
    final int bottom = top + thickness;

    paint.setColor(color);
    c.drawRect(left, top, right, bottom, paint);
  }

  /**
   * Bar's right edge sits on the child's left margin edge and extends leftward by thickness; the
   * vertical extent covers the margins, adjusted by the insets.
   */
  private void drawLeftDivider(View child, Canvas c, RecyclerView parent, @ColorInt int color,
      int thickness, int startInset, int endInset) {
    // a non-positive inset extends the line by its thickness
    if (startInset <= 0) {
      startInset = -thickness;
    }
    if (endInset <= 0) {
      endInset = -thickness;
    }

    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
    final int top = child.getTop() - params.topMargin + startInset;
    final int bottom = child.getBottom() + params.bottomMargin - endInset;
    final int right = child.getLeft() - params.leftMargin;
    final int left = right - thickness;

    paint.setColor(color);
    c.drawRect(left, top, right, bottom, paint);
  }

  /**
   * Mirror of the left bar: it starts at the child's right margin edge and grows rightward by
   * thickness.
   */
  private void drawRightDivider(View child, Canvas c, RecyclerView parent, @ColorInt int color,
      int thickness, int startInset, int endInset) {
    // a non-positive inset extends the line by its thickness
    if (startInset <= 0) {
      startInset = -thickness;
    }
    if (endInset <= 0) {
      endInset = -thickness;
    }

    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
    final int top = child.getTop() - params.topMargin + startInset;
    final int bottom = child.getBottom() + params.bottomMargin - endInset;
    final int left = child.getRight() + params.rightMargin;
    final int right = left + thickness;

    paint.setColor(color);
    c.drawRect(left, top, right, bottom, paint);
  }

  /**
   * Bar's bottom edge sits on the child's top margin edge and extends upward by thickness.
   */
  private void drawTopDivider(View child, Canvas c, RecyclerView parent, @ColorInt int color,
      int thickness, int startInset, int endInset) {
    // a non-positive inset extends the line by its thickness
    if (startInset <= 0) {
      startInset = -thickness;
    }
    if (endInset <= 0) {
      endInset = -thickness;
    }

    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
    final int left = child.getLeft() - params.leftMargin + startInset;
    final int right = child.getRight() + params.rightMargin - endInset;
    final int bottom = child.getTop() - params.topMargin;
    final int top = bottom - thickness;

    paint.setColor(color);
    c.drawRect(left, top, right, bottom, paint);
  }

  /**
   * Return null to get the builder's default spec. It is called once per item for offsets and
   * again on every draw pass, so it should give the same answer for a position each time, or the
   * bars will not match the reserved space.
   */
  @Nullable
  public abstract SideStyles getDividerSpec(int itemPosition);

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    SideStyles dividerSpec = getDividerSpec(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition());
    if (dividerSpec == null) {
      dividerSpec = new SideStylesBuilder().build();
    }

    // The spec's sides map in Rect order: first is left, second top, third right and fourth
    // bottom. A disabled side reserves 0.
    outRect.set(
        dividerSpec.getFirst().isEnabled() ? DimensionUtils.toPx(context, dividerSpec.getFirst().getThickness()) : 0,
        dividerSpec.getSecond().isEnabled() ? DimensionUtils.toPx(context, dividerSpec.getSecond().getThickness()) : 0,
        dividerSpec.getThird().isEnabled() ? DimensionUtils.toPx(context, dividerSpec.getThird().getThickness()) : 0,
        dividerSpec.getFourth().isEnabled() ? DimensionUtils.toPx(context, dividerSpec.getFourth().getThickness()) : 0);
  }

  /**
   * Runs before the children are drawn, so a bar that overlaps a view is painted underneath it.
   */
  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      SideStyles spec = getDividerSpec(((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition());
      if (spec == null) {
        spec = new SideStylesBuilder().build();
      }

      if (spec.getFirst().isEnabled()) {
        int t = DimensionUtils.toPx(context, spec.getFirst().getThickness());
        int s = DimensionUtils.toPx(context, spec.getFirst().getStartInset());
        int e = DimensionUtils.toPx(context, spec.getFirst().getEndInset());
        drawLeftDivider(child, c, parent, spec.getFirst().getColor(), t, s, e);
      }

      if (spec.getSecond().isEnabled()) {
        int t = DimensionUtils.toPx(context, spec.getSecond().getThickness());
        int s = DimensionUtils.toPx(context, spec.getSecond().getStartInset());
        int e = DimensionUtils.toPx(context, spec.getSecond().getEndInset());
        drawTopDivider(child, c, parent, spec.getSecond().getColor(), t, s, e);
      }

      if (spec.getThird().isEnabled()) {
        int t = DimensionUtils.toPx(context, spec.getThird().getThickness());
        int s = DimensionUtils.toPx(context, spec.getThird().getStartInset());
        int e = DimensionUtils.toPx(context, spec.getThird().getEndInset());
        drawRightDivider(child, c, parent, spec.getThird().getColor(), t, s, e);
      }

      if (spec.getFourth().isEnabled()) {
        int t = DimensionUtils.toPx(context, spec.getFourth().getThickness());
        int s = DimensionUtils.toPx(context, spec.getFourth().getStartInset());
        int e = DimensionUtils.toPx(context, spec.getFourth().getEndInset());
        drawBottomDivider(child, c, parent, spec.getFourth().getColor(), t, s, e);
      }
    }
  }

}
