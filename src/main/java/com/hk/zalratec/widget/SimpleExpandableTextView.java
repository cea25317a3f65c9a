/*
 * Keeps the caller's text in originalText and shows a derived version of it. When expandState is
 * EXPAND_STATE_NONE and the text lays out to more than maxLines lines at the view's width, the
 * text is cut at the end of line maxLines and shortened by two characters. ellipsisText is then
 * appended, with its last character drawn as an icon. setText, the one-shot global layout listener
 * and toggleExpand all rebuild the shown text through getNewTextByConfig and push it with
 * setTextInternal, which bypasses the setText override so originalText keeps the full text.
 * Attributes are parsed before init, so init sees the XML values of clickToToggle and
 * ellipsisText.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

/**
 * Shows text cut to the first maxLines lines plus an ellipsis and an icon while expandState is
 * EXPAND_STATE_NONE, and the full text while it is EXPAND_STATE_COLLAPSED. Text that fits in
 * maxLines is never cut.
 */
public class SimpleExpandableTextView extends AppCompatTextView {

    /**
     * Public state value that shows the truncated text; it is also the default for expandState and
     * for the XML attribute read at index 4.
     */
    public static final int EXPAND_STATE_NONE = 0;
    /**
     * State value that shows the full text; toggleExpand alternates between it and
     * EXPAND_STATE_NONE, while any other value read from XML makes getNewTextByConfig return the
     * text unchanged and leaves toggleExpand with no transition.
     */
    private static final int EXPAND_STATE_COLLAPSED = 1;
    private boolean clickToToggle = true;
    /**
     * Lines kept by truncation: the cut falls at the end of line index maxLines - 1.
     */
    private int maxLines = 5;

    private ToggleClickListener toggleListener;
    /**
     * Text and pressed-background colors applied by ToggleSpan.updateDrawState; the collapsed pair
     * is used in EXPAND_STATE_NONE and the expanded pair in EXPAND_STATE_COLLAPSED.
     */
    private int collapsedTextColor = 0xff858c96;
    private int expandedTextColor = 0xff858c96;
    private int collapsedBgColor = 0x55999999;
    private int expandedBgColor = 0x55999999;
    private int expandState = EXPAND_STATE_NONE;
    /**
     * Suffix appended to truncated text; its last character is covered by the expand icon, so a
     * one-character suffix shows only the icon.
     */
    private String ellipsisText;
    /**
     * Last buffer type and text passed to setText; every rebuild starts from these, never from the
     * displayed, cut text.
     */
    private BufferType bufferType = BufferType.NORMAL;
    private CharSequence originalText;

    /**
     * Line count of originalText at layoutWidth from the latest measurement, -1 until one
     * succeeds.
     */
    private int lineCount = -1;
    /**
     * Text width used for measuring; once positive it is kept, so a later width is picked up only
     * through the view's current layout.
     */
    private int layoutWidth = 0;
    /**
     * Outer width used, minus padding, when neither a layout nor a measured view width exists;
     * while it is 0 that path returns the text uncut.
     */
    private int fallbackWidth = 0;
    private ExpandListener expandListener;

    private TextPaint textPaint;
    /**
     * After a successful rebuild this is the DynamicLayout of originalText, not the view's own
     * layout.
     */
    private Layout cachedLayout;


    /**
     * Code-only construction skips attribute parsing, so every field keeps its default.
     */
    public SimpleExpandableTextView(Context context) {
        super(context);
        this.init();
    }

