/*
 * Collects string helpers: number and phone formatting, JSON conversion through Gson, blank and
 * pattern checks, full-width conversion, text cleanup, HTML with network images, and list joining
 * and partitioning. Methods keep no state between calls. The blank check from isNotBlank is reused
 * by parsing, joining and cleaning.
 */
package app.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description 字符串处理工具类
 */
public class StringUtils {

    /**
     * 全角空格为2byte，半角空格为1byte
     */
    public static final String IDEOGRAPHIC_SPACE = String.valueOf((char) 12288);
    /** 段首缩进：两个全角空格 */
    public static final String PARAGRAPH_START = IDEOGRAPHIC_SPACE + IDEOGRAPHIC_SPACE;

    static {
        Pattern.compile("[\uff0c\u3002\uff1f\uff01\uff1a\uff1b\u00b7\u2026\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\uff0c\uff0e\uff1f\uff01\uff1a\uff1b\u3001\u2026\u2026\uff0e\uff0e\uff0e\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\u201c\u201d\u2018\u2019\u301d\u301e\u3000\uff02\uff07\uff02\uff07\u00b4\uff07\uff08\uff09\u3010\u3011\u300a\u300b\uff1c\uff1e\ufe5d\ufe5e\uff1c\uff1e\uff08\uff09\uff3c\uff3b\uff3c\uff3d\u00ab\u00bb\u2039\u203a\u3014\u3015\u3008\u3009\uff5b\uff5d\uff3b\uff3d\u300c\u300d\uff5b\uff5d\u3016\u3017\u300e\u300f\uff0f\uff5c\uff3c\uff5c\uff3f\u00af\uff3f\ufe4d\ufe4e\uff40\u00a6\u00a1\u00ad\u02ca\u00af]");
        Pattern.compile("(\\d+(\\.\\d+)?+(\\.\\d+)?)|[a-zA-Z]+|[\\u4e00-\\u9fa5]|.");
    }

    /**
     * 补零
     *
     * @param value
     * @return
     */
    public static String padTwoDigits(int value) {
        // 7 gives "07" and 12 gives "12"; values of 10 or more are not padded.
        return (value < 10 ? "0" : "") + value;
    }

    /**
     * 拷贝文本
     *
     * @param content
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShortToast("复制成功");
    }

    /**
     * 获取书籍阅读的key
     *
     * @param objects
     * @return
     */
    public static String buildReaderKey(Object... objects) {
        String reader = "";
        for (Object object : objects) {
            // Each argument is prefixed with '-', and the first '-' is then removed. ("a", 3)
            // builds "-a-3_reader" and returns "a-3_reader". No arguments give "_reader", and a
            // null argument appears as "null".
            reader += "-" + object;
        }
        reader += "_reader";
        return reader.replaceFirst("-", "");
    }

