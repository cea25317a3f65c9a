/*
 * Describes one discovery column as a serializable bean: its display data, a show_type, a related
 * type and id, and either a list of novels or nested child columns of the same type, so columns
 * can form a tree. The int fields index and show_type default to 0, while related_type, related_id
 * and item_count are Integer and stay null until set. Apart from toString, every method only gets
 * or sets a field.
 */
package com.hk.draberex.bean;

import java.io.Serializable;
import java.util.List;

public class DiscoveryColumnsInfo implements Serializable {

    private int index;
    private String id;
    private String name;
    private String desc_info;
    private String image_url;
    private int show_type;
    /**
     * These three are boxed, so an unset value is null, and a caller that unboxes getRelated_type,
     * getRelated_id or getItem_count into an int gets a NullPointerException.
     */
    private Integer related_type;
    private Integer related_id;
    private Integer item_count;
    private List<NovelInfo> novel_list;
    /**
     * Child columns of this same type, which lets a column hold sub-columns nested to any depth.
     */
    private List<DiscoveryColumnsInfo> columns_list;
    private String author;

    @Override
    public String toString() {
        // Prints only the sizes of novel_list and columns_list, writing 0 for a null list as well
        // as an empty one, so nested columns and novels are not expanded; author is not printed.
        return "DiscoveryColumnsInfo{" +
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getDesc_info() {
        return desc_info;
    }

    public void setDesc_info(String desc_info) {
        this.desc_info = desc_info;
    }

    public List<DiscoveryColumnsInfo> getColumns_list() {
        return columns_list;
    }

    public void setColumns_list(List<DiscoveryColumnsInfo> columns_list) {
        this.columns_list = columns_list;
    }

    public Integer getRelated_id() {
        return related_id;
    }

    public Integer getRelated_type() {
        return related_type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItem_count(Integer item_count) {
        this.item_count = item_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setRelated_id(Integer related_id) {
        this.related_id = related_id;
    }

    public void setRelated_type(Integer related_type) {
        this.related_type = related_type;
    }

    public Integer getItem_count() {
        return item_count;
    }

    public List<NovelInfo> getNovel_list() {
        return novel_list;
    }

    public void setNovel_list(List<NovelInfo> novel_list) {
        this.novel_list = novel_list;
    }

    public int getShow_type() {
        return show_type;
    }
}
