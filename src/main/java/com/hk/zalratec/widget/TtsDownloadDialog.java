/*
 * Downloads a text-to-speech resource archive with FileDownloader, shows its progress, and unpacks
 * it with AndUn7z into the TTS directory. initView reads the download URL and the displayed size
 * from preferences and themes the card. A tap on the download button starts a task whose events
 * all go to downloadListener. On completion the listener unpacks the archive, deletes it, notifies
 * the TtsDownloadListener and dismisses. The close icon is hidden during the download and shown
 * again only on error, and non-repeated Back events are consumed. Dismissing pauses every
 * FileDownloader task.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.AppSession;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import app.common.StackTraceUtils;
import app.common.StorageManager;
import app.common.ToastUtils;

import im.amomo.andun7z.AndUn7z;

import java.io.File;

import app.analytics2.AnalyticsHelper;

import app.callback.TtsDownloadListener;

// 听书下载
public class TtsDownloadDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    private TextView downloadButton;
    private ImageView closeButton;
    private ProgressBar progressBar;
    private CardView cardView;
    private TextView progressText;
    private TextView titleText;
    private TtsDownloadListener callback;
    /**
     * Tag attached to the download task; its value is this class's simple name.
     */
    private String tag = TtsDownloadDialog.class.getSimpleName();
    private String downloadUrl;
    private String downloadSize;
    /**
     * Archive file path and extraction directory, both taken from StorageManager when the dialog
     * is constructed. completed() checks for the file at savePath and deletes it after unpacking.
     */
    private String savePath = StorageManager.getInstance().getTtsArchivePath();
    private String extractPath = StorageManager.getInstance().getTtsDir();
    /**
     * Receives the callbacks of the task started in onClick. Its methods use the dialog's views,
     * so they rely on initView having run.
     */
    private FileDownloadListener downloadListener = new FileDownloadSampleListener() {

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            try {
                // The disabled button is reused as a status label during unpacking, and the
                // progress views are hidden.
                downloadButton.setEnabled(false);
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setText("解压资源中...");
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                File file = new File(savePath);
                // Only an existing archive is unpacked. If the file is missing, a toast is shown
                // and the dialog stays open with the disabled status button in view.
                if (file.exists()) {

                    // Unpacking comes before the analytics, the delete and the callback, so if
                    // extract7z throws, all of those and dismiss() are skipped and the exception
                    // is only printed.
                    AndUn7z.extract7z(savePath, extractPath);
                    AnalyticsHelper.trackEventValues("event_tts_source_complete", "下载听书插件完成");
                    AnalyticsHelper.reportError("下载听书插件解压完成， path：" + extractPath);

                    // Removes the archive once it is unpacked, leaving only the extracted files
                    // under extractPath.
                    file.delete();
                    if (callback != null) {
                        callback.onDownloadSuccess();
                    }
                    dismiss();
                } else {
                    ToastUtils.showShortToast("文件下载失败，稍后重试");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            // Logged when the task connects, so a task that never connects leaves only the click
            // event behind.
            AnalyticsHelper.trackEventValues("event_tts_source_download", "开始下载听书插件");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable throwable) {

            // The whole handler, super.error included, sits in the try, so an exception here is
            // printed instead of leaving the download callback.
            try {
                super.error(task, throwable);
                ToastUtils.showShortToast("文件下载失败，稍后重试");
                AnalyticsHelper.trackEventValues("event_tts_source_error", "下载听书插件失败");
                // Only the close icon comes back; the download button stays gone, so no second
                // download can be started from this dialog.
                closeButton.setVisibility(View.VISIBLE);
                AnalyticsHelper.reportError("下载听书插件失败", AppSession.getInstance().getUid(), StackTraceUtils.getStackTraceString(throwable));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            // An unknown or zero total size is skipped, which avoids a division by zero that would
            // give a meaningless percentage.
            if (totalBytes <= 0) return;
            progressBar.setMax(100);

            // The percentage is computed in float and then truncated; for example, 2,360,000 of
            // 4,720,000 bytes gives 0.5 × 100 = 50. The same value is computed again for the text.
            progressBar.setProgress((int) ((float) soFarBytes / (float) totalBytes * 100));
            progressText.setText((int) ((float) soFarBytes / (float) totalBytes * 100) + "%");
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
        }
    };

    public TtsDownloadDialog(Activity activity, TtsDownloadListener callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pauses every FileDownloader task, not only the one tagged by this dialog, so closing the
        // dialog halts any download the app has running.
        FileDownloader.getImpl().pauseAll();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        downloadButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setOnKeyListener(this);
    }

    @Override
    protected void initView() {
        downloadButton = (TextView) findViewById(R.id.tv_download);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) findViewById(R.id.pb_download);
        titleText = (TextView) findViewById(R.id.tv_title);
        // The URL and the size both come from preferences with built-in defaults. The size is only
        // shown on the button and is never compared with the downloaded file.
        downloadUrl = PreferenceHelper.getInstance().getString("baidu_tts_url", "http://static.example/statics/baidu_tts.avi");
        // 组件大小
        downloadSize = PreferenceHelper.getInstance().getString("baidu_tts_size", "4.72M");
        downloadButton.setText("立即下载(" + downloadSize + ")");
        cardView = (CardView) findViewById(R.id.card_view);
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight", false);
        // The blue page style wins over night mode, as in the other themed dialogs; isNight
        // matters only when the style is not blue.
        if (pageStyle == PageStyle.THEME_BLUE) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_313742));
            titleText.setTextColor(ContextCompat.getColor(context, R.color.color_6E7C91));
            downloadButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_update_blue));
            downloadButton.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
            progressText.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_horizontal_blue));
        } else if (isNight) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_191919));
            titleText.setTextColor(ContextCompat.getColor(context, R.color.color_606060));
            downloadButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_update_blue));
            downloadButton.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
            progressText.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_horizontal_blue));
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
            titleText.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
            downloadButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_update));
            downloadButton.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
            progressText.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_horizontal));
        }
        AnalyticsHelper.trackEventValues("event_tts_source_show", "展示听书插件弹窗");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_download:
                // Without network the click is tracked and the method returns, so no task is
                // started and the views keep their state.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showShortToast(AppSession.getInstance().getResources().getString(R.string.net_error));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // setPath with false treats savePath as a file, not a directory. The task makes at
                // most 300 progress callbacks and updates speed no more often than every 400 ms,
                // and it is tagged and bound to the shared listener.
                FileDownloader.getImpl().create(downloadUrl)
                        .setPath(savePath,
                                false)
                        .setCallbackProgressTimes(300)
                        .setMinIntervalUpdateSpeed(400).setTag(tag)
                        .setListener(downloadListener).start();
                // Hiding the button right after start prevents a second task. INVISIBLE rather
                // than GONE keeps the close icon's space in the layout.
                downloadButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
                AnalyticsHelper.trackEventValues("event_tts_source_click", "点击下载听书插件");
                // The report text records whether StorageManager already considered the TTS data
                // ready at the moment of the click.
                AnalyticsHelper.reportError("点击下载听书插件， " + (StorageManager.getInstance().isTtsDataReady() ? "已加载插件" : "未加载插件"));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes non-repeated Back events, so Back cannot close the dialog during
        // a download; repeats fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_listen_offline_source;
    }
}
