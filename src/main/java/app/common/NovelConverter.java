/*
 * Copies book fields between NovelInfo and the database entries DbBookshelf and DbBrowseNovel, and
 * checks whether a book id string is usable. Each converter builds a fresh target object and
 * returns it still empty, never null, when the source is null. The VIP flag is stored as sortId 1
 * on the database side and read back as a boolean. novelInfosToBookshelves wraps
 * novelInfoToBookshelfWithType for a list and reads AppSession for the VIP and garden flags. The
 * methods are static, share no state, and need no call order.
 */
package app.common;

import android.text.TextUtils;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.sqlite.entry.DbBrowseNovel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stateless static helpers; each mapping is a plain field-by-field copy apart from the fallbacks,
 * flags and timestamps noted below.
 */
public class NovelConverter {
    /**
     * @explain 将DbBrowseNovel转换成NovelInfo
     */
    public static NovelInfo browseNovelToNovelInfo(DbBrowseNovel browseNovel) {
        NovelInfo novel = new NovelInfo();
        // A null source yields a blank NovelInfo rather than null, so callers never need a null
        // check on the result.
        if (browseNovel == null) {
            return novel;
        }
        novel.setIndex(browseNovel.getIndex());
        novel.setId(browseNovel.getBook_id());
        novel.setName(browseNovel.getName());
        novel.setAuthor(browseNovel.getAuthor());
        novel.setImage_url(browseNovel.getImage_url());
        novel.setDesc_info(browseNovel.getDesc_info());
        novel.setSummary(browseNovel.getSummary());
        // Only the exact string "完结" counts as completed. Null or any other value gives false.
        novel.setCompleted("完结".equalsIgnoreCase(browseNovel.getCompleted()));
        novel.setChapter_count(browseNovel.getChapter_count());
        novel.setNewest_chapter(browseNovel.getNewest_chapter());
        novel.setNewest_chapter_name(browseNovel.getNewest_chapter_name());
        novel.setNewest_update_time(browseNovel.getNewest_update_time());
        novel.setDefault_url(browseNovel.getDefault_url());
        novel.setLast_version(browseNovel.getLast_version());
        novel.setLast_version_v2(browseNovel.getLast_version_v2());
        novel.setCp_list_url(browseNovel.getCp_list_url());
        novel.setCategory_name(browseNovel.getCategory_name());
        novel.setCps_path(browseNovel.getCps_path());
        // The row's read_type becomes the info's position; novelInfoToBookshelf and
        // novelInfoToBrowseNovel map it back the same way.
        novel.setPosition(browseNovel.getRead_type());
        // Only sortId 1 means VIP; 0 or any other value gives false.
        novel.setVip_book(browseNovel.getSortId() == 1);
        novel.setFree_chapter_count(browseNovel.getFree_chapter_count());
        // A browse record never carries an update flag, so the result is always marked as not
        // updated.
        novel.setUpdate(false);
        return novel;
    }

    /**
     * Turns a browse record into a bookshelf row, for example when a browsed book is added to the
     * shelf.
     */
    public static DbBookshelf browseNovelToBookshelf(DbBrowseNovel browseNovel) {
        DbBookshelf novel = new DbBookshelf();
        if (browseNovel == null) {
            return novel;
        }
        novel.setIndex(browseNovel.getIndex());
        novel.setBook_id(browseNovel.getBook_id());
        novel.setName(browseNovel.getName());
        novel.setAuthor(browseNovel.getAuthor());
        novel.setImage_url(browseNovel.getImage_url());
        novel.setDesc_info(browseNovel.getDesc_info());
        novel.setSummary(browseNovel.getSummary());
        // The completion value is copied as the raw string with no conversion, unlike the boolean
        // produced in browseNovelToNovelInfo.
        novel.setCompleted(browseNovel.getCompleted());
        novel.setWord_count(browseNovel.getWord_count());
        novel.setChapter_count(browseNovel.getChapter_count());
        novel.setNewest_chapter(browseNovel.getNewest_chapter());
        novel.setNewest_chapter_name(browseNovel.getNewest_chapter_name());
        novel.setNewest_update_time(browseNovel.getNewest_update_time());
        novel.setKey(browseNovel.getKey());
        novel.setSortId(browseNovel.getSortId());

        novel.setDefault_url(browseNovel.getDefault_url());
        novel.setLast_version(browseNovel.getLast_version());
        novel.setLast_version_v2(browseNovel.getLast_version_v2());
        novel.setCdn_peak_url(browseNovel.getCdn_peak_url());
        novel.setCdn_flow_url(browseNovel.getCdn_flow_url());
        novel.setCp_list_url(browseNovel.getCp_list_url());
        novel.setCps_path(browseNovel.getCps_path());
        novel.setPay_type(browseNovel.getPay_type());
        novel.setFree_chapter_count(browseNovel.getFree_chapter_count());


        novel.setPrice(browseNovel.getPrice());
        novel.setChapter_price(browseNovel.getChapter_price());
        novel.setFree_chapter_count(browseNovel.getFree_chapter_count());
        // Both add_date and read_datetime are stamped with the current time, so the row counts as
        // just added and just read.
        novel.setAdd_date(new Date());

        novel.setCategory_name(browseNovel.getCategory_name());
        novel.setRead_datetime(new Date());
        return novel;
    }

