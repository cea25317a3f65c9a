package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow from a layout: set the content and options, apply, then show it next to an
 * anchor view. bindView gets the content view once it is inflated.
 */
public abstract class BaseBuilder<T extends BaseBuilder<T>> {

    /** Vertical placement for showAtAnchorView: centred on, above, below, or aligned to the top or bottom of the anchor. */
    public static final int VERTICAL_CENTER = 0, ABOVE = 1, BELOW = 2, ALIGN_TOP = 3, ALIGN_BOTTOM = 4;
    /** Horizontal placement for showAtAnchorView: centred on, left of, right of, or aligned to the left or right edge of the anchor. */
    public static final int HORIZONTAL_CENTER = 0, LEFT = 1, RIGHT = 2, ALIGN_LEFT = 3, ALIGN_RIGHT = 4;

    private Context context;
    private int layoutId;
    private View contentView;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;

    protected abstract void reset();

    protected abstract void bindView(View view, T builder);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContentView(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.contentView = null;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return self();
    }

    public T setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return self();
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
        return self();
    }

    /**
     * Inflates the content and creates the window; call before findViewById and showAtAnchorView.
     */
    public T apply() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
            reset();
        });
        bindView(contentView, self());
        return self();
    }

    public View findViewById(int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shows the window by the anchor, placed by the two gravities and then moved by x and y.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int dy;
        switch (vertGravity) {
            case ABOVE:
                dy = -anchor.getHeight() - height;
                break;
            case ALIGN_TOP:
                dy = -anchor.getHeight();
                break;
            case ALIGN_BOTTOM:
                dy = -height;
                break;
            case VERTICAL_CENTER:
                dy = -anchor.getHeight() / 2 - height / 2;
                break;
            default:
                dy = 0;
        }
        int dx;
        switch (horizGravity) {
            case LEFT:
                dx = -width;
                break;
            case RIGHT:
                dx = anchor.getWidth();
                break;
            case ALIGN_RIGHT:
                dx = anchor.getWidth() - width;
                break;
            case HORIZONTAL_CENTER:
                dx = anchor.getWidth() / 2 - width / 2;
                break;
            default:
                dx = 0;
        }
        popupWindow.showAsDropDown(anchor, dx + x, dy + y, Gravity.NO_GRAVITY);
        if (backgroundDimEnable) {
            dimBehind();
        }
    }

    private void dimBehind() {
        View root = popupWindow.getContentView().getRootView();
        WindowManager wm = (WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0x66 / 255f;
        wm.updateViewLayout(root, lp);
    }
}
