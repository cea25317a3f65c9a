/*
 * Extends MvpView with one callback through which a presenter delivers a list of DbBrowseNovel
 * entries.
 */
package app.mvp.view;

import com.hk.draberex.mvp.MvpView;
import com.hk.zalratec.sqlite.entry.DbBrowseNovel;

import java.util.List;

public interface BrowseNovelsView extends MvpView {

    void onShowBrowseNovels(List<DbBrowseNovel> dbBrowseNovelList);
}