    /**
     * 解析为json对象
     *
     * @param json
     */
    public static <T> T parseJson(String json, Class<T> classOfT) {
        // Blank input and any Gson failure both return null; only the failure is logged.
        if (isBlank(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            LogUtils.logError("StringUtils", "反转为对象时报错", e);
            return null;
        }
    }

    /**
     * 解析集合类型的json对象
     *
     * @param json
     * @param type
     * @param <T>
     * @return
     */
    public static <T> T parseJsonType(String json, Type type) {
        if (isBlank(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            LogUtils.logError("StringUtils", "反转为对象时报错", e);
            return null;
        }
    }

    /**
     * 获取uuid
     *
     * @return
     */
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 保留1为小数位
     *
     * @param value
     * @return
     */
    public static String formatWanCount(String value) {
        return formatWanCountWithPattern(value, "0.0");
    }

    /**
     * 按指定格式保留小数位
     *
     * @param value
     * @param format
     * @return
     */
    public static String formatWanCountWithPattern(String value, String format) {
        try {
            // Only values above 9999 are scaled: "12345" becomes 1.2345, which the "0.0" pattern
            // formats as "1.2万". Smaller or negative numbers, text that is not an int, and null
            // (rejected by Integer.valueOf with NumberFormatException) come back unchanged.
            int intCount = Integer.valueOf(value);
            if (intCount > 9999) {
                return new DecimalFormat(format).format(intCount * 1.0 / 10000) + "万";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /*
       * 转换为以万为单位的数值，不带单位
       */
    public static String formatWanNumber(String value, String format) {
        try {
            // Uses the same scaling as formatWanCountWithPattern but adds no unit, so "25000" with
            // "0.0" gives "2.5".
            int intCount = Integer.valueOf(value);
            if (intCount > 9999) {
                return new DecimalFormat(format).format(intCount * 1.0 / 10000);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getStringRes(@StringRes int stringRes) {
        return AppSession.getInstance().getContext().getResources().getString(stringRes);
    }

    /**
     * 半角转换为全角
     *
     * @param input
     * @return
     */
    public static String toFullWidth(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // A space maps to the ideographic space. Each other code from 33 to 126 moves up by
            // 65248 into the full-width range, so 'A' (65) becomes 65313. All other characters
            // pass through unchanged.
            if (c[i] == 32) { //半角空格
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] > 32 && c[i] < 127) { //其他符号都转换为全角
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * 格式化的手机号
     *
     * @param phone
     * @return
     */
    @Nullable
    public static String maskPhone(String phone) {
        if (phone == null) {
            return null;
        }

        // Any run of eleven digits has its middle four masked, so "13812345678" becomes
        // "138****5678". Strings without such a run are returned as they are.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static boolean isBlank(String str) {
        return !isNotBlank(str);
    }

    public static boolean containsChinese(String str) {
        // True when at least one character falls in this range; the pattern is recompiled on every
        // call, and a null string throws.
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    /**
     * 是否包含数字或字母
     *
     * @param str
     * @return
     */
    public static boolean containsAlphanumeric(String str) {
        Pattern pattern = Pattern.compile("[\\da-zA-Z]");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    /**
     * 不为空，且包含非空白字符
     *
     * @param str
     * @return
     */
    public static boolean isNotBlank(String str) {
        if (str == null) {
            return false;
        }

        // A string is not blank when it contains at least one non-whitespace character, so null
        // and "  " are blank while " a " is not.
        Pattern pattern = Pattern.compile("\\S+");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    /**
     * 判断是否是纯数字
     *
     * @param str
     * @return
     */
    public static boolean isDigits(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // [0-9]* also matches the empty string, so the emptiness check above is what makes ""
        // return false. Only ASCII digits pass.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为手机号
     *
     * @param str
     * @return
     */
    public static boolean isPhoneNumber(String str) {
        // The anchors require the whole string to match: eleven digits, starting with 1 and
        // followed by a second digit from 3 to 9.
        String regex = "^1[3-9]\\d{9}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    private static String SKIP_SYMBOLS[] = {"“", "《", "…", "……", "－", "~~~~", "—", "```", "`````", "??", "．．．．．．．．．"};

    public static boolean isSkipSymbol(String input) {
        for (String symbol : SKIP_SYMBOLS) {
            // Only an exact whole-string match counts, so text that merely contains one of these
            // symbols is not skipped.
            if (TextUtils.equals(symbol, input)) {
                return true;
            }
        }
        return false;
    }

    public static String joinNonBlank(List<String> list, String split) {
        // A blank separator returns "" even for a non-empty list, so a plain space cannot be used
        // as the separator.
        if (list == null || list.isEmpty() || isBlank(split)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (String str : list) {
            // Blank items are dropped, so ["a", " ", "b"] with "," gives "a,b" once the trailing
            // separator is cut below.
            if (StringUtils.isNotBlank(str)) {
                sb.append(str + split);
            }
        }

        if (sb.length() == 0) {
            return "";
        }

        // 删除最后一个多余的split
        return sb.substring(0, sb.length() - split.length());
    }

    public static String cleanText(String book) {
        // The replacements run in order. "..." becomes an ellipsis before the whitespace pass, a
        // run of repeated punctuation keeps only its first mark, and the final filter deletes
        // every character outside the listed set. For example, "a...b！！ c" reaches the last step
        // as "a…b！c".
        if (isBlank(book)) {
            return "";
        }
        // 替换 `...` -> `…`
        return book.replaceAll("(?:\\.\\.\\.)", "…")
                // 替换连续的符号`？？`，`！！`, '：：', 多个连续合并
                .replaceAll("([，。？！：；～]){2,}", "$1")
                // 删除空白字符、`-` 和 `＊`
                .replaceAll("[-\\s　＊]", "")
                // 只保留汉字数字英文和规定符号，过滤普通文本中的特殊文字
                .replaceAll("[^\\u4e00-\\u9fa5\\da-zA-Z\uff0c\u3002\uff1f\uff01\uff1a\uff1b\u00b7\u2026...~&@#,?!:;\u3001\u2026\u2026......\uff5e\uff06\uff20\uff03\u201c\u201d\u2018\u2019\u301d\u301e \"'\uff02\uff07\u00b4\uff07()\u3010\u3011\u300a\u300b\uff1c\uff1e\ufe5d\ufe5e<>()\\[\\]\u00ab\u00bb\u2039\u203a\u3014\u3015\u3008\u3009{}\uff3b\uff3d\u300c\u300d\uff5b\uff5d\u3016\u3017\u300e\u300f/|\\\uff5c_\u00af\uff3f\ufe4d\ufe4e`\u00a6\u00a1\u00ad\u02ca\u00af\uff41\uff0d\uff5a\uff21\uff0d\uff3a\uff0c\u3002\uff1f\uff01\uff1a\uff1b\u00b7\u2026\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\uff0c\uff1f\uff01\uff1a\uff1b\u3001\u2026\u2026\uff0e\uff0e\uff0e\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\u201c\u201d\u2018\u2019\u301d\u301e\u3000\uff02\uff07\uff02\uff07\u00b4\uff07\uff08\uff09\u3010\u3011\u300a\u300b\uff1c\uff1e\ufe5d\ufe5e\uff1c\uff1e\uff08\uff09\uff3c\uff3b\uff3c\uff3d\u00ab\u00bb\u2039\u203a\u3014\u3015\u3008\u3009\uff5b\uff5d\uff3b\uff3d\u300c\u300d\uff5b\uff5d\u00af]", "");
    }

    public static String toJsonString(Object object) {
        if (object == null) {
            return "";
        }
        // null gives "" rather than Gson's "null".
        return new Gson().toJson(object);
    }


    public static Spanned fromHtmlWithImages(final TextView view, String html) {
        Spanned spanned = Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The getter waits on Glide's future for each image, so the conversion blocks the
                // calling thread until every image loads or fails. A failed image is printed and
                // returned as null.
                final int width = view.getWidth();
                try {
                    Drawable drawable = Glide.with(view.getContext())
                            .load(source)
                            .submit()
                            .get();
                    int w = drawable.getIntrinsicWidth();
                    int h = drawable.getIntrinsicHeight();
                    float rate = 1.0f * h / w;
                    // Images are stretched to the view's current width with their aspect ratio
                    // kept, so a 400x300 image in a 1080-pixel view gets bounds 1080x810. A view
                    // that has not been laid out yet has width 0.
                    drawable.setBounds(0, 0, width, (int) (width * rate));
                    return drawable;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }, null);
        return spanned;
    }

    /**
     * 将集合根据 size 大小进行分组的一个方法
     *
     * @param list
     * @param size
     * @param <T>
     * @return
     */
    public static <T> List<List<T>> partition(List<T> list, final int size) {
        // null, an empty list or a size below 1 returns null, not an empty list.
        if (list == null || list.size() == 0 || size < 1) {
            return null;
        }
        final List<List<T>> result = new ArrayList<>();
        final int sourceLen = list.size();
        // Ceiling division gives the number of groups, so 7 items with size 3 give 3 groups:
        // [0,3), [3,6) and [6,7). Each group is a subList view backed by the source list.
        final int partSize = (sourceLen + size - 1) / size;
        for (int i = 0; i < partSize; i++) {
            int fromIndex = i * size;
            int toIndex = (i + 1) * size;
            if (toIndex > sourceLen) {
                toIndex = sourceLen;
            }
            final List<T> subList = list.subList(fromIndex, toIndex);
            result.add(subList);
        }
        return result;
    }
}
