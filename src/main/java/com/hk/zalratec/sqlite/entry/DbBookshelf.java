/*
 * Holds one bookshelf entry: a book's catalogue data (name, author, URLs, chapter counts, ranking
 * scores), the user's reading position and purchase terms, and update flags. These are followed by
 * fields the comment marks as non-database, which carry display state such as a rank index,
 * temporary copies of status values, a show type and attached ads. The long constructor fills only
 * the persisted group, and display fields keep their defaults until setters run. getRead_datetime
 * stamps the current time into a missing read date on first access, so calling a getter can change
 * the object.
 */
package com.hk.zalratec.sqlite.entry;

import android.view.View;

import com.hk.zalratec.ad.entity.NativeAdModel;

import java.util.Date;

public class DbBookshelf {
    /**
     * Boxed, so it can stay null until a value is assigned; the empty constructor leaves it null.
     */
    private Long id;//数据库主键
    /**
     * index, sortId and rankIndex are three separate ints, and only index and sortId go through
     * the full constructor.
     */
    private int index;//排序
    private String name;//book name
    /**
     * Primitive long, so an entry built by the empty constructor reads 0.
     */
    private long group_id;
    private String author;//书籍作者
    private String desc_info;
    public String rec_info;
    private String cdn_flow_url;//书籍CDN地址
    private String cdn_peak_url;
    private int chapter_count;//章节数
    /**
     * Kept as a String status rather than a boolean.
     */
    private String completed;//状态
    private String cp_list_url;//cp章节列表
    private String cps_path;//cp列表
    private String default_url;//默认图片资源
    private String summary;//书籍简介
    private String image_url;//封面
    private String book_id;//书籍唯一id
    private String key;//字母key
    /**
     * An int chapter number. newest_chapter_name and newest_update_time are separate strings that
     * this class never derives from it.
     */
    private int newest_chapter;//最新章节
    private String newest_chapter_name;
    private String newest_update_time;
    /**
     * A String here, whereas Chapter keeps its word count as an int.
     */
    private String word_count;//书籍字数
    public int category_id;
    public int category_rank;
    public String tag;//标签
    public double rating_score;//评分
    public long popularity;//热读指数
    public int rank_popularity;//受欢迎榜top
    public double rank_score;//评分榜
    private int sortId;
    /**
     * May be null when assigned; getRead_datetime replaces null with the current time on first
     * read.
     */
    private Date read_datetime;//最后阅读时间
    private int book_add_type;
    private int down_type;//下载状态
    /**
     * Unlike read_datetime, returned as stored, including null.
     */
    private Date add_date;//添加书籍的时间

    private int read_type;//阅读方式
    private int read_chapter;//阅读章节
    private String read_chapter_title;//阅读章节标题
    private int read_chapter_page;//阅读页标

    private int pay_type;//章节收费
    /**
     * An int count stored alongside pay_type; nothing in this class compares it with read_chapter.
     */
    private int free_chapter_count;
    private int price;//章节购买价格
    /**
     * Sits beside price, and no code here relates the two values.
     */
    private int chapter_price;
    private int type;//类型

    /**
     * last_version and last_version_v2 are two independent strings; temp_last_version_v2 shadows
     * only the second.
     */
    private String last_version;
    private String last_version_v2;
    private String category_name;

    /**
     * Public and also reachable through getVip_book and setVip_book, so direct writes and setter
     * writes hit the same field.
     */
    public boolean vip_book;
    /**
     * Has two getters (getIsReaded, isReaded) and two setters (setIsReaded, setReaded), and all
     * four touch this one field.
     */
    private boolean isReaded;//是否已读
    private boolean isTipUpdate;//是否提醒更新
    private boolean isUpdate;//是否有更新

