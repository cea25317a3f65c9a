/*
 * Describes one content module: its identity, text and image, how it is shown, what it points at,
 * and nested lists of novels, child modules, banners and entries, so modules can nest through
 * columns_list. The getters and setters simply expose the fields, addAllNovels grows the novel
 * list in place, and toString prints a short summary that gives list sizes instead of list
 * contents.
 */
package com.hk.draberex.bean;

import java.io.Serializable;
import java.util.List;

public class ColumnsModel implements Serializable {
    /**
     * 页面显示index
     */
    private int index;
    /**
     * 模块ID
     */
    private String id;
    /**
     * 模块名称
     */
    private String name;
    /**
     * 介绍
     */
    private String desc_info;
    /**
     * 图片
     */
    private String image_url;
    private String author;
    /**
     * 页面显示列表类型
     */
    private int show_type;
    /**
     * 相关内容类型
     */
    private Integer related_type;
    /**
     * 相关ID
     */
    private Integer related_id;
    /**
     * 总数
     */
    private Integer item_count;
    /**
     * 推荐的书籍信息
     */
    private List<NovelInfo> novel_list;
    /**
     * 推荐的模块信息
     */
    private List<ColumnsModel> columns_list;
    /**
     * Banner的列表
     */
    private List<BannerModel> banner_list;
    /**
     * 显示的条目数量
     */
    private int list_show_count;
    private int novel_click_type;
    private List<EntryModel> entry_list;
    private int data_show_type;

    private boolean isShowDivider;

    /**
     * Appends to the existing novel list, or, when there is none yet, adopts the passed list
     * itself as the field without copying it, so later appends also change the caller's list; a
     * null argument throws on the addAll path but just leaves the field null on the other.
     */
    public void addAllNovels(List<NovelInfo> novels) {
        if (novel_list != null) {
            novel_list.addAll(novels);
        } else {
            novel_list = novels;
        }
    }

    public String getAuthor() {
        return author;
    }

    public List<BannerModel> getBanner_list() {
        return banner_list;
    }

    public List<ColumnsModel> getColumns_list() {
        return columns_list;
    }

    public int getData_show_type() {
        return data_show_type;
    }

    public String getDesc_info() {
        return desc_info;
    }

    public List<EntryModel> getEntry_list() {
        return entry_list;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Boxed, so this returns null when no count was set, unlike the int getters that default to 0;
     * unboxing that null into an int would throw.
     */
    public Integer getItem_count() {
        return item_count;
    }

    public int getList_show_count() {
        return list_show_count;
    }

    public String getName() {
        return name;
    }

    public int getNovel_click_type() {
        return novel_click_type;
    }

    public List<NovelInfo> getNovel_list() {
        return novel_list;
    }

    public Integer getRelated_id() {
        return related_id;
    }

    public Integer getRelated_type() {
        return related_type;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBanner_list(List<BannerModel> banner_list) {
        this.banner_list = banner_list;
    }

    public void setColumns_list(List<ColumnsModel> columns_list) {
        this.columns_list = columns_list;
    }

    public void setData_show_type(int data_show_type) {
        this.data_show_type = data_show_type;
    }

    public void setDesc_info(String desc_info) {
        this.desc_info = desc_info;
    }

    public void setEntry_list(List<EntryModel> entry_list) {
        this.entry_list = entry_list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItem_count(Integer item_count) {
        this.item_count = item_count;
    }

    /**
     * Takes a boxed Integer but stores it into an int field, so passing null throws a
     * NullPointerException on unboxing.
     */
    public void setList_show_count(Integer list_show_count) {
        this.list_show_count = list_show_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same unboxing as setList_show_count: a null argument throws instead of clearing the value.
     */
    public void setNovel_click_type(Integer novel_click_type) {
        this.novel_click_type = novel_click_type;
    }

    public void setNovel_list(List<NovelInfo> novel_list) {
        this.novel_list = novel_list;
    }

    public void setRelated_id(Integer related_id) {
        this.related_id = related_id;
    }

    public void setRelated_type(Integer related_type) {
        this.related_type = related_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    @Override
    public String toString() {
        // Reports novel_list and columns_list only by size, with a null list shown as 0; for
        // example, three novels and no child list print novel_list=3, columns_list=0, while
        // author, banner_list, entry_list and the display counts are left out.
        return "ColumnsModel{" +
                "index=" + index +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", desc_info='" + desc_info + '\'' +
                ", image_url='" + image_url + '\'' +
                ", show_type=" + show_type +
                ", related_type=" + related_type +
                ", related_id=" + related_id +
                ", item_count=" + item_count +
                ", novel_list=" + (novel_list == null ? 0 : novel_list.size()) +
                ", columns_list=" + (columns_list == null ? 0 : columns_list.size()) +
                '}';
    }
}
