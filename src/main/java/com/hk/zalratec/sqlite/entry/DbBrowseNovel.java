/*
 * A plain mutable record that holds one novel entry's details and reading state as fields, with no
 * logic of its own. Values go in through either the full constructor or the no-argument
 * constructor followed by setters, and come out through matching getters. Every accessor only
 * reads or assigns its one field, so nothing is validated, converted or derived here, and any
 * field may be changed in any order after construction.
 */
package com.hk.zalratec.sqlite.entry;

import java.util.Date;

/**
 * The class defines no equals, hashCode or toString, so two instances holding identical values
 * still compare unequal and hash differently in collections.
 */
public class DbBrowseNovel {

    /**
     * Boxed Long, unlike the int fields, so it can be null, which it is after the no-argument
     * constructor until setId is called; it is separate from the String field book_id.
     */
    private Long id;
    private int index;
    private String name;
    private String author;
    private String desc_info;
    private String cdn_flow_url;
    private String cdn_peak_url;
    private int chapter_count;
    /**
     * Held as text rather than a boolean, and this class never parses it, so whatever string was
     * stored is returned unchanged.
     */
    private String completed;
    private String cp_list_url;
    private String cps_path;
    private String default_url;
    private String summary;
    private String image_url;
    private String book_id;
    private String key;
    private int newest_chapter;
    private String newest_chapter_name;
    /**
     * Stored as a String, not a Date, so sorting or comparing by it would need parsing elsewhere;
     * contrast read_datetime and add_date, which are real Date values.
     */
    private String newest_update_time;
    /**
     * Also text rather than a number, so no arithmetic or range check applies to it here.
     */
    private String word_count;
    private int sortId;
    /**
     * Date objects are kept by reference, so a caller that later mutates the Date it passed in
     * also changes the value this object returns.
     */
    private Date read_datetime;
    private int book_add_type;
    private int down_type;
    private Date add_date;
    private int read_type;
    private int read_chapter;
    private String read_chapter_title;
    private int read_chapter_page;
    private int pay_type;
    private int free_chapter_count;
    private int price;
    private int chapter_price;
    private String last_version;
    private String last_version_v2;
    private String category_name;
    /**
     * Defaults to false when the no-argument constructor is used.
     */
    private boolean isShelf;

    /**
     * Each argument is assigned to the field of the same name. The last two parameters are isShelf
     * then category_name, the reverse of their declaration order; a swap there fails to compile
     * because the types differ. Adjacent parameters of the same type, such as price and
     * chapter_price or the many String URLs, are not protected that way, and a swapped positional
     * argument is silently stored in the wrong field.
     */
    public DbBrowseNovel(Long id, int index, String name, String author, String desc_info, String cdn_flow_url, String cdn_peak_url, int chapter_count, String completed, String cp_list_url, String cps_path, String default_url, String summary, String image_url, String book_id, String key, int newest_chapter, String newest_chapter_name, String newest_update_time, String word_count, int sortId, Date read_datetime, int book_add_type, int down_type, Date add_date, int read_type, int read_chapter, String read_chapter_title, int read_chapter_page, int pay_type, int free_chapter_count, int price, int chapter_price, String last_version, String last_version_v2, boolean isShelf, String category_name) {
        this.id = id;
        this.index = index;
        this.name = name;
        this.author = author;
        this.desc_info = desc_info;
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
        this.last_version = last_version;
        this.last_version_v2 = last_version_v2;
        this.isShelf = isShelf;
        this.category_name = category_name;
    }

    /**
     * Uses the get and set prefixes with the full field name rather than an is prefix, so any code
     * that maps accessors to fields by name sees the property as IsShelf.
     */
    public void setIsShelf(boolean isShelf) {
        this.isShelf = isShelf;
    }

    public boolean getIsShelf() {
        return isShelf;
    }

    public void setRead_chapter_title(String read_chapter_title) {
        this.read_chapter_title = read_chapter_title;
    }

    public String getRead_chapter_title() {
        return read_chapter_title;
    }

