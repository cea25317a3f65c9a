/*
 * Lists novels from a hot chart, showing cover, title, a rank icon for the first ten rows and a
 * generated heat figure. getItemCount caps the rows at limit. Each bind fills a HotRankHolder and
 * sends taps to the NovelClickListener set through setOnNovelClickListener. The heat figure is not
 * read from the novel. It is computed from the row position plus a random offset from the
 * adapter's shared Random, so it is recomputed, and can change, every time a row is bound.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.callback.NovelClickListener;

import app.util.ViewHelper;

import java.util.List;
import java.util.Random;

public class NovelHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    private Activity activity;
    private int limit;
    /**
     * One generator shared by every holder of this adapter, used only for the heat offset.
     */
    private Random random = new Random();
    private NovelClickListener listener;

    public NovelHotAdapter(Activity activity, List<NovelInfo> novels, int limit) {
        this.novels = novels;
        this.activity = activity;
        this.limit = limit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_hot, parent, false);
        return new HotRankHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HotRankHolder holder = (HotRankHolder)viewHolder;
        NovelInfo novel = novels.get(position);
        holder.bind(novel, position);
    }

    @Override
    public int getItemCount() {
        // Here limit is a hard cap with no default. Limit 0 shows no rows, and 10 novels with
        // limit 6 show 6.
        return Math.min(novels.size(), limit);
    }

    @Override
    public int getItemViewType(int position) {
        // Per-position view types keep each holder tied to one row index.
        return position;
    }

    class HotRankHolder extends RecyclerView.ViewHolder {

        // 根视图
        private View itemRoot;
        // 小说标题
        private TextView titleView;
        // 小说封面
        private ImageView coverView;
        // 排名图标
        private ImageView rankIcon;
        // 热度文字
        private TextView heatView;

        public HotRankHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            titleView = itemView.findViewById(R.id.tv_hk_title);
            coverView = itemView.findViewById(R.id.iv_hk_cover);
            rankIcon = itemView.findViewById(R.id.iv_hk_rankhot);
            heatView = itemView.findViewById(R.id.tv_hk_hot_value);
        }

        public void bind(NovelInfo novel, int position) {
            ViewHelper.loadImageWithErrorPlaceholder(coverView, novel.getImage_url());
            titleView.setText(novel.getName());
            // For position 0 the base is 5,000,000 - 500,000 + 55,000,000 = 59,500,000, plus a
            // random 0 to 499,999. Each lower rank lowers the base by 500,000, so position 9
            // starts at 55,000,000. Because consecutive ranges do not overlap, a higher rank
            // always gets a larger raw value.
            int popularity = 5000 * 1000 - (position + 1) * 500 * 1000 + 55 * 1000 * 1000 + random.nextInt(500 * 1000);
            // Values of 10000 or more print in units of 万 to one decimal. For example, 59,500,000
            // becomes "5950.0万热度", and below 10000 the plain number is followed by 热度.
            String heatText = popularity >= 10000 ? String.format("%.1f", new Float(popularity).floatValue() / 10000) + "万热度" : popularity + "热度";
            heatView.setText(heatText);

            // Rows 0 to 9 get their matching rank icon; any later row hides the icon.
            switch (position) {
                case 0:
                    rankIcon.setImageResource(R.mipmap.icon_hot_1);
                    break;
                case 1:
                    rankIcon.setImageResource(R.mipmap.icon_hot_2);
                    break;
                case 2:
                    rankIcon.setImageResource(R.mipmap.icon_hot_3);
                    break;
                case 3:
                    rankIcon.setImageResource(R.mipmap.icon_hot_4);
                    break;
                case 4:
                    rankIcon.setImageResource(R.mipmap.icon_hot_5);
                    break;
                case 5:
                    rankIcon.setImageResource(R.mipmap.icon_hot_6);
                    break;
                case 6:
                    rankIcon.setImageResource(R.mipmap.icon_hot_7);
                    break;
                case 7:
                    rankIcon.setImageResource(R.mipmap.icon_hot_8);
                    break;
                case 8:
                    rankIcon.setImageResource(R.mipmap.icon_hot_9);
                    break;
                case 9:
                    rankIcon.setImageResource(R.mipmap.icon_hot_10);
                    break;
                default:
                    rankIcon.setVisibility(View.GONE);
            }

            // The listener is read at tap time, so registering it after binding still takes
            // effect.
            itemRoot.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onNovelClick(novel, position);
                }
            });
        }
    }

    public void setOnNovelClickListener(NovelClickListener listener) {
        this.listener = listener;
    }

}
