package app.mvp.view;

import com.hk.draberex.mvp.ResultCallback;
import com.hk.zalratec.sqlite.entry.Chapter;

import java.util.List;

public interface ChapterListView extends ResultCallback{
    void setList(List<Chapter> list);
    /**
     * This error callback carries no detail, so the view has to pick its own message.
     */
    void onError();
}
