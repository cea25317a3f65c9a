/*
 * Binds a paged screen layout into AbstractViewPagerBinding with no variables or observed objects.
 * mapBindings fills seven slots (root at 0, views at 1 to 6) from the id map, and the private
 * constructor casts them into the parent's fields. The dirty flag only tracks whether a pass is
 * due: invalidateAll sets it and executeBindings clears it.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hk.zalratec.widget.VerticalViewPager;

public class ViewPagerBindingImpl extends AbstractViewPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final FrameLayout mRootLayout;

    // view ids mapped to their index in the bindings array
    static {
        // Slot numbers must match the casts below: slot 1 becomes viewPager, slot 3
        // loadingAnimation, slot 6 closeButton, and slots 2, 4 and 5 the left, right and content
        // frames.
        sViewsWithIds.put(2131297973, 1);
        sViewsWithIds.put(2131296634, 2);
        sViewsWithIds.put(2131296919, 3);
        sViewsWithIds.put(2131296639, 4);
        sViewsWithIds.put(2131297015, 5);
        sViewsWithIds.put(2131296427, 6);
    }

    /**
     * Starts with all bits set, so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7,
                        sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used to mark pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ViewPagerBindingImpl(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // Passes 0 observed fields. Slot 1 must be a VerticalViewPager and slot 3 a
        // LottieAnimationView, or the casts throw.
        super(bindingComponent, root, 0
                , (Button) bindings[6], (FrameLayout) bindings[2], (FrameLayout) bindings[4]
                , (LottieAnimationView) bindings[3], (FrameLayout) bindings[5], (VerticalViewPager) bindings[1]
        );

        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        // The root is tagged with this binding so it can be retrieved from the view, and
        // invalidateAll requests the first pass.
        invalidateAll();
    }

    /**
     * No object is registered, so no change event reaches here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int lie) {

        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
