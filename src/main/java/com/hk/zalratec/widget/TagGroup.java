/*
 * Arranges tag chips in a wrapping flow: each child is a TagView, a pill-shaped text view whose
 * fill, border and text colours come from the group's resolved attributes. setTags clears the
 * children and adds one TagView per string or TagCateModel. The first tag is checked, and every
 * tag is wired to one shared click listener. That listener updates the checked state and then
 * passes the tag's model, text and creation index to the registered OnTagClickListener. onMeasure
 * and onLayout walk the non-GONE children with row-wrapping arithmetic. Saved state records the
 * tag texts and the first checked index, and restoring rebuilds text-only tags from them.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.hk.draberex.bean.TagCateModel;
import com.hk.zalratec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * TagGroup is a flow layout that collects tags and lays them out in rows.
 */
public class TagGroup extends ViewGroup {

    /**
     * Fallback colours for the styled attributes read in the three-argument constructor; Color.rgb
     * makes each one fully opaque.
     */
    private final int defaultBorderColor = Color.rgb(0x49, 0xc1, 0x20); // stroke
    private final int defaultTextColor = Color.rgb(0x49, 0xc1, 0x20); // text
    private final int defaultFillColor = Color.rgb(0x49, 0xc1, 0x20);
    private final int defaultCheckedFillColor = Color.rgb(0x49, 0xc1, 0x20);
    private final int defaultCheckedTextFillColor = Color.rgb(0xed, 0xed, 0xed);
    /**
     * One listener instance is shared by every tag added through addModelTag and addTextTag; it
     * finds the clicked tag from the view it receives.
     */
    private TagClickListener clickListener = new TagClickListener();
    /**
     * These initializers call getResources() through dpToPx and spToPx. Java runs field
     * initializers after the super constructor returns, so the View already has its context and
     * the values are pixels for the current display density.
     */
    private final float defaultBorderWidth = dpToPx(.5f);
    private final float defaultTextSize = spToPx(13f);
    private final float defaultHorizontalSpacing = dpToPx(10f);
    private final float defaultVerticalSpacing = dpToPx(8f);
    private final float defaultPaddingHorizontal = dpToPx(10f);
    private final float defaultPaddingVertical = dpToPx(8f);
    /**
     * Resolved in the constructor and read by each TagView. Border width, text size and padding
     * are copied once when a tag is built, while the colours are read again on every refreshColors
     * call.
     */
    private int borderColor;
    private int textColor;
    private int fillColor;
    private int checkedFillColor;
    private int checkedTextColor;
    private float borderWidth;
    private float textSize;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int paddingHorizontal;
    private int paddingVertical;
    private boolean singleChoice;
    /**
     * Stays null until setOnTagClickListener is called; clicks still change checked state without
     * it.
     */
    private OnTagClickListener tagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        // Passes a fixed default style attribute as defStyle, so attributes missing from XML can
        // come from the theme before the hard-coded defaults apply.
        this(context, attrs, 2130969653);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes resolve against the TagGroup styleable, with a fixed default style resource
        // as the last fallback; each read below addresses an entry by its position in that
        // styleable array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup, defStyle,
                2131820916);
        // The finally block returns the TypedArray to its pool even if a read throws; it must not
        // be used after recycle.
        try {
            singleChoice = a.getBoolean(8, false);
            borderColor = a.getColor(1, defaultBorderColor);
            textColor = a.getColor(10, defaultTextColor);
            fillColor = a.getColor(0, Color.WHITE);
            a.getColor(4, defaultFillColor);
            checkedTextColor = a.getColor(5, Color.WHITE);
            a.getColor(3, defaultCheckedFillColor);
            checkedFillColor = a.getColor(9, defaultCheckedTextFillColor);
            borderWidth = a.getDimension(2, defaultBorderWidth);
            textSize = a.getDimension(11, defaultTextSize);
            // getDimension yields pixels as a float and the cast truncates, e.g. 10.75 px becomes
            // 10 px of spacing.
            horizontalSpacing = (int) a.getDimension(7, defaultHorizontalSpacing);
            verticalSpacing = (int) a.getDimension(13, defaultVerticalSpacing);
            paddingHorizontal = (int) a.getDimension(6, defaultPaddingHorizontal);
            paddingVertical = (int) a.getDimension(12, defaultPaddingVertical);
        } finally {
            a.recycle();
        }
    }

    /**
     * With singleChoice true, the loop also clears the clicked tag. The toggle below then reads
     * false, so the clicked tag always ends up checked and every other tag unchecked. With
     * singleChoice false, only the clicked tag flips and the rest keep their state.
     */
    private void toggleTag(TagView tag) {
        if (singleChoice) {
            for (int i = 0, size = getChildCount(); i < size; i++) {
                getTagAt(i).setChecked(false);
            }
        }
        tag.setChecked(!tag.checked);
    }

    /**
     * Gives children declared in XML TagLayoutParams built from their attributes.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new TagLayoutParams(getContext(), attrs);
    }

    /**
     * Returns null when getCheckedTagIndex finds nothing, so callers must check before use.
     */
    protected TagView getCheckedTag() {
        int tagIndex = getCheckedTagIndex();
        return tagIndex == -1 ? null : getTagAt(tagIndex);
    }

    /**
     * Scans in child order and returns the first checked tag, so with singleChoice false and
     * several tags checked only the lowest index is reported. An empty group or no checked tag
     * gives -1. Every child must be a TagView, because getTagAt casts.
     */
    protected int getCheckedTagIndex() {
        for (int i = 0, size = getChildCount(); i < size; i++) {
            TagView tag = getTagAt(i);
            if (tag.checked) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Collects each child's current text in child order, GONE tags included; an empty group yields
     * an empty array.
     */
    public String[] getTags() {
        int count = getChildCount();
        List<String> tags = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            TagView tagView = getTagAt(i);
            tags.add(tagView.getText().toString());
        }
        return tags.toArray(new String[tags.size()]);
    }

    /**
     * The new tag's index is the child count before it is added, so indices match positions as
     * long as tags are only appended. The first tag in an empty group starts checked, so one tag
     * is selected after every setTags call with at least one entry.
     */
    protected void addModelTag(TagCateModel model) {
        int count = getChildCount();
        TagView newTag = new TagView(getContext(), model, count);

        if (count == 0) {
            newTag.setChecked(true);
        }
        newTag.setOnClickListener(clickListener);
        addView(newTag);
    }

    /**
     * Add new tag depend on your input.
     *
     * @param tag New tag's text.
     */
    protected void addTextTag(String tag) {
        int count = getChildCount();
        TagView newTag = new TagView(getContext(), tag, count);

        if (count == 0) {
            newTag.setChecked(true);
        }
        newTag.setOnClickListener(clickListener);
        addView(newTag);
    }

    /**
     * Convert dp to px
     */
    public float dpToPx(float dp) {
        return TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rowOffset = getPaddingLeft(); // Calc the head offset.
        int columnOffset = getPaddingTop();
        int rowMaxHeight = 0;
        // Right limit in the group's own coordinates: the width r - l minus the right padding, so
        // tags stop before the padding.
        int tagMaxWidth = r - l - getPaddingRight();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View tag = getChildAt(i);
            int tagWidth = tag.getMeasuredWidth();
            int tagHeight = tag.getMeasuredHeight();

            if (tag.getVisibility() != GONE) {

                // Wrap when the tag would cross the limit: the x cursor returns to the left
                // padding and the y cursor moves down by the tallest tag of the finished row plus
                // verticalSpacing. Example with no padding, limit 300 and spacing 10: tags 120
                // wide sit at x 0 and 130, and the third would end at 380, so it moves to the next
                // row.
                if (rowOffset + tagWidth > tagMaxWidth) {
                    rowOffset = getPaddingLeft();
                    columnOffset += rowMaxHeight + verticalSpacing;
                    // The new tag opens the row, so its height starts that row's maximum.
                    rowMaxHeight = tagHeight;
                } else {
                    rowMaxHeight = Math.max(rowMaxHeight, tagHeight);
                }

                tag.layout(rowOffset, columnOffset, rowOffset + tagWidth, columnOffset + tagHeight);
                // Spacing is added after every tag, so the next one starts horizontalSpacing to
                // the right of this one.
                rowOffset += tagWidth + horizontalSpacing;
            }
        }
    }

    /**
     * measureChildren skips GONE children and measures the rest against this group's specs less
     * its padding, so tag sizes exist before the walk below.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Measure each tags and count the whole row and column.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The walk starts at offset 0 and wraps against widthSize. row counts the wraps, so 0
        // means every visible tag fit on the first line.
        int row = 0; // The row counter.
        int rowOffset = 0, columnOffset = 0, rowMaxHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View tag = getChildAt(i);
            int tagWidth = tag.getMeasuredWidth();
            int tagHeight = tag.getMeasuredHeight();

            if (tag.getVisibility() != GONE) {
                if (rowOffset + tagWidth > widthSize) {
                    rowOffset = 0;
                    columnOffset += rowMaxHeight + verticalSpacing;
                    rowMaxHeight = tagHeight;
                    ++row;
                } else {
                    rowMaxHeight = Math.max(rowMaxHeight, tagHeight);
                }

                rowOffset += tagWidth + horizontalSpacing;
            }
        }

        // The y cursor of the last row, plus that row's tallest tag, plus vertical padding; with
        // no visible children this is just the padding.
        int wantedHeight = columnOffset + rowMaxHeight + getPaddingTop() + getPaddingBottom();
        // Once the tags wrap to more than one row, take the full available width.
        int wantedWidth = row > 0 ? widthSize :
                rowOffset + getPaddingLeft() + getPaddingRight();
        // Only an EXACTLY spec forces the spec size; otherwise the wanted size is used. On one
        // row, rowOffset still holds the trailing spacing: tags 80 and 60 wide with spacing 10 and
        // padding 5 on each side want 80+10+60+10+5+5 = 170 px.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : wantedWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : wantedHeight);
    }

    /**
     * State this view did not write goes straight to the superclass. For its own state, the
     * superclass part is restored first; then setTags rebuilds text-only tags whose model is null,
     * with the first one checked.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setTags(ss.tags);
        // getChildAt returns null for an index outside the children, so a saved -1 (nothing
        // checked) skips setCheckedTagIndex and the first tag stays checked.
        TagView tag = getTagAt(ss.checkedIndex);
        if (null != tag) {
            setCheckedTagIndex(ss.checkedIndex);
        }
    }

    /**
     * Records only the texts and the first checked index; TagCateModel objects, visibility and any
     * further checked tags are not kept.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.tags = getTags();
        ss.checkedIndex = getCheckedTagIndex();
        return ss;
    }

    /**
     * Casts the child to TagView; returns null for an out-of-range position because getChildAt
     * does.
     */
    protected TagView getTagAt(int position) {
        return (TagView) getChildAt(position);
    }

    /**
     * Convert sp to px
     */
    public float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }

    /**
     * Checks exactly the tag at checkedIndex and clears all others, whatever singleChoice is; an
     * index outside 0..count-1 leaves every tag unchecked.
     */
    public void setCheckedTagIndex(int checkedIndex) {
        for (int i = 0, size = getChildCount(); i < size; i++) {
            TagView tag = getTagAt(i);
            if (i == checkedIndex) {
                tag.setChecked(true);
            } else {
                tag.setChecked(false);
            }

        }
    }

    /**
     * Register a callback to be invoked when a tag is clicked.
     *
     * @param tagClickListener The callback that will run.
     */
    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Replaces all tags; new indices restart at 0 and the first tag is checked. A null argument
     * throws NullPointerException from the for-each loop.
     */
    public void setTags(String... tags) {
        removeAllViews();
        for (String tag : tags) {
            addTextTag(tag);
        }
    }

    /**
     * Works like the string form, but each tag keeps its TagCateModel, which the click callback
     * passes back; the shown text is the model's getCateName().
     */
    public void setTags(List<TagCateModel> models) {
        removeAllViews();
        for (TagCateModel tag : models) {
            addModelTag(tag);
        }
    }

    /**
     * Adds no fields over ViewGroup.LayoutParams; it only gives tags and inflated children a type
     * of their own.
     */
    public static class TagLayoutParams extends LayoutParams {
        public TagLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TagLayoutParams(final int width, final int height) {
            super(width, height);
        }
    }

    /**
     * A non-static inner class, so it can reach toggleTag and the group's tagClickListener.
     */
    class TagClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            TagView tag = (TagView) view;
            // State changes before the callback, so the listener already sees the new checked
            // state. The model is null for tags built from strings, and the position is the tag's
            // creation index, not recomputed.
            toggleTag(tag);
            if (null != tagClickListener) {
                tagClickListener.onTagClick(tag.getModel(),tag.getText().toString(), tag.getIndex());
            }
        }
    }

    static class SavedState extends BaseSavedState {
        String[] tags;
        String extraData;
        int count;
        int checkedIndex;

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The length goes first because readStringArray fills an array that must have exactly
            // that length, which the Parcel constructor allocates from this int. Writes here and
            // reads there must stay in the same order.
            out.writeInt(count = tags.length);
            out.writeStringArray(tags);
            out.writeInt(checkedIndex);
            out.writeString(extraData);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            tags = new String[count = in.readInt()];
            in.readStringArray(tags);
            checkedIndex = in.readInt();
            extraData = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild a SavedState from a Parcel when state is
         * restored.
         */
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * A interface called when tag has been clicked.
     */
    public interface OnTagClickListener {
        /**
         * cateModel is null for tags added from plain strings; position is the index the tag
         * received when added.
         */
        void onTagClick(TagCateModel cateModel,String text, int position);
    }

    /**
     * TagView is a TextView with draw style(such as a border or a rectangle) and
     * touch feedback.
     */
    class TagView extends AppCompatTextView {
        /**
         * Used for change tag 's state.
         */
        private boolean checked = false;

        /**
         * Used for change tag 's state.
         */
        private boolean pressed = false;

        /**
         * Tag index.
         */
        private int index;

        /**
         * Set only by the TagCateModel constructor; null for text tags.
         */
        private TagCateModel model;

        // Paints to draw the tag's border and fill.
        private Paint strokePaint, fillPaint;

        // Convenience attributes.
        private RectF leftCapRect, rightCapRect, bodyLeftRect, bodyRightRect, textRect;
        private Rect drawingRect;
        private Path borderPath;

        /**
         * Paints and geometry objects are created once here and refilled in onSizeChanged, so
         * onDraw only reads them. Border width, padding and text size are copied from the group
         * now and do not follow later changes.
         */
        public TagView(Context context, String tag, int index) {
            super(context);
            this.leftCapRect = new RectF();
            this.rightCapRect = new RectF();
            this.bodyLeftRect = new RectF();
            this.bodyRightRect = new RectF();
            this.textRect = new RectF();
            this.drawingRect = new Rect();
            this.borderPath = new Path();
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(borderWidth);
            this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.fillPaint.setStyle(Paint.Style.FILL);

            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            setLayoutParams(new TagLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER);

            this.setText(tag);
            // textSize is already in pixels, so the PX unit keeps it from being scaled a second
            // time as sp.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            this.index = index;

            refreshColors();
        }

        /**
         * Colours are read from the group's fields each time: text colour follows checked and fill
         * follows pressed. A checked tag therefore differs from an unchecked one only in its text
         * colour.
         */
        private void refreshColors() {
            strokePaint.setColor(borderColor);
            fillPaint.setColor(fillColor);

            if (checked) {
                this.setTextColor(checkedTextColor);
            } else {
                this.setTextColor(textColor);
            }

            // While pressed, the fill switches to checkedFillColor; the change shows because
            // onTouchEvent calls invalidate after refreshColors.
            if (pressed) {
                fillPaint.setColor(checkedFillColor);
            }
        }

        /**
         * The child count at creation time; if children are removed other than through setTags, it
         * can differ from the current position.
         */
        public int getIndex() {
            return index;
        }

        public TagCateModel getModel() {
            return model;
        }

        /**
         * Fill is painted first, border second and super.onDraw last, so the text stays on top.
         * Arcs start at 3 o'clock and sweep clockwise, so the four wedges are top-left (180),
         * bottom-left (-270, the same as 90), top-right (270) and bottom-right (0).
         */
        @Override
        protected void onDraw(Canvas canvas) {
            // Draw corners.
            canvas.drawArc(leftCapRect, 180, 90, true, fillPaint);
            canvas.drawArc(leftCapRect, -270, 90, true, fillPaint);
            canvas.drawArc(rightCapRect, 270, 90, true, fillPaint);
            canvas.drawArc(rightCapRect, 0, 90, true, fillPaint);

            // Draw body.
            canvas.drawRect(bodyLeftRect, fillPaint);
            // The two rectangles form a cross that fills the space between the four wedges.
            canvas.drawRect(bodyRightRect, fillPaint);

            // Draw border.
            canvas.drawPath(borderPath, strokePaint);

            super.onDraw(canvas);
        }

        @Override
        protected boolean getDefaultEditable() {
            return true;
        }

        /**
         * Rebuilt on every size change because caps, lines and body depend on w and h; insetting
         * by borderWidth keeps the stroke inside the view. Example: w 200, h 40 and borderWidth
         * 1.5 give left = top = 1, right 198, bottom 38 and radius 37, so the caps span x 1..38
         * and 161..198 and the top line runs x 19..180.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            int left = (int) (borderWidth + 0f);
            int top = (int) (borderWidth + 0f);
            int right = (int) (w + left - borderWidth * 2);
            int bottom = (int) (h + top - borderWidth * 2);
            // Equals the inner height and is the side of each cap square, so each cap is a
            // half-circle spanning the tag's height and the outline becomes a pill.
            int radius = bottom - top;

            leftCapRect.set(left, top, left + radius, top + radius);
            rightCapRect.set(right - radius, top, right, top + radius);

            borderPath.reset();
            // Draw left corner.
            borderPath.addArc(leftCapRect, 180, 90);
            borderPath.addArc(leftCapRect, -270, 90);
            // Draw right corner.
            borderPath.addArc(rightCapRect, 270, 90);
            borderPath.addArc(rightCapRect, 0, 90);
            // Draw top line.
            borderPath.moveTo(left + radius / 2, top);
            borderPath.lineTo(right - radius / 2, top);
            // Draw bottom line.
            borderPath.moveTo(left + radius / 2, bottom);
            borderPath.lineTo(right - radius / 2, bottom);
            // Draw left line.
            borderPath.moveTo(left, top + radius / 2);
            borderPath.lineTo(left, bottom - radius / 2);
            // Draw right line.
            borderPath.moveTo(right, top + radius / 2);
            borderPath.lineTo(right, bottom - radius / 2);

            // With radius 37, radius / 2 is 18, so the horizontal body spans y 19..20 and the
            // vertical one x 19..180.
            bodyLeftRect.set(left, top + radius / 2, right, bottom - radius / 2);
            bodyRightRect.set(left + radius / 2, top, right - radius / 2, bottom);

            int height = (int) (h / 2.5f);
            textRect.set(right - height - paddingHorizontal+3, top + radius / 2 - height / 2, right - paddingHorizontal +3, bottom - radius / 2 + height / 2);
        }

        /**
         * Tracks pressed only for the fill colour. Returning super's result keeps TextView's own
         * handling, including the click that reaches TagClickListener on release.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // getDrawingRect stores the view's bounds in its scrolled coordinates at press
                    // time; later MOVE events are tested against it.
                    this.getDrawingRect(drawingRect);
                    pressed = true;
                    refreshColors();
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Leaving the bounds clears the pressed look at once; moving back in does not
                    // restore it.
                    if (!drawingRect.contains((int) event.getX(), (int) event.getY())) {
                        pressed = false;
                        refreshColors();
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    pressed = false;
                    refreshColors();
                    invalidate();
                    break;
            }
            return super.onTouchEvent(event);
        }

        /**
         * Only stores the flag and recolours; the text colour change from setTextColor is what
         * makes a checked change visible.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
            refreshColors();
        }


        /**
         * Same setup as the string constructor, plus the model that the click callback returns;
         * the text comes from getCateName().
         */
        public TagView(Context context, TagCateModel tag, int index) {
            super(context);
            this.leftCapRect = new RectF();
            this.rightCapRect = new RectF();
            this.bodyLeftRect = new RectF();
            this.bodyRightRect = new RectF();
            this.textRect = new RectF();
            this.drawingRect = new Rect();
            this.borderPath = new Path();
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(borderWidth);
            this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.fillPaint.setStyle(Paint.Style.FILL);

            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            setLayoutParams(new TagLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER);

            this.setText(tag.getCateName());
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            this.index = index;
            this.model = tag;
            refreshColors();
        }
    }
}
