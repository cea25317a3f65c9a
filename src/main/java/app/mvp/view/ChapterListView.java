/*
 * Extends MvpView with callbacks for a Chapter list and for a failure that carries no details.
 */
package app.mvp.view;

import com.hk.draberex.mvp.MvpView;
import com.hk.zalratec.sqlite.entry.Chapter;

import java.util.List;

public interface ChapterListView extends MvpView {
    void setList(List<Chapter> list);
    void onError();
}
