/*
 * Gathers the app's file-system helpers. Static methods delete, create, size-format and sniff the
 * text encoding of files. Singleton instance methods resolve the app's storage directories as a
 * chain: getDataRootDir and getCacheDirectory pick external or internal storage on each call, the
 * sub-directory getters append a fixed name and create it, and the hashed data helpers add a
 * HashUtil hash of a caller key beneath the data directory. The instance methods read the shared
 * context field, so setContext must run on the singleton before any directory getter. Most getters
 * create missing directories as a side effect.
 */
package app.util;

import app.common.TextEncoding;

import app.common.IoUtils;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dalreto.base.utils.rx.permission.PermissionChecker;
import com.core.permission.PermissionGroup;

import app.hash.HashUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 文件帮助类
 */
public class FileUtils {

    /**
     * Supplies storage and permission lookups for getCacheDirectory and getDataRootDir. It stays
     * null until setContext is called.
     */
    private Context context;
    /**
     * Holder idiom: the JVM initialises this nested class on the first getInstance call. That
     * builds the single instance once, under class-initialisation locking.
     */
    private static class InstanceHolder {
        private static FileUtils instance = new FileUtils();
    }

    /**
     * Deletes basePath/fileName. File.delete is called whether or not the file exists and just
     * returns false when nothing is removed. A non-empty directory at that path is left in place.
     */
    public static void deleteFile(String basePath, String fileName) {
        File file = new File(basePath,fileName);
            if (file.exists()) {
                file.isFile();
            }
            file.delete();
    }

    /**
     * Alias for deleteRecursively, which ignores a null path.
     */
    public static void deleteDirectory(File path) {
        deleteRecursively(path);
    }

    /**
     * Same as deleteDirectory but takes a path string. The string must be non-null, since new
     * File(null) throws.
     */
    public static void deleteDirectoryByPath(String path) {
        File file = new File(path);
        deleteRecursively(file);
    }

    /**
     * Delete files and directories recursively.
     */
    public static void deleteRecursively(File path)
    {
        // Acts only on an existing directory. A null, missing or plain-file path is ignored, so a
        // single file passed in directly is never deleted.
        if (path != null && path.exists() && path.isDirectory())
        {
            File dirs[] = path.listFiles();
            // listFiles gives null on an I/O error. In that case, or for an empty directory, the
            // loop is skipped and only the directory itself is deleted.
            if (dirs != null && dirs.length != 0)
            {
                for (File file : path.listFiles())
                {
                    if (file.isFile())
                    {
                        file.delete();
                    }
                    else if (file.isDirectory())
                    {
                        // Recursion empties each subdirectory and removes it before this level
                        // continues.
                        deleteRecursively(file);
                    }
                }
            }
            // Children go first because File.delete only removes an empty directory. Every delete
            // result is ignored, so anything that cannot be removed stays without notice.
            path.delete();
        }
    }

