/*
 * Turns one SearchModel into the flat list of rows a search screen shows, and reports search
 * analytics. buildSearchResult starts with an optional spell-check row and adds the novel list. It
 * then inserts a tag block, category rows and a recommendation block at positions taken from the
 * model; each insert shifts the later rows down, and showType marks what kind each row is. Apart
 * from the novel list, rows and analytics are added only when isRefresh is true, so a non-refresh
 * call returns just the novels. Tag books that are shown are also logged through reportTagBooks.
 */
package app.presenter;

import android.text.TextUtils;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.SearchCategoryInfo;
import com.hk.draberex.bean.SearchModel;
import com.hk.draberex.bean.SearchSpell;
import com.hk.draberex.bean.TagBookInfo;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.zalratec.service.req.LogReq;

import analytics.PageLogRecorder;

import app.analytics2.AnalyticsHelper;
import app.common.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Both methods are static and use no presenter state.
 */
public class SearchResultPresenter extends BasePresenter<Object> {


    public static List<NovelInfo> buildSearchResult(SearchModel searchModel, boolean isRefresh, int mPage, String mKeyword) {

        List<NovelInfo> searchResult = new ArrayList<>();
        //构建校正词
        SearchSpell searchSpells = searchModel.getSearch_spell_check();
        // The spell-check row has type 1 and always lands at index 0. That is why the tag and
        // category positions below are shifted by one when it exists.
        if (searchSpells != null && isRefresh) {
            NovelInfo novelInfo = new NovelInfo();
            novelInfo.setShowType(1);
            novelInfo.setDesc_whole_word(searchSpells.getDescWholeWord());
            novelInfo.setDesc_highlight_word(searchSpells.getDescHighlightWord());
            novelInfo.setName(searchSpells.getNormalKeyword());
            searchResult.add(novelInfo);
        }
        //构建列表
        List<NovelInfo> novelInfos = searchModel.getNovel_list();
        if (null != novelInfos && !novelInfos.isEmpty()) {
            searchResult.addAll(novelInfos);
        }
        //tag标签
        TagBookInfo bookInfo = searchModel.getTagBookInfo();
        if (bookInfo != null && isRefresh) {
            if (bookInfo.getRec_list() != null && !bookInfo.getRec_list().isEmpty()) {
                // Example: a tag position of 2 with a spell-check row becomes 3; if the list holds
                // only 2 rows, min caps the index at 2, so the block is appended.
                int position = searchModel.getTag_list_position();
                if (searchSpells != null) {
                    position += 1;
                }
                NovelInfo novelInfo = new NovelInfo();
                novelInfo.setName(bookInfo.getName());
                novelInfo.setDesc_info(bookInfo.getDesc_info());
                novelInfo.setShowType(4);
                novelInfo.setDesc_whole_word(bookInfo.getDesc_whole_word());
                novelInfo.setDesc_highlight_word(bookInfo.getDesc_highlight_word());

                novelInfo.setRec_list(bookInfo.getRec_list());
                novelInfo.setHasMore(bookInfo.getHas_more());

                int mPosition = Math.min(position, searchResult.size());
                // The tag block gets a divider unless it ends up first in the list.
                if (!searchResult.isEmpty() && mPosition != 0) {
                    novelInfo.setShowDivider(true);
                } else {
                    novelInfo.setShowDivider(false);
                }

                searchResult.add(Math.min(position, searchResult.size()), novelInfo);
                //曝光
                reportTagBooks(bookInfo.getRec_list(),mKeyword);


            }

        }
        SearchCategoryInfo categoryInfo = searchModel.getCategoryInfo();
        if (categoryInfo != null && isRefresh) {
            if (categoryInfo.getRecList() != null && !categoryInfo.getRecList().isEmpty()) {

                List<NovelInfo> novelInfoList = categoryInfo.getRecList();
                int position = searchModel.getCat_list_position();
                if (searchSpells != null) {
                    position += 1;
                }
                // When mPage is 0, the whole category list goes into a single type 5 block; any
                // other page inlines up to getShowCount novels as type 6 rows.
                if (mPage == 0) {
                    NovelInfo novelInfo = new NovelInfo();
                    novelInfo.setCategory_info(categoryInfo.getCategory());
                    novelInfo.setShowType(5);
                    novelInfo.setDesc_whole_word(categoryInfo.getDescWholeWord());
                    novelInfo.setDesc_highlight_word(categoryInfo.getDescHighlightWord());


                    novelInfo.setRec_list(categoryInfo.getRecList());

                    novelInfo.setHasMore(categoryInfo.getHasMore());

                    int mPosition = Math.min(position, searchResult.size());
                    if (!searchResult.isEmpty() && mPosition != 0) {
                        NovelInfo previous = searchResult.get(mPosition - 1);
                        // No divider is drawn when the row just before the category block is a tag
                        // or category block, so two adjacent blocks render without a line between
                        // them.
                        if (previous.getShowType() == 4 || previous.getShowType() == 5) {
                            novelInfo.setShowDivider(false);
                        } else {
                            novelInfo.setShowDivider(true);
                        }
                    } else {
                        novelInfo.setShowDivider(false);
                    }

                    searchResult.add(Math.min(position, searchResult.size()), novelInfo);
                } else {
                    int maxCount = categoryInfo.getShowCount();
                    // Example: 8 category novels with a show count of 3 insert the first 3, each
                    // changed in place to type 6 with the category attached.
                    int subCount = Math.min(novelInfoList.size(), maxCount);
                    List<NovelInfo> tmpInfoList = new ArrayList<>();
                    for (int index = 0; index < subCount; index++) {
                        NovelInfo novelInfo = novelInfoList.get(index);
                        novelInfo.setShowType(6);
                        novelInfo.setCategory_info(categoryInfo.getCategory());
                        tmpInfoList.add(novelInfo);
                    }
                    // addAll at the capped index keeps the inserted novels in their original
                    // order.
                    searchResult.addAll(Math.min(position, searchResult.size()), tmpInfoList);
                }
            }
        }
        //推荐书籍
        List<NovelInfo> novelInfoList = searchModel.recNovels;
        if (null != novelInfoList && !novelInfoList.isEmpty() && isRefresh) {
            NovelInfo novelInfo = new NovelInfo();
            novelInfo.setShowType(7);
            // The type 7 row holds a reference to the model's recNovels list itself.
            novelInfo.recNovels = searchModel.recNovels;
            // This inserts the block at index 2, shifting later rows down. With
            // 2 rows or fewer, the block is appended.
            if (searchResult.size() > 2) {
                searchResult.add(2, novelInfo);
            } else {
                searchResult.add(novelInfo);
            }
        }

        if (isRefresh) {
            String eventName = searchModel.getEvent_id();
            Map<String, Object> eventParams = searchModel.getParams();
            String eventValue = searchModel.getMatch_result();
            boolean isMatch = searchModel.isMatched();

            // With an event id, the params and the match value are each reported only when
            // present. Without an event id, the match value is reported under a matched or
            // unmatched key chosen by isMatched.
            if (!TextUtils.isEmpty(eventName)) { //report eventName and left value
                if (eventParams != null) {
                    AnalyticsHelper.trackEvent(eventName, eventParams);
                }

                if (!TextUtils.isEmpty(eventValue)) {
                    AnalyticsHelper.trackEventValues(eventName, eventValue);
                }
            } else {  //report no eventName and ifMatched eventValue
                String statKey = isMatch ? "event_search_matched" : "event_search_unmatched";
                AnalyticsHelper.trackEventValues(statKey, eventValue);
            }
        }

        return searchResult;
    }



    private static void reportTagBooks(List<NovelInfo> tagBooks,String keyword){
        // The catch stops a reporting failure from interrupting the building of the search result.
        try {
            LogUtils.logInfo("RecordManager","曝光tag书籍");
            if (tagBooks==null||tagBooks.isEmpty()){
                return;
            }
            int size = tagBooks.size();
            int count = 0;
            StringBuffer sb = new StringBuffer();
            for (NovelInfo ni : tagBooks){
                count++;
                // Each entry is id|name|7; the count check puts a comma after every entry but the
                // last, so two books give id1|name1|7,id2|name2|7.
                sb.append(ni.getId()+"|"+ni.getName()+"|7");
                if (count != size){
                    sb.append(",");
                }
            }
            LogReq logReq = new LogReq();
            logReq.setEvent("ev.search.tag");
            logReq.setPath("ev.search.tag");
            logReq.setAction("action_show");
            logReq.setShelf_novels(sb.toString());
            logReq.setIs_shelf_recommend(7);
            logReq.setKeyword(keyword);
            PageLogRecorder.getInstance().sendRequest(logReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
