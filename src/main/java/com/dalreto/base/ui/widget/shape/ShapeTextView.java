/*
 * A text view that draws its own background as a rounded, optionally gradient, optionally stroked
 * GradientDrawable, and switches between an enabled and a disabled look. XML attributes are read
 * once in initAttributes into fields holding radii, color arrays, text colors, stroke settings and
 * texts. applyDrawable builds a new drawable from those fields plus the colors passed in, and most
 * background setters route through it. setEnableCanClick flips canClick and reapplies the matching
 * colors, text and text color, while the plain setters only store values until that call or a
 * reapply.
 */
package com.dalreto.base.ui.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalreto.base.R;

/**
 * 可以修改背景的textView
 */

public class ShapeTextView extends AppCompatTextView {
    /**
     * Eight values, an x and y radius per corner in the order top-left, top-right, bottom-right,
     * bottom-left, as GradientDrawable.setCornerRadii expects; null when no radius attribute is
     * set.
     */
    protected float[] radii;
    /**
     * 1 gives a left-to-right gradient; any other value gives top-to-bottom.
     */
    protected int orientation;
    int[] enableColors = null;
    int[] disableColors = null;
    int textEnableColor = 0;
    int textDisableColor = 0;
    /**
     * Chooses the enabled or disabled colors, stroke color, text and text color; it is separate
     * from View.isEnabled unless setEnabledPlus is used.
     */
    boolean canClick = true;
    String disableText;
    String enableText;
    int strokeColor = 0;
    int disableStrokeColor = 0;
    int strokeWidth = 0;