    public void setRead_chapter_page(int read_chapter_page) {
        this.read_chapter_page = read_chapter_page;
    }

    public int getRead_chapter_page() {
        return read_chapter_page;
    }

    public void setNewest_update_time(String newest_update_time) {
        this.newest_update_time = newest_update_time;
    }

    public String getNewest_update_time() {
        return newest_update_time;
    }

    public void setLast_version_v2(String last_version_v2) {
        this.last_version_v2 = last_version_v2;
    }

    public String getLast_version_v2() {
        return last_version_v2;
    }

    public void setLast_version(String last_version) {
        this.last_version = last_version;
    }

    public String getLast_version() {
        return last_version;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setDesc_info(String desc_info) {
        this.desc_info = desc_info;
    }

    public String getDesc_info() {
        return desc_info;
    }

    public void setCdn_flow_url(String cdn_flow_url) {
        this.cdn_flow_url = cdn_flow_url;
    }

    public String getCdn_flow_url() {
        return cdn_flow_url;
    }

    public void setCdn_peak_url(String cdn_peak_url) {
        this.cdn_peak_url = cdn_peak_url;
    }

    public String getCdn_peak_url() {
        return cdn_peak_url;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCp_list_url(String cp_list_url) {
        this.cp_list_url = cp_list_url;
    }

    public String getCp_list_url() {
        return cp_list_url;
    }

    public void setCps_path(String cps_path) {
        this.cps_path = cps_path;
    }

    public String getCps_path() {
        return cps_path;
    }

    public void setDefault_url(String default_url) {
        this.default_url = default_url;
    }

    public String getDefault_url() {
        return default_url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setNewest_chapter(int newest_chapter) {
        this.newest_chapter = newest_chapter;
    }

    public int getNewest_chapter() {
        return newest_chapter;
    }

    public void setNewest_chapter_name(String newest_chapter_name) {
        this.newest_chapter_name = newest_chapter_name;
    }

    public String getNewest_chapter_name() {
        return newest_chapter_name;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    public String getWord_count() {
        return word_count;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getSortId() {
        return sortId;
    }

    /**
     * Stores the given Date reference as is; passing null clears the value, and getRead_datetime
     * will then return null.
     */
    public void setRead_datetime(Date read_datetime) {
        this.read_datetime = read_datetime;
    }

    public Date getRead_datetime() {
        return read_datetime;
    }

    public void setBook_add_type(int book_add_type) {
        this.book_add_type = book_add_type;
    }

    public int getBook_add_type() {
        return book_add_type;
    }

    public void setDown_type(int down_type) {
        this.down_type = down_type;
    }

    public int getDown_type() {
        return down_type;
    }

    /**
     * Like read_datetime, the Date is kept by reference, so later mutation of the argument is
     * visible through getAdd_date.
     */
    public void setAdd_date(Date add_date) {
        this.add_date = add_date;
    }

    public Date getAdd_date() {
        return add_date;
    }

    public void setRead_type(int read_type) {
        this.read_type = read_type;
    }

    public int getRead_type() {
        return read_type;
    }

    public int getRead_chapter() {
        return read_chapter;
    }

    public void setRead_chapter(int read_chapter) {
        this.read_chapter = read_chapter;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setFree_chapter_count(int free_chapter_count) {
        this.free_chapter_count = free_chapter_count;
    }

    public int getFree_chapter_count() {
        return free_chapter_count;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setChapter_price(int chapter_price) {
        this.chapter_price = chapter_price;
    }

    public int getChapter_price() {
        return chapter_price;
    }

    /**
     * Returns null when no id was set, so unboxing the result straight into a long throws
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A plain int stored as given; nothing here keeps it unique or within any range.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads through this explicitly but otherwise behaves like the other getters, returning null
     * until a value is set.
     */
    public String getCategory_name() {
        return this.category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Leaves every object field null, every int zero and isShelf false, so callers relying on this
     * constructor must set any field they later read as non-null, such as id or the Date values.
     */
    public DbBrowseNovel() {
    }


}
