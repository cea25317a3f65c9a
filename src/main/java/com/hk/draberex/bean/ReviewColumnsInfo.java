/*
 * Describes one column entry by index, string id, name, description, image url and boxed related
 * type and id. The copy constructor builds a new entry from another one under a new index, and
 * toString prints every field on one line.
 */
package com.hk.draberex.bean;

public class ReviewColumnsInfo {
    private int index;
    private String id;
    private String name;
    private String desc_info;
    private String image_url;
    /** 0 表示跳转小说页面 1 跳转网页 */
    private Integer related_type;
    private Integer related_id;

    public String getDesc_info() {
        return desc_info;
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

    public String getName() {
        return name;
    }

    public Integer getRelated_id() {
        return related_id;
    }

    public Integer getRelated_type() {
        return related_type;
    }

    public void setDesc_info(String desc_info) {
        this.desc_info = desc_info;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setRelated_id(Integer related_id) {
        this.related_id = related_id;
    }

    public void setRelated_type(Integer related_type) {
        this.related_type = related_type;
    }

    @Override
    public String toString() {
        return "ReviewColumnsInfo{" +
                "index=" + index +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", desc_info='" + desc_info + '\'' +
                ", image_url='" + image_url + '\'' +
                ", related_type=" + related_type +
                ", related_id=" + related_id +
                '}';
    }

    public ReviewColumnsInfo() {
    }

    /**
     * Copies every field of data except its index, which comes from the argument; passing 3 and an
     * entry with index 0 yields a copy with index 3. A null data throws NullPointerException on
     * the first getter call.
     */
    public ReviewColumnsInfo(int index, ReviewColumnsInfo data) {
        this.index = index;
        // getId already returns a String, and String.valueOf turns a null id into the text "null"
        // instead of keeping null.
        this.id = String.valueOf(data.getId());
        this.name = data.getName();
        this.desc_info = data.getDesc_info();
        this.image_url = data.getImage_url();
        this.related_type = data.getRelated_type();
        this.related_id = data.getRelated_id();
    }
}
