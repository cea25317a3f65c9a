/*
 * Binds ReviewColumnsInfo items to review_item rows with name, description and cover, and opens
 * NovelInfoActivity for a tapped row whose related type is 1. The presenter starts it with an
 * empty list and feeds it pages through setBean. setBean appends for pages above 1 and otherwise
 * replaces the backing list, then notifies the view.
 */
package com.hk.zalratec.module.discovery.review;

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

import com.hk.draberex.bean.ReviewColumnsInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ReviewItemBinding;
import com.hk.zalratec.log.EventLogger;
import com.hk.zalratec.module.novel.NovelInfoActivity;

public class ReviewAdapter extends BaseAdapter {
    /**
     * Backing list; setBean with page 1 replaces it with the caller's instance.
     */
    private ObservableArrayList<ReviewColumnsInfo> mList;

    public ReviewAdapter(ObservableArrayList<ReviewColumnsInfo> list) {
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
        return i;
    }

    @Override
    public ReviewColumnsInfo getItem(int i) {
        return mList.get(i);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReviewItemBinding mBinding;
        // New rows are inflated, and recycled rows recover their binding from the tag set at the
        // end of this method.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            mBinding = DataBindingUtil.inflate(inflater, R.layout.review_item, parent, false);
            convertView = mBinding.getRoot();
        } else {
            mBinding = (ReviewItemBinding) convertView.getTag();
        }
        final Context context = convertView.getContext();
        final ReviewColumnsInfo bookshelfInfo = mList.get(position);
        mBinding.z.setText(bookshelfInfo.getName());
        mBinding.y.setText(bookshelfInfo.getDesc_info());
        KeyboardUtils.f(mBinding.w, bookshelfInfo.getImage_url());
        // Reset on every bind, so a recycled row opens the item at its current position.
        mBinding.x.setOnClickListener((v) -> {
            intentNovelInfo(context, bookshelfInfo, position);
        });
        convertView.setTag(mBinding);

        return convertView;
    }

    /**
     * 跳转到小说详情
     */
    public void intentNovelInfo(Context context, ReviewColumnsInfo columnsInfo, int position) {
        // A tap on a row with any related type other than 1 does nothing. Otherwise the related
        // id, as a String, is sent as both novel_id and columns_id, and then the position and id
        // go to EventLogger before b().
        if (columnsInfo.getRelated_type() != 1) {
            return;
        }
        Intent intent = new Intent(context, NovelInfoActivity.class);
        intent.putExtra("novel_id", String.valueOf(columnsInfo.getRelated_id()));
        intent.putExtra("columns_id", String.valueOf(columnsInfo.getRelated_id()));
        context.startActivity(intent);
        UserManager.d(context);
        EventLogger.d().E(position);
        EventLogger.d().z(String.valueOf(columnsInfo.getRelated_id()));
        EventLogger.d().b();
    }

    public void setBean(ObservableArrayList<ReviewColumnsInfo> bean, int pageIndex) {
        // Null or empty input returns before any change, so the rows shown stay as they were.
        if (bean == null || bean.isEmpty()) {
            return;
        }
        // For example, page 3 with 20 items on a list of 40 gives 60 rows. Page 1 or lower drops
        // the old rows and adopts bean itself.
        if (pageIndex > 1) {
            mList.addAll(bean);
        } else {
            // clear empties the old list object, which other holders of that object also see.
            mList.clear();
            mList = bean;
        }
        notifyDataSetChanged();
    }
}