    /**
     * Fields with a temp_ twin use a fallback rule; the two fallbacks below prefer opposite sides.
     */
    public static NovelInfo bookshelfToNovelInfo(DbBookshelf novel) {
        NovelInfo novelInfo = new NovelInfo();
        if (novel == null) {
            return novelInfo;
        }
        novelInfo.setIndex(novel.getIndex());
        novelInfo.setId(novel.getBook_id());
        novelInfo.setName(novel.getName());
        novelInfo.setAuthor(novel.getAuthor());
        novelInfo.setImage_url(novel.getImage_url());
        novelInfo.setDesc_info(novel.getDesc_info());
        novelInfo.setSummary(novel.getSummary());
        novelInfo.setWord_count(novel.getWord_count());
        novelInfo.setRank_score(novel.getRank_score());
        novelInfo.setRating_score(novel.getRating_score());
        novelInfo.setPopularity(novel.getPopularity());
        novelInfo.setRank_popularity(novel.getRank_popularity());
        novelInfo.setTag(novel.getTag());
        novelInfo.setCategory_name(novel.getCategory_name());
        novelInfo.setCategory_rank(novel.getCategory_rank());
        // TextUtils.equals is case-sensitive and treats two nulls as equal, so a null completion
        // value gives false here.
        boolean isCompleted = TextUtils.equals("完结", novel.getCompleted());
        novelInfo.setNewest_chapter(novel.getNewest_chapter());
        novelInfo.setNewest_update_time(novel.getNewest_update_time());
        novelInfo.setLast_version(novel.getLast_version());
        novelInfo.setPosition(novel.getRead_type());
        novelInfo.setDefault_url(novel.getDefault_url());
        novelInfo.setCp_list_url(novel.getCp_list_url());
        novelInfo.setCps_path(novel.getCps_path());
        novelInfo.setUpdate(novel.getIsUpdate());
        novelInfo.setCategory_name(novel.getCategory_name());
        novelInfo.setCompleted(isCompleted);
        novelInfo.setGroup_id(novel.getGroup_id());
        novelInfo.setFree_chapter_count(novel.getFree_chapter_count());

        // A temp count of 0 means no temp value. For example, temp 0 with chapter_count 120 gives
        // 120, while temp 125 gives 125 whatever chapter_count holds.
        int chapter_count = novel.getTemp_chapter_count() == 0 ? novel.getChapter_count() :novel.getTemp_chapter_count();
        novelInfo.setChapter_count(chapter_count);

        // The temp newest chapter name wins whenever it is non-empty; a null or empty temp name
        // falls back to the stored name.
        String tempChapter = TextUtils.isEmpty(novel.getTemp_newest_chapter_name()) ?
                novel.getNewest_chapter_name() : novel.getTemp_newest_chapter_name();
        novelInfo.setNewest_chapter_name(tempChapter);
        // The precedence is the reverse of the chapter name: the stored last_version_v2 wins, and
        // the temp value is used only when the stored one is null or empty.
        String last_version_v2 = TextUtils.isEmpty(novel.getLast_version_v2()) ?
                novel.getTemp_last_version_v2() : novel.getLast_version_v2();
        novelInfo.setLast_version_v2(last_version_v2);
        novelInfo.setVip_book(novel.getSortId() == 1);
        return novelInfo;
    }

