/*
 * Supplies one item type to a multi-type RecyclerView adapter. A subclass gives the layout id and
 * fills each row in convert. Each time a row is bound, its position and item are stored as view
 * tags on the row, and the row gets shared click and long-click listeners. When the row is
 * clicked, those listeners read the tags back and pass them to the optional item listeners. Helper
 * methods tag child views in the same way and route their clicks to onClick(View, int, T). The
 * notify and setItems calls go to the owning MultiTypeAdapter, and do nothing if this binder has
 * no adapter.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.apapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.dalreto.base.R;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeItemAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public abstract class BaseItemAdapter<T> extends MultiTypeItemAdapter<T, BaseViewHolder> implements View.OnClickListener {
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    /**
     * Set from the inflated row's context each time a holder is created, so it stays null until
     * the first row is created.
     */
    public Context mContextOnItemBinder;
    /**
     * One instance serves every row. The position tag comes from onItemViewClickListener; if that
     * tag is missing or is not an Integer, no item callback runs, but the click is still reported
     * to analytics.
     */
    protected View.OnClickListener onBinderClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            Object positionObj = view.getTag(R.id.id_key_position);
            if (positionObj != null && positionObj instanceof Integer) {
                int position = ((Integer) positionObj).intValue();
                onItemClick(view, position, getTagItem(view));

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Returns false, so the long press is not consumed and the view may still deliver a normal
     * click after it.
     */
    protected View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            Object positionObj = view.getTag(R.id.id_key_position);
            if (positionObj != null && positionObj instanceof Integer) {
                int position = ((Integer) positionObj).intValue();
                onItemLongClick(view, position, getTagItem(view));

            }
            return false;
        }
    };

    public BaseItemAdapter() {
    }

    @Override
    @NonNull
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View itemView = layoutInflater.inflate(getViewLayoutId(), parent, false);
        mContextOnItemBinder = itemView.getContext();
        return new BaseViewHolder(itemView);
    }

    protected abstract int getViewLayoutId();

    /**
     * Called for every bind after the row's tags and listeners are set, so a subclass can replace
     * the row listeners here.
     */
    protected abstract void convert(BaseViewHolder holder, T item, int position, List<Object> payloads);

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull T item, List<Object> payloads) {
        // The position is read once and used both for the tag and for convert, so the two stay in
        // step for this bind.
        int position = getPosition(holder);
        onItemViewClickListener(holder, position, item);
        convert(holder, item, position, payloads);
    }

    /**
     * 注: 你可以留着不用
     */
    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull T item) {

    }

    /**
     * Recycled rows still carry the previous position and item, so both tags and both listeners
     * are set again on every bind.
     */
    protected void onItemViewClickListener(BaseViewHolder holder, int position, @NonNull T item) {
        holder.itemView.setTag(R.id.id_key_position, Integer.valueOf(position));
        holder.itemView.setTag(R.id.id_key_item, item);
        holder.itemView.setOnClickListener(this.onBinderClickListener);
        holder.itemView.setOnLongClickListener(this.onLongClickListener);
    }

    /**
     * Does nothing until the binder is attached to a MultiTypeAdapter, which avoids a null
     * dereference.
     */
    public void notifyItemChanged(int position) {
        MultiTypeAdapter adapter = this.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    public void notifyDataSetChanged() {
        MultiTypeAdapter adapter = this.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the first non-null Integer payload, or null if there is none; for example, [null,
     * "x", 3, 5] gives 3.
     */
    public Object getPayloads(List<Object> payloads) {
        if (payloads != null) {
            for (int i = 0, size = payloads.size(); i < size; i++) {
                Object obj = payloads.get(i);
                if (obj != null && obj instanceof Integer) {
                    return obj;
                }
            }
        }
        return null;
    }

    /**
     * A null or zero resource id leaves that side without a drawable. dp is converted to pixels
     * and rounded: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
     */
    public void updateDrawable(TextView itemView, int dp, @DrawableRes Integer left, @DrawableRes Integer top, @DrawableRes Integer right, @DrawableRes Integer bottom) {
        Drawable drawableLeft = left != null && left != 0 ? itemView.getContext().getResources().getDrawable(left) : null;
        Drawable drawableTop = top != null && top != 0 ? itemView.getContext().getResources().getDrawable(top) : null;
        Drawable drawableRight = right != null && right != 0 ? itemView.getContext().getResources().getDrawable(right) : null;
        Drawable drawableBottom = bottom != null && bottom != 0 ? itemView.getContext().getResources().getDrawable(bottom) : null;
        itemView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        itemView.setCompoundDrawablePadding((int) (dp * itemView.getContext().getResources().getDisplayMetrics().density + 0.5F));
    }

    /**
     * A null item leaves any earlier item tag on the view unchanged.
     */
    public void setTag(View itemView, int position, T item) {
        itemView.setTag(R.id.id_key_position, position);
        if (item != null) {
            itemView.setTag(R.id.id_key_item, item);
        }
    }

    public void setOnClickListener(View itemView, int position, T item, View.OnClickListener clickListener) {
        itemView.setTag(R.id.id_key_position, position);
        if (item != null) {
            itemView.setTag(R.id.id_key_item, item);
        }
        itemView.setOnClickListener(clickListener);
    }

    /**
     * Passes this adapter as the listener, so the click arrives in onClick(View) and from there in
     * onClick(View, int, T).
     */
    public void setOnClickListener(View itemView, int position, T item) {
        setOnClickListener(itemView, position, item, this);
    }

    /**
     * Empty hook for subclasses. It receives clicks on child views registered through
     * setOnClickListener.
     */
    public void onClick(View view, int position, T item) {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Object positionObj = view.getTag(R.id.id_key_position);
        if (positionObj != null && positionObj instanceof Integer) {
            // The item comes from the item tag, which may be null if setOnClickListener was given
            // a null item.
            onClick(view, ((Integer) positionObj).intValue(), getTagItem(view));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnTouchListener(View itemView, int position, T item, View.OnTouchListener touchListener) {
        itemView.setTag(R.id.id_key_position, position);
        if (item != null) {
            itemView.setTag(R.id.id_key_item, item);
        }
        itemView.setOnTouchListener(touchListener);
    }

    /**
     * Unchecked cast of whatever is stored under the item key; it returns null when the tag is
     * absent.
     */
    public T getTagItem(View itemView) {
        return (T) itemView.getTag(R.id.id_key_item);

    }

    /**
     * Returns -1 when the view has no Integer position tag.
     */
    public int getTagPosition(View itemView) {
        Object positionObj = itemView.getTag(R.id.id_key_position);
        if (positionObj != null && positionObj instanceof Integer) {
            return ((Integer) positionObj).intValue();
        }
        return -1;
    }

    public void setItems(List<T> items) {
        MultiTypeAdapter adapter = this.getAdapter();
        if (adapter != null) {
            adapter.setItems(items);
        }

    }

    protected void onItemClick(View view, int position, T item) {
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onItemClick(view, position, item);
        }
    }

    protected void onItemLongClick(View view, int position, T item) {
        if (this.onItemLongClickListener != null) {
            // Reads the item tag again instead of using the item argument; when called from
            // onLongClickListener, both hold the same value.
            this.onItemLongClickListener.onItemLongClick(view, position, getTagItem(view));
        }
    }

    /**
     * Returns this so the call can be chained.
     */
    public BaseItemAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }


    /**
     * Unlike the click listener, this one receives the item untyped as Object.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, Object item);
    }
}
