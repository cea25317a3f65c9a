/*
 * Swaps a view in its parent for another one and back, keeping the same child position, layout
 * params and id. The source's params and id are captured at construction. The parent and the
 * source's index in it are looked up on first replace and cached.
 */
package skeleton;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewSwapper {

    private static final String TAG = "ae.d";
    private final View source;
    private final ViewGroup.LayoutParams layoutParams;
    private ViewGroup parent;
    private int index = 0;
    private View current;
    private View replacement;
    private final int sourceId;

    public ViewSwapper(View source) {
        this.source = source;
        this.layoutParams = source.getLayoutParams();
        this.current = source;
        this.sourceId = source.getId();
    }

    /**
     * While the source is detached this logs and returns false, leaving parent null so a later
     * call retries. Children [header, source, footer] give index 1.
     */
    private boolean resolveParent() {
        if (parent == null) {
            ViewParent grandpa = source.getParent();
            parent = (ViewGroup) grandpa;
            if (parent == null) {
                Log.e(TAG, "the source view have not attach to any view");
                return false;
            } else {
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = parent.getChildAt(i);
                    if (source == v) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return true;
    }

    public View getReplacement() {
        return replacement;
    }

    public void replace(View v) {
        if (current == v) {
            return;
        }
        // A view that already has a parent cannot be added to another, so it is detached first.
        if (v.getParent() != null) {
            ViewGroup grandpa = (ViewGroup) v.getParent();
            grandpa.removeView(v);
        }
        if (resolveParent()) {
            replacement = v;
            parent.removeView(current);
            // findViewById on the source's id then finds whichever view is shown.
            replacement.setId(sourceId);
            parent.addView(replacement, index, layoutParams);
            current = replacement;
        }
    }

    public void restore() {
        if (parent != null) {
            parent.removeView(current);
            parent.addView(source, index, layoutParams);
            current = source;
            replacement = null;
        }
    }


}
