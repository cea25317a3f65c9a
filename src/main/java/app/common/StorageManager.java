/*
 * Manages the app's on-disk layout. Static helpers delete files and folders, format byte counts,
 * guess a text file's encoding and create files, while the singleton instance resolves app
 * directories and creates them where needed. Paths hang off a root picked by getRootDir (data,
 * fonts and per-id folders named by a hash) or by getExternalCacheRoot (cache, apk), and each of
 * these can fall back to getFallbackDir. Those root lookups read the instance's context field, so
 * setContext must be called before any instance path method.
 */
package app.common;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import app.hash.HashUtils;

import com.dalreto.base.utils.rx.permission.PermissionChecker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @decscription 通过储存的文件管理类
 */
public class StorageManager {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 删除文件
     *
     * @param file     文件夹
     * @param fileName 文件名
     */
    public static void deleteFile(String file, String fileName) {
        File f = new File(file, fileName);
        if (f.exists() && f.isFile()) {
            f.delete();
        }
        f.delete();
    }

    public static void deleteDir(String path) {
        // A path that names a plain file or does not exist is left alone, because
        // deleteRecursively only acts on directories.
        File dir = new File(path);
        deleteRecursively(dir);
    }

    public static void deleteRecursively(File f) {
        if (f == null) return;
        if (!f.exists()) return;
        if (!f.isDirectory()) return;
        File[] files = f.listFiles();
        if (files == null) return;
        // An empty directory is deleted here directly.
        if (files.length == 0) { f.delete(); return; }
        // Children are removed depth first and every delete result is ignored. If one child cannot
        // be removed, the final delete of this directory fails silently and the tree is left
        // partly deleted.
        for (File child : f.listFiles()) {
            if (child.isFile()) {
                boolean delete = child.delete();
            } else if (child.isDirectory()) {
                deleteRecursively(child);
            }
        }
        f.delete();
    }

    /**
     * 删除指定文件
     *
     * @param path 文件夹
     */
    public static void deleteEtFiles(String path) {
        File f = new File(path);
        if (!f.exists()) return;
        if (!f.isDirectory()) return;
        File[] files = f.listFiles();
        if (files == null || files.length == 0) return;
        // Only files directly inside the directory whose names end in .et are removed;
        // subdirectories are not visited.
        for (File child : f.listFiles()) {
            if (child.isFile() && child.getName().endsWith(".et")) {
                boolean delete = child.delete();
            }
        }
    }

