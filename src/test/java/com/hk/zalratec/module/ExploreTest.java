package com.hk.zalratec.module;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.novel.NovelMoreActivity;
import com.hk.zalratec.module.novel.NovelRecActivity;
import com.hk.zalratec.module.search.v2.SearchBookActivity;
import com.hk.zalratec.module.bookshelf.local.FileSystemActivity;
import com.hk.zalratec.widget.page.MoreNovelCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ExploreTest {
    void show(Activity a) throws Exception {
        Screens.layout(a.getWindow().getDecorView());
        System.out.println("SCREEN " + a.getClass().getSimpleName() + " " + Screens.texts(a.getWindow().getDecorView()));
        System.out.println("NEXT " + Screens.next(a));
    }

    @Test public void search() throws Exception {
        Application app = Screens.app();
        show(Screens.start(SearchBookActivity.class, new Intent(app, SearchBookActivity.class)));
    }
    @Test public void info() throws Exception {
        Application app = Screens.app();
        show(Screens.start(NovelInfoActivity.class, new Intent(app, NovelInfoActivity.class).putExtra("novel_id", "1001")));
    }
    @Test public void rec() throws Exception {
        Application app = Screens.app();
        show(Screens.start(NovelRecActivity.class, new Intent(app, NovelRecActivity.class).putExtra("novel_id", "1001").putExtra("novel_complete", true)));
    }
    @Test public void more() throws Exception {
        Application app = Screens.app();
        Activity a = Screens.start(NovelMoreActivity.class, new Intent(app, NovelMoreActivity.class).putExtra("columns_id", "1001").putExtra("columns_name", "同类热门推荐").putExtra("novel_info_at_list_type", 2));
        android.widget.ListView lv = a.findViewById(com.hk.zalratec.R.id.novel_list_view);
        System.out.println("ADAPTER " + lv.getAdapter().getCount());
        show(a);
    }
    @Test public void comments() throws Exception {
        Application app = Screens.app();
        NovelInfo n = new NovelInfo(); n.setId("1001"); n.setName("x");
        show(Screens.start(MoreNovelCommentActivity.class, new Intent(app, MoreNovelCommentActivity.class).putExtra("extra_coll_book", n)));
    }
    @Test public void files() throws Exception {
        Application app = Screens.app();
        show(Screens.start(FileSystemActivity.class, new Intent(app, FileSystemActivity.class)));
    }
}
