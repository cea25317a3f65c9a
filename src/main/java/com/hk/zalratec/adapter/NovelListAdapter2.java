/*
 * Feeds a list of novels to a ListView through data binding, showing cover, name, author,
 * description and a category label, with the rank marker only on the first row. updateNovels
 * appends a page when the page number is above 1 and otherwise switches to the new list. Tapping a
 * row opens the novel detail screen with a fixed columns id, closes the current activity and logs
 * the click through LogManager.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.databinding.BaseNovelInfoBinding;
import com.hk.zalratec.log.LogManager;
import com.hk.zalratec.module.novel.NovelInfoActivity;

import app.util.ViewHelper;

public class NovelListAdapter2 extends BaseAdapter {
    /**
     * Swapped for the caller's list on a first-page update and appended to on later pages.
     */
    private ObservableArrayList<NovelInfo> novels;

    public NovelListAdapter2(ObservableArrayList<NovelInfo> novels) {
        this.novels = novels;
    }

    @Override
    public int getCount() {
        if (novels == null || novels.size() == 0)
            return 0;
        return novels.size();
    }

    @Override
    public NovelInfo getItem(int position) {
        return novels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a novel if the list changes.
        return position;
    }

    public void updateNovels(ObservableArrayList<NovelInfo> novels, int pageNo) {
        // A null or empty page is ignored, so an empty later page leaves the rows as they are.
        if (novels == null || novels.isEmpty())
            return;
        // Page numbers above 1 append, e.g. 20 rows plus a 20-item page 2 gives 40 rows; page 1 or
        // lower replaces the rows with the new list.
        if (pageNo > 1) {
            this.novels.addAll(novels);
        } else {
            this.novels.clear();
            this.novels = novels;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaseNovelInfoBinding binding;
        // The binding is stored as the view tag at the end of getView, which is where recycled
        // views get it back from.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                    , 2131493231, parent, false);
            convertView = binding.getRoot();
        } else {
            binding = (BaseNovelInfoBinding) convertView.getTag();
        }
        NovelInfo novel = novels.get(position);

        // Visibility is set in both branches so a recycled row does not keep the first row's rank
        // marker.
        if (position == 0)
            binding.rankView.setVisibility(View.VISIBLE);
        else
            binding.rankView.setVisibility(View.GONE);

        ViewHelper.loadImageWithErrorPlaceholder(binding.coverView, novel.getImage_url());
        binding.descView.setText(novel.getDesc_info());
        binding.nameView.setText(novel.getName());
        binding.authorView.setText(novel.getAuthor());
        binding.categoryView.setText(novel.getCategory_name());

        //说明是完结的情况
        binding.categoryView.setText(novel.isCompleted());
        binding.categoryView.setBackgroundResource(2131230972);

        // The click starts the detail screen and then finishes the row's context, which must
        // therefore be an Activity.
        binding.rootView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), NovelInfoActivity.class);
            intent.putExtra("novel_id", novel.getId());
            intent.putExtra("columns_id", "998");
            v.getContext().startActivity(intent);

            //关闭当前页
            ((Activity) v.getContext()).finish();

            //重置记录数据
            LogManager.getInstance().resetRequest();
            // After the reset above, the record is filled with the same fixed columns id "998"
            // used in the intent, the row position and the novel's details, then sent.
            LogManager.getInstance().setColumnsId("998");
            LogManager.getInstance().setPosition(position);
            LogManager.getInstance().setNovelId(novel.getId());
            LogManager.getInstance().setNovelName(novel.getName());
            LogManager.getInstance().setNovelAuthor(novel.getAuthor());
            LogManager.getInstance().send();
        });


        // The tag is set on every call, so a newly inflated view carries its binding when it is
        // recycled.
        convertView.setTag(binding);
        return convertView;
    }
}
