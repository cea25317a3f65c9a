/*
 * Request naming a novel and one of its chapters by chapter id and chapter name.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

public class QueryNewChapterReq extends BaseReq {

    // 章节ID
    private String chapter_id;
    // 章节名
    private String chapter_name;
    // 小说ID
    private String novel_id;

    /**
     * This form leaves all three fields null until the setters fill them.
     */
    public QueryNewChapterReq() {
        super();
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getNovel_id() {
        return novel_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    /**
     * Parameter order is novel id, chapter id, chapter name. This differs from the field
     * declaration order, so callers must follow the parameter list.
     */
    public QueryNewChapterReq(String novel_id, String chapter_id, String chapter_name) {
        super();
        this.novel_id = novel_id;
        this.chapter_id = chapter_id;
        this.chapter_name = chapter_name;
    }

}
