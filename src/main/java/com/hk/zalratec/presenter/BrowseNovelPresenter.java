/*
 * Reads the locally stored browsing history and hands it to the attached view. loadBrowseNovels
 * and refreshBrowseNovels do the same read; without a view the read still happens, but nothing is
 * shown.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.mvp.BasePresenter;
import com.hk.zalratec.view.BrowseNovelsView;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.sqlite.entry.DbBrowseNovel;

import java.util.List;

public class BrowseNovelPresenter extends BasePresenter<BrowseNovelsView> {

    public void loadBrowseNovels() {
        List<DbBrowseNovel> browseNovels = BookRecordManager.getInstance().getBrowseManager().getBrowseNovels();
        if (mView != null) {
            mView.onShowBrowseNovels(browseNovels);
        }
    }

    public void refreshBrowseNovels() {
        List<DbBrowseNovel> browseNovels = BookRecordManager.getInstance().getBrowseManager().getBrowseNovels();
        if (mView != null) {
            mView.onShowBrowseNovels(browseNovels);
        }
    }

}
