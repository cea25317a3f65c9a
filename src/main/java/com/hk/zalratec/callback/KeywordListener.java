/*
 * Passes the name of a clicked keyword to the listener.
 */
package com.hk.zalratec.callback;

public interface KeywordListener {

    void onKeywordClick(String keywordName);

}
