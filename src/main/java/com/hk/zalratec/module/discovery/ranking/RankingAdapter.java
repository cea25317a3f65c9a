/*
 * Binds NovelInfo items to ranking_item rows, filling in name, description, author, category,
 * completion text and cover, and opens NovelInfoActivity when a row's x view is tapped. The
 * presenter creates it with an empty list and later feeds it pages through setBean. setBean either
 * appends to the backing list or replaces it, then notifies the view.
 */
package com.hk.zalratec.module.discovery.ranking;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import lib.common.core.utils.UserManager;
import lib.common.core.utils.KeyboardUtils;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.RankingItemBinding;
import com.hk.zalratec.log.EventLogger;
import com.hk.zalratec.module.novel.NovelInfoActivity;

public class RankingAdapter extends BaseAdapter {
    /**
     * Backing list; setBean with page 1 swaps in the caller's instance, so this reference can
     * change after construction.
     */
    private ObservableArrayList<NovelInfo> mList;

    public RankingAdapter(ObservableArrayList<NovelInfo> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows.
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an item's id changes whenever rows before it are added
        // or removed.
        return i;
    }

    @Override
    public NovelInfo getItem(int i) {
        return mList.get(i);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RankingItemBinding mBinding;
        // New rows are inflated. Recycled rows get their binding back from the tag that the end of
        // this method sets.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            mBinding = DataBindingUtil.inflate(inflater, R.layout.ranking_item, parent, false);
            convertView = mBinding.getRoot();
        } else {
            mBinding = (RankingItemBinding) convertView.getTag();
        }
        final Context context = convertView.getContext();
        final NovelInfo bookshelfInfo = mList.get(position);
        mBinding.B.setText(bookshelfInfo.getName());
        mBinding.A.setText(bookshelfInfo.getDesc_info());
        mBinding.y.setText(bookshelfInfo.getAuthor());
        mBinding.z.setText(bookshelfInfo.getCategory_name());
        mBinding.C.setText(bookshelfInfo.isCompleted());
        KeyboardUtils.h(mBinding.w, bookshelfInfo.getImage_url());
        // The listener is set again on every bind, so a recycled row always opens the item now at
        // its position.
        mBinding.x.setOnClickListener((v) -> {
            intentNovelInfo(context, bookshelfInfo, position);
        });
        convertView.setTag(mBinding);

        return convertView;
    }

    /**
     * 跳转到小说详情
     */
    public void intentNovelInfo(Context context, NovelInfo novelInfo, int position) {
        // Sends the item's id as novel_id and its related id as columns_id, starts the activity,
        // and then passes position, id, name and author to EventLogger before calling b().
        Intent intent = new Intent(context, NovelInfoActivity.class);
        intent.putExtra("novel_id", novelInfo.getId());
        intent.putExtra("columns_id", novelInfo.getRelated_id());
        context.startActivity(intent);
        UserManager.d(context);
        EventLogger.d().E(position);
        EventLogger.d().z(novelInfo.getId());
        EventLogger.d().A(novelInfo.getName());
        EventLogger.d().y(novelInfo.getAuthor());
        EventLogger.d().b();
    }

    public void setBean(ObservableArrayList<NovelInfo> bean, int pageIndex) {
        // Null or empty input returns before any change, so the rows and count shown stay as they
        // were.
        if (bean == null || bean.isEmpty()) {
            return;
        }
        // For example, page 2 with 20 items on a list of 20 gives 40 rows. Page 1 or lower drops
        // the old rows and adopts bean itself as the list.
        if (pageIndex > 1) {
            mList.addAll(bean);
        } else {
            // clear empties the old list object itself, so any other holder of that same object
            // sees it emptied too.
            mList.clear();
            mList = bean;
        }
        notifyDataSetChanged();
    }
}
