/*
 * Carries the novel being read and the ids already on the shelf when asking for books to recommend
 * on the reading page.
 */
package com.hk.zalratec.service.req;

import com.hk.draberex.net.req.BaseReq;

import java.util.List;

/**
 * 获取 阅读页 推荐书籍
 */
public class ReaderRecommendNovelReq extends BaseReq {

    private String novel_id;//当前阅读的书籍ID
    private List<String> shelf_book_ids;//书架的小说ID

    /**
     * Keeps the caller's list reference as is, so later changes to that list also show up in this
     * request.
     */
    public ReaderRecommendNovelReq(String novel_id, List<String> shelf_book_ids) {
        this.novel_id = novel_id;
        this.shelf_book_ids = shelf_book_ids;
    }

    public String getNovel_id() {
        return novel_id;
    }

    public List<String> getShelf_book_ids() {
        return shelf_book_ids;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public void setShelf_book_ids(List<String> shelf_book_ids) {
        this.shelf_book_ids = shelf_book_ids;
    }

    /**
     * The list prints through its own toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "ReaderRecommendNovelReq{" +
                "novel_id='" + novel_id + '\'' +
                ", shelf_book_ids=" + shelf_book_ids +
                '}';
    }
}
