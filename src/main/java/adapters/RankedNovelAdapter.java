/*
 * Shows a ranking list of novels. Rank icons mark the first five positions, and popularity is
 * shown in plain or ten-thousand units. It also supports paged loading: page 1 replaces the data
 * and later pages append to it. Row taps open the novel's detail screen with a fixed column id,
 * finish the current activity, and send a click record through the shared log recorder. Ranks come
 * from row positions, so the order of the backing list is the ranking shown.
 */
package adapters;

import analytics.LogRecorder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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

public class RankedNovelAdapter extends BaseAdapter {

    /**
     * The caller's list object, appended to or cleared directly by updateList.
     */
    private ObservableArrayList<NovelInfo> novels;

    public RankedNovelAdapter(ObservableArrayList<NovelInfo> novels) {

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
        ViewUtils.loadImageWithPlaceholder(binding.ivNovelImg, novelInfo.getImage_url());
        // The divider is shown only above the first row and hidden explicitly on the others
        // because rows are recycled.
        if (i == 0) {
            binding.vDivider.setVisibility(View.VISIBLE);
        } else {
            binding.vDivider.setVisibility(View.GONE);
        }

        // Line breaks are stripped so the description stays on one line. An empty description
        // clears the text.
        if (!TextUtils.isEmpty(novelInfo.getDesc_info())) {
            binding.tvDesc.setText(novelInfo.getDesc_info().replaceAll("\r\n|\n|\r", ""));
        } else {
            binding.tvDesc.setText("");
        }

        // a recycled row may have the rank icon hidden
        binding.ivRank.setVisibility(View.VISIBLE);
        // Positions 0 to 4 get the first to fifth rank icons; any later position hides the icon.
        if (i == 0) {
            binding.ivRank.setImageResource(R.drawable.icon_category_rank_top);
        } else if (i == 1) {
            binding.ivRank.setImageResource(R.drawable.icon_category_rank_second);
        } else if (i == 2) {
            binding.ivRank.setImageResource(R.drawable.icon_category_rank_third);
        } else if (i == 3) {
            binding.ivRank.setImageResource(R.drawable.icon_category_rank_fourth);
        } else if (i == 4) {
            binding.ivRank.setImageResource(R.drawable.icon_category_rank_five);
        } else {
            binding.ivRank.setVisibility(View.GONE);
        }

        binding.tvAuthor.setText(novelInfo.getAuthor());
        binding.tvStatus.setText(novelInfo.isCompleted());
        binding.tvName.setText(novelInfo.getName());
        String popularity = "";
        // From 10000 up, popularity is divided by 10000 and shown with one decimal, e.g. 12345
        // becomes "1.2" with the ten-thousand unit label; below that the raw number is shown, e.g.
        // 9876.
        if (novelInfo.getPopularity() >= 10000) {
            popularity = String.format("%.1f", Float.valueOf(novelInfo.getPopularity()) / 10000f);
        } else {
            popularity = novelInfo.getPopularity() + "";
        }
        binding.tvPopularity.setText(popularity);
        binding.tvPopularityUnit.setText(novelInfo.getPopularity() >= 10000 ? "万人气" : "人气");


        view.setTag(binding);
        binding.rootLayout.setOnClickListener(v -> onItemClick(novelInfo, i, v));

        return view;
    }

    public void updateList(ObservableArrayList<NovelInfo> novels, int page) {
        // Null or empty results leave the list unchanged.
        if (novels != null && !novels.isEmpty()) {
            if (page > 1) {
                this.novels.addAll(novels);
            } else {
                // The old list object is emptied before the new one replaces it, which also clears
                // it for any other holder.
                this.novels.clear();
                this.novels = novels;
            }
            notifyDataSetChanged();
        }
    }

    @SensorsDataInstrumented
    private static void onItemClick(NovelInfo novelInfo, int i, View v) {
        Intent intent = new Intent(v.getContext(), NovelInfoActivity.class);
        intent.putExtra("novel_id", novelInfo.getId());
        intent.putExtra("columns_id", "998");
        v.getContext().startActivity(intent);
        ((Activity) (v.getContext())).finish();
        LogRecorder logRecorder = LogRecorder.getInstance();
        // The shared recorder is reset first so fields from an earlier click are not sent with
        // this one.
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