    /**
     * Accessors for the display-only rankIndex field declared below.
     */
    public int getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    //以下非数据库字段
    private int rankIndex = 1;
    /**
     * The temp_ fields mirror completed, newest_chapter_name, last_version_v2 and chapter_count.
     * They are set only through their own setters, never by the constructor, and nothing here
     * copies values between a field and its mirror.
     */
    private String temp_completed;
    private String temp_newest_chapter_name;
    private String temp_last_version_v2;
    private int temp_chapter_count;
    /**
     * Defaults to 0 and is not interpreted anywhere in this class.
     */
    private int showType;
    /**
     * Ad data attached to the entry at run time; it is not a constructor argument and stays null
     * until setNativeAd is called.
     */
    private NativeAdModel nativeAd;
    /**
     * Holds an Android View directly, so the entry keeps that view reachable for as long as the
     * entry itself is referenced; it stays null until setExpressAd is called.
     */
    private View expressAd;

    /**
     * Public flag with no accessors; it stays false unless a caller sets it.
     */
    public boolean isFirstInBookShelf;

    /** The reading record's chapter index plus one, set when the shelf list is read; 0 means unread. */
    public int readRecord;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getTemp_chapter_count() {
        return temp_chapter_count;
    }

    public void setTemp_chapter_count(int temp_chapter_count) {
        this.temp_chapter_count = temp_chapter_count;
    }

    public String getTemp_completed() {
        return temp_completed;
    }

    public void setTemp_completed(String temp_completed) {
        this.temp_completed = temp_completed;
    }

    public String getTemp_newest_chapter_name() {
        return temp_newest_chapter_name;
    }

    public void setTemp_newest_chapter_name(String temp_newest_chapter_name) {
        this.temp_newest_chapter_name = temp_newest_chapter_name;
    }

    public String getTemp_last_version_v2() {
        return temp_last_version_v2;
    }

    public void setTemp_last_version_v2(String temp_last_version_v2) {
        this.temp_last_version_v2 = temp_last_version_v2;
    }

    /**
     * Parameter order differs from field declaration order. category_name comes after
     * last_version_v2 and is followed by category_id, category_rank, tag and the rating fields,
     * then vip_book and the three boolean flags, so positional callers must follow this signature,
     * not the field list.
     */
    public DbBookshelf(Long id, int index, String name, long group_id, String author, String desc_info, String rec_info, String cdn_flow_url, String cdn_peak_url, int chapter_count, String completed, String cp_list_url, String cps_path, String default_url, String summary, String image_url, String book_id, String key, int newest_chapter, String newest_chapter_name, String newest_update_time, String word_count, int sortId, Date read_datetime, int book_add_type, int down_type, Date add_date, int read_type, int read_chapter, String read_chapter_title, int read_chapter_page, int pay_type, int free_chapter_count, int price, int chapter_price, int type, String last_version, String last_version_v2, String category_name, int category_id, int category_rank, String tag, double rating_score, long popularity, int rank_popularity, double rank_score, boolean vip_book, boolean isReaded, boolean isTipUpdate, boolean isUpdate) {
        // Assigns all fifty parameters one to one. rankIndex, readRecord, isFirstInBookShelf,
        // showType and the temp_ and ad fields are not parameters and keep their defaults.
        this.id = id;
        this.index = index;
        this.name = name;
        this.group_id = group_id;
        this.author = author;
        this.desc_info = desc_info;
        this.rec_info = rec_info;
        this.cdn_flow_url = cdn_flow_url;
        this.cdn_peak_url = cdn_peak_url;
        this.chapter_count = chapter_count;
        this.completed = completed;
        this.cp_list_url = cp_list_url;
        this.cps_path = cps_path;
        this.default_url = default_url;
        this.summary = summary;
        this.image_url = image_url;
        this.book_id = book_id;
        this.key = key;
        this.newest_chapter = newest_chapter;
        this.newest_chapter_name = newest_chapter_name;
        this.newest_update_time = newest_update_time;
        this.word_count = word_count;
        this.sortId = sortId;
        this.read_datetime = read_datetime;
        this.book_add_type = book_add_type;
        this.down_type = down_type;
        this.add_date = add_date;
        this.read_type = read_type;
        this.read_chapter = read_chapter;
        this.read_chapter_title = read_chapter_title;
        this.read_chapter_page = read_chapter_page;
        this.pay_type = pay_type;
        this.free_chapter_count = free_chapter_count;
        this.price = price;
        this.chapter_price = chapter_price;
        this.type = type;
        this.last_version = last_version;
        this.last_version_v2 = last_version_v2;
        this.category_name = category_name;
        this.category_id = category_id;
        this.category_rank = category_rank;
        this.tag = tag;
        this.rating_score = rating_score;
        this.popularity = popularity;
        this.rank_popularity = rank_popularity;
        this.rank_score = rank_score;
        this.vip_book = vip_book;
        this.isReaded = isReaded;
        this.isTipUpdate = isTipUpdate;
        this.isUpdate = isUpdate;
    }