    /**
     * 单位换算
     *
     * @param size
     * @return
     */
    public static String formatFileSize(double size) {
        if (size < 0) {
            return "0KB";
        }
        double value = size;
        String[] unit = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Each pass divides by 1024 until the next division would drop below 1, then reports the
        // current value with the previous unit. For 1536, the first pass gives 1.5, and the second
        // sees 1.5 / 1024 < 1 and returns "1.50KB". Values under 1024 return unrounded with B, so
        // 500 gives "500.0B". Anything that survives four divisions falls through to TB.
        for (int i = 1; i < unit.length; i++) {
            if (value / 1024d < 1) {
                if (i == 1) {
                    return value + unit[0];
                }
                return round(value, (i - 1)) + unit[i - 1];
            }
            value = value / 1024d;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + unit[unit.length - 1];
    }

    private static String round(double value, int pos) {
        // Always keeps two decimals, rounding half up on the decimal string of the double, so
        // 1.005 rounds to 1.01.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 获取文件存储的编码
     *
     * @param context
     * @param uri
     * @return
     */
    public static TextEncoding detectEncoding(Context context, Uri uri) {
        // GBK is returned whenever the content cannot be read, is empty, or shows neither the
        // signature nor a valid three-byte sequence.
        TextEncoding encoding = TextEncoding.GBK;
        BufferedInputStream bin = null;
        try {
            bin = new BufferedInputStream(context.getContentResolver().openInputStream(uri));
            byte[] head = new byte[3];
            boolean isUtf8 = false;
            bin.mark(3);
            int c1 = bin.read(head, 0, 3);
            if (c1 == -1) return encoding;
            // A stream whose first three bytes match this fixed signature is taken as UTF8 and
            // skips the scan. The reset below rewinds to byte 0 for the scan.
            if ((head[0] == -17) && (head[1] == -69) && (head[2] == -65)) {
                isUtf8 = true;
                encoding = TextEncoding.UTF8;
            }
            bin.reset();
            if (!isUtf8) {
                // Bytes below 128 are skipped, and a valid two-byte pair lets the scan continue.
                // The scan stops on a byte of 240 or above, on a stray byte in 128–191, or on a
                // 192–223 byte without a follower in 128–191. The first 224–239 byte decides the
                // result: if it is followed by two bytes in 128–191, such as 228, 184, 173, UTF8
                // is picked; otherwise GBK stays.
                while ((c1 = bin.read()) != -1) {
                    if (c1 >= 240) {
                        break;
                    }
                    if (128 <= c1 && c1 <= 191) {
                        break;
                    } else if (192 <= c1 && c1 <= 223) {
                        int c2 = bin.read();
                        if (!(128 <= c2 && c2 <= 191)) {
                            break;
                        }
                    } else if (224 <= c1 && c1 <= 239) {
                        int c2 = bin.read();
                        if (128 <= c2 && c2 <= 191) {
                            //c2 is ok.
                            int c3 = bin.read();
                            if (128 <= c3 && c3 <= 191) {
                                encoding = TextEncoding.UTF8;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bin);
        }
        return encoding;
    }

    /**
     * 创建文件才的方法
     *
     * @param path
     * @return.
     */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            // An existing file is returned untouched. Otherwise the parent directories and an
            // empty file are created, and an IOException is only printed, so the returned File may
            // not exist.
            if (!file.exists()) {
                File parent = new File(file.getParent());
                parent.mkdirs();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 转换文件的大小
     *
     * @param size
     * @return
     */
    public static String formatByteSize(long size) {
        if (size <= 0) {
            return "0";
        }
        String[] units = new String[]{"b", "kb", "M", "G", "T"};
        // 计算单位的，原理是利用lg,公式是 lg(1024^n) = nlg(1024)
        int digitGroup = (int) (Math.log10(size) / Math.log10(1024));
        // The unit index is floor(log1024(size)). For 2,000,000, log10(2000000) / log10(1024) is
        // about 2.09, giving index 2 and 2000000 / 1048576 formatted as "1.91 M". Zero and
        // negative sizes return "0" before log10 is reached.
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, digitGroup)) + " " + units[digitGroup];
    }

    public static File ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取单例对象
     *
     * @return
     */
    public static StorageManager getInstance() {
        // The holder class is loaded on the first getInstance call, so the JVM creates the single
        // instance then and only once.
        return InstanceHolder.INSTANCE;
    }

    private StorageManager() {
    }

    private static class InstanceHolder {
        private static StorageManager INSTANCE = new StorageManager();
    }

    /**
     * =============================================================<br>
     * 获取对应的路径
     * <p>
     * ===============================================================<br>
     */

    /**
     * 缓存本地书籍文件的文件夹
     *
     * @return
     */
    public String getTxtDir() {
        String path = getDataDir() + File.separator + "txt";
        ensureDir(path);
        return path;
    }

    public String getDataDir() {
        String rootDir = getRootDir();
        String cacheDir = rootDir + File.separator + "data";
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 获取共存储的地址
     *
     * @return
     */
    public String getCacheDir() {
        String root = getExternalCacheRoot();
        // The cache root is chosen separately from getRootDir, so cache and data can end up on
        // different storage.
        String cacheDir = root + File.separator + "cache";
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * ttf字体文件存储的路径
     *
     * @return
     */
    public String getFontsDir() {
        String rootDir = getRootDir();
        String dirPath = rootDir + File.separator + "fonts";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * apk downloader的路径
     *
     * @return
     */
    public String getApkPath() {
        return getExternalCacheRoot() + File.separator + "apk" + File.separator + "free_reader.apk";
    }


    public String getRootDir() {
        File dir = null;
        // External files storage is used only when read permission is granted and storage is
        // either mounted or not removable; otherwise the internal cache directory is the root. The
        // subfolder is named after AppSession's package name.
        boolean hasPermission = PermissionChecker.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isExternal = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();
        if (isExternal && hasPermission) {
            dir = new File(context.getExternalFilesDir(null), AppSession.getInstance().getContext().getPackageName());
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } else {
            dir = context.getCacheDir();
        }
        // If the chosen directory still does not exist, for instance because mkdirs failed, the
        // path from getFallbackDir is used.
        if (dir != null && dir.exists()) {
            return dir.getPath();
        }
        return getFallbackDir();
    }

    public String getFallbackDir() {
        // Without an existing external files directory, the fallback is an absolute folder at the
        // filesystem root. The path is returned whether or not mkdirs succeeds.
        String root = File.separator + "ex_rclient";
        File dir = context.getExternalFilesDir(null);
        if (dir != null && dir.exists()) {
            root = dir.getPath() + File.separator + "ex_rclient";
        }
        File root_dir = new File(root);
        if (!root_dir.exists()) {
            root_dir.mkdirs();
        }
        return root;
    }

    public String getTtsDir() {
        // Neither TTS path is created here; isTtsDataReady requires all five expected files in
        // this directory.
        return getDataDir() + File.separator + "baiduTTS";
    }

    public String getTtsArchivePath() {
        return getDataDir() + File.separator + "baiduTTS.7z";
    }

    public String getDataDirFor(String key) {
        // getDataDirFor, createDataFile and hasDataFor all hash the id with HashUtils.digestSafe,
        // so the same id resolves to the same folder under the data directory. This method does
        // not create the folder.
        return getDataDir() + File.separator + HashUtils.digestSafe(key);
    }

    public File createDataFile(String id, String localName) {
        return createFile(getDataDir() + File.separator + HashUtils.digestSafe(id) + File.separator + localName);
    }

    public String getFileExtension(String localName) {
        if (StringUtils.isBlank(localName)) {
            return "rclient";
        }
        // Returns the text after the last dot, so "a.b.txt" gives "txt". A name without a dot has
        // lastIndexOf -1, so the whole name comes back.
        return localName.substring(localName.lastIndexOf(".") + 1);
    }

    public boolean isTtsDataReady() {
        String ttsDir = getTtsDir();
        if (!new File(ttsDir, "bd_etts_text.dat").exists()) {
            return false;
        }
        if (!new File(ttsDir, "bd_etts_female.dat").exists()) {
            return false;
        }
        if (!new File(ttsDir, "bd_etts_male.dat").exists()) {
            return false;
        }
        if (!new File(ttsDir, "bd_etts_duxy.dat").exists()) {
            return false;
        }
        if (!new File(ttsDir, "bd_etts_duyy.dat").exists()) {
            return false;
        }
        return true;
    }

    public boolean hasDataFor(String id) {
        if (StringUtils.isBlank(id))
            return false;
        String uid = HashUtils.digestSafe(id);
        String dirPath = StorageManager.getInstance().getDataDir() + File.separator + uid;
        File dir = new File(dirPath);
        if (!dir.exists())
            return false;
        // Any entry counts, whether file or subfolder, so a folder holding only an empty subfolder
        // still reports data.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        return true;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getExternalCacheRoot() {
        File dir = null;
        boolean hasPermission = PermissionChecker.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Unlike getRootDir, the internal cache is used only when storage is not mounted and is
        // either removable or lacks read permission. Mounted storage therefore uses the external
        // cache even without the permission.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && (Environment.isExternalStorageRemovable() || !hasPermission)) {
            dir = context.getCacheDir();
        } else {
            dir = context.getExternalCacheDir();
        }
        if (dir != null && dir.exists())
            return dir.getPath();
        return getFallbackDir();
    }
}
