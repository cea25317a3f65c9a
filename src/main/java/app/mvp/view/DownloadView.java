/*
 * Extends MvpView with callbacks for novel info, single-position and full downloads, completion,
 * and batch tasks.
 */
package app.mvp.view;

import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.MvpView;

import io.reactivex.Single;

import java.util.ArrayDeque;
import java.util.List;

public interface DownloadView extends MvpView {

    void setInfo(NovelInfo info);

    void download(int position);

    void downloadAll(boolean initData);

    void downloadComplete();

    /**
     * The batch arrives as Single sources that each emit a ContentInfo list, together with a deque
     * of strings for failures.
     */
    void subBatchTask(String bookId, List<Single<List<ContentInfo>>> queue, ArrayDeque<String> fails);

}
