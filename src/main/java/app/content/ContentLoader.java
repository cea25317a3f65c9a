/*
 * Declares one loading operation over a type string, a content string, a list of Single
 * ContentInfo sources, an id deque and a DownloadListener.
 */
package app.content;

import com.hk.draberex.bean.ContentInfo;

import io.reactivex.Single;

import java.util.ArrayDeque;
import java.util.List;

import app.callback.DownloadListener;

public interface ContentLoader
{
    void loadContents(String type, String contents, List<Single<List<ContentInfo>>> singleList, ArrayDeque<String> noNeededIds, DownloadListener listener);
}