    /**
     * Leaves every field at its Java default except rankIndex, which its initializer sets to 1;
     * read_datetime stays null until getRead_datetime fills it.
     */
    public DbBookshelf() {
    }

    public Date getAdd_date() {
        return this.add_date;
    }

    public String getAuthor() {
        return this.author;
    }

    public int getBook_add_type() {
        return this.book_add_type;
    }

    public String getBook_id() {
        return this.book_id;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public int getCategory_rank() {
        return this.category_rank;
    }

    public String getCdn_flow_url() {
        return this.cdn_flow_url;
    }

    public String getCdn_peak_url() {
        return this.cdn_peak_url;
    }

    public int getChapter_count() {
        return this.chapter_count;
    }

    public int getChapter_price() {
        return this.chapter_price;
    }

    public String getCompleted() {
        return this.completed;
    }

    public String getCp_list_url() {
        return this.cp_list_url;
    }

    public String getCps_path() {
        return this.cps_path;
    }

    public String getDefault_url() {
        return this.default_url;
    }

    public String getDesc_info() {
        return this.desc_info;
    }

    public int getDown_type() {
        return this.down_type;
    }

    public int getFree_chapter_count() {
        return this.free_chapter_count;
    }

    public long getGroup_id() {
        return this.group_id;
    }

    /**
     * May return null, because id is a boxed Long.
     */
    public Long getId() {
        return this.id;
    }

    public String getImage_url() {
        return this.image_url;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean getIsReaded() {
        return this.isReaded;
    }

    public boolean getIsTipUpdate() {
        return this.isTipUpdate;
    }

    public boolean getIsUpdate() {
        return this.isUpdate;
    }

    public String getKey() {
        return this.key;
    }

    public String getLast_version() {
        return this.last_version;
    }

    public String getLast_version_v2() {
        return this.last_version_v2;
    }

    public String getName() {
        return this.name;
    }

    public int getNewest_chapter() {
        return this.newest_chapter;
    }

    public String getNewest_chapter_name() {
        return this.newest_chapter_name;
    }

    public String getNewest_update_time() {
        return this.newest_update_time;
    }

    public int getPay_type() {
        return this.pay_type;
    }

    public long getPopularity() {
        return this.popularity;
    }

    public int getPrice() {
        return this.price;
    }

    public int getRank_popularity() {
        return this.rank_popularity;
    }

    public double getRank_score() {
        return this.rank_score;
    }

    public double getRating_score() {
        return this.rating_score;
    }

    public int getRead_chapter() {
        return this.read_chapter;
    }

    public int getRead_chapter_page() {
        return this.read_chapter_page;
    }

    public String getRead_chapter_title() {
        return this.read_chapter_title;
    }

    /**
     * Lazily writes new Date() into the field when it is null, then returns that same object on
     * later calls. For example, an entry with no read date first queried at time T keeps reporting
     * T until setRead_datetime replaces it. Callers that need to tell "never read" apart must
     * check before calling this, since the null is gone afterwards.
     */
    public Date getRead_datetime() {
        // Because the getter changes state, sorting by read time can give several entries that had
        // no date their own timestamps, in the order they are compared.
        if (this.read_datetime == null) {
            this.read_datetime = new Date();
        }
        // Returns the Date object itself, not a copy, so changing it through the returned
        // reference changes this entry.
        return this.read_datetime;
    }

    public int getRead_type() {
        return this.read_type;
    }

    public String getRec_info() {
        return this.rec_info;
    }

    public int getSortId() {
        return this.sortId;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTag() {
        return this.tag;
    }

    public int getType() {
        return this.type;
    }

    public boolean getVip_book() {
        return this.vip_book;
    }

    public String getWord_count() {
        return this.word_count;
    }

    /**
     * Same value as getIsReaded; both read isReaded.
     */
    public boolean isReaded() {
        return this.isReaded;
    }

    public void setAdd_date(Date add_date) {
        this.add_date = add_date;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBook_add_type(int book_add_type) {
        this.book_add_type = book_add_type;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCategory_rank(int category_rank) {
        this.category_rank = category_rank;
    }

    public void setCdn_flow_url(String cdn_flow_url) {
        this.cdn_flow_url = cdn_flow_url;
    }

    public void setCdn_peak_url(String cdn_peak_url) {
        this.cdn_peak_url = cdn_peak_url;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setChapter_price(int chapter_price) {
        this.chapter_price = chapter_price;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setCp_list_url(String cp_list_url) {
        this.cp_list_url = cp_list_url;
    }

    public void setCps_path(String cps_path) {
        this.cps_path = cps_path;
    }

    public void setDefault_url(String default_url) {
        this.default_url = default_url;
    }

    public void setDesc_info(String desc_info) {
        this.desc_info = desc_info;
    }

    public void setDown_type(int down_type) {
        this.down_type = down_type;
    }

    public void setFree_chapter_count(int free_chapter_count) {
        this.free_chapter_count = free_chapter_count;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }

    public void setIsTipUpdate(boolean isTipUpdate) {
        this.isTipUpdate = isTipUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLast_version(String last_version) {
        this.last_version = last_version;
    }

    public void setLast_version_v2(String last_version_v2) {
        this.last_version_v2 = last_version_v2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewest_chapter(int newest_chapter) {
        this.newest_chapter = newest_chapter;
    }

    public void setNewest_chapter_name(String newest_chapter_name) {
        this.newest_chapter_name = newest_chapter_name;
    }

    public void setNewest_update_time(String newest_update_time) {
        this.newest_update_time = newest_update_time;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRank_popularity(int rank_popularity) {
        this.rank_popularity = rank_popularity;
    }

    public void setRank_score(double rank_score) {
        this.rank_score = rank_score;
    }

    public void setRating_score(double rating_score) {
        this.rating_score = rating_score;
    }

    public void setRead_chapter(int read_chapter) {
        this.read_chapter = read_chapter;
    }

    public void setRead_chapter_page(int read_chapter_page) {
        this.read_chapter_page = read_chapter_page;
    }

    public void setRead_chapter_title(String read_chapter_title) {
        this.read_chapter_title = read_chapter_title;
    }

    /**
     * Passing null re-arms the lazy fill in getRead_datetime, which stamps the current time on its
     * next call.
     */
    public void setRead_datetime(Date read_datetime) {
        this.read_datetime = read_datetime;
    }

    public void setRead_type(int read_type) {
        this.read_type = read_type;
    }

    /**
     * Alias of setIsReaded that writes the same field.
     */
    public void setReaded(boolean readed) {
        this.isReaded = readed;
    }

    public void setRec_info(String rec_info) {
        this.rec_info = rec_info;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVip_book(boolean vip_book) {
        this.vip_book = vip_book;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    public NativeAdModel getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAdModel nativeAd) {
        this.nativeAd = nativeAd;
    }

    public View getExpressAd() {
        return expressAd;
    }

    public void setExpressAd(View expressAd) {
        this.expressAd = expressAd;
    }
}
