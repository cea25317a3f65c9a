/*
 * Flat log record in which each field holds one attribute of an event, such as search, dialog,
 * banner, novel, chapter, category filters or a category hierarchy. These fields are read and
 * written through plain getters and setters. event() returns the event field for ILogReq. The
 * constructor fills os_version from the device, and reset() clears most fields; the fields it
 * leaves are noted there. Most attributes use boxed types, so an unset one stays null rather than
 * 0 or false.
 */
package com.hk.zalratec.service.req;

import android.os.Build;

import androidx.annotation.NonNull;

import com.hk.draberex.net.req.BaseReq;
import com.melronia.log.model.ILogReq;

public class LogReq extends BaseReq implements ILogReq {
    private String keyword;//搜索词
    /**
     * Null until set, and false after reset(); isHas_result reads null as false.
     */
    private Boolean has_result; //是否有搜索结果
    private Integer dialog_activity_type;// 活动弹窗流水ID
    private Integer dialog_id;//弹窗ID
    private Integer recommend_id;// 推荐位ID
    private String banner_name;//推荐位名称
    private String novel_id;//作品ID
    private String novel_name;//作品名称
    private String novel_author;//作品作者
    private String columns_id;
    private String columns_name;//二级标签名称
    private Integer chapter;//章节序号
    private String chapter_name;//章节名称
    /**
     * Boxed, so an unset position is null rather than 0; reset() clears it.
     */
    private Integer position;

    /**
     * event() returns this field, and reset() sets it back to null.
     */
    private String event;
    private String action;
    private String path;
    /**
     * Filled by the constructor and left alone by reset(), so it survives between events.
     */
    private String os_version;//操作系统版本


    private Integer banner_id;// banner-ID

    private Integer novel_from_first_type;// 第一级的投放渠道
    private Integer novel_from_second_type;// 第二级的投放渠道
    private Integer total_chapter;// 总共章节数量
    private Integer curr_page;// 分页页数
    private Integer dialog_position_type;// 弹窗位置
    private Integer dialog_close_type;// 弹窗关闭SDK打开/关闭
    private String dialog_close_name;// 弹窗关闭SDK名称
    private Integer zone_type;// 专区ID
    private Integer search_recommend_type;// 搜索弹窗推荐位ID
    private Integer cate_novel_filter_type;// 主分类的二级标签
    private String cate_novel_tag;
    private Integer cate_novel_word_count_type;// 主分类的三级标签
    private Integer open_cost;// 打开阅读器的费用
    private String dialog_name;// 强制弹窗的位置名称
    private Integer is_shelf_recommend;
    private String shelf_novels;// 书架book_id集合，逗号间隔
    private Integer search_from;//搜索来源
    /**
     * Not cleared by reset(); getVideoId reads null as 0.
     */
    private Integer videoId;//视频ID

    /**
     * None of the category hierarchy fields from here to fourthId are touched by reset(), so they
     * keep their values across it.
     */
    private String childId;
    private String parentName;
    private String childName;
    private String parentId;
    private String thirdName;
    private String thirdId;
    private String fourthName;
    private String fourthId;

    //自定义的参数字段

    private Integer wordCountId;
    private Integer statusId;
    private String statusName;
    private Integer popularityId;
    private String popularityName;
    private String tag;
    private String wordCountName;

    /**
     * Also kept across reset().
     */
    private String preference;


    /**
     * Build.VERSION.RELEASE is the device's Android release string.
     */
    public LogReq() {
        os_version = Build.VERSION.RELEASE;
    }

    @NonNull
    @Override
    public String event() {
        return event;
    }

    public String getAction() {
        return action;
    }

