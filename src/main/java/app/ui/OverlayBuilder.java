/*
 * A builder whose view binding is handed off to an optional `ClickListener`. `reset` does nothing.
 */
package app.ui;

import android.view.View;

public class OverlayBuilder extends BaseBuilder<OverlayBuilder> {
    private ClickListener clickListener; // 事件监听

    public static OverlayBuilder create() {
        return new OverlayBuilder();
    }

    @Override
    protected void reset() {

    }

    @Override
    protected void bindView(View view, OverlayBuilder builder) {
        // Without a listener, binding leaves the view untouched.
        if (clickListener != null) {
            clickListener.onClick(view, builder);
        }
    }

    /**
     * Receives the bound view together with the builder.
     */
    public interface ClickListener {

        void onClick(View view, OverlayBuilder builder);
    }

}
