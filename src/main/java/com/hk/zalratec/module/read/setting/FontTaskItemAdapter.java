/*
 * Lists downloadable and local fonts in the reader's settings panel, one row per FontModel. Each
 * row shows the name, size and VIP badge, plus either a check mark for the current font, a use
 * button or a download button. Binding asks SettingManager for the current font name and checks
 * the fonts directory to decide which controls a row shows. A download click starts a
 * FileDownloader task tagged with the row's holder; the holder's listener reads that tag back and
 * routes each callback to the holder's progress and visibility updates. A use click saves the font
 * through SettingManager, tells the OnFontClickListener and redraws every row, while select
 * recolours rows for a page style.
 */
package com.hk.zalratec.module.read.setting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.FontList;
import com.hk.draberex.bean.FontModel;
import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import app.analytics2.AnalyticsHelper;
import app.common.AppSession;
import app.util.NetworkUtils;
import app.common.StorageManager;
import app.common.ToastUtils;

import java.io.File;

public class FontTaskItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "FontTaskItemAdapter";
    private FontList fonts;
    private OnFontClickListener mOnFontClickListener;
    /**
     * Colour scheme used for rows until select is called.
     */
    private PageStyle currPageStyle = PageStyle.THEME_YELLOW;
    private Activity mActivity;

    /**
     * The list is held by reference, so getItemCount reads its current size directly.
     */
    FontTaskItemAdapter(Activity activity, FontList fonts, OnFontClickListener mOnFontClickListener) {
        this.mActivity = activity;
        this.fonts = fonts;
        this.mOnFontClickListener = mOnFontClickListener;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder for another
        // row. A holder's download tag and progress therefore stay tied to one font.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching; RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.module_font_item, viewGroup, false);
        return new FontViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontViewHolder holder = (FontViewHolder) viewHolder;
        // The model is read from the list on each bind, so list changes show after a notify call.
        FontModel model = fonts.get(position);
        holder.refresh(model, position);
    }

    /**
     * Always redraws, even when the style is unchanged. Row colours are applied on each bind.
     */
    public void select(PageStyle pageStyle) {
        if (this.currPageStyle != pageStyle) {
            this.currPageStyle = pageStyle;
        }
        notifyDataSetChanged();
    }

    public void setBean(FontList fontList) {
        // The previous list object is emptied before being replaced, so any other reference to it
        // sees an empty list.
        this.fonts.clear();
        this.fonts = fontList;
        notifyDataSetChanged();
    }

    class FontViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout fl_font_download_progress;
        private TextView tv_font_name;
        private TextView tv_font_use;
        private TextView tv_font_size;
        private TextView tv_font_download;
        private TextView tv_font_download_progress;
        private ImageView iv_font_check;
        private ImageView im_vip_label;
        private ProgressBar taskPb;
        private int id;
        /**
         * One listener per holder; each callback finds its row through the task tag rather than
         * the enclosing holder.
         */
        private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

            private FontViewHolder checkCurrentHolder(final BaseDownloadTask task) {
                // Returns the holder set by task.setTag in the download click, or null when a task
                // carries no tag.
                FontViewHolder tag = (FontViewHolder) task.getTag();
                return tag;
            }

            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
                FontViewHolder holder = checkCurrentHolder(task);
                if (holder == null) return;
            }

            // Callbacks pass these codes on: 1 for pending, 2 for connected and 3 for progress go
            // to updateDownloading, while -1 for error and -2 for paused go to
            // updateNotDownloaded.
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                FontViewHolder holder = checkCurrentHolder(task);
                if (holder == null) return;
                holder.updateDownloading(2, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                FontViewHolder holder = checkCurrentHolder(task);
                if (holder == null) return;
                holder.updateDownloading(3, soFarBytes, totalBytes);
            }


            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                FontViewHolder holder = checkCurrentHolder(task);
                if (holder == null) return;
                // The error callback receives no byte counts, so they are read from the task as
                // longs.
                holder.updateNotDownloaded(-1, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                FontViewHolder holder = checkCurrentHolder(task);
                if (holder == null) return;
                // A pause keeps the bar at its partial value and leaves the row's controls as they
                // are.
                holder.updateNotDownloaded(-2, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                FontViewHolder holder = checkCurrentHolder(task);
                if (holder == null) return;
                holder.updateDownloaded();
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                FontViewHolder holder = checkCurrentHolder(task);
                if (holder == null) return;
                holder.updateDownloading(1, soFarBytes, totalBytes);
            }
        };

        public void refresh(FontModel model, int position) {
            this.id = position;
            applyPageStyle();
            this.tv_font_name.setText(model.getName());
            // The file length is shown as a readable size; the size text is hidden whenever the
            // file exists or the font is local.
            this.tv_font_size.setText(StorageManager.formatFileSize(Double.valueOf(model.getFile_length())));
            // The VIP badge shows only for VIP fonts when needsLogin is false.
            this.im_vip_label.setVisibility(model.vip_font && !AppSession.getInstance().needsLogin() ? View.VISIBLE : View.GONE);
            // The same path is checked for existence here, used as the download target and saved
            // as the font path on use.
            String filePath = StorageManager.getInstance().getFontsDir() + File.separator + model.getName();
            String fontName = SettingManager.getInstance().getFontName();
            // For a remote font, only a file already on disk changes the controls: a check mark
            // for the current font, otherwise the use button. When the file is absent, nothing is
            // set here, so the row keeps what the layout or an earlier download callback left.
            if (!model.isLocal()) {
                File file = new File(filePath);
                if (file.exists()) {
                    if (fontName.equals(model.getName())) {
                        iv_font_check.setVisibility(View.VISIBLE);
                        tv_font_use.setVisibility(View.GONE);
                        fl_font_download_progress.setVisibility(View.GONE);
                        tv_font_download.setVisibility(View.GONE);
                        tv_font_size.setVisibility(View.GONE);
                    } else {
                        tv_font_use.setVisibility(View.VISIBLE);
                        fl_font_download_progress.setVisibility(View.GONE);
                        tv_font_download.setVisibility(View.GONE);
                        tv_font_size.setVisibility(View.GONE);
                        iv_font_check.setVisibility(View.GONE);
                    }

                }
            } else {
                // A local font needs no download, so only the check mark or the use button can
                // show.
                if (fontName.equals(model.getName())) {
                    iv_font_check.setVisibility(View.VISIBLE);
                    tv_font_use.setVisibility(View.GONE);
                } else {
                    tv_font_use.setVisibility(View.VISIBLE);
                    iv_font_check.setVisibility(View.GONE);
                }
                fl_font_download_progress.setVisibility(View.GONE);
                tv_font_download.setVisibility(View.GONE);
                tv_font_size.setVisibility(View.GONE);
            }
            tv_font_use.setOnClickListener(v -> {
                // A non-VIP user picking a VIP font starts a trial in SettingManager instead of a
                // stored choice. Local fonts save a null path.
                SettingManager.getInstance().saveFontName(model.getName(), model.vip_font);
                SettingManager.getInstance().saveFontPath(model.isLocal() ? null : filePath, model.vip_font);
                if (mOnFontClickListener != null)
                    mOnFontClickListener.onFontItemClick(model, position);
                // Redraws every row so the check mark moves to the chosen font.
                notifyDataSetChanged();
                AnalyticsHelper.trackEventValues("reader_settings", "阅读器", "使用字体", model.getName());
            });
            tv_font_download.setOnClickListener(v -> {
                // Without a network, the click only shows a toast.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showShortToast(R.string.net_error);
                    return;
                }
                // The false flag makes filePath a file rather than a directory, so after a
                // finished download the next bind finds it with file.exists.
                BaseDownloadTask task = FileDownloader.getImpl().create(model.getDownload_url()).setPath(filePath, false)
                        .setCallbackProgressTimes(300)
                        .setMinIntervalUpdateSpeed(400);
                // The holder itself is the tag that checkCurrentHolder reads back in the listener.
                task.setTag(this);
                task.setListener(taskDownloadListener).start();
                // Switches to the progress view at once, before any callback arrives.
                fl_font_download_progress.setVisibility(View.VISIBLE);
                tv_font_download.setVisibility(View.GONE);
                AnalyticsHelper.trackEventValues("reader_settings", "阅读器", "下载字体", model.getName());
            });
        }

        public void updateDownloaded() {
            // Setting both max and progress to 1 fills the bar; the use button then replaces the
            // download controls.
            taskPb.setMax(1);
            taskPb.setProgress(1);
            tv_font_use.setVisibility(View.VISIBLE);
            fl_font_download_progress.setVisibility(View.GONE);
            tv_font_download.setVisibility(View.GONE);
            tv_font_size.setVisibility(View.GONE);

        }

        public void updateDownloading(int status, final long sofar, final long total) {
            taskPb.setMax(100);
            // For example, 512 of 2048 bytes gives 25. The text percentage is guarded, so a total
            // of 0, or an unknown (negative) one, shows "0%".
            taskPb.setProgress((int) ((((float) sofar) / total) * 100));
            int percent = total <= 0 ? 0 : (int) (sofar * 100 / total);
            tv_font_download_progress.setText(percent + "%");
        }

        public void updateNotDownloaded(final int status, final long sofar, final long total) {
            // Known partial bytes keep a proportional bar, so 300 of 1200 gives 25; otherwise the
            // bar is shown empty.
            if (sofar > 0 && total > 0) {
                taskPb.setMax(100);
                taskPb.setProgress((int) ((((float) sofar) / total) * 100));
            } else {
                taskPb.setMax(1);
                taskPb.setProgress(0);
            }
            // An error hides the use and progress controls and shows the download button again. A
            // pause leaves them as they were.
            if (status == -1) {
                tv_font_use.setVisibility(View.GONE);
                fl_font_download_progress.setVisibility(View.GONE);
                tv_font_download.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Each view is looked up once, when the holder is created.
         */
        private FontViewHolder(View v) {
            super(v);
            fl_font_download_progress = v.findViewById(R.id.fl_font_download_progress);
            tv_font_name = v.findViewById(R.id.tv_font_name);
            tv_font_use = v.findViewById(R.id.tv_font_use);
            tv_font_size = v.findViewById(R.id.tv_font_size);
            tv_font_download = v.findViewById(R.id.tv_font_download);
            tv_font_download_progress = v.findViewById(R.id.tv_font_download_progress);
            taskPb = v.findViewById(R.id.pg_font_download_progress);
            iv_font_check = v.findViewById(R.id.iv_font_check);
            im_vip_label = v.findViewById(R.id.im_vip_label);
        }

        private void applyPageStyle() {
            // Colours are chosen from currPageStyle on each bind.
            // The night and blue styles share the dark check icon.
            if (currPageStyle == PageStyle.THEME_NIGHT) {
                tv_font_download_progress.setTextColor(PageStyleKt.color(mActivity, R.color.color_B2B2B2));
                tv_font_name.setTextColor(PageStyleKt.color(mActivity, R.color.color_666666));
                tv_font_use.setTextColor(PageStyleKt.color(mActivity, R.color.color_0C7C2F));
                tv_font_download.setTextColor(PageStyleKt.color(mActivity, R.color.color_B2B2B2));
                tv_font_download.setBackgroundResource(currPageStyle.getFontProgressBg());
                tv_font_size.setTextColor(PageStyleKt.color(mActivity, R.color.color_666666));
                iv_font_check.setImageResource(R.mipmap.selected_normal_night);
            } else if (currPageStyle == PageStyle.THEME_BLUE) {
                tv_font_download_progress.setTextColor(PageStyleKt.color(mActivity, R.color.color_B2B2B2));
                tv_font_name.setTextColor(PageStyleKt.color(mActivity, R.color.color_515B6C));
                tv_font_use.setTextColor(PageStyleKt.color(mActivity, R.color.color_0C7C2F));
                tv_font_download.setTextColor(PageStyleKt.color(mActivity, R.color.color_B2B2B2));
                tv_font_download.setBackgroundResource(currPageStyle.getFontProgressBg());
                tv_font_size.setTextColor(PageStyleKt.color(mActivity, R.color.color_515B6C));
                iv_font_check.setImageResource(R.mipmap.selected_normal_night);
            } else {
                tv_font_download_progress.setTextColor(PageStyleKt.color(mActivity, R.color.color_ffffff));
                tv_font_name.setTextColor(PageStyleKt.color(mActivity, R.color.color_444444));
                tv_font_use.setTextColor(PageStyleKt.color(mActivity, R.color.color_639ff7));
                tv_font_download.setTextColor(PageStyleKt.color(mActivity, R.color.color_ffffff));
                tv_font_download.setBackgroundResource(currPageStyle.getFontProgressBg());
                tv_font_size.setTextColor(PageStyleKt.color(mActivity, R.color.color_444444));
                iv_font_check.setImageResource(R.mipmap.selected_normal);
            }
            // The progress drawable also follows the style, so it is reset on every bind along
            // with the text colours.
            taskPb.setProgressDrawable(ContextCompat.getDrawable(mActivity, currPageStyle.getFontProgress()));
        }
    }

    /**
     * Called after the use button has saved a font, with that model and its adapter position.
     */
    public interface OnFontClickListener {
        void onFontItemClick(FontModel model, int position);
    }
}
