/*
 * Refuses a feedback submission when the same text of the same type was accepted a moment earlier.
 * shouldSubmit stamps the call with the wall-clock time and sends it to one of five per-type
 * checks. Each check keeps its own last accepted text and time. Product problem, missing book and
 * book correction use a window of less than 10000 ms. Default and web search refuse gaps of up to
 * 1000 ms inclusive. Empty text and unknown types are refused. State lives in plain fields of one
 * shared instance.
 */
package app.feedback;

import android.text.TextUtils;

import app.codes.FeedbackType;
import app.common.LogUtils;

public class ResubmitManager {

    private String productProblemName = null;
    private long productProblemTime = 0L;
    private String lackBookName = null;
    private long lackBookTime = 0L;
    private String bookCorrectionName = null;
    private long bookCorrectionTime = 0L;
    private String defaultSearchName = null;
    private long defaultSearchTime = 0L;
    private String webSearchName = null;
    private long webSearchTime = 0L;

    /**
     * Accepts and records the first text. After that it refuses only the same text arriving under
     * 10000 ms after the last accepted one. Example: "typo" accepted at 1000, then again at 9000:
     * the gap is 8000, so it is refused. A refusal leaves the stored time at 1000, so "typo" at
     * 12000 is accepted.
     */
    private boolean shouldSubmitBookCorrection(String string, long time) {
        if (TextUtils.isEmpty(string) || time == 0L) {
            return false;
        }
        // A stored time of zero means nothing has been accepted yet, so the first call always
        // passes.
        if (TextUtils.isEmpty(bookCorrectionName) || bookCorrectionTime == 0L) {
            bookCorrectionName = string;
            bookCorrectionTime = time;
            return true;
        }
        long timeGap = time - bookCorrectionTime;
        LogUtils.logInfo("feedback", "productProblemTime " + timeGap);
        if (bookCorrectionName.equals(string) && timeGap < 10000L) {
            return false;
        }
        bookCorrectionName = string;
        bookCorrectionTime = time;
        return true;
    }

    /**
     * Same rule as book correction: identical text within 10000 ms of the last accepted one is
     * refused.
     */
    private boolean shouldSubmitLackBook(String name, long told) {
        if (TextUtils.isEmpty(name) || told == 0L) {
            return false;
        }
        if (TextUtils.isEmpty(lackBookName) || lackBookTime == 0L) {
            lackBookName = name;
            lackBookTime = told;
            return true;
        }
        if (lackBookName.equals(name) && told - lackBookTime < 10000L) {
            return false;
        }
        lackBookName = name;
        lackBookTime = told;
        return true;
    }

    /**
     * The window is inclusive: a repeat after exactly 1000 ms is refused, and one after 1001 ms is
     * accepted.
     */
    private boolean shouldSubmitWebSearch(String name, long told) {
        if (TextUtils.isEmpty(name) || told == 0L) {
            return false;
        }
        if (TextUtils.isEmpty(webSearchName) || webSearchTime == 0L) {
            webSearchName = name;
            webSearchTime = told;
            return true;
        }
        if (webSearchName.equals(name) && told - webSearchTime <= 1000L) {
            return false;
        }
        webSearchName = name;
        webSearchTime = told;
        return true;
    }

    /**
     * Same 10000 ms rule as book correction. Different text is accepted at once and resets the
     * window.
     */
    private boolean shouldSubmitProductProblem(String string, long time) {
        if (TextUtils.isEmpty(string) || time == 0L) {
            return false;
        }
        if (TextUtils.isEmpty(productProblemName) || productProblemTime == 0L) {
            productProblemName = string;
            productProblemTime = time;
            return true;
        }
        long timeGap = time - productProblemTime;
        LogUtils.logInfo("feedback", "productProblemTime " + timeGap);
        if (productProblemName.equals(string) && timeGap < 10000L) {
            return false;
        }
        productProblemName = string;
        productProblemTime = time;
        return true;
    }

    /**
     * Same inclusive 1000 ms rule as web search.
     */
    private boolean shouldSubmitDefaultSearch(String string, long time) {
        if (TextUtils.isEmpty(string) || time == 0L) {
            return false;
        }
        if (TextUtils.isEmpty(defaultSearchName) || defaultSearchTime == 0L) {
            defaultSearchName = string;
            defaultSearchTime = time;
            return true;
        }
        if (defaultSearchName.equals(string) && time - defaultSearchTime <= 1000L) {
            return false;
        }
        defaultSearchName = string;
        defaultSearchTime = time;
        return true;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static ResubmitManager instance = new ResubmitManager();
    }

    public static ResubmitManager getInstance() {
        return InstanceHolder.instance;
    }

    public boolean shouldSubmit(int type, String str) {
        long told = System.currentTimeMillis();
        if (type == FeedbackType.产品问题.getValue()) {
            return shouldSubmitProductProblem(str, told);
        }
        if (type == FeedbackType.缺少书籍.getValue()) {
            return shouldSubmitLackBook(str, told);
        }
        if (type == FeedbackType.书籍纠错.getValue()) {
            return shouldSubmitBookCorrection(str, told);
        }
        if (type == FeedbackType.默认搜索.getValue()) {
            return shouldSubmitDefaultSearch(str, told);
        }
        if (type == FeedbackType.全网搜索.getValue()) {
            return shouldSubmitWebSearch(str, told);
        }
        // Types matching none of the five feedback codes are never submitted.
        return false;
    }

    @Override
    public String toString() {
        return "ResubmitManager{" +
                "productProblem='" + productProblemName + '\'' +
                '}';
    }
}
