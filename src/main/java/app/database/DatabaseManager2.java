/*
 * Holds one shared instance of each database store behind a lazily created singleton. Every store
 * field stays null until initStores is called, so it must run before any getter is used. Several
 * getters are aliases that return the same object under another name.
 */
package app.database;

public class DatabaseManager2 {


    private ReadPositionStore novelStore;
    private BookshelfManager bookshelfManager;
    private BrowseNovelManager browseNovelManager;
    private BookStore bookStore;
    private BookGroupStore bookGroupStore;
    private SearchHistoryStore searchHistoryStore;

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and the JVM's class initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static DatabaseManager2 INSTANCE = new DatabaseManager2();
    }

    public static DatabaseManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ReadPositionStore getNovelStore() {
        return novelStore;
    }

    public BookshelfManager getBookshelfManager() {
        return bookshelfManager;
    }

    public BrowseNovelManager getBrowseNovelManager() {
        return browseNovelManager;
    }

    public BookStore getBookStore() {
        return bookStore;
    }

    public BookGroupStore getBookGroupStore() {
        return bookGroupStore;
    }

    public SearchHistoryStore getSearchHistoryStore() {
        return searchHistoryStore;
    }

    /**
     * getBookDao returns the same store as getBookStore, and getShelfDao and getDbBrowser both
     * return the bookshelf manager.
     */
    public BookStore getBookDao() {
        return bookStore;
    }

    public BookshelfManager getShelfDao() {
        return bookshelfManager;
    }

    public BookshelfManager getDbBrowser() {
        return bookshelfManager;
    }

    public BookGroupStore getGroupManager() {
        return bookGroupStore;
    }

    /**
     * Each call builds new stores and replaces the ones handed out before.
     */
    public void initStores() {
        bookshelfManager = new BookshelfManager();
        searchHistoryStore = new SearchHistoryStore();
        browseNovelManager = new BrowseNovelManager();
        bookStore = new BookStore();
        bookGroupStore = new BookGroupStore();
        bookGroupStore = new BookGroupStore();
        novelStore = new ReadPositionStore();
    }


    private DatabaseManager2() {

    }


}