    public SimpleExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.parseAttributes(context, attrs);
        this.init();
    }

    public SimpleExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.parseAttributes(context, attrs);
        this.init();
    }

    /**
     * Copies declared XML attributes into fields by their index within the styleable array;
     * unlisted indices are ignored and absent attributes leave the defaults in place.
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleExpandableTextView);
        if (typedArray == null) {
            return;
        }

        // Indices within R.styleable.SimpleExpandableTextView
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attr = typedArray.getIndex(i);
            if (attr == 5) {
                maxLines = typedArray.getInteger(attr, 5);
            } else if (attr == 0) {
                ellipsisText = typedArray.getString(attr);
            } else if (attr == 1) {
                clickToToggle = typedArray.getBoolean(attr, true);
            } else if (attr == 7) {
                collapsedTextColor = typedArray.getInteger(attr, 0xff858c96);
            } else if (attr == 11) {
                expandedTextColor = typedArray.getInteger(attr, 0xff858c96);
            } else if (attr == 8) {
                collapsedBgColor = typedArray.getInteger(attr, 0x55999999);
            } else if (attr == 12) {
                expandedBgColor = typedArray.getInteger(attr, 0x55999999);
            } else if (attr == 4) {
                expandState = typedArray.getInteger(attr, 0);
            }
        }

        // Returns the TypedArray to the system pool; it must not be read after this.
        typedArray.recycle();
    }

    /**
     * Installs touch handling, the suffix default and the click toggle, then waits for the first
     * global layout, when a width exists, to rebuild the shown text.
     */
    private void init() {
        new ToggleSpan();
        setMovementMethod(new ExpandTouchMovementMethod());

        // A missing or empty XML suffix falls back to four dots.
        if (TextUtils.isEmpty(ellipsisText)) {
            ellipsisText = "....";
        }

        // The view-wide listener toggles on a tap anywhere on the text, not only on the suffix.
        if (clickToToggle) {
            toggleListener = new ToggleClickListener();
            setOnClickListener(toggleListener);
        }
        // setText may run before measurement and show the text uncut; this first layout pass
        // rebuilds it once a width is known.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver observer = getViewTreeObserver();

                // Removing itself means only the first layout pass triggers a rebuild; the API
                // check picks the method name that exists on the running version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    observer.removeOnGlobalLayoutListener(this);
                } else {
                    observer.removeGlobalOnLayoutListener(this);
                }

                setTextInternal(getNewTextByConfig(), bufferType);
            }
        });
    }

    /**
     * Measures originalText with a DynamicLayout at the text width and returns what to show for
     * expandState; cachedLayout, layoutWidth and lineCount are updated as side effects.
     */
    private CharSequence getNewTextByConfig() {
        // Null or empty text is passed through without measuring.
        if (TextUtils.isEmpty(originalText)) {
            return originalText;
        }

        // The width of the view's current layout already excludes padding, so it is preferred.
        cachedLayout = getLayout();
        if (cachedLayout != null) {
            layoutWidth = cachedLayout.getWidth();
        }

        // Without a layout width, the view width minus horizontal padding is used, e.g. 400 px
        // with 16 px on each side gives 368; with no width at all the text is returned uncut until
        // the layout listener calls again.
        if (layoutWidth <= 0) {
            if (getWidth() == 0) {
                if (fallbackWidth == 0) {
                    return originalText;
                } else {
                    layoutWidth = fallbackWidth - getPaddingLeft() - getPaddingRight();
                }
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        textPaint = getPaint();


        lineCount = -1;

        // Create dynamic layout according to the original text
        switch (expandState) {
            case EXPAND_STATE_COLLAPSED: {
                // The full text is shown either way; text longer than maxLines is returned as a
                // new SpannableStringBuilder copy.
                cachedLayout = new DynamicLayout(originalText, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                lineCount = cachedLayout.getLineCount();
                if (lineCount <= maxLines) {
                    return originalText;
                } else {
                    return new SpannableStringBuilder(originalText);
                }
            }
            case EXPAND_STATE_NONE: {
                cachedLayout = new DynamicLayout(originalText, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                lineCount = cachedLayout.getLineCount();

                if (lineCount <= maxLines) {
                    return originalText;
                }

                // Cut off of the redundant text
                int endPos = cachedLayout.getLineEnd(maxLines - 1);
                // endPos is the offset just past the last character of line index maxLines - 1;
                // trailing newlines are stripped so the suffix stays on that line instead of
                // opening a new one.
                String temp = trimTrailingNewlines(originalText.subSequence(0, endPos));

                // Up to two characters are dropped to make room for the suffix. For example, "abcdef"
                // becomes "abcd" and then "abcd....".
                temp = temp.substring(0, Math.max(0, temp.length() - 2));

                // Add the end text
                SpannableStringBuilder builder = new SpannableStringBuilder(temp).append(ellipsisText);
                Drawable drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable = getResources().getDrawable(R.drawable.icon_expend,null);
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_expend);
                }
                // ImageSpan draws the drawable at its bounds, so they are set to its minimum size
                // before use.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                // Only the last character of builder, the last character of ellipsisText, gets the
                // icon; with the default suffix "abcd...." shows three dots and then the icon.
                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                        builder.length() - 1,
                        builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder;
            }
            // Values other than the two known states show the text unchanged.
            default: {
                return originalText;
            }
        }
    }

    private Layout getValidLayout() {
        return cachedLayout != null ? cachedLayout : getLayout();
    }

    public int getExpandState() {
        return expandState;
    }

    /**
     * Returns the click listener registered on view by reading View's internal fields through
     * reflection, with separate lookups for newer and older platform layouts.
     */
    public View.OnClickListener resolveOnClickListener(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return getOnClickListenerFromInfo(view);
        } else {
            return getOnClickListenerLegacy(view);
        }


    }

    /**
     * From ICE_CREAM_SANDWICH on, the listener is read from the object held in mListenerInfo; any
     * reflection failure is printed and yields null.
     */
    private View.OnClickListener getOnClickListenerFromInfo(View view) {
        try {
            Field listenerInfoField = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
            Object listenerInfo = null;
            if (listenerInfoField != null) {
                listenerInfoField.setAccessible(true);
                listenerInfo = listenerInfoField.get(view);
            }

            Field clickListenerField = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
            OnClickListener onClickListener = null;

            if (clickListenerField != null && listenerInfo != null) {
                clickListenerField.setAccessible(true);
                onClickListener = (OnClickListener) clickListenerField.get(listenerInfo);
            }
            return onClickListener;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads mOnClickListener directly from the View; a failure is printed and yields null.
     */
    private View.OnClickListener getOnClickListenerLegacy(View view) {
        OnClickListener onClickListener = null;
        try {
            Field clickListenerField = Class.forName("android.view.View").getDeclaredField("mOnClickListener");
            if (clickListenerField != null) {
                clickListenerField.setAccessible(true);
                onClickListener = (OnClickListener) clickListenerField.get(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return onClickListener;
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Every text assignment lands here; the raw text and buffer type are saved before truncation
     * so later layout passes and toggles rebuild from the full text.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        bufferType = type;
        CharSequence newText = getNewTextByConfig();
        setTextInternal(newText, type);
    }

    /**
     * Strips every trailing "\n", e.g. "ab\n\n" becomes "ab"; other trailing whitespace stays.
     */
    private String trimTrailingNewlines(CharSequence sequence) {
        String string;
        for (string = sequence.toString(); string.endsWith("\n"); string = string.substring(0, string.length() - 1)) {

        }

        return string;
    }

    /**
     * Calls the superclass directly so the displayed, possibly cut text does not overwrite
     * originalText.
     */
    private void setTextInternal(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    // Toggle the expand state
    private void toggleExpand() {
        // The listener is told before the text is rebuilt, so during onExpand or onCollapse
        // getExpandState already returns the new state while the old text is still shown.
        switch (expandState) {
            case EXPAND_STATE_NONE: {
                expandState = EXPAND_STATE_COLLAPSED;
                if (expandListener != null) {
                    expandListener.onExpand(this);
                }
                break;
            }
            case EXPAND_STATE_COLLAPSED: {
                expandState = EXPAND_STATE_NONE;
                if (expandListener != null) {
                    expandListener.onCollapse(this);
                }
            }
        }

        CharSequence newText = getNewTextByConfig();
        setTextInternal(newText, bufferType);
    }

    /**
     * Listener that init installs on the whole view when clickToToggle is set; each click toggles
     * and is also reported to the analytics helper.
     */
    private class ToggleClickListener implements OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            toggleExpand();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Clickable span whose colors follow expandState and whose pressed flag is driven by
     * ExpandTouchMovementMethod.
     */
    private class ToggleSpan extends ClickableSpan {

        private boolean pressed;

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View widget) {
            // Toggles only when the view's own click listener is absent or not a
            // ToggleClickListener, so one tap does not toggle through both the span and the view
            // listener.
            if (!hasOnClickListeners() || !(resolveOnClickListener(SimpleExpandableTextView.this) instanceof ToggleClickListener)) {
                toggleExpand();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        /**
         * Chooses text and background colors for the current state, filling the background only
         * while pressed, and always removes the underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            switch (expandState) {
                case EXPAND_STATE_NONE: {
                    ds.setColor(collapsedTextColor);
                    if (pressed) {
                        ds.bgColor = collapsedBgColor;
                    } else {
                        ds.bgColor = 0x00000000;
                    }
                    break;
                }
                case EXPAND_STATE_COLLAPSED: {
                    ds.setColor(expandedTextColor);

                    if (pressed) {
                        ds.bgColor = expandedBgColor;
                    } else {
                        ds.bgColor = 0x00000000;
                    }
                    break;
                }
            }
            ds.setUnderlineText(false);
        }
    }

    /**
     * Tracks the ToggleSpan under the finger for press highlighting and returns true for every
     * event it receives.
     */
    public class ExpandTouchMovementMethod extends LinkMovementMethod {
        private ToggleSpan pressedSpan;

        /**
         * Converts the touch point to layout coordinates by removing total padding and adding
         * scroll, then returns the first ToggleSpan covering the character offset there, or null.
         */
        private ToggleSpan findToggleSpan(TextView widget, Spannable buffer, MotionEvent event) {
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();

            touchX -= widget.getTotalPaddingLeft();
            touchY -= widget.getTotalPaddingTop();

            touchX += widget.getScrollX();
            touchY += widget.getScrollY();

            Layout layout = widget.getLayout();
            // Get the current touched line
            int line = layout.getLineForVertical(touchY);
            // Get the character offset at the touched position
            int offset = layout.getOffsetForHorizontal(line, touchX);

            ToggleSpan[] spans = buffer.getSpans(offset, offset, ToggleSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Down marks the span under the finger pressed and selects its range so it shows as
            // highlighted.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //find span
                pressedSpan = findToggleSpan(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);

                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                //find current span
                ToggleSpan touchedSpan = findToggleSpan(widget, buffer, event);
                // Moving off the pressed span cancels the press and clears the selection.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // Up, cancel and other actions release the press; only when a span was still
                // pressed does LinkMovementMethod get the event, and on up it fires that span's
                // onClick.
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            return true;
        }
    }

    /**
     * Called from toggleExpand: onExpand on the move to EXPAND_STATE_COLLAPSED, onCollapse on the
     * move back to EXPAND_STATE_NONE.
     */
    public static interface ExpandListener {
        void onCollapse(SimpleExpandableTextView textView);

        void onExpand(SimpleExpandableTextView textView);
    }
}
