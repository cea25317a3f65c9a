package com.hk.zalratec.sqlite.entry;

/**
 * Where a book was last read: the chapter (id, name, index in the list) and the page in it.
 * One row per book; saveBookRecord reuses the stored id so the row is replaced.
 */
public class BookRecordBean {

    private Long id;
    private String bookId;
    private String chapterId;
    private String chapterName;
    private int index;
    private int page;

    public BookRecordBean(Long id, String bookId, String chapterId, String chapterName, int index, int page) {
        this.id = id;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.index = index;
        this.page = page;
    }

    public BookRecordBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
