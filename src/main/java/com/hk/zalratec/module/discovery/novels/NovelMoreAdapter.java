/*
 * Binds NovelInfo items to item_novel rows for a ListView and keeps each row's data binding in its
 * view tag for reuse. Each row shows the cover, description, name, author, category and completion
 * state. A tap records the position and novel in the page log and opens NovelInfoActivity with the
 * novel id. The presenter feeds pages in through setBean, which appends later pages and replaces
 * the list for page 1.
 */
package com.hk.zalratec.module.discovery.novels;

import analytics.PageLogRecorder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ItemNovelBinding;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.common.ViewUtils;

public class NovelMoreAdapter extends BaseAdapter {

    /**
     * Starts as the constructor's list and is swapped for the incoming list whenever setBean
     * receives page 1 or below.
     */
    private ObservableArrayList<NovelInfo> mList;

    public NovelMoreAdapter(ObservableArrayList<NovelInfo> data) {
        mList = data;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the ListView shows no rows instead of failing.
        if (mList == null || mList.size() == 0)
            return 0;
        return mList.size();
    }

    @Override
    public NovelInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemNovelBinding binding = null;
        View view = null;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_novel, parent, false);
            view = binding.getRoot();
        } else {
            // Reused rows carry their binding in the tag, which every getView call sets before
            // returning.
            binding = (ItemNovelBinding) convertView.getTag();
            view = convertView;
        }
        final NovelInfo movie = mList.get(position);

        //数据处理
        if (position == 0) {
            binding.viewFirstDivider.setVisibility(View.VISIBLE);
        } else {
            // The else branch is needed because a recycled row may still show the divider it had
            // at position 0.
            binding.viewFirstDivider.setVisibility(View.GONE);
        }

        binding.setVariable(1, movie);
        ViewUtils.loadImageWithPlaceholder(binding.ivCover, movie.getImage_url());
        binding.tvDesc.setText(movie.getDesc_info());
        binding.tvName.setText(movie.getName());
        binding.tvAuthor.setText(movie.getAuthor());
        binding.tvCategory.setText(movie.getCategory_name());
        binding.tvCompleted.setText(movie.isCompleted());
        // position and movie are captured at each bind, so a recycled row's listener refers to the
        // item it currently shows.
        binding.llItem.setOnClickListener(v -> {

            PageLogRecorder.getInstance().setPosition(position);
            PageLogRecorder.getInstance().setNovelId(movie.getId());
            PageLogRecorder.getInstance().setNovelName(movie.getName());
            PageLogRecorder.getInstance().setNovelAuthor(movie.getAuthor());
            PageLogRecorder.getInstance().send();

            Intent intent = new Intent(v.getContext(), NovelInfoActivity.class);
            intent.putExtra("novel_id", movie.getId());
            v.getContext().startActivity(intent);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        view.setTag(binding);
        return view;
    }

    /**
     * A null or empty list is ignored and the current rows stay. For pageIndex above 1 the items
     * are appended. Otherwise the held list is cleared and then replaced by the incoming one. On
     * the first page-1 call, the cleared list is the NovelList the presenter passed in, so the
     * presenter's own reference ends up empty.
     */
    public void setBean(ObservableArrayList<NovelInfo> list, int pageIndex) {

        if (list != null && !list.isEmpty()) {
            if (pageIndex > 1) {
                mList.addAll(list);
            } else {
                mList.clear();
                mList = list;
            }
            notifyDataSetChanged();
        }
    }

}
