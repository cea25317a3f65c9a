/*
 * Reads the browse-history novels returned by getAll on the database's browse-novel manager and
 * hands them to the attached view; nothing is shown when no view is attached.
 */
package app.presenter;

import app.database.DatabaseManager2;
import app.mvp.view.BrowseNovelsView;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.zalratec.sqlite.entry.DbBrowseNovel;

import java.util.List;

public class BrowseHistoryPresenter extends BasePresenter<BrowseNovelsView> {

    public void loadBrowseNovels(){

        List<DbBrowseNovel> books  = DatabaseManager2.getInstance().getBrowseNovelManager().getAll();

        if (mView!=null){
            mView.onShowBrowseNovels(books);
        }
    }
}
