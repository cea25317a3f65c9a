/*
 * Base for item binders that store each row's position and item as view tags and route clicks
 * through those tags to listeners. Binding first tags the item view and attaches the click and
 * long-click handlers, then hands the holder, item, position and payloads to the subclass's
 * convert. Each handler reads the position tag back, skips views without an Integer tag, and
 * passes the tagged item on. It also offers helpers that set drawables on a TextView, pick a
 * payload for partial refresh and forward updates to the adapter.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.m;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.R;
import com.dalreto.base.ui.widget.recycleview.multitype.ItemViewBinder;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter;

import java.util.List;

public abstract class BaseItemBinder<T> extends ItemViewBinder<T, BinderViewHolder> implements View.OnClickListener {
    protected OnItemClickListener onItemClickListener;
    protected Context mContextOnItemBinder;
    /**
     * Handles whole-row clicks set in onItemViewClickListener; it forwards to onItemClick, which
     * does nothing without an OnItemClickListener.
     */
    protected View.OnClickListener onBinderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Object tag = view.getTag(R.id.id_key_position);

            if (null != tag && tag instanceof Integer) {
                onItemClick(view, (Integer) tag, getTagItem(view));
            }
        }
    };
    /**
     * Long presses forward to onItemLongClick; a view without an Integer position tag never
     * consumes the press.
     */
    protected View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            final Object tag = v.getTag(R.id.id_key_position);
            if (null != tag && tag instanceof Integer) {
                onItemLongClick(v, (Integer) tag, getTagItem(v));
                // The long press is consumed when a long-click listener is registered.
                return null != onItemLongClickListener;
            }
            return false;
        }
    };
    protected OnItemLongClickListener onItemLongClickListener;

    public BaseItemBinder() {
    }

    /**
     * Returns whatever was stored under the item tag, or null if none; the cast is unchecked, so a
     * tag of another type fails only where the result is used.
     */
    public T getTagItem(View view) {
        return (T) view.getTag(R.id.id_key_item);
    }

    @Override
    public void onClick(View view) {
        final Object tag = view.getTag(R.id.id_key_position);
        if (null != tag && tag instanceof Integer) {
            onClick(view, (Integer) tag, getTagItem(view));
        }

    }

    public void onClick(View view, int position, T item) {

    }

    /**
     * 获取TagPosition
     *
     * @param v
     * @return
     */
    public int getTagPosition(View v) {
        // Returns -1 when the view has no Integer position tag.
        final Object tag = v.getTag(R.id.id_key_position);
        if (null != tag && tag instanceof Integer) {
            return (int) tag;
        }
        return -1;
    }

    public void setTag(View view, int position, T t) {
        view.setTag(R.id.id_key_position, position);
        // A null item leaves any item tag set earlier on this view in place, so getTagItem can
        // still return the previous item.
        if (null != t) {
            view.setTag(R.id.id_key_item, t);
        }
    }

    public void setOnClickListener(View view, int position, T t, View.OnClickListener onClickListener) {
        view.setTag(R.id.id_key_position, position);
        if (null != t) {
            view.setTag(R.id.id_key_item, t);
        }
        view.setOnClickListener(onClickListener);
    }


    public void setOnClickListener(View view, int position, T t) {

        // Uses this binder as the listener, so clicks land in onClick(View, int, T).
        setOnClickListener(view, position, t, this);
    }


    public void setOnTouchListener(View view, int position, T t, View.OnTouchListener onTouchListener) {
        view.setTag(R.id.id_key_position, position);
        if (null != t) {
            view.setTag(R.id.id_key_item, t);
        }
        view.setOnTouchListener(onTouchListener);
    }


    public void updateDrawable(TextView textView, int drawablePadding, Integer drawableLeftId, Integer drawableTopId, Integer drawableRightId, Integer drawableBottomId) {
        Drawable drawableLeft = null;
        Drawable drawableRight = null;
        Drawable drawableBottom = null;
        Drawable drawableTop = null;
        // A null or zero id leaves that side without a drawable.
        if (null != drawableLeftId && drawableLeftId != 0) {
            drawableLeft = textView.getContext().getResources().getDrawable(drawableLeftId);
        }
        if (null != drawableTopId && drawableTopId != 0) {
            drawableTop = textView.getContext().getResources().getDrawable(drawableTopId);
        }
        if (null != drawableBottomId && drawableBottomId != 0) {
            drawableBottom = textView.getContext().getResources().getDrawable(drawableBottomId);
        }
        if (null != drawableRightId && drawableRightId != 0) {
            drawableRight = textView.getContext().getResources().getDrawable(drawableRightId);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        // drawablePadding is in dp and rounded to pixels; for 4 at density 2.5 this is 4*2.5+0.5 =
        // 10.5, truncated to 10.
        textView.setCompoundDrawablePadding((int) (drawablePadding * textView.getContext().getResources().getDisplayMetrics().density + 0.5f));
    }


    protected void onItemClick(View view, int position, T item) {
        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(view, position, item);
        }
    }

    public BaseItemBinder setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    protected void onItemLongClick(View view, int position, T item) {
        if (null != onItemLongClickListener) {
            // Passes the item read from the view's tag rather than the item argument.
            onItemLongClickListener.onItemLongClick(view, position, getTagItem(view));
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 设置子控件监听
     *
     * @param holder
     * @param position
     * @param item
     */
    protected void onItemViewClickListener(BinderViewHolder holder, int position, final @NonNull T item) {
        // Tags must be set before the handlers run, because both handlers read position and item
        // from these tags.
        holder.itemView.setTag(R.id.id_key_position, position);
        holder.itemView.setTag(R.id.id_key_item, item);
        holder.itemView.setOnClickListener(onBinderClickListener);
        holder.itemView.setOnLongClickListener(onLongClickListener);
    }

    /**
     * 全量更新数据
     *
     * @param list
     */
    public void setItems(List<T> list) {
        // Does nothing when getAdapter returns null.
        MultiTypeAdapter adapter = getAdapter();
        if (null != adapter) {
            adapter.setItems(list);
        }
    }

    /**
     * 获取payloads中第一个Integer 用于局部刷新
     *
     * @param payloads
     * @return
     */
    public Object getPayloads(List<Object> payloads) {

        // Returns the first non-null Integer in payloads, or null for a null list or when there is
        // none; for example ["x", 3, 5] gives 3.
        if (null != payloads) {
            for (int i = 0, size = payloads.size(); i < size; i++) {
                final Object o = payloads.get(i);
                if (null != o && o instanceof Integer) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * 更新所有 即notifyDataSetChanged
     */
    public void notifyDataSetChanged() {
        RecyclerView.Adapter adapter = getAdapter();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新具体
     */
    public void notifyItemChanged(int position) {
        RecyclerView.Adapter adapter = getAdapter();
        if (null != adapter) {
            adapter.notifyItemChanged(position);
        }
    }


    /**
     * item 点击回调
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        /**
         * viewPosition is the value read from the clicked view's position tag.
         */
        void onItemClick(View view, int viewPosition, T item);
    }

    /**
     * item 长按回调
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int viewPosition, Object item);
    }

    /**
     * 创建item
     *
     * @param inflater
     * @param parent
     * @return
     */
    @NonNull
    @Override
    protected BinderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is used only for
        // layout params.
        final View view = inflater.inflate(getViewLayoutId(), parent, false);
        // Stores the context from the created view for subclasses to use.
        mContextOnItemBinder = view.getContext();

        return new BinderViewHolder(view);
    }

    /**
     * onBindViewHolder
     *
     * @param holder
     * @param item
     */
    @Override
    protected void onBindViewHolder(@NonNull BinderViewHolder holder, @NonNull T item) {

    }


    /**
     * 设置点击监听后交给子类赋值
     *
     * @param holder
     * @param item
     */
    @Override
    protected void onBindViewHolder(@NonNull BinderViewHolder holder, @NonNull T item, List<Object> payloads) {
        // Tags and listeners are reset on every bind, so a recycled holder carries the current
        // position and item before convert runs.
        final int position = getPosition(holder);
        onItemViewClickListener(holder, position, item);
        convert(holder, item, position, payloads);
    }

    /**
     * item layout,针对一种ViewHolder只会设置一种layout viewType
     * 子类必须实现的方面
     *
     * @return
     */
    @LayoutRes
    protected abstract int getViewLayoutId();

    /**
     * 子类进行赋值的地方
     */
    protected abstract void convert(BinderViewHolder holder, T t, int position, List<Object> payloads);
}
