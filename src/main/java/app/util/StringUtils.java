/*
 * Collects string helpers: blank checks, JSON conversion with Gson, half- to full-width
 * conversion, key building, regex-based cleaning and tests, clipboard copying, and HTML rendering
 * with images loaded through Glide. isBlank and isNotBlank are the shared checks that several
 * other methods use to reject empty input. The JSON readers log the cause and return null instead
 * of throwing when input is blank or malformed. Methods needing a Context take it as an argument
 * or read it from AppSession.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    //特殊字符集合
    private static String SPECIAL_CHARS[] = {
            "“",
            "《",
            "…",
            "……",
            "－",
            "~~~~",
            "—",
            "```",
            "`````",
            "??",
            "\uff0e\uff0e\uff0e\uff0e\uff0e\uff0e\uff0e\uff0e\uff0e"
    };
    /**
     * 中英文标点符号
     */
    private static Pattern regexCleanString = Pattern.compile("[\uff0c\u3002\uff1f\uff01\uff1a\uff1b\u00b7\u2026\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\uff0c\uff0e\uff1f\uff01\uff1a\uff1b\u3001\u2026\u2026\uff0e\uff0e\uff0e\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\u201c\u201d\u2018\u2019\u301d\u301e\u3000\uff02\uff07\uff02\uff07\u00b4\uff07\uff08\uff09\u3010\u3011\u300a\u300b\uff1c\uff1e\ufe5d\ufe5e\uff1c\uff1e\uff08\uff09\uff3c\uff3b\uff3c\uff3d\u00ab\u00bb\u2039\u203a\u3014\u3015\u3008\u3009\uff5b\uff5d\uff3b\uff3d\u300c\u300d\uff5b\uff5d\u3016\u3017\u300e\u300f\uff0f\uff5c\uff3c\uff5c\uff3f\u00af\uff3f\ufe4d\ufe4e\uff40\u00a6\u00a1\u00ad\u02ca\u00af]");
    /**
     * 按数字、英文单词、单个汉字及其他单个字符切分
     */
    private static Pattern regexPaths = Pattern.compile("(\\d+(\\.\\d+)?+(\\.\\d+)?)|[a-zA-Z]+|[\\u4e00-\\u9fa5]|.");
    /**
     * 全角空格
     */
    public final static String IDEOGRAPHIC_SPACE = String.valueOf((char) 12288);

    /**
     * 不足两位时在前面补0
     */
    public static String padTwoDigits(int digit) {
        // For example, 7 gives "07", while 10 and above are returned as plain digits.
        return (digit < 10 ? "0" : "") + digit;
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);
        // A confirmation toast follows each copy.
        ToastUtils.showToastText("复制成功");
    }


    public static String buildReaderKey(Object... args) {
        // Each argument is prefixed with "-" and the first dash is then removed. For example,
        // ("a", 1) builds "-a-1_reader" and returns "a-1_reader"; no arguments give "_reader".
        String key = "";
        for (Object arg : args) {
            key += "-" + arg;
        }
        key += "_reader";
        return key.replaceFirst("-", "");
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (isBlank(json)) {
            return null;
        }
        try {
            // Any Gson failure, such as malformed JSON or a type mismatch, is logged and turned
            // into null, the same result as blank input.
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            Logger.errorWithThrowable("StringUtils", "反转为对象时报错", e);
        }
        return null;
    }

    public static <T> T fromJsonType(String json, Type type) {
        if (isBlank(json)) {
            return null;
        }
        try {
            // Takes a full Type so generic targets, such as a List of some element class, can be
            // restored; a plain Class cannot describe them.
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            Logger.errorWithThrowable("StringUtils", "反转为对象时报错", e);
        }
        return null;
    }


    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 获取字符串资源
     */
    public static String getStringResource(@StringRes final int resourceId) {
        return AppSession.getInstance().getContext().getResources().getString(resourceId);
    }

    /**
     * 半角转换为全角
     */
    public static String toFullWidth(String input) {
        // Null input throws. Space (32) becomes 12288, and each printable ASCII char from 33 to
        // 126 is moved up by 65248, e.g. 65 becomes 65313; other characters are left unchanged.
        char[] charArray = input.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] == 32) {
                charArray[i] = (char) 12288;
            } else if (charArray[i] < 127 && charArray[i] > 32) {
                charArray[i] = (char) (charArray[i] + 65248);
            }
        }
        return new String(charArray);
    }


    public static String toJson(Object object) {
        if (object == null) {
            // A null object gives an empty string rather than being passed to Gson.
            return "";
        }
        return new Gson().toJson(object);
    }


    /**
     * 是否为null或只含空白字符
     */
    public static boolean isBlank(String str) {
        return !isNotBlank(str);
    }


    public static boolean containsChinese(String content) {
        // Looks for any char in the CJK range U+4E00–U+9FA5. The pattern is compiled again on
        // every call.
        Pattern compile = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher matcher = compile.matcher(content);
        return matcher.find();
    }

    public static boolean containsAlphanumeric(String content) {
        Pattern compile = Pattern.compile("[\\da-zA-Z]");
        Matcher matcher = compile.matcher(content);
        return matcher.find();
    }


    /**
     * 是否含有非空白字符
     */
    public static boolean isNotBlank(String str) {
        if (str == null) {
            return false;
        }
        // find succeeds at the first non-whitespace char, so null, an empty string and a string of
        // only whitespace all count as blank.
        Pattern p = Pattern.compile("\\S+");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }


    /**
     * 是否为手机号
     */
    public static boolean isPhoneNumber(String phone) {
        // The anchors make find test the whole string: exactly 11 digits, starting with 1 and then
        // a digit from 3 to 9. Null input throws.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(phone);
        if (m.find()) {
            return true;
        }
        return false;
    }


    /**
     * 是否为特殊字符
     */
    public static boolean isSpecialSymbol(String str) {
        // Only an exact whole-string match counts; a longer string that merely contains one of
        // these entries returns false.
        for (String specialSymbol : SPECIAL_CHARS) {
            if (TextUtils.equals(specialSymbol, str)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 字符串数组拼接
     */
    public static String joinNonBlank(List<String> strList, String sign) {
        // An empty list or a blank separator gives "" rather than an unseparated string.
        if (strList == null || strList.isEmpty() || isBlank(sign)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (String str : strList) {
            if (isNotBlank(str)) {
                buffer.append(str + sign);
            }
        }
        if (buffer.length() == 0) {
            return "";
        }

        // Every kept item is followed by sign and the last one is cut off. For example, ["a", " ",
        // "b"] with "," builds "a,b," and returns "a,b"; if every item is blank, the result is "".
        return buffer.substring(0, buffer.length() - sign.length());
    }

    public static String cleanText(String source) {
        if (isBlank(source)) {
            return "";
        }
        Pattern p = Pattern.compile(
                "[^\\u4e00-\\u9fa5\\da-zA-Z\uff0c\u3002\uff1f\uff01\uff1a\uff1b\u00b7\u2026...~&@#,?!:;\u3001\u2026\u2026......\uff5e\uff06\uff20\uff03\u201c\u201d\u2018\u2019\u301d\u301e \"'\uff02\uff07\u00b4\uff07()\u3010\u3011\u300a\u300b\uff1c\uff1e\ufe5d\ufe5e<>()\\[\\]\u00ab\u00bb\u2039\u203a\u3014\u3015\u3008\u3009{}\uff3b\uff3d\u300c\u300d\uff5b\uff5d\u3016\u3017\u300e\u300f/|\\\uff5c_\u00af\uff3f\ufe4d\ufe4e`\u00a6\u00a1\u00ad\u02ca\u00af\uff41\uff0d\uff5a\uff21\uff0d\uff3a\uff0c\u3002\uff1f\uff01\uff1a\uff1b\u00b7\u2026\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\uff0c\uff1f\uff01\uff1a\uff1b\u3001\u2026\u2026\uff0e\uff0e\uff0e\uff0e\uff0e\uff0e\uff5e\uff06\uff20\uff03\u201c\u201d\u2018\u2019\u301d\u301e\u3000\uff02\uff07\uff02\uff07\u00b4\uff07\uff08\uff09\u3010\u3011\u300a\u300b\uff1c\uff1e\ufe5d\ufe5e\uff1c\uff1e\uff08\uff09\uff3c\uff3b\uff3c\uff3d\u00ab\u00bb\u2039\u203a\u3014\u3015\u3008\u3009\uff5b\uff5d\uff3b\uff3d\u300c\u300d\uff5b\uff5d\u00af]"
        );
        // Each "..." run is replaced by one ellipsis character before the other steps.
        source = source.replaceAll("(?:\\.\\.\\.)", "\u2026");
        // A run of two or more characters from this punctuation set becomes a single character; $1
        // holds the last character matched in the run.
        source = source.replaceAll("([\uff0c\u3002\uff1f\uff01\uff1a\uff1b\uff5e]){2,}", "$1");
        // Hyphens, all whitespace and the two other listed characters are removed outright.
        source = source.replaceAll("[-\\s\u3000\uff0a]", "");
        // Anything outside the allowed class, which covers CJK ideographs, ASCII letters and
        // digits and the listed punctuation, is deleted.
        Matcher m = p.matcher(source);
        return m.replaceAll("");
    }

    /**
     * 从Html片段生成Spanned，其中的图片同步加载并按控件宽度缩放
     */
    public static Spanned fromHtmlWithImages(TextView textView, String htmlText) {
        return Html.fromHtml(htmlText, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                // Each image is stretched to the TextView's current width, with the height scaled
                // to keep the aspect ratio. For example, a 600x300 image in a 1080 px view gets
                // bounds 1080x540; a view not yet laid out has width 0.
                int maxWidth = textView.getWidth();
                try {
                    // submit().get() blocks the calling thread until the image loads or fails; a
                    // failure yields null for that image.
                    Drawable drawable = Glide.with(textView.getContext()).load(url).submit().get();
                    int width = drawable.getIntrinsicWidth();
                    int height = drawable.getIntrinsicHeight();
                    drawable.setBounds(0, 0, maxWidth, (int) (height * 1F / width * maxWidth));
                    return drawable;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }, null);
    }

}
