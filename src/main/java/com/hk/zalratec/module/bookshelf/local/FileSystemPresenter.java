/*
 * Finds .txt books in a fixed set of storage folders and reports them to the view. scanFileList
 * rebuilds the folder list from paths under external storage plus the app's txt directory.
 * scanLocalBooks then copies that list and, in a task handed to ThreadUtils.execute, lists the
 * direct children of each existing folder. onFiles wraps one folder's matches in FilePinyinBean
 * and sends them to the view as one BaseResult, and onComplete follows after the last folder. The
 * volatile isScaning flag is shared across threads: scanFileList sets it, onCancel clears it, and
 * the scan checks it before each folder and each entry.
 */
package com.hk.zalratec.module.bookshelf.local;

import android.app.Activity;
import android.os.Environment;

import com.hk.draberex.bean.FilePinyinBean;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.databinding.ActivityFileSystemBinding;

import app.common.StorageManager;
import app.common.ThreadUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件列表 Presenter.
 */
public class FileSystemPresenter extends BasePresenter<FileSystemView> implements OnScanFileListener {

    private final String TAG = FileSystemPresenter.class.getSimpleName();

    private List<String> fileAbsolutePaths = new ArrayList<>();
    /**
     * Case-sensitive suffix test on the name only: "a.txt" passes, "a.TXT" does not, and a folder
     * named "x.txt" would pass too.
     */
    private FileFilter mFilter = file -> file.getName().endsWith(".txt");

    /**
     * Volatile so that a cancel from another thread is seen by the running scan loop at its next
     * check.
     */
    private volatile boolean isScaning = true;

    public FileSystemPresenter(ActivityFileSystemBinding databingding) {
    }

    //扫描SD卡里的书籍
    private void scanLocalBooks(Activity activity) {
        // Snapshot of the list, so a later scanFileList that clears and refills fileAbsolutePaths
        // cannot change the list being iterated.
        List<String> paths = new ArrayList<>(fileAbsolutePaths);
        ThreadUtils.execute(() -> {
            for (String path : paths) {
                File tempFile = new File(path);
                if (tempFile.exists()) {
                    listFilesInDirWithFilter(tempFile, mFilter, true);
                }
            }
            // Reached after a cancel too, because each remaining folder then returns at once, so
            // the view gets onComplete once per started scan.
            onComplete();//扫描结束
        });
    }

    public boolean isScaning() {
        return isScaning;
    }

    /**
     * 扫描目录下的文件（不进入子目录）.
     * mFilter主要是为了过滤文件
     */
    public void listFilesInDirWithFilter(File f, FileFilter mFilter, boolean recursive) {
        if (!isScaning) {//停止扫描
            return;
        }
        if (!FileUtils.isDir(f)) {
            return;
        }

        List<File> files = new ArrayList<>();
        // listFiles returns null when f is not a readable folder; a null or empty result leaves
        // files empty, and onFiles then drops the call.
        File[] found = f.listFiles();
        if (found != null && found.length != 0) {
            for (File ff : found) {
                // Cancel is also checked per entry, returning before onFiles so a half-filtered
                // folder is never delivered.
                if (!isScaning) {//停止扫描
                    return;
                }

                if (mFilter.accept(ff)) {
                    files.add(ff);
                }
            }
        }
        onFiles(files);
    }

    /**
     * 取消扫描
     */
    public void onCancel() {
        isScaning = false;
    }

    @Override
    public void onComplete() {
        // mView is read once into a local so the null check and the call see the same value.
        FileSystemView view = mView;
        if (view != null) {
            view.onComplete();
        }
    }

