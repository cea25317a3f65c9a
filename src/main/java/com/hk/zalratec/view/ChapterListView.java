/*
 * Receives a chapter list on success, or a bare onError with no details.
 */
package com.hk.zalratec.view;

import com.hk.draberex.mvp.MvpView;
import com.hk.zalratec.sqlite.entry.Chapter;

import java.util.List;

public interface ChapterListView extends MvpView {
    void setList(List<Chapter> list);

    void onError();
}
