/*
 * Inflates rows through data binding and, in convert, passes the row's binding, cast to the
 * subclass's Binding type, to coverBinding. By default, coverBinding sets the item as one layout
 * variable whenever a non-zero variable id was given.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.apapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 *  Binding ModelView 和 数据绑定 的适配器
 *  ModelView 处理数据绑定
 */
public abstract class BindingItemAdapter<T, Binding extends ViewDataBinding> extends BaseItemAdapter<T> {
    /**
     * Zero means no variable is set on the binding.
     */
    private final int mVariableId;

    public BindingItemAdapter() {
        this(0);
    }

    public BindingItemAdapter(int variableId) {
        this.mVariableId = variableId;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // The context is taken from the parent, because the binding is inflated only on the next
        // line.
        this.mContextOnItemBinder = parent.getContext();
        // The layout must be a data-binding layout; the holder is built from this binding object.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, this.getViewLayoutId(), parent, false);
        return new BaseViewHolder(binding);
    }

    /**
     * 绑定
     */
    @Override
    protected void convert(BaseViewHolder holder, T item, int position, List<Object> payloads) {
        ViewDataBinding binding = holder.getBinding();
        // Holders built from a plain View have no binding, so the bind is skipped for them.
        if (binding != null) {
            coverBinding((Binding) binding, item, position, payloads);
        }
    }

    /**
     * 重写 可以处理绑定前的一些数据 如设置点击事件
     */
    protected void coverBinding(Binding binding, T item, int position, List<Object> payloads) {
        if (this.mVariableId != 0) {
            binding.setVariable(this.mVariableId, item);
        }

    }
}
