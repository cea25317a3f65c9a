/*
 * Stores one banner entry's id, name, link and image URLs, index, type and related id behind plain
 * getters and setters. It extends BaseObservable for data binding and is Serializable, but none of
 * its setters call notifyPropertyChanged, so changing a field through them does not by itself
 * notify bound views.
 */
package com.hk.draberex.bean;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class BannerModel extends BaseObservable implements Serializable {
    private String id;
    private String name;
    private String link_url;
    private String image_url;
    private int index;
    private int type;
    /**
     * related_id is a String here, while ColumnsModel keeps its related_id as an Integer.
     */
    private String related_id;

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIndex() {
        return index;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getName() {
        return name;
    }

    public String getRelated_id() {
        return related_id;
    }

    public int getType() {
        return type;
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

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelated_id(String related_id) {
        this.related_id = related_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