    /**
     * @explain 判断书籍id是否有效
     */
    public static boolean isValidBookId(String bookId) {
        // The checks run in order, so a null or empty id is rejected by isEmpty before length() is
        // called. Only the exact string "0" fails the first test, so "00" still passes it. An id
        // of 32 or more characters is rejected before the digit check.
        return !TextUtils.equals(bookId, "0") && !TextUtils.isEmpty(bookId)
                && bookId.length() < 32 && StringUtils.isDigits(bookId);
    }

    /**
     * Always returns a new list; a null or empty input gives an empty list.
     */
    public static List<DbBookshelf> novelInfosToBookshelves(List<NovelInfo> novelInfos) {
        List<DbBookshelf> novels = new ArrayList<DbBookshelf>();
        if (novelInfos == null || novelInfos.isEmpty()) {
            return novels;
        }
        // The VIP state is read once before the loop, so every row in the batch gets the same
        // pay_type: 1 for a VIP session, 0 otherwise.
        int subcribe = 0;
        if (AppSession.getInstance().isVip()) {
            subcribe = 1;
        }

        for (NovelInfo novelInfo : novelInfos) {
            // The add type is ten times the session's garden flag, so a flag of 3 gives 30; the
            // session is queried again for each book.
            DbBookshelf novel = novelInfoToBookshelfWithType(novelInfo,
                    10 * AppSession.getInstance().getGardenFlag());
            // Each converted row gets type 2 and the batch pay_type, overwriting whatever the
            // single-item converter left there.
            novel.setType(2);
            novel.setPay_type(subcribe);
            novels.add(novel);
        }
        return novels;
    }

    /**
     * Builds a bookshelf row from a NovelInfo. Unlike novelInfoToBookshelfWithType, this copies
     * group_id and leaves book_add_type, rec_info and the rank fields unset.
     */
    public static DbBookshelf novelInfoToBookshelf(NovelInfo novelInfo) {
        DbBookshelf novel = new DbBookshelf();
        if (novelInfo == null) {
            return novel;
        }
        novel.setIndex(novelInfo.getIndex());
        novel.setBook_id(novelInfo.getId());
        novel.setName(novelInfo.getName());
        novel.setAuthor(novelInfo.getAuthor());
        novel.setImage_url(novelInfo.getImage_url());
        novel.setDesc_info(novelInfo.getDesc_info());
        novel.setSummary(novelInfo.getSummary());
        novel.setCompleted(novelInfo.isCompleted());
        novel.setWord_count(novelInfo.getWord_count());
        novel.setChapter_count(novelInfo.getChapter_count());
        novel.setNewest_chapter(novelInfo.getNewest_chapter());
        novel.setNewest_chapter_name(novelInfo.getNewest_chapter_name());
        novel.setNewest_update_time(novelInfo.getNewest_update_time());
        novel.setRead_type(novelInfo.getPosition());
        novel.setDefault_url(novelInfo.getDefault_url());
        novel.setLast_version(novelInfo.getLast_version());
        novel.setLast_version_v2(novelInfo.getLast_version_v2());
        novel.setCp_list_url(novelInfo.getCp_list_url());
        novel.setCps_path(novelInfo.getCps_path());
        novel.setFree_chapter_count(novelInfo.getFree_chapter_count());

        // The VIP boolean becomes sortId 1 or 0. A sortId other than 0 or 1 read through the
        // reverse mapping therefore comes back as 0.
        novel.setSortId(novelInfo.isVip_book() ? 1 : 0);
        novel.setAdd_date(new Date());
        novel.setGroup_id(novelInfo.getGroup_id());
        novel.setCategory_name(novelInfo.getCategory_name());
        novel.setRead_datetime(new Date());
        novelInfo.setFree_chapter_count(novel.getFree_chapter_count());
        return novel;
    }

