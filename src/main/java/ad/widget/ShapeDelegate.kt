/*
 * Builds a rounded background, with an optional gradient and border, from XML attributes or from
 * code, and keeps separate fill and border colors for an enabled look and a disabled look. An
 * implementer holds the fields. ShapeHelper.initFromAttributes reads the ShapeView attributes into
 * those fields, then calls applyBackground with the color set that matches the enabled flag.
 * updateBackground turns an orientation, radii, colors and the stored stroke into a new
 * GradientDrawable and passes it to setNativeBackground. The helpers that only store colors change
 * nothing on screen until a later apply call.
 */
package ad.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.dalreto.base.R

interface ShapeDelegate {
    val mContext: Context

    /**
     * A value of 1 gives a left-to-right gradient in updateBackground; any other value, including
     * the attribute default 0, gives top-to-bottom.
     */
    var spOrientation: Int

    /**
     * Holds eight values, an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left, which is the layout GradientDrawable.cornerRadii uses.
     */
    var radius: FloatArray

    /**
     * One color gives a solid fill and two or more give a linear gradient; disableBgColors follows
     * the same rule.
     */
    var bgColors: IntArray

    var disableBgColors: IntArray

    var strokeColor: Int

    var disableStrokeColor: Int

    /**
     * Border width in pixels; at 0, updateBackground adds no border.
     */
    var stroke: Int

    fun setEnablePlus(enable: Boolean)

    fun setEnabledState(enable: Boolean)

    fun isEnablePlus(): Boolean

    fun applyBackground(orientation: Int, radius: FloatArray, vararg bgColors: Int)

    fun setEnableCanClick(enable: Boolean)

    fun setNativeBackground(drawable: GradientDrawable)

    // Shared default implementations used by ShapeDelegate implementers
    object ShapeHelper {
        fun initFromAttributes(delegate: ShapeDelegate, attrs: AttributeSet?) {
            // With no attributes, nothing is read or applied, so the fields keep whatever the
            // implementer set.
            attrs ?: return
            val typedArray = delegate.mContext.obtainStyledAttributes(attrs, R.styleable.ShapeView)
            delegate.spOrientation = typedArray.getInt(R.styleable.ShapeView_orientation, 0)
            val background = typedArray.getColor(R.styleable.ShapeView_sp_background, Color.TRANSPARENT)
            val backgroundStart = typedArray.getColor(R.styleable.ShapeView_sp_background_start, Color.TRANSPARENT)
            val backgroundEnd = typedArray.getColor(R.styleable.ShapeView_sp_background_end, Color.TRANSPARENT)
            val radius = typedArray.getDimension(R.styleable.ShapeView_sp_radius, 0f)
            val disableBackground = typedArray.getColor(R.styleable.ShapeView_sp_disable_background, Color.TRANSPARENT)
            val disableBackgroundStart = typedArray.getColor(R.styleable.ShapeView_sp_disable_background_start, Color.TRANSPARENT)
            val disableBackgroundEnd = typedArray.getColor(R.styleable.ShapeView_sp_disable_background_end, Color.TRANSPARENT)
            val enable = typedArray.getBoolean(R.styleable.ShapeView_sp_enable, true)
            // The flag is set before anything is applied so that the isEnablePlus check at the end
            // picks the right color set.
            delegate.setEnablePlus(enable)
            delegate.strokeColor = typedArray.getColor(R.styleable.ShapeView_sp_stroke_color, Color.TRANSPARENT)
            delegate.disableStrokeColor = typedArray.getColor(R.styleable.ShapeView_sp_disable_stroke_color, Color.TRANSPARENT)
            // getDimension returns pixels and toInt truncates, so a 1.5px stroke becomes a 1px
            // border.
            delegate.stroke = typedArray.getDimension(R.styleable.ShapeView_sp_stroke, 0f).toInt()
            val topLeftRadius = typedArray.getDimension(R.styleable.ShapeView_sp_radius_top_left, 0f)
            val topRightRadius = typedArray.getDimension(R.styleable.ShapeView_sp_radius_top_right, 0f)
            val bottomRightRadius = typedArray.getDimension(R.styleable.ShapeView_sp_radius_bottom_right, 0f)
            val bottomLeftRadius = typedArray.getDimension(R.styleable.ShapeView_sp_radius_bottom_left, 0f)
            // This runs before recycle so the implementer can read its own attributes while the
            // array is still valid.
            delegate.onReadAttributes(typedArray)
            typedArray.recycle()
            // Any nonzero corner attribute switches to per-corner radii and the uniform sp_radius
            // is ignored; for example, sp_radius 8 with only top-left set to 4 gives
            // [4,4,0,0,0,0,0,0].
            delegate.radius = if (topLeftRadius == 0f && topRightRadius == 0f && bottomLeftRadius == 0f && bottomRightRadius == 0f) {
                floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            } else {
                floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
                )
            }
            // A non-transparent solid color wins; otherwise start and end form a two-color
            // gradient, even when both are transparent, so a solid color set to transparent acts
            // as unset.
            delegate.bgColors = if (background != Color.TRANSPARENT) intArrayOf(background) else intArrayOf(backgroundStart, backgroundEnd)
            delegate.disableBgColors = if (disableBackground != Color.TRANSPARENT) intArrayOf(disableBackground) else intArrayOf(disableBackgroundStart, disableBackgroundEnd)
            delegate.applyBackground(
                delegate.spOrientation,
                delegate.radius,
                *(if (delegate.isEnablePlus()) delegate.bgColors else delegate.disableBgColors)
            )
        }

