/*
 * Shows recommended novels as rows with cover, name, author, description, category and status. An
 * exposure event is reported each time a row is bound. A tap records the position and novel in the
 * page log recorder, sends it, and opens the reader with the "recommend_search_result" source.
 */
package adapters;

import analytics.PageLogRecorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import app.analytics2.AnalyticsHelper;
import app.common.NovelHelper;
import app.common.ViewUtils;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ItemNovelBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RecommendNovelAdapter extends BaseAdapter {

    private ObservableArrayList<NovelInfo> novels;


    public RecommendNovelAdapter(ObservableArrayList<NovelInfo> novels) {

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
        ItemNovelBinding binding;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_novel, parent, false);
            view = binding.getRoot();
        } else {
            binding = (ItemNovelBinding) convertView.getTag();
            view = convertView;
        }

        final NovelInfo novelInfo = novels.get(i);
        // The divider appears only on the first row and is hidden explicitly elsewhere because
        // views are recycled.
        if (i == 0) {
            binding.vDivider.setVisibility(View.VISIBLE);
        } else {
            binding.vDivider.setVisibility(View.GONE);
        }
        ViewUtils.loadImageWithPlaceholder(binding.ivNovelImg, novelInfo.getImage_url());
        binding.tvDesc.setText(novelInfo.getDesc_info());
        binding.tvName.setText(novelInfo.getName());
        binding.tvAuthor.setText(novelInfo.getAuthor());
        binding.tvCategory.setText(novelInfo.getCategory_name());

        binding.tvStatus.setText(novelInfo.isCompleted());

        // This runs on every bind, so a row that scrolls off and back is reported as exposed
        // again.
        AnalyticsHelper.trackExpose(novelInfo.getId(), "recommend_search_result");

        binding.tvCategory.setBackgroundResource(R.drawable.btn_category_corners);

        view.setTag(binding);
        binding.rootLayout.setOnClickListener(v -> onRecommendClick(i, novelInfo, v));

        return view;
    }


    @SensorsDataInstrumented
    private static void onRecommendClick(int i, NovelInfo novelInfo, View v) {

        // Position and novel details are filled in before send, since the shared recorder sends
        // whatever it currently holds.
        PageLogRecorder.getInstance().setPosition(i);
        PageLogRecorder.getInstance().setNovelId(novelInfo.getId());
        PageLogRecorder.getInstance().setNovelName(novelInfo.getName());
        PageLogRecorder.getInstance().setNovelAuthor(novelInfo.getAuthor());
        PageLogRecorder.getInstance().send();
        NovelHelper.openReaderFromContext(v.getContext(), novelInfo, "recommend_search_result");

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