    /**
     * Code-only construction reads no attributes, so no background is drawn until a setter runs.
     */
    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (null == attrs) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        orientation = ta.getInt(R.styleable.ShapeView_orientation, 0);
        int sp_background = ta.getColor(R.styleable.ShapeView_sp_background, 0);
        int sp_background_start = ta.getColor(R.styleable.ShapeView_sp_background_start, 0);
        int sp_background_end = ta.getColor(R.styleable.ShapeView_sp_background_end, 0);
        float radius = ta.getDimension(R.styleable.ShapeView_sp_radius, 0);
        int sp_disable_background = ta.getColor(R.styleable.ShapeView_sp_disable_background, 0);
        int sp_disable_background_start = ta.getColor(R.styleable.ShapeView_sp_disable_background_start, 0);
        int sp_disable_background_end = ta.getColor(R.styleable.ShapeView_sp_disable_background_end, 0);
        textEnableColor = ta.getColor(R.styleable.ShapeView_sp_color, 0);
        textDisableColor = ta.getColor(R.styleable.ShapeView_sp_disable_color, 0);
        canClick = ta.getBoolean(R.styleable.ShapeView_sp_enable, true);
        disableText = ta.getString(R.styleable.ShapeView_sp_disable_text);
        enableText = ta.getString(R.styleable.ShapeView_sp_enable_text);
        strokeColor = ta.getColor(R.styleable.ShapeView_sp_stroke_color, 0);
        disableStrokeColor = ta.getColor(R.styleable.ShapeView_sp_disable_stroke_color, 0);
        // Truncated to whole pixels, e.g. 1.5px becomes 1; zero means no stroke is drawn.
        strokeWidth = (int) ta.getDimension(R.styleable.ShapeView_sp_stroke, 0);
        float radius_top_left = ta.getDimension(R.styleable.ShapeView_sp_radius_top_left, 0);
        float radius_top_right = ta.getDimension(R.styleable.ShapeView_sp_radius_top_right, 0);
        float radius_bottom_right = ta.getDimension(R.styleable.ShapeView_sp_radius_bottom_right, 0);
        float radius_bottom_left = ta.getDimension(R.styleable.ShapeView_sp_radius_bottom_left, 0);
        ta.recycle();
        // Any nonzero corner attribute wins and unset corners stay square, e.g. top_left=8 alone
        // gives {8,8,0,0,0,0,0,0}; sp_radius is used only when all four are zero.
        if (radius_top_left == 0 && radius_top_right == 0 && radius_bottom_left == 0 && radius_bottom_right == 0) {
            if (0 != radius) {
                radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            }
        } else {
            radii = new float[]{radius_top_left, radius_top_left, radius_top_right, radius_top_right, radius_bottom_right, radius_bottom_right, radius_bottom_left, radius_bottom_left};
        }
        // Zero is the default, so a nonzero solid color is used alone; otherwise start and end
        // form a two-color gradient, which is {0,0} when neither is set.
        if (0 != sp_background) {
            enableColors = new int[]{
                    sp_background,
            };
        } else {
            enableColors = new int[]{
                    sp_background_start, sp_background_end
            };
        }
        if (0 != sp_disable_background) {
            disableColors = new int[]{
                    sp_disable_background,
            };
        } else {
            disableColors = new int[]{
                    sp_disable_background_start, sp_disable_background_end
            };
        }
        // enableColors has just been assigned in both branches, so this always applies a
        // background when attributes exist.
        if (null != enableColors || null != radii) {
            applyDrawable(orientation, radii, canClick ? enableColors : disableColors);
        }
        // A text color of 0 counts as unset, leaving the view's existing text color.
        if (canClick) {
            if (0 != textEnableColor) {
                setTextColor(textEnableColor);
            }
        } else {
            if (0 != textDisableColor) {
                setTextColor(textDisableColor);
            }
        }
    }


    public void applyDrawable(int orientation, float[] radii, int... colors) {
        GradientDrawable drawable = new GradientDrawable();
        // Null or empty colors leave the drawable unfilled, one color fills it solid, two or more
        // make a linear gradient.
        if (null == colors || colors.length <= 1) {
            if (null != colors && colors.length == 1) {
                drawable.setColor(colors[0]);
            }
        } else {
            // 1: horizontal gradient, otherwise vertical
            if (orientation == 1) {
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            } else {
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            }
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setColors(colors);
        }
        // The stroke color follows canClick at call time, not which color set was passed in.
        if (strokeWidth != 0) {
            int strokeColor = canClick ? this.strokeColor : this.disableStrokeColor;
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setCornerRadii(radii);
        // The argument is a Drawable, so this resolves to View.setBackground rather than this
        // class's int varargs overload.
        setBackground(drawable);
    }

    public void updateBackground(int... colors) {
        applyDrawable(orientation, radii, colors);
    }

    /**
     * Overwrites radii with one uniform radius, so later applyDrawable calls keep it; stroke and
     * orientation are not applied here.
     */
    public void setSolidBackground(int color, float radius) {
        radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        setBackground(drawable);
    }

    public String getDisableText() {
        return disableText;
    }

    public String getEnableText() {
        return enableText;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Draws the given colors without storing them, so setEnableCanClick later restores the stored
     * sets.
     */
    public void setBackground(int... colors) {
        applyDrawable(orientation, radii, colors);
    }

    /**
     * Only stored; shows on the next setEnableCanClick(false).
     */
    public void setDisableBackground(int... colors) {
        this.disableColors = colors;
    }

    public void setDisableText(String disableText) {
        this.disableText = disableText;
    }

    public void setEnableBackground(int... colors) {
        this.enableColors = colors;
    }

    public void setEnableCanClick(boolean canClick) {
        this.canClick = canClick;
        // The text is swapped only when both texts are set, so one alone is never shown.
        if (null != disableText && null != enableText) {
            setText(canClick ? enableText : disableText);
        }
        if (canClick) {
            if (null != enableColors || null != radii) {
                applyDrawable(orientation, radii, enableColors);
            }
            if (0 != textEnableColor) {
                setTextColor(textEnableColor);
            }
        } else {
            if (null != disableColors || null != radii) {
                applyDrawable(orientation, radii, disableColors);
            }
            if (0 != textDisableColor) {
                setTextColor(textDisableColor);
            }
        }
    }

    public void setEnableText(String enableText) {
        this.enableText = enableText;
    }

    /**
     * Keeps the View's enabled state and this view's own enabled look in step.
     */
    public void setEnabledPlus(boolean enabled) {
        super.setEnabled(enabled);
        setEnableCanClick(enabled);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Stores and draws the enabled colors even while canClick is false.
     */
    public void setShapeBackground(int... colors) {
        this.enableColors = colors;
        if (null != enableColors || null != radii) {
            applyDrawable(orientation, radii, enableColors);
        }
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        //重新添加背景
        setBackground(this.enableColors);
    }

    public void setTextDisableColor(int textDisableColor) {
        this.textDisableColor = textDisableColor;
    }

    public void setTextEnableColor(int textEnableColor) {
        this.textEnableColor = textEnableColor;
    }
}
