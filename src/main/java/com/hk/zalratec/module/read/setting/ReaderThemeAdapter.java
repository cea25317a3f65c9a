/*
 * Shows the reader theme thumbnails in a RecyclerView and marks the selected PageStyle, comparing
 * by reference. Each bind reads the "isNight" preference to choose the normal or night thumbnail.
 * The selected row gets an enabled tv_select, and by day a fade-in of its image. A VIP label
 * appears only on VIP themes, and only when the session does not need a login. The click listener
 * is attached through a setter, not the constructor; select changes the highlighted theme and
 * rebinds every row.
 */
package com.hk.zalratec.module.read.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.common.AppSession;
import app.common.PreferenceHelper;
import app.common.ViewUtils;

import java.util.List;

public class ReaderThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PageStyle> pageStyles;
    /**
     * Selected theme, compared with each row's PageStyle using ==, so it must be the same instance
     * as the list entry.
     */
    private PageStyle mSelected;
    private OnThemeItemClickListener onThemeItemClickListener;
    private PageStyle currPageStyle;

    public ReaderThemeAdapter(Context context, List<PageStyle> pageStyles, PageStyle mSelected) {
        this.mContext = context;
        this.mSelected = mSelected;
        this.pageStyles = pageStyles;
        currPageStyle = SettingManager.getInstance().getPageStyle();
    }

    public PageStyle getItem(int position) {
        return pageStyles.get(position);
    }

    @Override
    public int getItemCount() {
        // No null guard here, so the list passed to the constructor must be non-null.
        return pageStyles.size();
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_theme;
        private ShapeTextView tv_select;
        private View itemView;
        private View imVipLabel;

        ViewHolder(View view) {
            super(view);
            itemView = view;
            iv_theme = (ImageView) view.findViewById(R.id.iv_theme);
            tv_select = (ShapeTextView) view.findViewById(R.id.tv_select);
            imVipLabel=view.findViewById(R.id.im_vip_label);
        }

        public void refresh(final PageStyle theme, final int position) {
            // Read on every bind, so a day/night switch appears once the rows are rebound, for
            // example through select.
            final boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight");
            if (!isNight) {
                iv_theme.setBackgroundResource(theme.getThemeNormal());
            } else {
                iv_theme.setBackgroundResource(theme.getThemeNight());
            }

            // Enables tv_select only on the row whose theme is the selected one; all other rows
            // get it disabled.
            tv_select.setEnableCanClick(mSelected == theme);
            if (mSelected == theme) {
                if (isNight) {
                    iv_theme.setBackgroundResource(theme.getThemeNight());
                } else {
                    iv_theme.setBackgroundResource(theme.getThemeNormal());
                }
                // The fade-in runs only for the selected row, and only in day mode.
                if (!isNight) {
                    ViewUtils.fadeIn(mContext, iv_theme);
                }
            }
            // The label is hidden for non-VIP themes and whenever needsLogin is true. For example,
            // a VIP theme with a signed-in session shows the label.
            imVipLabel.setVisibility(!theme.getVipTheme()||AppSession.getInstance().needsLogin()?View.GONE:View.VISIBLE);
            // Clicks do nothing until setOnThemeItemClickListener is called. Each click is also
            // reported to the analytics helper.
            itemView.setOnClickListener(v -> {
                if(onThemeItemClickListener !=null){
                    onThemeItemClickListener.onThemeItemClick(theme,position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_read_theme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final PageStyle theme = pageStyles.get(position);

        ViewHolder vh = ((ViewHolder) viewHolder);
        vh.refresh(theme, position);
    }


    public interface OnThemeItemClickListener {
        /**
         * @param theme 点击的主题item
         */
        void onThemeItemClick(PageStyle theme, int position);
    }

    /**
     * Unlike the speaker and speed adapters, this always rebinds, even when the same theme is
     * selected again.
     */
    public void select(PageStyle theme) {
        mSelected = theme;
        currPageStyle = SettingManager.getInstance().getPageStyle();
        notifyDataSetChanged();
    }

    public void setOnThemeItemClickListener(OnThemeItemClickListener onThemeItemClickListener) {
        this.onThemeItemClickListener = onThemeItemClickListener;
    }
}
