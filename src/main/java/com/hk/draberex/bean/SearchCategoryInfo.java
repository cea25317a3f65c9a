/*
 * Groups one category block of results. It pairs a has-more flag, a show count and two description
 * strings with a SearchCategory and a list of recommended NovelInfo entries. Each @JsonField
 * annotation gives the JSON key for its field, and the accessors only read and write those fields.
 */
package com.hk.draberex.bean;

import java.io.Serializable;
import java.util.List;

import json.JsonField;

public class SearchCategoryInfo implements Serializable{

    /**
     * Boxed Boolean, so getHasMore() returns null when unset, and unboxing that into a boolean
     * throws NullPointerException.
     */
    @JsonField("has_more")
    private Boolean has_more;
    /**
     * Primitive int, so it defaults to 0 and can never be null.
     */
    @JsonField("show_count")
    private int show_count;
    @JsonField("desc_highlight_word")
    private String desc_highlight_word;
    @JsonField("desc_whole_word")
    private String desc_whole_word;
    @JsonField("category")
    private SearchCategory category;
    /**
     * Elements are full NovelInfo objects, the same type the class above uses for single books.
     */
    @JsonField("rec_list")
    private List<NovelInfo> rec_list;

    public void setHasMore(Boolean has_more){
        this.has_more = has_more;
    }
    public Boolean getHasMore(){
        return this.has_more;
    }
    public void setShowCount(int show_count){
        this.show_count = show_count;
    }
    public int getShowCount(){
        return this.show_count;
    }
    public void setDescHighlightWord(String desc_highlight_word){
        this.desc_highlight_word = desc_highlight_word;
    }
    public String getDescHighlightWord(){
        return this.desc_highlight_word;
    }
    public void setDescWholeWord(String desc_whole_word){
        this.desc_whole_word = desc_whole_word;
    }
    public String getDescWholeWord(){
        return this.desc_whole_word;
    }
    public void setCategory(SearchCategory category){
        this.category = category;
    }
    public SearchCategory getCategory(){
        return this.category;
    }
    public void setRecList(List<NovelInfo> rec_list){
        this.rec_list = rec_list;
    }
    public List<NovelInfo> getRecList(){
        return this.rec_list;
    }


}