    /**
     * Same mapping as novelInfoToBookshelf, plus the caller's add type and the recommendation,
     * category id and rank fields; group_id is not copied.
     */
    public static DbBookshelf novelInfoToBookshelfWithType(NovelInfo novelInfo, int bookAddType) {
        DbBookshelf novel = new DbBookshelf();
        if (novelInfo == null) {
            return novel;
        }
        novel.setIndex(novelInfo.getIndex());
        novel.setBook_id(novelInfo.getId());
        novel.setName(novelInfo.getName());
        novel.setAuthor(novelInfo.getAuthor());
        novel.setImage_url(novelInfo.getImage_url());
        novel.setDesc_info(novelInfo.getDesc_info());
        novel.setSummary(novelInfo.getSummary());
        novel.setCompleted(novelInfo.isCompleted());
        novel.setWord_count(novelInfo.getWord_count());
        novel.setDefault_url(novelInfo.getDefault_url());
        novel.setChapter_count(novelInfo.getChapter_count());
        novel.setNewest_chapter(novelInfo.getNewest_chapter());
        novel.setNewest_chapter_name(novelInfo.getNewest_chapter_name());
        novel.setNewest_update_time(novelInfo.getNewest_update_time());
        novel.setSortId(novelInfo.isVip_book() ? 1 : 0);
        novel.setRead_type(novelInfo.getPosition());
        novel.setLast_version(novelInfo.getLast_version());
        novel.setLast_version_v2(novelInfo.getLast_version_v2());
        novel.setCp_list_url(novelInfo.getCp_list_url());
        novel.setCps_path(novelInfo.getCps_path());

        // Stored exactly as passed; novelInfosToBookshelves passes ten times the garden flag.
        novel.setBook_add_type(bookAddType);
        novel.setAdd_date(new Date());
        novel.setRead_datetime(new Date());
        novel.setCategory_name(novelInfo.getCategory_name());
        novel.setFree_chapter_count(novelInfo.getFree_chapter_count());
        // These fields are assigned directly rather than through setters, and only this converter
        // carries them into a bookshelf row.
        novel.rec_info = novelInfo.getRec_info();
        novel.category_id = novelInfo.getCategory_id();
        novel.rank_popularity = novelInfo.getRank_popularity();
        novel.rank_score = novelInfo.getRank_score();

        novel.vip_book = novelInfo.isVip_book();
        novel.vip_book = novelInfo.isVip_book();
        return novel;
    }

    /**
     * Builds a browse-history record from a NovelInfo, stamping both dates with the current time
     * and mapping VIP to sortId 1 or 0.
     */
    public static DbBrowseNovel novelInfoToBrowseNovel(NovelInfo novelInfo) {
        DbBrowseNovel novel = new DbBrowseNovel();
        if (novelInfo == null) {
            return novel;
        }
        novel.setIndex(novelInfo.getIndex());
        novel.setBook_id(novelInfo.getId());
        novel.setName(novelInfo.getName());
        novel.setAuthor(novelInfo.getAuthor());
        novel.setImage_url(novelInfo.getImage_url());
        novel.setDesc_info(novelInfo.getDesc_info());
        novel.setSummary(novelInfo.getSummary());
        novel.setCompleted(novelInfo.isCompleted());
        novel.setWord_count(novelInfo.getWord_count());
        novel.setChapter_count(novelInfo.getChapter_count());
        novel.setNewest_chapter(novelInfo.getNewest_chapter());
        novel.setNewest_chapter_name(novelInfo.getNewest_chapter_name());
        novel.setNewest_update_time(novelInfo.getNewest_update_time());
        novel.setRead_type(novelInfo.getPosition());
        novel.setDefault_url(novelInfo.getDefault_url());
        novel.setDefault_url(novelInfo.getDefault_url());

        novel.setLast_version(novelInfo.getLast_version());
        novel.setLast_version_v2(novelInfo.getLast_version_v2());
        novel.setCp_list_url(novelInfo.getCp_list_url());
        novel.setCps_path(novelInfo.getCps_path());
        novel.setLast_version(novelInfo.getLast_version());
        novel.setCategory_name(novelInfo.getCategory_name());
        novel.setAdd_date(new Date());
        novel.setRead_datetime(new Date());
        // This is the reverse of the sortId == 1 test in browseNovelToNovelInfo, so the VIP flag
        // survives a round trip through a browse record.
        novel.setSortId(novelInfo.isVip_book() ? 1 : 0);
        novel.setFree_chapter_count(novelInfo.getFree_chapter_count());
        return novel;
    }
}
