/*
 * Shows search hot tags as uniformly styled rounded chips that wrap into rows and report taps to
 * an optional listener. setData creates one ShapeTextView per Item, all with the same background
 * and text color, and stores the Item as the view's tag. onMeasure records the indices where rows
 * break and sums the row heights, and onLayout places the children using those indices. onClick
 * clears isChoose on every item other than the tapped one, then notifies the listener.
 */
package com.hk.zalratec.module.recommend.tab.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.image.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowSearchHotTagLayout extends ViewGroup implements View.OnClickListener {

    private Context mContext;

    private int itemBgUnSelectColor;
    private int itemUnselectColor;
    private int itemSelectColor;
    private int itemBgSelectColor;

    private OnItemChangeListener listener;
    private int childMarginRight = ScreenUtils.dp2px(10.0F);
    private int childPadding = ScreenUtils.dp2px(15.0F);
    private int childHeight = ScreenUtils.dp2px(30.0F);
    private int marginTop = ScreenUtils.dp2px(10.0F);
    private float textSize = 14;


    /**
     * The single background shared by every chip setData creates.
     */
    private int bgColors = Color.parseColor("#F8F8FA");
    private int bgColorIndex = 0;

    /**
     * The latest setData list, held by reference, so onClick's flag changes reach the caller's
     * objects.
     */
    List<Item> list;


    /**
     * Indices of children that start a new row. onMeasure refills it on each pass, onLayout reads
     * it, and setData clears it.
     */
    private List<Integer> changeLineIndexList = new ArrayList<>();


    private int measuredWidth;
    private int measuredHeight;


    /**
     * Data for one chip. menuName is its text; isChoose is only ever cleared, by onClick, and has
     * no effect on styling.
     */
    public static class Item {
        public String menuName;
        public boolean isChoose;


        public Item(String menuName) {
            this.menuName = menuName;
        }
    }

    public interface OnItemChangeListener {
        void change(View v, Item item);
    }

    public FlowSearchHotTagLayout(Context context) {
        this(context, null);
    }

    public FlowSearchHotTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowSearchHotTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        itemBgUnSelectColor = Color.parseColor("#F1F8FF");
        itemUnselectColor = Color.parseColor("#333333");
        itemSelectColor = itemUnselectColor;
        itemBgSelectColor = itemBgUnSelectColor;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children inflated from XML keep their layout_margin values as MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Hands back existing margin params, or a new detached MarginLayoutParams with the same width
     * and height and zero margins.
     */
    public MarginLayoutParams getChildParam(View child) {
        LayoutParams params = child.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            return (MarginLayoutParams) params;
        } else {
            return new MarginLayoutParams(params);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // setData tags each chip with its Item and fills list in the same call, so both exist for
        // any chip this view created.
        Item item = (Item) v.getTag();
        for (Item i : list) {
            // Identity comparison, because Item keeps Object's equals. The tapped item's flag is
            // neither set nor cleared.
            if (!i.equals(item)) {
                i.isChoose = false;
            }
        }
        if (listener != null) {
            listener.change(v, item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //获取子控件的个数
        int count = getChildCount();
        // 这是上一行数控件的最后一个控件的横坐标和纵坐标
        int x = getPaddingLeft();
        int y = getPaddingTop();

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);

            MarginLayoutParams params = getChildParam(child);

            // 如果需要换行，横坐标 = 父控件的padding
            // 纵坐标 = 上一个控件的底部
            if (changeLineIndexList.contains(i)) {
                x = getPaddingLeft();
                // The step down uses the first child of the new row, which matches the measured
                // row height because every chip has the same height and top margin.
                y += child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            }
            int left = x + params.leftMargin;
            int top = y + params.topMargin;
            // 布局子控件
            child.layout(left, top,
                    left + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());

            // 新的横坐标
            x = x + params.leftMargin + child.getMeasuredWidth() + params.rightMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        Log.i("FLOW", "widthSize:" + widthSize + " ,heightSize:" + heightSize);


        // Width always follows the spec's size, so wrap_content still fills the offered width.
        int width = widthSize;
        int height = heightSize;
        //如果是wrap_content，设置为我们计算的值
        //否则：直接设置为父控件测量的值
        boolean exactSize = widthMode == MeasureSpec.EXACTLY
                && heightMode == MeasureSpec.EXACTLY;
        // Reset on every pass so repeated measures before layout do not accumulate duplicate row
        // breaks.
        changeLineIndexList.clear();
        {
            height = 0;

            // 累计的行宽：主要是为了判断宽度是否已是最大，需要换行
            int lineWidth = 0;
            // 累计行高：
            int lineHeight = 0;

            // 子控件的个数
            int cCount = getChildCount();

            // 计算内容区域的宽度，需要减去左、右内边距
            int cWidth = widthSize - getPaddingLeft() - getPaddingRight();

            // Example with a content width of 500 and chips 200, 200 and 150 wide including
            // margins: 200, then 400, then 550 > 500, so index 2 opens a new row.
            for (int i = 0; i < cCount; ++i) {
                View childView = getChildAt(i);
                // 测量子
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams clp = getChildParam(childView);
                // 子控件宽度的实际大小 = 布局中定义的大小 + 左右外边距
                int childWidth = childView.getMeasuredWidth() + clp.leftMargin + clp.rightMargin;
                // 高度类似
                int childHeight = childView.getMeasuredHeight() + clp.bottomMargin + clp.topMargin;

                // 目标宽度达到 > 内容区域的宽度，则换行
                if (childWidth + lineWidth > cWidth) {
                    changeLineIndexList.add(i);
                    lineWidth = 0;
                    lineHeight = 0;
                }

                // 进行累加
                lineWidth += childWidth;
                // 高度比较取大的
                if (childHeight > lineHeight) {
                    // Only the growth of the row's tallest child is added, so height becomes the
                    // sum of row maxima: two rows of 120 give 240.
                    height = height - lineHeight + childHeight;
                    lineHeight = childHeight;
                }
            }
            // Padding is applied once, so an empty view measures as top plus bottom padding.
            height += getPaddingTop() + getPaddingBottom();
        }

        // The parent's height replaces the computed one only when both specs are EXACTLY.
        if (exactSize) {
            height = heightSize;
        }
        Log.i("FLOW", "W:" + width + " ,H:" + height);
        // 设置测量的宽、高
        setMeasuredDimension(width, height);
    }


    /**
     * Rebuilds all chips in list order. A null list throws in the loop, and an empty one leaves no
     * children. removeAllViews and addView request a new layout, which refills the break list
     * cleared here.
     */
    public void setData(List<Item> strings) {
        this.list = strings;
        changeLineIndexList.clear();
        removeAllViews();
        for (int i = 0; i < strings.size(); i++) {
            Item item = strings.get(i);
            ShapeTextView textView = new ShapeTextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(textSize);
            textView.setSingleLine(true);
            textView.setText(item.menuName);
            // Wrapped width and fixed childHeight give uniform chip heights. The top margin
            // separates rows and the right margin separates neighbours.
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, childHeight);
            params.bottomMargin = 0;
            params.topMargin = marginTop;
            params.leftMargin = 0;
            params.rightMargin = childMarginRight;
            textView.setLayoutParams(params);
            textView.setPadding(childPadding, 0, childPadding, 0);
            textView.setCompoundDrawablePadding(ScreenUtils.dp2px(2.0F));

            int bgColor = bgColors;
            // Radius is half the chip height, so a 90-pixel chip gets round ends of radius 45.
            textView.setSolidBackground(bgColor, childHeight * 1.0f / 2);
            textView.setTextColor(itemUnselectColor);
            bgColorIndex++;

            textView.setTag(item);
            textView.setOnClickListener(this);
            addView(textView);
        }
    }

    /**
     * Replaces any earlier listener. With null, taps still clear flags and are still tracked.
     */
    public void setListener(OnItemChangeListener listener) {
        this.listener = listener;
    }
}