    @Override
    public void onFiles(List<File> infos) {
        // Folders with no matches send nothing, so the view only hears about folders that hold at
        // least one .txt file.
        if (infos == null || infos.isEmpty()) {
            return;
        }

        List<FilePinyinBean> tempFiles = new ArrayList<>();
        for (File f : infos) {
            FilePinyinBean filepinyin = new FilePinyinBean(f);
            tempFiles.add(filepinyin);
        }

        FileSystemView view = mView;
        if (view != null) {
            BaseResult result = new BaseResult<>();
            // Here code carries the number of matches in this one directory, not a status. For
            // example, 3 .txt files give code 3. Each directory delivers its own BaseResult, so the
            // view gets several onSuccess calls per scan.
            result.setCode(tempFiles.size());
            result.setData(tempFiles);
            view.onSuccess(result);
        }
    }

    //扫描txt
    public void scanFileList(Activity activity, boolean onlyScanMicro) {
        // Reset first so that a scan started after onCancel is not stopped at its first check.
        this.isScaning = true;
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();

        String browser = sdDir + File.separator + "QQBrowser/文档"; //QQ浏览器文档目录
        String ucDownloadPath = sdDir + File.separator + "UCDownloads"; //UC浏览器下载路径
        String downLoadPath = sdDir + File.separator + "Download";

        String quarkPath1 = sdDir + File.separator + "Browser";
        String quarkPath2 = sdDir + File.separator + "Downloads";
        String quarkPath3 = sdDir + File.separator + "Downloads/Browser";


        String chineseDownloadPath1 = sdDir + File.separator + "下载";
        String browser360Path = sdDir + File.separator + "360Browser"; // 360的下载路径
        String baiduBrowserPath = sdDir + File.separator + "baidu/flyflow/downloads";
        String baiduNetdisk = sdDir + File.separator + "BaiduNetdisk";
        String tencentQqNetdisk = sdDir + File.separator + "tencent/QQfile_recv";
        String qqMobilePatch = sdDir + File.separator + "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
        String tencentMicroMsg = sdDir + File.separator + "tencent/MicroMsg";
        String tencentMicroMsgDownload = sdDir + File.separator + "tencent/MicroMsg/Download";
        String tencentMicroMsgWeixin = sdDir + File.separator + "Download/WeiXin";
        String tencentTIM = sdDir + File.separator + "tencent/TIMfile_recv";
        String colorOsColor =
                sdDir + File.separator + "ColorOS/Browser/Download";
        String other = sdDir + File.separator + "文档/Document";
        String other1 = sdDir + File.separator + "下载/Document";
        String other2 = sdDir + File.separator + "下载/Download";
        String other3 = sdDir + File.separator + "Download/Browser";

        String dingTalk = sdDir + File.separator + "DingTalk";

        String localTxtDir = StorageManager.getInstance().getTxtDir();


        // Cleared so that repeated scans do not accumulate paths from earlier calls.
        fileAbsolutePaths.clear();
        fileAbsolutePaths.add(browser);
        fileAbsolutePaths.add(ucDownloadPath);
        fileAbsolutePaths.add(quarkPath3);
        fileAbsolutePaths.add(downLoadPath);
        fileAbsolutePaths.add(quarkPath1);
        fileAbsolutePaths.add(quarkPath2);
        fileAbsolutePaths.add(browser360Path);
        fileAbsolutePaths.add(baiduBrowserPath);
        fileAbsolutePaths.add(baiduNetdisk);
        fileAbsolutePaths.add(tencentQqNetdisk);
        fileAbsolutePaths.add(tencentMicroMsg);
        fileAbsolutePaths.add(tencentMicroMsgDownload);
        fileAbsolutePaths.add(dingTalk);
        fileAbsolutePaths.add(tencentTIM);
        fileAbsolutePaths.add(colorOsColor);
        fileAbsolutePaths.add(dingTalk);
        fileAbsolutePaths.add(chineseDownloadPath1);
        fileAbsolutePaths.add(tencentMicroMsgWeixin);
        fileAbsolutePaths.add(qqMobilePatch);
        fileAbsolutePaths.add(other);
        fileAbsolutePaths.add(other1);
        fileAbsolutePaths.add(other2);
        fileAbsolutePaths.add(other3);
        // The app's own txt directory is scanned last, after all the storage folders above.
        fileAbsolutePaths.add(localTxtDir);

        scanLocalBooks(activity);
    }
}
