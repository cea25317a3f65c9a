/*
 * Draws a wheel of pie slices from a list of TurntableEntity, each giving a sweep angle, a fill
 * colour string and a title drawn along its arc. setPieData stores the list and works out a
 * rotation that puts the middle of the first entry with a nonzero recharge content id at the top.
 * onMeasure makes the view square and sets the radius and bounds that onDraw needs, so drawing
 * relies on measurement having run first.
 */
package com.hk.zalratec.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.hk.draberex.bean.TurntableEntity;

import java.util.List;

/**
 * @Description: 转盘组件
 */
public class TurntableView extends View {

    private Paint arcPaint;

    private int radius;

    private int textOffset;

    private RectF bounds;

    private int pieCount;

    private Paint textPaint;

    private int startAngle;

    private ObjectAnimator animator;

    /**
     * First nonzero recharge content id in the data, or -1 when there is none.
     */
    private int rechargeContentId = -1;

    private List<TurntableEntity> pieData;

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 绘制旋转文字
     *
     * @param canvas     画布
     * @param text       文字
     * @param startAngle 开始角度
     * @param sweepAngle 滑动角度
     */
    private void drawCurvedText(Canvas canvas, String text, int startAngle, int sweepAngle) {
        Path path = new Path();
        path.addArc(bounds, startAngle, sweepAngle);
        float textWidth = textPaint.measureText(text);
        // Half the arc length minus half the text width centres the title on its slice. Example:
        // radius 400 and sweep 90 give an arc of about 628.3; with text width 100, hOffset is 264.
        int hOffset = (int) (radius * 2 * Math.PI * sweepAngle / 360 / 2 - textWidth / 2);
        // A positive textOffset moves the baseline below the clockwise path, toward the centre.
        canvas.drawTextOnPath(text, path, hOffset, textOffset, textPaint);
    }

    private void initPaints() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#D0020E"));
        textPaint.setFakeBoldText(true); //设置是否为粗体文字
        textPaint.setLetterSpacing(0.08f);// 字母间距
        textPaint.setTextSize(dpToPx(19));//设置字体大小
    }

    public int dpToPx(float dp) {
        // scaledDensity includes the user's font scale, and +0.5 rounds to the nearest pixel.
        // Example: 19 at 3.0 gives 57.
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * 关闭动画
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Canvas angles run clockwise from three o'clock, so 270 points straight up; subtracting
        // startAngle turns the wheel so the chosen point lands there. pieCount stays 0 until
        // setPieData runs, so the loop skips a null list.
        int currentStartAngle = 270 - startAngle;

        for (int i = 0; i < pieCount; i++) {
            TurntableEntity turntableEntity = pieData.get(i);
            if (turntableEntity.getRecharge_content_id() != 0 && rechargeContentId == -1) {
                rechargeContentId = turntableEntity.getRecharge_content_id();
            }
            // Slices are laid end to end from the rotated start, so the wheel closes only when the
            // angles add up to 360.
            arcPaint.setColor(Color.parseColor(turntableEntity.getStart_color()));
            canvas.drawArc(bounds, currentStartAngle, turntableEntity.getAngle(), true,
                    arcPaint);
            drawCurvedText(canvas, turntableEntity.getTitle(), currentStartAngle,
                    turntableEntity.getAngle());
            currentStartAngle = currentStartAngle + turntableEntity.getAngle();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int mMinSize = Math.min(width, height);
        int mMinSizeOffset = mMinSize / 2;
        // Left padding is applied to both sides. Example: size 800 with padding 40 gives radius
        // 360, textOffset 90, and bounds from 40 to 760 around the centre at 400.
        radius = (int) ((mMinSize - getPaddingLeft() * 2) / 2);
        textOffset = radius / 4;
        bounds = new RectF(mMinSizeOffset - radius, mMinSizeOffset - radius,
                mMinSizeOffset + radius, mMinSizeOffset + radius);
        setMeasuredDimension(mMinSize, mMinSize);
    }


    public void setPieData(List<TurntableEntity> pieData) {
        this.pieData = pieData;
        pieCount = pieData.size();
        startAngle = 0;
        rechargeContentId = -1;
        for (TurntableEntity turntableEntity : this.pieData) {
            if (turntableEntity.getRecharge_content_id() != 0 && rechargeContentId == -1) {
                rechargeContentId = turntableEntity.getRecharge_content_id();
                // Summing whole angles up to this entry, then half of its own, gives the angle of
                // its middle. Example: angles 60, 90 and 210 with the second entry marked give
                // 105, so drawing starts at 165 and the second slice spans 225 to 315, centred on
                // 270. With no marked entry, startAngle is the full sum.
                startAngle += turntableEntity.getAngle() / 2;
                break;
            }
            startAngle += turntableEntity.getAngle();
        }
        invalidate();
    }

    public void setListener(Listener listener) {
    }

    public interface Listener {

    }

}