        fun updateBackground(
            delegate: ShapeDelegate,
            orientation: Int,
            radius: FloatArray,
            vararg bgColors: Int
        ) {
            val background = GradientDrawable()
            // An empty color list sets no fill at all.
            if (bgColors.size > 1) {
                if (orientation == 1) {
                    background.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                } else {
                    background.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                }
                background.gradientType = GradientDrawable.LINEAR_GRADIENT
                background.colors = bgColors
            } else if (bgColors.size == 1) {
                background.setColor(bgColors[0])
            }
            // A width of 0 draws no border. The border color follows isEnablePlus, while fill colors
            // come from the caller.
            if (delegate.stroke != 0) {
                background.setStroke(
                    delegate.stroke,
                    if (delegate.isEnablePlus()) delegate.strokeColor else delegate.disableStrokeColor
                )
            }
            // GradientDrawable needs at least eight values here, two per corner.
            background.cornerRadii = radius
            delegate.setNativeBackground(background)
        }

        // The colors are drawn but not stored, so a later setEnablePlusAndApply brings back
        // bgColors or disableBgColors.
        fun applyBgColorsKeepRadius(delegate: ShapeDelegate, vararg bgColor: Int) {
            delegate.applyBackground(delegate.spOrientation, delegate.radius, *bgColor)
        }

        // These radii are used for this draw only; delegate.radius keeps its old value.
        fun applyRadiusColors(delegate: ShapeDelegate, radius: FloatArray, vararg bgColor: Int) {
            delegate.applyBackground(delegate.spOrientation, radius, *bgColor)
        }

        // This only stores the colors; they appear on the next apply while the enabled flag is
        // false.
        fun updateDisableColors(delegate: ShapeDelegate, vararg bgColor: Int) {
            delegate.disableBgColors = bgColor
        }

        fun updateBgColors(delegate: ShapeDelegate, vararg bgColor: Int) {
            delegate.bgColors = bgColor
        }

        // The flag is stored before applyBackground runs, so any isEnablePlus check made while
        // drawing sees the new state.
        fun setEnablePlusAndApply(delegate: ShapeDelegate, enabled: Boolean) {
            delegate.setEnablePlus(enabled)
            if (enabled) {
                delegate.applyBackground(delegate.spOrientation, delegate.radius, *delegate.bgColors)
            } else {
                delegate.applyBackground(delegate.spOrientation, delegate.radius, *delegate.disableBgColors)
            }
        }

        // Passes the same flag to both methods and redraws nothing.
        fun setEnabledAndClickable(delegate: ShapeDelegate, enable: Boolean) {
            delegate.setEnabledState(enable)
            delegate.setEnableCanClick(enable)
        }

        fun handleAttributes(delegate: ShapeDelegate, typedArray: TypedArray) {}
    }

    /**
     * Called from initFromAttributes before the array is recycled, so the array must not be kept
     * beyond this call.
     */
    fun onReadAttributes(typedArray: TypedArray)

    fun setBackground(vararg bgColor: Int)
}
