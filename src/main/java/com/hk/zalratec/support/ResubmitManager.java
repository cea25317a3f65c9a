/*
 * Suppresses repeated feedback and search submissions. For each of five feedback types it
 * remembers the last accepted value and the time it was accepted. shouldResubmit routes by type to
 * a check that rejects the same value seen again within a window: 10 seconds for product problem,
 * missing book and book correction, and 1 second for the two searches. Otherwise the check records
 * the new value and accepts it. Empty values and unknown types are rejected without touching
 * state.
 */
package com.hk.zalratec.support;

import android.text.TextUtils;

import app.util.Logger;

import com.hk.zalratec.enums.FeedbackType;

public class ResubmitManager {

    /**
     * Each type keeps a value and time pair; null and 0 mean nothing has been accepted yet.
     */
    private String productProblem = null;
    private long productProblemTime = 0;

    private String missingBook = null;
    private long missingBookTime = 0;

    private String bookCorrection = null;
    private long bookCorrectionTime = 0;

    private String defaultSearch = null;
    private long defaultSearchTime = 0;

    private String allWebSearch = null;
    private long allWebSearchTime = 0;


    /**
     * The window is measured from the last accepted submission, because rejects do not update the
     * time. E.g. "typo" at 100000 ms is accepted, again at 105000 (gap 5000) is rejected, and
     * again at 110000 (gap 10000, not under 10000) is accepted. A different value is accepted at
     * once and replaces the stored one.
     */
    private boolean checkBookCorrection(String bookCorrectionValue, long currentTime) {
        if (TextUtils.isEmpty(bookCorrectionValue) || currentTime == 0)
            return false;
        if (!TextUtils.isEmpty(bookCorrection) && (bookCorrectionTime != 0)) {
            long differenceValue = currentTime - bookCorrectionTime;
            Logger.info("feedback", "productProblemTime " + differenceValue);
            if (bookCorrection.equals(bookCorrectionValue)
                    && (differenceValue < 10 * 1000)) {//10*1000 10 second
                return false;
            } else {
                bookCorrection = bookCorrectionValue;
                bookCorrectionTime = currentTime;
                return true;
            }
        } else {
            bookCorrection = bookCorrectionValue;
            bookCorrectionTime = currentTime;
            return true;
        }
    }

    /**
     * Same rule and 10 second window as checkBookCorrection, without logging.
     */
    private boolean checkMissingBook(String missingBookValue, long currentTime) {
        if (TextUtils.isEmpty(missingBookValue) || currentTime == 0)
            return false;
        if (!TextUtils.isEmpty(missingBook) && (missingBookTime != 0)) {
            long differenceValue = currentTime - missingBookTime;
            if (missingBook.equals(missingBookValue)
                    && (differenceValue < 10 * 1000)) {//10*1000 10 second
                return false;
            } else {
                missingBook = missingBookValue;
                missingBookTime = currentTime;
                return true;
            }
        } else {
            missingBook = missingBookValue;
            missingBookTime = currentTime;
            return true;
        }
    }


    /**
     * Uses <= 1000, so the same query exactly 1000 ms later is still rejected and 1001 ms later is
     * accepted.
     */
    private boolean checkAllWebSearch(String allWebSearchValue, long currentTime) {
        if (TextUtils.isEmpty(allWebSearchValue) || currentTime == 0)
            return false;
        if (!TextUtils.isEmpty(allWebSearch) && (allWebSearchTime != 0)) {
            long differenceValue = currentTime - allWebSearchTime;
            if (allWebSearch.equals(allWebSearchValue)
                    && (differenceValue <= 1000)) {//1000 1 second
                return false;
            } else {
                allWebSearch = allWebSearchValue;
                allWebSearchTime = currentTime;
                return true;
            }
        } else {
            allWebSearch = allWebSearchValue;
            allWebSearchTime = currentTime;
            return true;
        }
    }

    /**
     * Same 10 second rule as checkBookCorrection, for product problem reports.
     */
    private boolean checkProductProblem(String productProblemValue, long currentTime) {
        if (TextUtils.isEmpty(productProblemValue) || currentTime == 0)
            return false;
        if (!TextUtils.isEmpty(productProblem) && (productProblemTime != 0)) {
            long differenceValue = currentTime - productProblemTime;
            Logger.info("feedback", "productProblemTime " + differenceValue);
            if (productProblem.equals(productProblemValue)
                    && (differenceValue < 10 * 1000)) {//10*1000 10 second
                return false;
            } else {
                productProblem = productProblemValue;
                productProblemTime = currentTime;
                return true;
            }
        } else {
            productProblem = productProblemValue;
            productProblemTime = currentTime;
            return true;
        }
    }

    /**
     * Same 1 second rule as checkAllWebSearch, kept in its own pair so the two search types never
     * block each other.
     */
    private boolean checkDefaultSearch(String defaultSearchValue, long currentTime) {
        if (TextUtils.isEmpty(defaultSearchValue) || currentTime == 0)
            return false;
        if (!TextUtils.isEmpty(defaultSearch) && (defaultSearchTime != 0)) {
            long differenceValue = currentTime - defaultSearchTime;
            if (defaultSearch.equals(defaultSearchValue)
                    && (differenceValue <= 1000)) {//1000 1 second
                return false;
            } else {
                defaultSearch = defaultSearchValue;
                defaultSearchTime = currentTime;
                return true;
            }
        } else {
            defaultSearch = defaultSearchValue;
            defaultSearchTime = currentTime;
            return true;
        }
    }

    /**
     * Holder idiom: the instance is created when Holder is first touched, on the first call, under
     * the JVM's class initialisation lock.
     */
    public static ResubmitManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 判断是否应该提交
     */
    public boolean shouldResubmit(int feedbackType, String value) {
        // Wall-clock time; if the device clock moves back, the gap turns negative, which counts as
        // inside the window and rejects a repeat.
        long currentTime = System.currentTimeMillis();
        if (feedbackType == FeedbackType.产品问题.getValue()) {
            return checkProductProblem(value, currentTime);
        }else if(feedbackType == FeedbackType.缺少书籍.getValue()){
            return checkMissingBook(value, currentTime);
        }else if(feedbackType == FeedbackType.书籍纠错.getValue()){
            return checkBookCorrection(value, currentTime);
        }else if(feedbackType == FeedbackType.默认搜索.getValue()){
            return checkDefaultSearch(value, currentTime);
        }else if(feedbackType == FeedbackType.全网搜索.getValue()){
            return checkAllWebSearch(value, currentTime);
        }else{
            // Unknown types are never submitted.
            return false;
        }
    }

    /**
     * Shows only the product problem value.
     */
    @Override
    public String toString() {
        return "ResubmitManager{" +
                "productProblem='" + productProblem + '\'' +
                '}';
    }

    private static class Holder {
        private static ResubmitManager INSTANCE = new ResubmitManager();
    }


}
