/*
 * Shows a ranking list of novels, marking the first five positions with rank icons and the first
 * with a top badge, and showing popularity in units of ten thousand from 10000 up. updateData
 * appends a later page or replaces the list for the first page. Tapping an item opens its detail
 * screen under columns id "998", finishes the current screen and sends a click log with the same
 * id and the position.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.BaseNovelInfoBinding;
import com.hk.zalratec.log.LogManager;
import com.hk.zalratec.module.novel.NovelInfoActivity;

import app.util.ViewHelper;

public class NovelRankAdapter extends BaseAdapter {

    private ObservableArrayList<NovelInfo> novels;

    public NovelRankAdapter(ObservableArrayList<NovelInfo> novels) {
        this.novels = novels;
    }

    @Override
    public NovelInfo getItem(int position) {
        return novels.get(position);
    }

    /**
     * A null or empty page is ignored, so the current rows stay. A pageIndex above 1 appends to
     * the held list; 1 or less clears the held list and then switches to the given one. For
     * example, page 1 replaces the rows and page 2 adds after them.
     */
    public void updateData(ObservableArrayList<NovelInfo> novels, int pageIndex) {
        if (novels == null || novels.isEmpty()) {
            return;
        }

        if (pageIndex > 1) {
            this.novels.addAll(novels);
        } else {
            this.novels.clear();
            this.novels = novels;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (novels == null || novels.size() == 0)
            return 0;
        return novels.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View itemView = null;
        BaseNovelInfoBinding binding;
        // A new view gets a freshly inflated binding, and a recycled view gets back the binding
        // saved in its tag at the end of this method.
        if (view == null) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.novel_item, parent, false);
            itemView = binding.getRoot();
        } else {
            itemView = view;
            binding = (BaseNovelInfoBinding) view.getTag();
        }

        final NovelInfo novel = novels.get(position);

        // 加载小说封面
        ViewHelper.loadImageWithErrorPlaceholder(binding.coverImage, novel.getImage_url());

        // The top badge shows only at position 0; the else branch resets recycled views.
        if (position == 0) binding.topBadge.setVisibility(View.VISIBLE);
        else binding.topBadge.setVisibility(View.GONE);

        // All three kinds of line break are removed so the description reads as one line; a
        // missing description clears the text.
        if (!TextUtils.isEmpty(novel.getDesc_info())) {
            // 去掉所有换行符
            String desc = novel.getDesc_info()
                    .replaceAll("\r\n|\n|\r", "");
            binding.descText.setText(desc);
        } else {
            binding.descText.setText("");
        }

        // 设置排名
        if (position < 5)
            binding.rankIcon.setVisibility(View.VISIBLE);
        if (position == 0)
            binding.rankIcon.setImageResource(R.drawable.rank_icon1); // 第1名
        else if (position == 1)
            binding.rankIcon.setImageResource(R.drawable.rank_icon2); // 第2名
        else if (position == 2)
            binding.rankIcon.setImageResource(R.drawable.rank_icon3); // 第3名
        else if (position == 3)
            binding.rankIcon.setImageResource(R.drawable.rank_num4);
        else if (position == 4)
            binding.rankIcon.setImageResource(R.drawable.rank_num5);
        else {
            binding.rankIcon.setVisibility(View.GONE);
        }

        binding.authorText.setText(novel.getAuthor());
        binding.statusText.setText(novel.isCompleted());
        binding.nameText.setText(novel.getName());

        // 人气: 数字大于1W,显示万
        String popularity = "";
        // For example, 25000 shows "2.5" with "万人气", and 800 shows "800" with "人气".
        if (novel.getPopularity() >= 10000) { // 大于一万要显示
            float data = Float.valueOf(novel.getPopularity()) / 10000f;
            popularity = String.format("%.1f", data);
        } else {
            popularity = novel.getPopularity() + "";
        }
        binding.popularityText.setText(popularity);
        binding.popularityLabel.setText(novel.getPopularity() >= 10000 ? "万人气" : "人气");

        binding.clickArea.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), NovelInfoActivity.class);
            intent.putExtra("novel_id", novel.getId());
            intent.putExtra("columns_id","998");
            v.getContext().startActivity(intent);
            ((Activity) v.getContext()).finish();

            // 记录点击事件
            LogManager.getInstance().resetRequest();
            LogManager.getInstance().setColumnsId("998");
            LogManager.getInstance().setPosition(position);
            LogManager.getInstance().setNovelId(novel.getId());
            LogManager.getInstance().setNovelName(novel.getName());
            LogManager.getInstance().setNovelAuthor(novel.getAuthor());
            LogManager.getInstance().send();
        });

        itemView.setTag(binding);

        return itemView;
    }
}
