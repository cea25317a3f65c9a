package com.dalreto.base.ui.widget.recycleview.rcy;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over one list of items of one type: each row is inflated from getLayoutId(position)
 * and filled by convert; a tap on a row calls onItemClickListener with its position and item.
 */
public abstract class RcyCommonAdapter<T> extends RecyclerView.Adapter<RcyViewHolder> {

    protected final Context mContext;
    protected List<T> mDatas;
    protected final boolean loadMore;
    protected final RecyclerView recyclerView;

    /**
     * @param loadMore     whether the list grows by pages
     * @param recyclerView the list the adapter is shown in, or null
     */
    public RcyCommonAdapter(Context context, @Nullable List<T> datas, boolean loadMore, @Nullable RecyclerView recyclerView) {
        this.mContext = context;
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        this.loadMore = loadMore;
        this.recyclerView = recyclerView;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public abstract int getLayoutId(int position);

    /**
     * Fills a row with its item; a partial update with payloads lands here too, unless the
     * subclass handles it in the four-argument form.
     */
    public void convert(RcyViewHolder holder, T t, int position) {
    }

    public void convert(RcyViewHolder holder, T t, int position, @Nullable List<Object> payloads) {
        convert(holder, t, position);
    }

    public void onItemClickListener(int position, T t) {
    }

    public void onItemLongClickListener(int position, T t) {
    }

    /**
     * The view type is the position, so getLayoutId can give each row its own layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RcyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return RcyViewHolder.create(mContext, parent, getLayoutId(viewType), new RcyViewHolder.OnPositionClickListener() {
            @Override
            public void clickPosition(int position) {
                onItemClickListener(position, mDatas.get(position));
            }

            @Override
            public void longClickPosition(int position) {
                onItemLongClickListener(position, mDatas.get(position));
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RcyViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RcyViewHolder holder, int position, @NonNull List<Object> payloads) {
        convert(holder, mDatas.get(position), position, payloads.isEmpty() ? null : payloads);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
