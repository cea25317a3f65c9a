/*
 * Paged content-list query that adds filter fields to BaseQueryReq: channel id, tag, and the
 * count, sort and completion types, plus rank type, suited gender and category name. Each of the
 * three constructors fills a different subset. The first takes page size from the caller and sets
 * the channel, tag and type filters. The two category-based constructors fix the page size at 20
 * and leave channel id, tag and sort type null. Any Integer filter that is not set stays null,
 * while the int rank and gender fields fall back to 0.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseQueryReq;

public class QueryContentListByFilterReq extends BaseQueryReq {
    private static final long serialVersionUID = 1L;
    // 频道ID
    private String columns_id;
    // 书籍标签
    private String tag;
    private Integer count_type;
    //  排序类型
    private Integer sort_type;
    /**
     * complete_type starts at 0, but the first constructor overwrites it with its argument, which
     * may be null. Only the four-argument category constructor keeps the 0.
     */
    private Integer complete_type = 0;

    private int rank_type;
    private int suit_gender;
    private String category_name;

    /**
     * Channel and tag based form. It leaves category_name null and both rank_type and suit_gender
     * at 0.
     */
    public QueryContentListByFilterReq(Integer page_index, Integer page_size,
                                       String columns_id, String tag, Integer count_type,
                                       Integer sort_type, Integer complete_type) {
        super(page_index, page_size);
        this.columns_id = columns_id;
        this.tag = tag;
        this.count_type = count_type;
        this.sort_type = sort_type;
        this.complete_type = complete_type;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getColumns_id() {
        return columns_id;
    }

    public Integer getComplete_type() {
        return complete_type;
    }

    public Integer getCount_type() {
        return count_type;
    }

    public int getRank_type() {
        return rank_type;
    }

    public Integer getSort_type() {
        return sort_type;
    }

    public int getSuit_gender() {
        return suit_gender;
    }

    public String getTag() {
        return tag;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setColumns_id(String columns_id) {
        this.columns_id = columns_id;
    }

    public void setComplete_type(Integer complete_type) {
        this.complete_type = complete_type;
    }

    public void setCount_type(Integer count_type) {
        this.count_type = count_type;
    }

    public void setRank_type(int rank_type) {
        this.rank_type = rank_type;
    }

    public void setSort_type(Integer sort_type) {
        this.sort_type = sort_type;
    }

    public void setSuit_gender(int suit_gender) {
        this.suit_gender = suit_gender;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Omits the inherited paging fields, so the text shows only this class's filters.
        return "QueryContentListByFilterReq{" +
                "columns_id='" + columns_id + '\'' +
                ", tag='" + tag + '\'' +
                ", count_type=" + count_type +
                ", sort_type=" + sort_type +
                ", complete_type=" + complete_type +
                ", category_name='" + category_name + '\'' +
                ", rank_type=" + rank_type +
                ", suit_gender=" + suit_gender +
                '}';
    }

    /**
     * Category based form with page size fixed at 20. The int completion and count types are boxed
     * into the Integer fields, so neither can be null here. Example: page 3 with completeType 1
     * and countType 2 asks the base for page 3 with size 20 and stores complete_type 1 and
     * count_type 2.
     */
    public QueryContentListByFilterReq(Integer page_index, String category_name, int rank_type, int suit_gender, int completeType, int countType) {
        super(page_index, 20);
        this.category_name = category_name;
        this.rank_type = rank_type;
        this.suit_gender = suit_gender;
        complete_type = completeType;
        count_type = countType;
    }

    /**
     * Same as the six-argument form, but complete_type keeps its default of 0 and count_type stays
     * null.
     */
    public QueryContentListByFilterReq(Integer page_index, String category_name, int rank_type, int suit_gender) {
        super(page_index, 20);
        this.category_name = category_name;
        this.rank_type = rank_type;
        this.suit_gender = suit_gender;
    }
}
