/*
 * Builds a GradientDrawable background for any view that implements this interface.
 * applyAttributes reads the ShapeView XML attributes, stores orientation, radius and stroke in the
 * view's properties, then calls the view's applyCornerRadii or applyCornerRadius. The view hands
 * control back to ShapeHelper, which creates the drawable, sets its corners and passes it to
 * setNativeBackground. createGradientDrawable reads spOrientation, stroke and strokeColor, so
 * those must be set before any drawable is built. Each call makes a new drawable, so nothing from
 * an earlier background carries over.
 */
package com.dalreto.base.ui.widget.shape

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.dalreto.base.R

/**
 * 轻量级 shape view 接口
 */
interface Shapeable {
    fun applyCornerRadii(colors: IntArray, radii: FloatArray)

    fun applyCornerRadius(colors: IntArray, radius: Float)

    fun createGradientDrawable(colors: IntArray): GradientDrawable

    val mContext: Context
    var strokeColor: Int
    var stroke: Int
    var spOrientation: Int
    var radius: Float

    fun setNativeBackground(gradientDrawable: GradientDrawable)

    object ShapeHelper {
        fun createGradientDrawable(
                shape: Shapeable,
                colors: IntArray
        ): GradientDrawable =
                GradientDrawable().apply {
                    shape.run {
                        if (colors.size == 1) {
                            // One colour is a solid fill: a gradient of fewer than two colours throws when drawn.
                            setColor(colors[0])
                        } else {
                            gradientType = GradientDrawable.LINEAR_GRADIENT
                            this@apply.colors = colors
                            // A value of 1 gives a left-to-right gradient, and 0 or any other
                            // value gives top-to-bottom.
                            orientation = if (spOrientation == 1)
                                GradientDrawable.Orientation.LEFT_RIGHT
                            else
                                GradientDrawable.Orientation.TOP_BOTTOM
                        }
                        // A width of zero means no border, and strokeColor is then ignored.
                        if (stroke != 0) setStroke(stroke, strokeColor)
                    }
                }

        fun applyAttributes(shape: Shapeable, attrs: AttributeSet?) {
            // With null attributes nothing is read and no background is set.
            attrs?.let {
                val typedArray = shape.mContext.obtainStyledAttributes(it, R.styleable.ShapeView)
                shape.spOrientation = typedArray.getInt(R.styleable.ShapeView_orientation, 0)

                //colors
                val backgroundColor = typedArray.getColor(R.styleable.ShapeView_sp_background, 0)
                //gradient colors
                val backgroundStartColor =
                    typedArray.getColor(R.styleable.ShapeView_sp_background_start, 0)
                val backgroundEndColor =
                    typedArray.getColor(R.styleable.ShapeView_sp_background_end, 0)

                //radii
                shape.radius = typedArray.getDimension(R.styleable.ShapeView_sp_radius, 0f)
                val topLeftRadius =
                    typedArray.getDimension(R.styleable.ShapeView_sp_radius_top_left, 0f)
                val topRightRadius =
                    typedArray.getDimension(R.styleable.ShapeView_sp_radius_top_right, 0f)
                val bottomRightRadius =
                    typedArray.getDimension(R.styleable.ShapeView_sp_radius_bottom_right, 0f)
                val bottomLeftRadius =
                    typedArray.getDimension(R.styleable.ShapeView_sp_radius_bottom_left, 0f)
                // stroke
                shape.strokeColor = typedArray.getColor(R.styleable.ShapeView_sp_stroke_color, 0)
                // The dimension is truncated to whole pixels, so 1.5 becomes 1.
                shape.stroke = typedArray.getDimension(R.styleable.ShapeView_sp_stroke, 0f).toInt()

                // Every read is done above, and the typed array must not be used after this.
                typedArray.recycle()
                // A solid colour is passed as two equal entries so it takes the gradient path.
                // With no colour attributes both entries are 0, which gives a transparent fill.
                val colors =
                    if (backgroundColor != 0) intArrayOf(backgroundColor, backgroundColor)
                    else
                        intArrayOf(backgroundStartColor, backgroundEndColor)
                // GradientDrawable takes an x and y radius for each corner, clockwise from
                // top-left. Any nonzero corner makes this array win over sp_radius, so if only the
                // top-left is 8px, the other three corners are square.
                val radii =
                    if (topLeftRadius != 0f ||
                            topRightRadius != 0f ||
                            bottomLeftRadius != 0f ||
                            bottomRightRadius !=0f) floatArrayOf(
                            topLeftRadius,
                            topLeftRadius,
                            topRightRadius,
                            topRightRadius,
                            bottomRightRadius,
                            bottomRightRadius,
                            bottomLeftRadius,
                            bottomLeftRadius
                    ) else null

                // apply attribute
                if (radii !== null) shape.applyCornerRadii(colors, radii)
                else shape.applyCornerRadius(colors, shape.radius)
            }
        }

        fun applyColor(shape: Shapeable, color: Int) =
            shape.applyCornerRadius(intArrayOf(color, color), shape.radius)

        fun applyColors(shape: Shapeable, colors: IntArray) =
            shape.applyCornerRadius(colors, shape.radius)

        fun applyCornerRadius(shape: Shapeable, colors: IntArray, radius: Float) {
            val drawable = shape.createGradientDrawable(colors)
            // One radius for all four corners, and 0 leaves them square.
            drawable.cornerRadius = radius
            shape.setNativeBackground(drawable)
        }

        fun applyCornerRadii(shape: Shapeable, colors: IntArray, radii: FloatArray) {
            val drawable = shape.createGradientDrawable(colors)
            drawable.cornerRadii = radii
            shape.setNativeBackground(drawable)
        }
    }
}