    /**
     * Removes only regular files ending in ".et" directly inside basePath. The suffix test is
     * case-sensitive, and subdirectories are neither searched nor deleted.
     */
    public static void deleteEtFiles(String basePath) {
        File path = new File(basePath);
        if (path.exists() && path.isDirectory()) {
            File dirs[] = path.listFiles();
            if (dirs != null && dirs.length != 0) {
                for (File file : path.listFiles()) {
                    if (file.isFile()) {
                        if (file.getName().endsWith(".et")) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * 转换文件大小
     *
     * @return  KB/MB/GB
     */
    public static String formatSize(double size) {

        // Negative input returns "0KB". Below 1024 the raw double is printed with a B suffix, so
        // 500 gives "500.0B".
        if(size < 0)
        {
            return "0KB";   // 错误数据
        }

        double oneM = 1024;

        // Each step divides by 1024 and stops at the first unit whose value is below 1024. For
        // example, 1536 gives kSize 1.5 and mSize under 1, so the result is "1.50KB".
        double kSize = size/oneM;

        if( kSize < 1) {

            return size+"B" ;
        }

        double mSize = kSize/oneM;

        if(mSize  < 1)
        {
            // Going through Double.toString keeps the printed decimal digits, so HALF_UP rounding
            // works on them. For example, 1.005 rounds to 1.01.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kSize));
            return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"KB";

        }
        double gSize = mSize/oneM;
       if(gSize  <1)
       {
           BigDecimal bigDecimal = new BigDecimal(Double.toString(mSize));
           return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"MB";

       }

        double tSize = gSize/oneM;
      if(tSize  <1)
      {
          BigDecimal bigDecimal = new BigDecimal(Double.toString(gSize));
          return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"GB";
      }

        // Values of 1024 GB and up are shown in TB. This branch builds the BigDecimal from the
        // double itself, so rounding follows its exact binary value.
        BigDecimal bigDecimal = new BigDecimal(tSize);
        return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"TB";
    }



    /**
     * 从文件内容中检测出字符编码方式
     */
    public static TextEncoding detectCharset(String filePath) {

        // GBK is the default answer. It is kept when no UTF-8 evidence is found, when the file is
        // empty and when reading fails.
        TextEncoding charset = TextEncoding.GBK;
        BufferedInputStream bis = null;
        boolean checked = false;
        try
        {
            bis = new BufferedInputStream(new FileInputStream(filePath));
            // Marks the start so reset can rewind after the three-byte probe. The limit of 3
            // covers exactly those bytes.
            bis.mark(3);
            byte[] first3Bytes = new byte[3];
            int read = bis.read(first3Bytes, 0, 3);
            // -1 means an empty file, which returns GBK.
            if (read == -1)
            {
                return charset;
            }

            // EF BB BF is the UTF-8 byte order mark. A file shorter than three bytes leaves zeros
            // in the rest of the array, so it cannot match.
            if (first3Bytes[0] == (byte) 0xEF && first3Bytes[1] == (byte) 0xBB && first3Bytes[2] == (byte) 0xBF)
            {
                charset = TextEncoding.UTF8;
                checked = true;
            }

            // Rewinds to the first byte so the scan below sees the whole file, BOM bytes included.
            // After a BOM match the scan is skipped.
            bis.reset();
            if (!checked)
            {
                // Scans byte by byte for UTF-8 multi-byte patterns. Bytes below 0x80 fall through
                // every test and the scan moves on.
                while ((read = bis.read()) != -1)
                {
                    // A byte of 0xF0 or more ends the scan without a verdict, leaving GBK.
                    if (read >= 0xF0)
                    {
                        break;
                    }

                    // A continuation byte with no lead byte before it ends the scan, leaving GBK.
                    if (0x80 <= read && read <= 0xBF)
                    {
                        break;
                    }
                    // A two-byte lead followed by one continuation byte is accepted and scanning
                    // goes on. This pattern alone never switches the answer to UTF-8.
                    if (0xC0 <= read && read <= 0xDF)
                    {
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF) // 双字节 (0xC0 - 0xDF)
                        {
                            continue;
                        }
                        else
                        {
                            break;
                        }
                    }
                    else if (0xE0 <= read && read <= 0xEF)
                    {
                        // A three-byte lead needs two continuation bytes. Only this complete
                        // pattern (e.g. E4 B8 AD) sets UTF-8, and the first one found decides.
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF)
                        {
                            read = bis.read();
                            if (0x80 <= read && read <= 0xBF)
                            {
                                charset = TextEncoding.UTF8;
                                break;
                            }
                            else
                            {
                                break;
                            }
                        }
                        else
                        {
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Errors such as a missing file are only printed, and the charset found so far is
            // returned.
            e.printStackTrace();
        }
        finally
        {
            // Runs on every path, including the early return for an empty file.
            IoUtils.closeQuietly(bis);
        }
        return charset;
    }

    /**
     * 获取扩展名
     */
    public static String getFileExtension(String fileName) {
        // An empty or null name returns "" rather than the name.
        if (TextUtils.isEmpty(fileName))
            return "";
        try {
            if (fileName != null && fileName.length() > 0) {
                int i = fileName.lastIndexOf('.');
                // A dot must exist and must not be the last character. "a.txt" gives "txt", while
                // "readme" and "a." fall through and return the whole name unchanged.
                if (i > -1 && i < (fileName.length() - 1)) {
                    return fileName.substring(i + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileName;
    }

    /**
     * 创建文件的文件路径
     */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            if (!file.exists()) {
                // Parent directories are created first because createNewFile fails when they are
                // missing. An IOException is only printed and the File is returned anyway, so
                // callers must check exists() if creation matters.
                createDirectory(file.getParent());
                file.createNewFile();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * 返回适合的字节数
     *
     * @param size 字节数
     * @return 以 b 、 kb、 M、 G、 T 为单位
     */
    public static String formatByteCount(long size) {
        // Zero and negative sizes return "0" with no unit.
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"b", "kb", "M", "G", "T"};
        // The floor of the base-1024 logarithm picks the unit index. 1536 gives about 1.06, so
        // group 1 and unit "kb". Groups 0 to 4 map to b through T.
        int digitGroup = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern groups thousands and keeps up to two decimals, dropping trailing zeros. 1536
        // prints "1.5 kb" and 1000 prints "1,000 b".
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, digitGroup)) + " " + units[digitGroup];
    }

    /**
     * 创建目录
     */
    public static File createDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs creates missing parents too. Its result is ignored, so the returned File may
            // not exist if creation failed.
            file.mkdirs();
        }

        return file;
    }

    /**
     * 获取单例对象
     */
    public static FileUtils getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * 私有构造函数
     */
    private FileUtils() {

    }

    /**
     * 检测是否已存在缓存
     *
     * @param id 唯一标识
     * @return true存在，false不存在
     */
    public boolean hasCachedData(String id) {
        // A blank id means nothing is cached.
        if (StringUtils.isBlank(id))
            return false;

        // An id's entry is a folder under the data directory named by the HashUtil hash of the id.
        // getDataPath and getOrCreateDataDir use the same naming.
        String hashName = HashUtil.hashString(id);
        String basePath = getInstance().getDataDir();
        String path = basePath + File.separator + hashName;

        File file = new File(path);
        if (file.exists()) {
            // Counts as cached only if the entry holds at least one file. listFiles is null for a
            // non-directory, so a plain file at that path reports false.
            File[] fls = file.listFiles();
            if (fls != null && fls.length != 0) {
                return true;
            }
        }

        return false;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getCacheDirectory() {
        File cachePath = null;
        // check external storage accessibility
        boolean hasPermission = PermissionChecker.hasPermission(context, PermissionGroup.STORAGE);
        // && binds tighter than ||, so mounted external storage alone selects the external cache.
        // The permission is only consulted when the storage is not mounted but is non-removable.
        // getDataRootDir groups these conditions differently.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() && hasPermission) {
            // get external storage path
            cachePath = context.getExternalCacheDir();
        } else {
            cachePath = context.getCacheDir();
        }
        // getExternalCacheDir can return null. A null or missing directory drops to
        // getFallbackDir.
        if (cachePath != null && cachePath.exists()) {
            return cachePath.getPath();
        }
        return getFallbackDir();
    }

    public String getApkPath() {
        // The apk folder is only named here, not created. The path changes whenever
        // getCacheDirectory picks another storage location.
        String dir = getCacheDirectory() + File.separator + "apk";
        return dir + File.separator + "free_reader.apk";
    }

    public String getDataRootDir() {
        File cachePath = null;
        //check external storage accessibility
        boolean hasPermission = PermissionChecker.hasPermission(context, PermissionGroup.STORAGE);
        // Here the permission is required in both cases. External storage is used only when it is
        // mounted or non-removable and the storage permission is granted.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) && hasPermission) {
            //get external storage path
            cachePath = new File(Environment.getExternalStorageDirectory() + File.separator + AppSession.getInstance().getContext().getPackageName());
            // The package-named folder at the external storage root is created on demand. Its
            // package name comes from AppSession's context, not the context field.
            if (!cachePath.exists()) {
                cachePath.mkdirs();
            }
        } else {
            cachePath = context.getCacheDir();
        }

        if (cachePath != null && cachePath.exists()) {
            return cachePath.getPath();
        }
        return getFallbackDir();
    }

    public String getFallbackDir(){
        String path = File.separator + "ex_rclient";
        // Starts from a folder at the file-system root and switches to the external storage root
        // when that directory exists. mkdirs is attempted either way, and the path is returned
        // even if it could not be created.
        File dir = Environment.getExternalStorageDirectory();
        if (dir != null && dir.exists())
            path = dir.getPath() + File.separator + "ex_rclient";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path;
    }

    /**
     * 取得存放baiduTTS文件的目录路径
     */
    public String getTtsDir() {
        // getDataDir creates the data folder as a side effect. The baiduTTS folder itself is not
        // created here.
        String dataDir = getDataDir();
        return dataDir + File.separator + "baiduTTS";
    }

    /**
     * 获取下载（解压前）TTS压缩包的保存地址（包括文件名）
     */
    public String getTtsArchivePath() {
        // The archive sits next to the baiduTTS folder inside the data directory.
        String dataDir = getDataDir();

        return dataDir + File.separator + "baiduTTS.7z";
    }

    /**
     * 获取自定义类型数据的保存路径
     *
     * @return 数据保存的路径
     */
    public String getDataPath(String name) {
        // Only computes the path of the hashed folder; unlike getOrCreateDataDir, nothing is
        // created.
        String dataDir = getDataDir();
        return dataDir + File.separator + HashUtil.hashString(name);
    }

    /**
     * 创建自定义类型数据的保存目录，如果已经存在则直接返回
     *
     * @param name 根据name生成hash，作为目录名
     * @return 目录File对象
     */
    public File getOrCreateDataDir(String name) {
        String dataDir = getDataDir();
        return createDirectory(dataDir + File.separator + HashUtil.hashString(name));
    }

    /**
     * 创建自定义类型数据的保存文件，如果已经存在则直接返回
     *
     * @param name 根据name生成hash，作为目录名
     * @return 文件File对象
     */
    public File createDataFile(String name, String fileName) {
        // The file goes inside name's hashed folder. createFile makes that folder if missing and
        // leaves an existing file untouched.
        String dataDir = getDataDir() + File.separator + HashUtil.hashString(name);
        return createFile(dataDir + File.separator + fileName);
    }

    /**
     * Each call re-resolves the storage root and creates the subfolder if missing, so the result
     * follows the current storage state and permission.
     */
    public String getCacheSubDir() {
        String dir = getCacheDirectory() + File.separator + "cache";
        File root = new File(dir);
        if (!root.exists()) {
            root.mkdirs();
        }
        return dir;
    }

    /**
     * Most data paths hang off this folder, so it is created on each call before being returned.
     */
    public String getDataDir() {
        String dir = getDataRootDir() + File.separator + "data";
        File root = new File(dir);
        if (!root.exists()) {
            root.mkdirs();
        }
        return dir;
    }

    public String getFontsDir() {
        // Fonts sit beside data under the root, not inside it.
        String dir = getDataRootDir() + File.separator + "fonts";
        File root = new File(dir);
        if (!root.exists()) {
            root.mkdirs();
        }
        return dir;
    }

    public String getExtension(String filename) {
        // Unlike getFileExtension, a blank name yields "rclient". A missing dot gives index -1, so
        // substring(0) returns the whole name, and a trailing dot yields "". For example,
        // "book.epub" gives "epub" and "notes" gives "notes".
        if (StringUtils.isBlank(filename))
            return "rclient";
        int index = filename.lastIndexOf(".");
        return filename.substring(index + 1);
    }

    public String getTxtDir() {
        // txt lives inside data, so getDataDir creates the data folder first.
        String dir = getDataDir() + File.separator + "txt";
        File root = new File(dir);
        if (!root.exists()) {
            root.mkdirs();
        }
        return dir;
    }

    /**
     * 判断tts所需数据文件是否齐全
     *
     * @return true（齐全），false（缺失）
     */
    public boolean isTtsDataReady() {
        // Ready only when all five voice data files exist in the baiduTTS folder. Any missing file
        // returns false at once.
        String ttsDir = getTtsDir();

        // 百度tts语音合成所需文件
        if (!new File(ttsDir, "bd_etts_text.dat").exists())
            return false;
        if (!new File(ttsDir, "bd_etts_female.dat").exists())
            return false;
        if (!new File(ttsDir, "bd_etts_male.dat").exists())
            return false;
        if (!new File(ttsDir, "bd_etts_duxy.dat").exists())  // 度小燕
            return false;
        if (!new File(ttsDir, "bd_etts_duyy.dat").exists())  // 度小雨
            return false;

        return true;
    }
}
