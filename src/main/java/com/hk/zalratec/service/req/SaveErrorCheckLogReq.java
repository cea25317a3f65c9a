/*
 * Carries one error report about a novel chapter (novel id, chapter number and name, error type
 * and description) as a serializable request built on BaseReq. It can be filled through the
 * five-argument constructor, or through the no-argument constructor and the setters.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

public class SaveErrorCheckLogReq extends BaseReq {

    /**
     * Fixed at 1, so serialized forms stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 小说ID
     */
    private String novel_id;

    /**
     * 章节序号
     */
    private Integer chapter;

    public void setChapter(Integer chapter) {
        this.chapter = chapter;
    }

    /**
     * 章节名
     */
    private String chapter_name;

    /**
     * 错误类型
     */
    private Integer type;

    /**
     * 错误描述
     */
    private String content;

    public SaveErrorCheckLogReq() {

    }

    public Integer getChapter() {
        return chapter;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getContent() {
        return content;
    }

    public String getNovel_id() {
        return novel_id;
    }

    public Integer getType() {
        return type;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Assigns all five fields in declaration order. No argument is checked, so any of them may be
     * null.
     */
    public SaveErrorCheckLogReq(String novel_id, Integer chapter, String chapter_name, Integer type, String content) {
        this.novel_id = novel_id;
        this.chapter = chapter;
        this.chapter_name = chapter_name;
        this.type = type;
        this.content = content;
    }
}
