/*
 * Holds one user feedback submission, with optional book and chapter context, and also serves as a
 * log request through ILogReq. Either constructor fills the core feedback fields, and the longer
 * one also fills book name and author. ex_code, count, logUuid and model are filled afterwards
 * through setters. event() gives the log layer the contact number as its event name, and toString
 * renders the fields as text.
 */
package com.hk.zalratec.service.req;

import androidx.annotation.NonNull;

import com.hk.draberex.net.req.BaseReq;
import com.melronia.log.model.ILogReq;

public class SaveAdviceReq extends BaseReq implements ILogReq {
    private static final long serialVersionUID = 1L;
    /**
     * Also used as the log event name through event().
     */
    private String contact_number;
    private Integer type;
    private Integer submit_from;
    private String content;
    private String novel_id;
    private String chapter_name;
    private String os_version;
    private String ex_code;
    /**
     * Primitive, so it reads 0 until setCount is called; neither constructor assigns it.
     */
    private int count;
    private String novel_name;
    private String novel_author;
    /**
     * Protected, unlike the other fields, so subclasses can read it directly; it stays null until
     * setLogUuid is called.
     */
    protected String logUuid;
    private String extra;

    /**
     * @param contact_number 联系方式
     * @param type           反馈类型
     * @param submit_from    反馈来源
     * @param content        反馈内容
     * @param novel_id       书籍id
     * @param chapter_name   书籍章节
     * @param os_version     系统版本
     * @param reserved       未使用
     */
    public SaveAdviceReq(String contact_number, Integer type, Integer submit_from, String content, String novel_id, String chapter_name, String os_version, String reserved, String extra) {
        // novel_name and novel_author stay null with this constructor; the eleven-argument form or
        // the setters fill them.
        this.contact_number = contact_number;
        this.type = type;
        this.submit_from = submit_from;
        this.content = content;
        this.novel_id = novel_id;
        this.chapter_name = chapter_name;
        this.os_version = os_version;
        this.extra = extra;
    }

    /**
     * The ILogReq event name comes from contact_number rather than from type or content, so two
     * feedback requests with the same contact share one event name.
     */
    @Override
    @NonNull
    public String event() {
        return contact_number;
    }

    public String getChapter_name() {
        return this.chapter_name;
    }

    public String getContact_number() {
        return this.contact_number;
    }

    public String getContent() {
        return this.content;
    }

    public int getCount() {
        return this.count;
    }

    public String getEx_code() {
        return this.ex_code;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getLogUuid() {
        return logUuid;
    }

    /**
     * model is not declared in this class; it is inherited from BaseReq, and setModel below writes
     * that same field.
     */
    public String getModel() {
        return this.model;
    }

    public String getNovel_author() {
        return this.novel_author;
    }

    public String getNovel_id() {
        return this.novel_id;
    }

    public String getNovel_name() {
        return this.novel_name;
    }

    public String getOs_version() {
        return this.os_version;
    }

    public Integer getSubmit_from() {
        return this.submit_from;
    }

    public Integer getType() {
        return this.type;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEx_code(String ex_code) {
        this.ex_code = ex_code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLogUuid(String logUuid) {
        this.logUuid = logUuid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNovel_author(String novel_author) {
        this.novel_author = novel_author;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public void setNovel_name(String novel_name) {
        this.novel_name = novel_name;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setSubmit_from(Integer submit_from) {
        this.submit_from = submit_from;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Lists model, ex_code and count along with the constructor fields; extra and logUuid do not
     * appear in the output.
     */
    @Override
    public String toString() {
        return "SaveAdviceReq{" +
                "contact_number='" + contact_number + '\'' +
                ", type=" + type +
                ", submit_from=" + submit_from +
                ", content='" + content + '\'' +
                ", novel_id='" + novel_id + '\'' +
                ", chapter_name='" + chapter_name + '\'' +
                ", os_version='" + os_version + '\'' +
                ", model='" + model + '\'' +
                ", ex_code='" + ex_code + '\'' +
                ", count=" + count +
                ", novel_name='" + novel_name + '\'' +
                ", novel_author='" + novel_author + '\'' +
                '}';
    }

    /**
     * @param contact_number 联系方式
     * @param type           反馈类型
     * @param submit_from    反馈来源
     * @param content        反馈内容
     * @param novel_id       书籍id
     * @param novel_name     书籍名称
     * @param novel_author   书籍作者
     * @param chapter_name   书籍章节
     * @param os_version     系统版本
     * @param reserved       未使用
     */
    public SaveAdviceReq(String contact_number, Integer type, Integer submit_from, String content, String novel_id, String novel_name, String novel_author, String chapter_name, String os_version, String reserved, String extra) {
        // Makes the same assignments as the nine-argument constructor, plus novel_author and
        // novel_name. Its argument order puts the two book fields between novel_id and
        // chapter_name, so positional callers must match that order.
        this.contact_number = contact_number;
        this.type = type;
        this.submit_from = submit_from;
        this.content = content;
        this.novel_id = novel_id;
        this.chapter_name = chapter_name;
        this.os_version = os_version;
        this.novel_author = novel_author;
        this.novel_name = novel_name;
        this.extra = extra;
    }

    /**
     * Static accessor that returns the same value as serialVersionUID and can be read without an
     * instance.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }
}
