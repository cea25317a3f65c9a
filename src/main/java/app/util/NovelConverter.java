/*
 * Converts novel records between three shapes: browse-history rows, bookshelf rows and the
 * NovelInfo model, copying fields one by one. Every single-record method creates a fresh target
 * and returns it unfilled when the source is null, so callers never get null back. VIP status maps
 * to sortId 1 in both directions, and completion is read from database rows by comparing their
 * text with "完结". Every conversion that builds a database row stamps its add and read dates with
 * the current time. Bookshelf-to-model conversion can prefer pending temp_* values over stored
 * ones, while the brief variant ignores them.
 */
package app.util;

import android.text.TextUtils;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.sqlite.entry.DbBrowseNovel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NovelConverter {

    /**
     * Builds the model from a browse-history row. A null row yields a default NovelInfo rather
     * than null. Word count, key, pricing and CDN fields are not carried over, and group id is
     * left unset.
     */
    public static NovelInfo browseToInfo(DbBrowseNovel dbBrowseNovel) {
        NovelInfo novelInfo = new NovelInfo();
        if (null == dbBrowseNovel) {
            return novelInfo;
        }

        novelInfo.setIndex(dbBrowseNovel.getIndex());
        novelInfo.setId(dbBrowseNovel.getBook_id());
        novelInfo.setName(dbBrowseNovel.getName());
        novelInfo.setAuthor(dbBrowseNovel.getAuthor());
        novelInfo.setImage_url(dbBrowseNovel.getImage_url());
        novelInfo.setDesc_info(dbBrowseNovel.getDesc_info());
        novelInfo.setSummary(dbBrowseNovel.getSummary());
        // Complete only when the stored text is exactly "完结"; null or other text gives false.
        novelInfo.setCompleted("完结".equalsIgnoreCase(dbBrowseNovel.getCompleted()));
        novelInfo.setChapter_count(dbBrowseNovel.getChapter_count());
        novelInfo.setNewest_chapter(dbBrowseNovel.getNewest_chapter());
        novelInfo.setNewest_chapter_name(dbBrowseNovel.getNewest_chapter_name());
        novelInfo.setNewest_update_time(dbBrowseNovel.getNewest_update_time());
        novelInfo.setDefault_url(dbBrowseNovel.getDefault_url());
        novelInfo.setLast_version(dbBrowseNovel.getLast_version());
        novelInfo.setLast_version_v2(dbBrowseNovel.getLast_version_v2());
        novelInfo.setCp_list_url(dbBrowseNovel.getCp_list_url());
        novelInfo.setCategory_name(dbBrowseNovel.getCategory_name());
        novelInfo.setCps_path(dbBrowseNovel.getCps_path());
        // The row's read_type becomes the model's position; the reverse conversions write position
        // back into read_type.
        novelInfo.setPosition(dbBrowseNovel.getRead_type());
        // Only sortId 1 marks a VIP book; 0, 2 or any other value gives false.
        novelInfo.setVip_book(dbBrowseNovel.getSortId() == 1);
        // Browse rows carry no update flag, so the model always leaves here marked as not updated.
        novelInfo.setUpdate(false);
        return novelInfo;
    }

    /**
     * Builds a bookshelf row from a browse-history row, copying nearly every column, including
     * key, pricing, CDN URLs and pay type. The completion text is copied unchanged rather than
     * turned into a flag. Group id is not set. A null row yields an empty DbBookshelf.
     */
    public static DbBookshelf browseToBookshelf(DbBrowseNovel dbBrowseNovel) {
        DbBookshelf bookshelf = new DbBookshelf();
        if (null == dbBrowseNovel) {
            return bookshelf;
        }
        bookshelf.setIndex(dbBrowseNovel.getIndex());
        bookshelf.setBook_id(dbBrowseNovel.getBook_id());
        bookshelf.setName(dbBrowseNovel.getName());
        bookshelf.setAuthor(dbBrowseNovel.getAuthor());
        bookshelf.setImage_url(dbBrowseNovel.getImage_url());
        bookshelf.setDesc_info(dbBrowseNovel.getDesc_info());
        bookshelf.setSummary(dbBrowseNovel.getSummary());
        bookshelf.setCompleted(dbBrowseNovel.getCompleted());
        bookshelf.setWord_count(dbBrowseNovel.getWord_count());
        bookshelf.setChapter_count(dbBrowseNovel.getChapter_count());
        bookshelf.setNewest_chapter(dbBrowseNovel.getNewest_chapter());
        bookshelf.setNewest_chapter_name(dbBrowseNovel.getNewest_chapter_name());
        bookshelf.setNewest_update_time(dbBrowseNovel.getNewest_update_time());
        bookshelf.setKey(dbBrowseNovel.getKey());
        bookshelf.setSortId(dbBrowseNovel.getSortId());
        bookshelf.setDefault_url(dbBrowseNovel.getDefault_url());
        bookshelf.setLast_version(dbBrowseNovel.getLast_version());
        bookshelf.setLast_version_v2(dbBrowseNovel.getLast_version_v2());
        bookshelf.setCdn_peak_url(dbBrowseNovel.getCdn_peak_url());
        bookshelf.setCdn_flow_url(dbBrowseNovel.getCdn_flow_url());
        bookshelf.setCp_list_url(dbBrowseNovel.getCp_list_url());
        bookshelf.setCps_path(dbBrowseNovel.getCps_path());
        bookshelf.setPay_type(dbBrowseNovel.getPay_type());
        bookshelf.setFree_chapter_count(dbBrowseNovel.getFree_chapter_count());
        bookshelf.setPrice(dbBrowseNovel.getPrice());
        bookshelf.setChapter_price(dbBrowseNovel.getChapter_price());
        // Add and read dates come from two separate Date objects, both set to now, so the book
        // appears freshly added and read; the two may differ by a millisecond.
        bookshelf.setAdd_date(new Date());
        bookshelf.setCategory_name(dbBrowseNovel.getCategory_name());
        bookshelf.setRead_datetime(new Date());
        return bookshelf;
    }

    /**
     * Full bookshelf-to-model conversion. For chapter count, newest chapter name and
     * last_version_v2, it shows the pending temp_* value when one is present and otherwise the
     * stored value. A null row yields a default NovelInfo.
     */
    public static NovelInfo bookshelfToInfo(DbBookshelf dbBookshelf) {
        NovelInfo novelInfo = new NovelInfo();
        if (null == dbBookshelf) {
            return novelInfo;
        }

        novelInfo.setIndex(dbBookshelf.getIndex());
        novelInfo.setId(dbBookshelf.getBook_id());
        novelInfo.setName(dbBookshelf.getName());
        novelInfo.setAuthor(dbBookshelf.getAuthor());
        novelInfo.setImage_url(dbBookshelf.getImage_url());
        novelInfo.setDesc_info(dbBookshelf.getDesc_info());
        novelInfo.setSummary(dbBookshelf.getSummary());
        // TextUtils.equals accepts null, so a missing completion value gives false instead of
        // throwing.
        boolean isCompleted = TextUtils.equals("完结", dbBookshelf.getCompleted());
        novelInfo.setNewest_chapter(dbBookshelf.getNewest_chapter());
        novelInfo.setNewest_update_time(dbBookshelf.getNewest_update_time());
        novelInfo.setLast_version(dbBookshelf.getLast_version());
        novelInfo.setPosition(dbBookshelf.getRead_type());
        novelInfo.setDefault_url(dbBookshelf.getDefault_url());
        novelInfo.setCp_list_url(dbBookshelf.getCp_list_url());
        novelInfo.setCps_path(dbBookshelf.getCps_path());
        novelInfo.setUpdate(dbBookshelf.getIsUpdate());
        novelInfo.setCategory_name(dbBookshelf.getCategory_name());
        novelInfo.setCompleted(isCompleted);
        novelInfo.setGroup_id(dbBookshelf.getGroup_id());
        // A temp chapter count of 0 means nothing is pending. With temp 0 and stored 120 the model
        // shows 120; with temp 125 it shows 125.
        novelInfo.setChapter_count(
                dbBookshelf.getTemp_chapter_count() == 0 ? dbBookshelf.getChapter_count()
                        : dbBookshelf.getTemp_chapter_count());
        // A null or empty temp name falls back to the stored newest chapter name.
        novelInfo.setNewest_chapter_name(
                TextUtils.isEmpty(dbBookshelf.getTemp_newest_chapter_name()) ? dbBookshelf.getNewest_chapter_name() : dbBookshelf.getTemp_newest_chapter_name());
        // Same fallback rule: an empty temp version leaves the stored last_version_v2 in place.
        novelInfo.setLast_version_v2(TextUtils.isEmpty(dbBookshelf.getTemp_last_version_v2()) ? dbBookshelf.getLast_version_v2() : dbBookshelf.getTemp_last_version_v2());
        novelInfo.setVip_book(dbBookshelf.getSortId() == 1);
        return novelInfo;
    }

    /**
     * Same field set as bookshelfToInfo, but it reads only the stored columns and never the temp_*
     * ones. With temp chapter count 125 and stored count 120, this method reports 120 where
     * bookshelfToInfo reports 125.
     */
    public static NovelInfo bookshelfToInfoBrief(DbBookshelf dbBookshelf) {
        NovelInfo info = new NovelInfo();
        if (null == dbBookshelf) {
            return info;
        }

        info.setIndex(dbBookshelf.getIndex());
        info.setId(dbBookshelf.getBook_id());
        info.setName(dbBookshelf.getName());
        info.setAuthor(dbBookshelf.getAuthor());
        info.setImage_url(dbBookshelf.getImage_url());
        info.setDesc_info(dbBookshelf.getDesc_info());
        info.setSummary(dbBookshelf.getSummary());
        info.setCompleted(TextUtils.equals("完结", dbBookshelf.getCompleted()));
        info.setGroup_id(dbBookshelf.getGroup_id());
        info.setChapter_count(dbBookshelf.getChapter_count());
        info.setNewest_chapter(dbBookshelf.getNewest_chapter());
        info.setNewest_chapter_name(dbBookshelf.getNewest_chapter_name());
        info.setNewest_update_time(dbBookshelf.getNewest_update_time());
        info.setPosition(dbBookshelf.getRead_type());
        info.setLast_version(dbBookshelf.getLast_version());
        info.setLast_version_v2(dbBookshelf.getLast_version_v2());
        info.setDefault_url(dbBookshelf.getDefault_url());
        info.setCp_list_url(dbBookshelf.getCp_list_url());
        info.setCps_path(dbBookshelf.getCps_path());
        info.setUpdate(dbBookshelf.getIsUpdate());
        info.setCategory_name(dbBookshelf.getCategory_name());
        info.setVip_book(dbBookshelf.getSortId() == 1);
        return info;
    }

    /**
     * Turns a batch of models into bookshelf rows, keeping input order. A null or empty list gives
     * a new empty ArrayList, never null.
     */
    public static List<DbBookshelf> infosToBookshelves(List<NovelInfo> list) {
        List<DbBookshelf> bookshelves = new ArrayList<>();
        if (null == list || list.isEmpty()) {
            return bookshelves;
        }
        // Read once before the loop, so every row in one call gets the same pay_type: 1 in
        // teenagers mode, 0 otherwise.
        int isPayTemp = AppSession.getInstance().isTeenagersMode() ? 1 : 0;
        for (NovelInfo temp : list) {
            // Each row is built with add type 1, then its type is set to 2 and its pay type
            // overwritten. A null element still produces an empty row in the result.
            DbBookshelf bookshelf = infoToBookshelfOfType(temp, 1);
            bookshelf.setType(2);
            bookshelf.setPay_type(isPayTemp);
            bookshelves.add(bookshelf);
        }
        return bookshelves;
    }

    /**
     * Builds a bookshelf row from the model, including group id and word count. Add type and
     * pricing fields are left at their defaults. A null model yields an empty DbBookshelf.
     */
    public static DbBookshelf infoToBookshelf(NovelInfo novelInfo) {

        DbBookshelf bookshelf = new DbBookshelf();
        if (null == novelInfo) {
            return bookshelf;
        }
        bookshelf.setIndex(novelInfo.getIndex());
        bookshelf.setBook_id(novelInfo.getId());
        bookshelf.setName(novelInfo.getName());
        bookshelf.setAuthor(novelInfo.getAuthor());
        bookshelf.setImage_url(novelInfo.getImage_url());
        bookshelf.setDesc_info(novelInfo.getDesc_info());
        bookshelf.setSummary(novelInfo.getSummary());
        bookshelf.setCompleted(novelInfo.isCompleted());
        bookshelf.setWord_count(novelInfo.getWord_count());
        bookshelf.setChapter_count(novelInfo.getChapter_count());
        bookshelf.setNewest_chapter(novelInfo.getNewest_chapter());
        bookshelf.setNewest_chapter_name(novelInfo.getNewest_chapter_name());
        bookshelf.setNewest_update_time(novelInfo.getNewest_update_time());
        bookshelf.setRead_type(novelInfo.getPosition());
        bookshelf.setDefault_url(novelInfo.getDefault_url());
        bookshelf.setLast_version(novelInfo.getLast_version());
        bookshelf.setLast_version_v2(novelInfo.getLast_version_v2());
        bookshelf.setCp_list_url(novelInfo.getCp_list_url());
        bookshelf.setCps_path(novelInfo.getCps_path());
        // Inverse of the sortId == 1 check used when reading rows: a VIP book stores 1, any other
        // book stores 0.
        bookshelf.setSortId(novelInfo.isVip_book() ? 1 : 0);

        bookshelf.setAdd_date(new Date());
        bookshelf.setGroup_id(novelInfo.getGroup_id());
        bookshelf.setCategory_name(novelInfo.getCategory_name());
        bookshelf.setRead_datetime(new Date());
        return bookshelf;
    }

    /**
     * Like infoToBookshelf, but records the caller's type as book_add_type and does not copy group
     * id. infosToBookshelves calls it with type 1. A null model returns an empty row, and the type
     * is then not applied.
     */
    public static DbBookshelf infoToBookshelfOfType(final NovelInfo info, final int type) {
        DbBookshelf bookshelf = new DbBookshelf();
        if (null == info) {
            return bookshelf;
        }

        bookshelf.setIndex(info.getIndex());
        bookshelf.setBook_id(info.getId());
        bookshelf.setName(info.getName());
        bookshelf.setAuthor(info.getAuthor());
        bookshelf.setImage_url(info.getImage_url());
        bookshelf.setDesc_info(info.getDesc_info());
        bookshelf.setSummary(info.getSummary());
        bookshelf.setCompleted(info.isCompleted());
        bookshelf.setWord_count(info.getWord_count());
        bookshelf.setDefault_url(info.getDefault_url());
        bookshelf.setChapter_count(info.getChapter_count());
        bookshelf.setNewest_chapter(info.getNewest_chapter());
        bookshelf.setNewest_chapter_name(info.getNewest_chapter_name());
        bookshelf.setNewest_update_time(info.getNewest_update_time());
        bookshelf.setSortId(info.isVip_book() ? 1 : 0);
        bookshelf.setRead_type(info.getPosition());
        bookshelf.setLast_version(info.getLast_version());
        bookshelf.setLast_version_v2(info.getLast_version_v2());
        bookshelf.setCp_list_url(info.getCp_list_url());
        bookshelf.setCps_path(info.getCps_path());
        bookshelf.setBook_add_type(type);

        bookshelf.setAdd_date(new Date());
        bookshelf.setRead_datetime(new Date());
        bookshelf.setCategory_name(info.getCategory_name());
        return bookshelf;
    }


    /**
     * Builds a browse-history row from the model, setting read_type from position and stamping add
     * and read dates with now. Group id, key and pricing fields are not set. A null model yields
     * an empty DbBrowseNovel.
     */
    public static DbBrowseNovel infoToBrowseNovel(NovelInfo novelInfo) {
        DbBrowseNovel dbBrowseNovel = new DbBrowseNovel();
        if (null == novelInfo) {
            return dbBrowseNovel;
        }
        dbBrowseNovel.setIndex(novelInfo.getIndex());
        dbBrowseNovel.setBook_id(novelInfo.getId());
        dbBrowseNovel.setName(novelInfo.getName());
        dbBrowseNovel.setAuthor(novelInfo.getAuthor());
        dbBrowseNovel.setImage_url(novelInfo.getImage_url());
        dbBrowseNovel.setDesc_info(novelInfo.getDesc_info());
        dbBrowseNovel.setSummary(novelInfo.getSummary());
        dbBrowseNovel.setCompleted(novelInfo.isCompleted());
        dbBrowseNovel.setWord_count(novelInfo.getWord_count());
        dbBrowseNovel.setChapter_count(novelInfo.getChapter_count());
        dbBrowseNovel.setNewest_chapter(novelInfo.getNewest_chapter());
        dbBrowseNovel.setNewest_chapter_name(novelInfo.getNewest_chapter_name());
        dbBrowseNovel.setNewest_update_time(novelInfo.getNewest_update_time());
        dbBrowseNovel.setRead_type(novelInfo.getPosition());
        dbBrowseNovel.setDefault_url(novelInfo.getDefault_url());
        dbBrowseNovel.setDefault_url(novelInfo.getDefault_url());
        dbBrowseNovel.setLast_version(novelInfo.getLast_version());
        dbBrowseNovel.setLast_version_v2(novelInfo.getLast_version_v2());
        dbBrowseNovel.setCp_list_url(novelInfo.getCp_list_url());
        dbBrowseNovel.setCps_path(novelInfo.getCps_path());
        dbBrowseNovel.setLast_version(novelInfo.getLast_version());
        dbBrowseNovel.setCategory_name(novelInfo.getCategory_name());

        dbBrowseNovel.setAdd_date(new Date());
        dbBrowseNovel.setRead_datetime(new Date());
        // Same VIP mapping as the bookshelf rows, so browseToInfo reads the flag back through its
        // sortId == 1 test.
        dbBrowseNovel.setSortId(novelInfo.isVip_book() ? 1 : 0);
        return dbBrowseNovel;
    }

}
