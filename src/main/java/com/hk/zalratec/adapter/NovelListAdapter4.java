/*
 * Shows a list of novels through a data-binding item layout with cover, name, author, category,
 * completion status and description. Tapping an item sends a click record for that position and
 * novel, then opens the novel's detail screen. Views are reused together with the binding stored
 * in their tag.
 */
package com.hk.zalratec.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.AbstractAvatarBinding;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.module.novel.NovelInfoActivity;

import app.util.ViewHelper;

public class NovelListAdapter4 extends BaseAdapter {

    private ObservableArrayList<NovelInfo> novels;

    public NovelListAdapter4(ObservableArrayList<NovelInfo> novels) {
        this.novels = novels;
    }

    @Override
    public NovelInfo getItem(int position) {
        return novels.get(position);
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
        AbstractAvatarBinding binding;
        // A new view gets a freshly inflated binding, and a recycled view gets back the binding
        // stored in its tag; the tag is set at the end of every call.
        if (view == null) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.avatar_item,
                    parent, false);
            itemView = binding.getRoot();
        } else {
            itemView = view;
            binding = (AbstractAvatarBinding) view.getTag();
        }

        final NovelInfo novel = novels.get(position);

        // Only the first row shows the divider; the else branch matters because a recycled view
        // keeps its last visibility.
        if (position == 0) binding.divider.setVisibility(View.VISIBLE);
        else binding.divider.setVisibility(View.GONE);

        // 加载小说封面
        ViewHelper.loadImageWithErrorPlaceholder(binding.avatarImage, novel.getImage_url());
        binding.thirdText.setText(novel.getDesc_info());
        binding.fourthText.setText(novel.getName());
        binding.firstText.setText(novel.getAuthor());
        binding.secondText.setText(novel.getCategory_name());
        binding.fifthText.setText(novel.isCompleted());
        binding.secondText.setBackgroundResource(R.drawable.category_bg_purple);

        // The listener captures this call's position and novel, and the record is sent before the
        // detail screen starts with the novel_id extra.
        binding.badgeLayout.setOnClickListener(v -> {

            // 记录点击事件
            RecordManager.getInstance().setPosition(position);
            RecordManager.getInstance().setNovelId(novel.getId());
            RecordManager.getInstance().setNovelName(novel.getName());
            RecordManager.getInstance().setNovelAuthor(novel.getAuthor());
            RecordManager.getInstance().send();

            // 跳转到小说详情页
            Intent intent = new Intent(v.getContext(), NovelInfoActivity.class);
            intent.putExtra("novel_id", novel.getId());
            v.getContext().startActivity(intent);
        });

        // Stores the binding so the next call that receives this view can reuse it without
        // inflating again.
        itemView.setTag(binding);
        return itemView;
    }
}