    public Integer getBanner_id() {
        return banner_id;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public Integer getCate_novel_filter_type() {
        return cate_novel_filter_type;
    }

    public String getCate_novel_tag() {
        return cate_novel_tag;
    }

    public Integer getCate_novel_word_count_type() {
        return cate_novel_word_count_type;
    }

    public Integer getChapter() {
        return chapter;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getColumns_id() {
        return columns_id;
    }

    public String getColumns_name() {
        return columns_name;
    }

    public Integer getCurr_page() {
        return curr_page;
    }

    public Integer getDialog_activity_type() {
        return dialog_activity_type;
    }

    public String getDialog_close_name() {
        return dialog_close_name;
    }

    public Integer getDialog_close_type() {
        return dialog_close_type;
    }

    public Integer getDialog_id() {
        return dialog_id;
    }

    public String getDialog_name() {
        return dialog_name;
    }

    public Integer getDialog_position_type() {
        return dialog_position_type;
    }

    public String getEvent() {
        return event;
    }

    public String getFourthId() {
        return fourthId;
    }

    public String getFourthName() {
        return fourthName;
    }

    /**
     * Returns the raw value, which is null before any set and false after reset(); use
     * isHas_result for a plain boolean.
     */
    public Boolean getHas_result() {
        return has_result;
    }

    public Integer getIs_shelf_recommend() {
        return is_shelf_recommend;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getNovel_author() {
        return novel_author;
    }

    public Integer getNovel_from_first_type() {
        return novel_from_first_type;
    }

    public Integer getNovel_from_second_type() {
        return novel_from_second_type;
    }

    public String getNovel_id() {
        return novel_id;
    }

    public String getNovel_name() {
        return novel_name;
    }

    public Integer getOpen_cost() {
        return open_cost;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPath() {
        return path;
    }

    public Integer getPopularityId() {
        return popularityId;
    }

    public String getPopularityName() {
        return popularityName;
    }

    public Integer getPosition() {
        return position;
    }

    public String getPreference() {
        return preference;
    }

    public Integer getRecommend_id() {
        return recommend_id;
    }

    public String getModel() {
        return model;
    }

    public Integer getSearch_from() {
        return search_from;
    }

    public Integer getSearch_recommend_type() {
        return search_recommend_type;
    }

    public String getShelf_novels() {
        return shelf_novels;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTag() {
        return tag;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getThirdName() {
        return thirdName;
    }

    public Integer getTotal_chapter() {
        return total_chapter;
    }

    /**
     * Unboxes with 0 for null, so a record without a video id reports 0.
     */
    public int getVideoId() {
        return videoId == null ? 0 : videoId;
    }

    public Integer getWordCountId() {
        return wordCountId;
    }

    public String getWordCountName() {
        return wordCountName;
    }

    public Integer getZone_type() {
        return zone_type;
    }

    /**
     * Null counts as false, so this never fails on unboxing.
     */
    public boolean isHas_result() {
        return has_result != null && has_result;
    }

    /**
     * Clears most fields to null, while has_result becomes false instead. The fields it leaves
     * untouched are os_version, cate_novel_tag, preference, videoId and the child, parent, third
     * and fourth names and ids.
     */
    public void reset() {
        keyword = null;
        position = null;
        banner_id = null;
        recommend_id = null;

        dialog_id = null;
        columns_id = null;

        novel_id = null;
        novel_name = null;
        novel_author = null;

        search_from = null;

        chapter = null;
        chapter_name = null;
        // false rather than null, so getHas_result returns false after a reset.
        has_result = false;


        banner_id = null;
        banner_name = null;
        columns_name = null;
        novel_from_first_type = null;
        novel_from_second_type = null;
        total_chapter = null;
        curr_page = null;
        dialog_activity_type = null;

        dialog_position_type = null;
        dialog_close_type = null;
        dialog_close_name = null;
        zone_type = null;
        search_recommend_type = null;

        cate_novel_filter_type = null;
        cate_novel_word_count_type = null;
        open_cost = null;
        dialog_name = null;
        is_shelf_recommend = null;
        shelf_novels = null;

        // event() returns null from here until setEvent is called.
        event = null;
        action = null;
        path = null;
        wordCountName = null;
        wordCountId = null;
        statusId = null;
        statusName = null;
        popularityId = null;
        popularityName = null;
        tag = null;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBanner_id(Integer banner_id) {
        this.banner_id = banner_id;
    }

    public void setBanner_name(String banner_name) {
        this.banner_name = banner_name;
    }

    public void setCate_novel_filter_type(Integer cate_novel_filter_type) {
        this.cate_novel_filter_type = cate_novel_filter_type;
    }

    /**
     * Unlike the neighbouring category fields, this value survives reset().
     */
    public void setCate_novel_tag(String cate_novel_tag) {
        this.cate_novel_tag = cate_novel_tag;
    }

    public void setCate_novel_word_count_type(Integer cate_novel_word_count_type) {
        this.cate_novel_word_count_type = cate_novel_word_count_type;
    }

    public void setChapter(Integer chapter) {
        this.chapter = chapter;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    /**
     * The hierarchy fields set from here are not cleared by reset().
     */
    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setColumns_id(String columns_id) {
        this.columns_id = columns_id;
    }

    public void setColumns_name(String columns_name) {
        this.columns_name = columns_name;
    }

    public void setCurr_page(Integer curr_page) {
        this.curr_page = curr_page;
    }

    public void setDialog_activity_type(Integer dialog_activity_type) {
        this.dialog_activity_type = dialog_activity_type;
    }

    public void setDialog_close_name(String dialog_close_name) {
        this.dialog_close_name = dialog_close_name;
    }

    public void setDialog_close_type(Integer dialog_close_type) {
        this.dialog_close_type = dialog_close_type;
    }

    public void setDialog_id(Integer dialog_id) {
        this.dialog_id = dialog_id;
    }

    public void setDialog_name(String dialog_name) {
        this.dialog_name = dialog_name;
    }

    public void setDialog_position_type(Integer dialog_position_type) {
        this.dialog_position_type = dialog_position_type;
    }

    /**
     * This value is what event() returns.
     */
    public void setEvent(String event) {
        this.event = event;
    }

    public void setFourthId(String fourthId) {
        this.fourthId = fourthId;
    }

    public void setFourthName(String fourthName) {
        this.fourthName = fourthName;
    }

    /**
     * Accepts null. A literal true or false picks the primitive overload below instead.
     */
    public void setHas_result(Boolean has_result) {
        this.has_result = has_result;
    }

    public void setHas_result(boolean has_result) {
        this.has_result = has_result;
    }

    public void setIs_shelf_recommend(Integer is_shelf_recommend) {
        this.is_shelf_recommend = is_shelf_recommend;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setNovel_author(String novel_author) {
        this.novel_author = novel_author;
    }

    public void setNovel_from_first_type(Integer novel_from_first_type) {
        this.novel_from_first_type = novel_from_first_type;
    }

    public void setNovel_from_second_type(Integer novel_from_second_type) {
        this.novel_from_second_type = novel_from_second_type;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public void setNovel_name(String novel_name) {
        this.novel_name = novel_name;
    }

    public void setOpen_cost(Integer open_cost) {
        this.open_cost = open_cost;
    }

    /**
     * Replaces the value taken from Build.VERSION.RELEASE, and reset() does not restore it.
     */
    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPopularityId(Integer popularityId) {
        this.popularityId = popularityId;
    }

    public void setPopularityName(String popularityName) {
        this.popularityName = popularityName;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Not cleared by reset().
     */
    public void setPreference(String preference) {
        this.preference = preference;
    }

    public void setRecommend_id(Integer recommend_id) {
        this.recommend_id = recommend_id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSearch_from(Integer search_from) {
        this.search_from = search_from;
    }

    public void setSearch_recommend_type(Integer search_recommend_type) {
        this.search_recommend_type = search_recommend_type;
    }

    public void setShelf_novels(String shelf_novels) {
        this.shelf_novels = shelf_novels;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public void setTotal_chapter(Integer total_chapter) {
        this.total_chapter = total_chapter;
    }

    /**
     * Boxes the int; the Integer overload below is the only way to store null.
     */
    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * null is allowed and reads back as 0 through getVideoId.
     */
    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public void setWordCountId(Integer wordCountId) {
        this.wordCountId = wordCountId;
    }

    public void setWordCountName(String wordCountName) {
        this.wordCountName = wordCountName;
    }

    /**
     * Cleared by reset().
     */
    public void setZone_type(Integer zone_type) {
        this.zone_type = zone_type;
    }
}
