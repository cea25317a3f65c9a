/*
 * Shows a list of novels with cover, name, author, description and status, and supports paged
 * loading. Page 1 replaces the data and later pages append to it. Tapping a row opens the novel's
 * detail screen with a fixed column id and finishes the current activity. It then sends a click
 * record through the shared log recorder.
 */
package adapters;

import analytics.LogRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import app.common.ViewUtils;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ModuleNovelItemBinding;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NovelListAdapter extends BaseAdapter {

    private ObservableArrayList<NovelInfo> novels;

    /**
     * The adapter keeps the caller's list object and later appends to or clears it directly.
     */
    public NovelListAdapter(ObservableArrayList<NovelInfo> novels) {

        this.novels = novels;
    }

    @Override
    public int getCount() {
        if (novels == null || novels.size() == 0) {
            return 0;
        }

        return novels.size();
    }

    @Override
    public NovelInfo getItem(int i) {
        return novels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        View view;
        ModuleNovelItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.module_novel_item, parent, false);
            view = binding.getRoot();
        } else {
            binding = (ModuleNovelItemBinding) convertView.getTag();
            view = convertView;
        }

        final NovelInfo novelInfo = novels.get(i);
        // Only the first row shows the divider; it is set both ways because views are recycled.
        if (i == 0) {
            binding.vDivider.setVisibility(View.VISIBLE);
        } else {
            binding.vDivider.setVisibility(View.GONE);
        }
        ViewUtils.loadImageWithPlaceholder(binding.ivNovelImg, novelInfo.getImage_url());
        binding.tvDesc.setText(novelInfo.getDesc_info());
        binding.tvName.setText(novelInfo.getName());
        binding.tvAuthor.setText(novelInfo.getAuthor());
        binding.tvStatus.setText(novelInfo.getCategory_name());

        binding.tvStatus.setText(novelInfo.isCompleted());
        binding.tvStatus.setBackgroundResource(R.drawable.btn_category_corners);

        view.setTag(binding);
        binding.rootLayout.setOnClickListener(v -> onItemClick(novelInfo, i, v));

        return view;
    }

    public void updateList(ObservableArrayList<NovelInfo> novels, int page) {
        // Null or empty results are ignored, so an empty later page keeps the rows already shown.
        if (novels != null && !novels.isEmpty()) {
            if (page > 1) {
                this.novels.addAll(novels);
            } else {
                // For page 1 or below, the previous list object is emptied before the new one is
                // adopted, so anyone else holding the old list sees it cleared.
                this.novels.clear();
                this.novels = novels;
            }
            notifyDataSetChanged();
        }
    }

    @SensorsDataInstrumented
    private static void onItemClick(NovelInfo novelInfo, int i, View v) {
        // The new screen gets the novel id and the fixed "998" column id as extras.
        Intent intent = new Intent(v.getContext(), NovelInfoActivity.class);
        intent.putExtra("novel_id", novelInfo.getId());
        intent.putExtra("columns_id", "998");
        v.getContext().startActivity(intent);
        ((Activity) (v.getContext())).finish();
        LogRecorder logRecorder = LogRecorder.getInstance();
        // The recorder is a shared singleton, so its request state is reset before this click's
        // fields are filled and sent.
        logRecorder.resetRequest();
        logRecorder.setColumnsId("998");
        logRecorder.setPosition(i);
        logRecorder.setNovelId(novelInfo.getId());
        logRecorder.setNovelName(novelInfo.getName());
        logRecorder.setNovelAuthor(novelInfo.getAuthor());
        logRecorder.send();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
