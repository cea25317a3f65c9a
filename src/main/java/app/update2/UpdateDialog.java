/*
 * Version update dialog whose update button does one of three things: it opens an installed
 * diversion app, installs an APK that was already downloaded, or downloads the APK to a fixed path
 * while showing percent progress. The listener's completed callback records the finished download
 * and launches the installer. For the UpgradeType.非强制 type it dismisses the dialog first. For
 * UpgradeType.强制 the close button is hidden, cancelling is turned off and the back key is
 * consumed. initData and initEvent use the views that initView looks up, so initView must run
 * first.
 */
package app.update2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.hk.draberex.bean.VersionInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.widget.BaseDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.AppSession;
import app.util.NetworkUtils;
import app.common.StorageManager;
import app.common.ToastUtils;
import app.codes.UpgradeType;

import java.io.File;
import java.util.List;

public class UpdateDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    private String tag = UpdateDialog.class.getSimpleName();
    TextView updateButton;
    ImageView closeButton;
    TextView logView;
    private TextView progressText;
    private ProgressBar progressBar;
    private Activity activity;
    private VersionInfo versionInfo;
    private String apkPath;
    /**
     * Set only by completed() once the file exists. A later click then installs instead of
     * starting another download.
     */
    private boolean downloaded;
    private FileDownloadListener downloadListener = new FileDownloadSampleListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            // Skips updates while the total is zero or unknown, since the ratio needs a positive
            // total. For example, 512 of 2048 bytes gives 0.25 * 100 = 25, shown as "25%".
            if (totalBytes <= 0) return;
            progressBar.setMax(100);
            progressBar.setProgress((int) (((float) soFarBytes / totalBytes) * 100));
            progressText.setText((int) (((float) soFarBytes / totalBytes) * 100) + "%");
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        }


        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            // If no file is at apkPath, downloaded stays false, so the next click downloads again.
            if (!new File(apkPath).exists()) return;
            downloaded = true;
            // Only the 非强制 type dismisses before installing. A 强制 dialog stays open.
            if (versionInfo != null && versionInfo.getSuggest_type() == UpgradeType.非强制.getValue())
                dismiss();
            installApk(activity, apkPath);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // Only a toast is shown here, and downloaded stays false.
            ToastUtils.showShortToast("文件下载失败，稍后重试");
        }


    };

    public UpdateDialog(Activity activity, VersionInfo versionInfo) {
        super(activity);
        this.activity = activity;
        this.versionInfo = versionInfo;
        // The path is fixed when the dialog is built. The download, the existence checks and
        // installation all share it.
        apkPath = StorageManager.getInstance().getApkPath();
    }

    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package and compares names ignoring case. Flags 0 request no extra
        // package details.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfoList.size(); i++) {
            if (packageInfoList.get(i).packageName.equalsIgnoreCase(packageName)) return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public boolean isDiversionAvailable(Context context) {
        if (versionInfo == null) return false;
        int isDiversion = versionInfo.getIs_diversion();
        String packageName = versionInfo.getDiversion_package();
        // Diversion needs all three conditions: is_diversion equal to 1, a non-empty package name
        // and that package installed. With no versionInfo the result is false.
        return isDiversion == 1 && !TextUtils.isEmpty(packageName) && isPackageInstalled(context, packageName);
    }

    public void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, the APK is passed as a FileProvider content URI with a read grant for
        // the installer. Earlier versions pass a file URI and set NEW_TASK instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //对目标应用临时授权该Uri所代表的文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //设置intent的data和Type属性。
            Uri apkUri = FileProvider.getUriForFile(context, "com.hk.zalratec.fileprovider", new File(apkPath));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_version_update;
    }

    @Override
    protected void initData() {
        logView.setText(versionInfo.getDesc_info());
        // The 强制 type hides close and disables cancelling, so the dialog cannot be left without
        // updating.
        if (versionInfo != null && versionInfo.getSuggest_type() == UpgradeType.强制.getValue()) {
            closeButton.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            setCancelable(true);
        }
    }

    @Override
    protected void initEvent() {
        updateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setOnKeyListener(this);
    }

    @Override
    protected void initView() {
        updateButton = findViewById(R.id.tv_once_update);
        closeButton = findViewById(com.hk.ixvetec.R.id.iv_close);
        logView = findViewById(R.id.tv_update_log);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.pb_download);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.hk.ixvetec.R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_once_update) {
            if (versionInfo == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The branches are tried in order: launch the diversion app, install an existing
            // download, then start a new download.
            String diversionPackage = versionInfo.getDiversion_package();
            if (isDiversionAvailable(activity)) {
                Intent intent = new Intent();
                // Starts the named startup activity inside the diversion package through an
                // explicit component.
                ComponentName componentName = new ComponentName(diversionPackage, "com.hk.zalratec.module.startup.StartUpActivity");
                intent.setComponent(componentName);
                activity.startActivity(intent);
            } else {
                if (downloaded) {
                    if (!new File(apkPath).exists()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    installApk(activity, apkPath);
                } else {
                    // Without a network, a toast is shown and no download starts.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showShortToast(AppSession.getInstance().getResources().getString(R.string.net_error));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Downloads to apkPath as a file path, since false means it is not a
                    // directory. It requests up to 300 progress callbacks with a 400 ms minimum
                    // speed-update interval, all reported to downloadListener.
                    FileDownloader.getImpl()
                            .create(versionInfo.getUrl())
                            .setPath(apkPath, false)
                            .setCallbackProgressTimes(300)
                            .setMinIntervalUpdateSpeed(400)
                            .setTag(tag)
                            .setListener(downloadListener)
                            .start();
                    // Hiding the button keeps this dialog from starting the download twice, and
                    // the progress views take its place.
                    updateButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressText.setVisibility(View.VISIBLE);
                }
            }
        }
        // Each path through this method, including the early returns above, ends with this
        // tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on the first back event and ignores key repeats.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (versionInfo != null && versionInfo.getSuggest_type() == UpgradeType.强制.getValue()) {
                // Consuming the key keeps a 强制 dialog open. Otherwise the dialog is dismissed and
                // false is returned.
                return true;
            }
            dismiss();
        }
        return false;
    }

}
