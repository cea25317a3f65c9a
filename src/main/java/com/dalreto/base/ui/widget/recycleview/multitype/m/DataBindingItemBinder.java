/*
 * Item binder that inflates rows through data binding and, when given a nonzero variable id, sets
 * each item on that variable during bind. convert, called from the base binder's bind step, passes
 * the holder's binding to coverBinding, which subclasses can override to set more.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.m;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * 通过DataBinding创建itemView的Binder，可以方便获取itemView binding的对象
 * mVariableId不为0时自动绑定数据模型
 * ViewDataBinding类型的viewHolder
 */
public abstract class DataBindingItemBinder<T, Binding extends ViewDataBinding> extends BaseItemBinder<T> {

    /**
     * Zero means no automatic variable binding; the no-argument constructor uses that.
     */
    private final int mVariableId;


    /**
     * 创建item的时候DataBinding
     *
     * @param inflater
     * @param parent
     * @return
     */
    @NonNull
    @Override
    protected BinderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Context comes from the parent here, unlike the base class, which reads it from the
        // inflated view.
        mContextOnItemBinder = parent.getContext();
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getViewLayoutId(), parent, false);
        return new BinderViewHolder(binding);
    }


    /**
     * 绑定数据
     *
     * @param holder
     * @param t
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void convert(BinderViewHolder holder, T t, int position, List<Object> payloads) {
        Binding binding = holder.getBinding();
        // The binding is null only for holders not built from a binding, in which case nothing is
        // set.
        if (binding != null) {
            coverBinding(binding, t, position, payloads);
        }

    }

    protected void coverBinding(Binding binding, T data, int position, List<Object> payloads) {
        if (mVariableId != 0) {
            binding.setVariable(mVariableId, data);
        }
    }

    public DataBindingItemBinder() {
        this(0);
    }

    /**
     * variableId 如果没指定,则默认是0,不绑定数据
     *
     * @param variableId
     */
    public DataBindingItemBinder(int variableId) {
        mVariableId = variableId;
    }

}
