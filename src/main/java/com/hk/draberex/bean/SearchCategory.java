/*
 * Describes one category, with name, id, description, index, alias, three image URL strings, a
 * suited-gender value, tags and a match tag. Each @JsonField annotation gives the JSON key for its
 * field. The accessors use camelCase names such as getDescInfo, while the fields and keys use
 * snake case, so renaming a field does not change the key but editing an annotation does.
 */
package com.hk.draberex.bean;

import java.io.Serializable;

import json.JsonField;

/**
 * Serializable so whole instances can travel through Java serialization. Every field is a String
 * or an Integer, both of which are serializable.
 */
public class SearchCategory implements Serializable{

    @JsonField("name")
    private String name;
    @JsonField("id")
    private String id;
    @JsonField("desc_info")
    private String desc_info;
    /**
     * index and suit_gender are boxed Integers, so their getters can return null. Assigning that
     * result to an int unboxes it and throws NullPointerException.
     */
    @JsonField("index")
    private Integer index;
    @JsonField("alias")
    private String alias;
    @JsonField("image_url")
    private String image_url;
    @JsonField("icon_url")
    private String icon_url;
    @JsonField("img_url")
    private String img_url;
    @JsonField("suit_gender")
    private Integer suit_gender;
    @JsonField("tags")
    private String tags;
    /**
     * The Java name matchTag differs from its JSON key match_tag; the annotation supplies the key.
     */
    @JsonField("match_tag")
    private String matchTag;

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setDescInfo(String desc_info){
        this.desc_info = desc_info;
    }
    public String getDescInfo(){
        return this.desc_info;
    }
    public void setIndex(Integer index){
        this.index = index;
    }
    public Integer getIndex(){
        return this.index;
    }
    public void setAlias(String alias){
        this.alias = alias;
    }
    public String getAlias(){
        return this.alias;
    }
    public void setImageUrl(String image_url){
        this.image_url = image_url;
    }
    public String getImageUrl(){
        return this.image_url;
    }
    public void setIconUrl(String icon_url){
        this.icon_url = icon_url;
    }
    public String getIconUrl(){
        return this.icon_url;
    }
    public void setImgUrl(String img_url){
        this.img_url = img_url;
    }
    public String getImgUrl(){
        return this.img_url;
    }

    public void setSuitGender(Integer suit_gender){
        this.suit_gender = suit_gender;
    }
    public Integer getSuitGender(){
        return this.suit_gender;
    }

    public String getTags() {
        return tags;
    }

    public String getMatchTag() {
        return matchTag;
    }

    public void setMatchTag(String matchTag) {
        this.matchTag = matchTag;
    }
}
