/*
 * Shows at most four entry tiles for a channel in a RecyclerView, each with a cover image and a
 * name. Tapping a tile fills the shared RecordManager with the entry's and channel's details and
 * sends that record. It then acts on the entry's type: 3 opens the ranking screen, 2 posts an
 * EventBus event for the category page, and any other type opens the column screen. The channel
 * and previous tab name given to the constructor go into the record, and the tab name also goes
 * into the intents as an extra.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.EntryModel;
import com.hk.zalratec.R;
import com.hk.zalratec.enums.EventType;
import com.hk.zalratec.log.ClickSource;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.module.discovery.entry.EntryColumnActivity;
import com.hk.zalratec.module.discovery.entry.EntryRankingActivity;
import com.hk.zalratec.ui.MainActivity;

import app.holder.TaggedValue;
import app.util.ViewHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Held by reference, not copied; only the first four items are ever shown.
     */
    private List<EntryModel> entries;
    /**
     * Sent as the record's parent id on every tap.
     */
    private String channel;
    /**
     * Sent as the record's parent name and passed to the opened screen as the "pre_tab_name"
     * extra.
     */
    private String preTabName;

    public EntryAdapter(Activity activity, String channel, String tabName, List<EntryModel> entries) {
        this.activity = activity;
        this.channel = channel;
        this.preTabName = tabName;
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        if (entries == null || entries.isEmpty())
            return 0;
        // Caps the count at four, e.g. 6 entries give 4 tiles and 3 entries give 3.
        return entries.size() < 4 ? entries.size() : 4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((EntryViewHolder) holder).bind(entries.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the view itself.
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(2131493227, parent, false);
        return new EntryViewHolder(convertView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never reused for a different
        // position; onCreateViewHolder ignores the type and inflates the same layout.
        return position;
    }

    class EntryViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private ImageView coverView;
        private TextView nameView;

        EntryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            nameView = itemView.findViewById(R.id.name_view);
            coverView = itemView.findViewById(R.id.cover_view);
        }

        public void bind(EntryModel model, int position) {
            // Loads the cover from the entry's image URL into the tile.
            ViewHelper.loadImageWithErrorPlaceholder(coverView, model.getImage_url());
            nameView.setText(model.getName());
            // The handler keeps the model and position from bind time, so taps report the position
            // the tile was bound at.
            rootView.setOnClickListener(v -> {
                // In all three branches every record field is set on the RecordManager singleton
                // before send(), and the record is sent before the screen changes.
                if (model.getType() == 3) {
                    Intent intent = new Intent(activity, EntryRankingActivity.class);
                    // The related id is turned into a string by concatenation because the opened
                    // screen reads "columns_id" as a string extra.
                    intent.putExtra("columns_id", "" + model.getRelated_id());
                    intent.putExtra("columns_name", model.getName());
                    intent.putExtra("pre_tab_name", preTabName);
                    RecordManager.getInstance().setColumnsId(model.getRelated_id());
                    RecordManager.getInstance().setRecommendId(model.getId());
                    RecordManager.getInstance().setChildName(model.getName());
                    RecordManager.getInstance().setChildId("" + model.getId());
                    RecordManager.getInstance().setParentName(preTabName);
                    RecordManager.getInstance().setParentId(channel);
                    RecordManager.getInstance().appendPath(".entry");
                    RecordManager.getInstance().setColumnsName(model.getName());
                    RecordManager.getInstance().setEvent("ev.columns.channel.entry");//频道入口
                    RecordManager.getInstance().setAction("action_click");//事件为点击事件
                    RecordManager.getInstance().setZoneType(ClickSource.NAVIGATION.ordinal());
                    RecordManager.getInstance().setPosition(position);
                    RecordManager.getInstance().send();
                    activity.startActivity(intent);
                } else if (model.getType() == 2) {//分类跳转 2 跳转分类的
                    RecordManager.getInstance().setColumnsId(model.getRelated_id());
                    RecordManager.getInstance().setRecommendId(model.getId());
                    RecordManager.getInstance().setChildName(model.getName());
                    RecordManager.getInstance().setChildId("" + model.getId());
                    RecordManager.getInstance().setParentName(preTabName);
                    RecordManager.getInstance().setParentId(channel);
                    RecordManager.getInstance().appendPath(".entry");
                    RecordManager.getInstance().setColumnsName(model.getName());
                    RecordManager.getInstance().setEvent("ev.columns.channel.entry");//频道入口
                    RecordManager.getInstance().setAction("action_click");//事件为点击事件
                    RecordManager.getInstance().setZoneType(ClickSource.NAVIGATION.ordinal());
                    RecordManager.getInstance().setPosition(position);
                    RecordManager.getInstance().send();
                    //跳转分类
                    EventBus.getDefault().post(new TaggedValue<>(MainActivity.class.getSimpleName(), EventType.跳转至分类页.getValue()));
                } else {
                    // Any type other than 2 or 3 opens the column screen with the same three
                    // extras as the ranking case.
                    Intent intent = new Intent(activity, EntryColumnActivity.class);
                    intent.putExtra("columns_id", "" + model.getRelated_id());
                    intent.putExtra("columns_name", model.getName());
                    intent.putExtra("pre_tab_name", preTabName);
                    RecordManager.getInstance().setColumnsId(model.getRelated_id());
                    RecordManager.getInstance().setRecommendId(model.getId());
                    RecordManager.getInstance().setChildName(model.getName());
                    RecordManager.getInstance().setChildId("" + model.getId());
                    RecordManager.getInstance().setParentName(preTabName);
                    RecordManager.getInstance().setParentId(channel);
                    RecordManager.getInstance().appendPath(".entry");
                    RecordManager.getInstance().setColumnsName(model.getName());
                    RecordManager.getInstance().setEvent("ev.columns.channel.entry");//频道入口
                    RecordManager.getInstance().setAction("action_click");//事件为点击事件
                    RecordManager.getInstance().setZoneType(ClickSource.NAVIGATION.ordinal());
                    RecordManager.getInstance().setPosition(position);
                    RecordManager.getInstance().send();
                    activity.startActivity(intent);
                }
            });
        }
    }
}
