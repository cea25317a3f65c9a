/*
 * Receives the browsed novels as one list of DbBrowseNovel rows.
 */
package com.hk.zalratec.view;

import com.hk.draberex.mvp.MvpView;
import com.hk.zalratec.sqlite.entry.DbBrowseNovel;

import java.util.List;

public interface BrowseNovelsView extends MvpView {
    void onShowBrowseNovels(List<DbBrowseNovel> novels);
}
