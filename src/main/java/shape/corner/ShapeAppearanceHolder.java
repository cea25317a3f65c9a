/*
 * Contract for objects that expose a settable ShapeAppearanceModel; neither the argument nor the
 * returned model may be null.
 */
package shape.corner;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceHolder {
    void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);

    @NonNull
    ShapeAppearanceModel getShapeAppearanceModel();
}
