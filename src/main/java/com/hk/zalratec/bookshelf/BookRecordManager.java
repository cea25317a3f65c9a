package com.hk.zalratec.bookshelf;

import app.database.BookStore;
import app.database.DatabaseManager2;
import app.database.SearchHistoryStore;

/**
 * One place to reach the data managers: the shelf, chapters and reading records, browse history,
 * groups and search history. The managers are made on the first getInstance call, so DbManager and
 * DatabaseManager must be initialised before it.
 */
public class BookRecordManager {

    private final BookshelfManager bookshelfManager = new BookshelfManager();
    private final ChapterManager chapterManager = new ChapterManager();
    private final BrowseHistoryManager browseHistoryManager = new BrowseHistoryManager();
    private final SearchHistoryStore searchHistoryStore = new SearchHistoryStore();

    private BookRecordManager() {
    }

    private static class SingletonHolder {
        private static final BookRecordManager instance = new BookRecordManager();
    }

    public static BookRecordManager getInstance() {
        return SingletonHolder.instance;
    }

    /** The shelf. */
    public BookshelfManager getBookshelfDao() {
        return bookshelfManager;
    }

    public BookshelfManager getShelfManager() {
        return bookshelfManager;
    }

    public BookshelfManager getShelfDao() {
        return bookshelfManager;
    }

    public BookshelfManager getBookshelfManager() {
        return bookshelfManager;
    }

    public BookshelfManager getBooksDb() {
        return bookshelfManager;
    }

    public BookshelfManager getDao() {
        return bookshelfManager;
    }

    /** Chapters and reading records. */
    public ChapterManager getChapterManager() {
        return chapterManager;
    }

    public ChapterManager getChapterDao() {
        return chapterManager;
    }

    public ChapterManager getRecordDao() {
        return chapterManager;
    }

    /** The reading records of app.database's own store, for its shelf (DatabaseManager2 must be set up). */
    public BookStore getRecordHelper() {
        return DatabaseManager2.getInstance().getBookStore();
    }

    public ChapterManager getBookRecordHelper() {
        return chapterManager;
    }

    public ChapterManager getRecords() {
        return chapterManager;
    }

    public ChapterManager getRecordDb() {
        return chapterManager;
    }

    /** Browse history. */
    public BrowseHistoryManager getBrowseManager() {
        return browseHistoryManager;
    }

    public SearchHistoryStore getSearchHistoryHelper() {
        return searchHistoryStore;
    }
}
