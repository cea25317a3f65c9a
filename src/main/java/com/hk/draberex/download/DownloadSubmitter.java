/*
 * Declares one operation that hands a tagged book download, made of content streams and a queue of
 * names, to an implementation along with its listener.
 */
package com.hk.draberex.download;

import com.hk.draberex.bean.ContentInfo;
import com.hk.zalratec.callback.DownloadTaskListener;

import io.reactivex.Flowable;

import java.util.ArrayDeque;
import java.util.List;

public interface DownloadSubmitter {
    void submit(String tag, String bookId, List<Flowable<List<ContentInfo>>> sequences,
                ArrayDeque<String> names, DownloadTaskListener listener);
}
