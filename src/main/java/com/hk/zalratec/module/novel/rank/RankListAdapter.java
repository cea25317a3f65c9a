/*
 * Binds NovelInfo items to ListView rows, each showing cover, name, author, status, description,
 * popularity and score, with a rank badge on the first three rows. Presenters create it over an
 * empty list and feed each received page through setBean, which replaces the list on the first
 * page and appends later ones. Each bound row reports an exposure event with the tag given at
 * construction and opens the reader when tapped.
 */
package com.hk.zalratec.module.novel.rank;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import app.analytics2.AnalyticsHelper;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ModuleNovelItemBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.NovelHelper;
import app.common.ViewUtils;

public class RankListAdapter extends BaseAdapter {
    private ObservableArrayList<NovelInfo> mList;
    /**
     * Stored from the constructor; no method here reads it.
     */
    int id;
    /**
     * Passed to every exposure event as its tag; it is fixed at construction, so changing a
     * presenter's tag later does not reach rows built by this adapter.
     */
    String tag;

    public RankListAdapter(ObservableArrayList<NovelInfo> novelList, int id, String tag) {
        this.mList = novelList;
        this.id = id;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row view keeps its binding in the view tag, so a recycled view is rebound without
        // inflating again.
        if (null == view) {
            ModuleNovelItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.module_novel_item, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        }
        ModuleNovelItemBinding binding = (ModuleNovelItemBinding) view.getTag();
        NovelInfo model = mList.get(i);
        ViewUtils.loadImage(binding.ivNovelImg, model.getImage_url());
        // Only the top row shows the divider.
        if (i == 0) {
            binding.vDivider.setVisibility(View.VISIBLE);
        } else {
            binding.vDivider.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getDesc_info())) {
            // Line breaks of any style are stripped so the description is one unbroken line of
            // text.
            binding.tvDesc.setText(model.getDesc_info().replaceAll("\r\n|\n|\r", ""));
        } else {
            binding.tvDesc.setText("");
        }
        // the first three positions get a rank badge
        if (i == 0) {
            binding.ivRank.setVisibility(View.VISIBLE);

            binding.ivRank.setImageResource(R.drawable.icon_category_rank_top);
        } else if (i == 1) {
            binding.ivRank.setImageResource(R.drawable.icon_category_rank_second);

            binding.ivRank.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            binding.ivRank.setImageResource(R.drawable.icon_category_rank_third);

            binding.ivRank.setVisibility(View.VISIBLE);
        } else {
            binding.ivRank.setVisibility(View.GONE);
        }
        binding.tvAuthor.setText(model.getAuthor());
        binding.tvStatus.setText(model.isCompleted());
        binding.tvName.setText(model.getName());
        // Counts of 10000 or more are shown in units of ten thousand with one decimal, so 123456
        // becomes "12.3" with the ten-thousand unit, while 9999 stays "9999".
        binding.tvPopularity.setText(model.getPopularity() >= 10000 ? String.format("%.1f", Float.valueOf(model.getPopularity()) / 10000f) : model.getPopularity() + "");
        binding.tvPopularityUnit.setText(model.getPopularity() >= 10000 ? "万人气" : "人气");
        // The score and its unit are hidden for a rating of zero or less, though the score text is
        // still set.
        binding.tvScore.setVisibility(model.getRating_score() > 0 ? View.VISIBLE : View.GONE);
        binding.tvScoreUnit.setVisibility(model.getRating_score() > 0 ? View.VISIBLE : View.GONE);
        binding.tvScore.setText(String.format("%.1f", model.getRating_score()));
        binding.tvScoreUnit.setText("分");
        // The exposure event fires on every bind, including rebinds when a row scrolls back into
        // view.
        AnalyticsHelper.trackNovelExpose(model.getId(), "column_recommend", tag);
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener captures this row's model, which is why a fresh listener is set on
                // each bind of a recycled view.
                NovelHelper.openReader(model, v.getContext(), "column_recommend", 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    /**
     * A page index above 1 appends. Index 0 or 1 clears the current list and then adopts novelList
     * as the adapter's list. Null or empty input clears the rows for index 0 or 1 and changes
     * nothing for a later page.
     */
    public void setBean(ObservableArrayList<NovelInfo> novelList, int index) {
        if (null != novelList && !novelList.isEmpty()) {
            if (index > 1) {
                mList.addAll(novelList);
            } else {
                mList.clear();
                // From here the adapter holds the caller's list object itself, so later pages are
                // appended into that object.
                mList = novelList;
            }

            notifyDataSetChanged();
        } else if (index <= 1) {
            mList.clear();
            notifyDataSetChanged();
        }

    }
}
