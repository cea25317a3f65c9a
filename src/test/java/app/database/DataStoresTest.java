/*
 * Opens the databases before each test and closes the two managers after it, then exercises each
 * store DatabaseManager2 hands out. Each test writes through one store and reads back through the
 * same store. It checks ordering by read time, replacement of duplicates, and null for a missing
 * id. book builds a shelf row from an id and a read time; ids reduces a list to its book ids so
 * order can be compared with List.of.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hk.zalratec.bookshelf.DbManager;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.DbBookGroup;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.sqlite.entry.DbSearchHistory;
import com.hk.zalratec.sqlite.entry.NovelFromPosition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stores of DatabaseManager2 on the database DatabaseManager opens, as the app starts them:
 * DatabaseManager.init, DbManager.init, then DatabaseManager2.initStores.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void open() {
        // initStores runs last, so the stores are built after both managers hold an open database.
        // The exact list checks below assume each test starts on an empty database.
        DatabaseManager.getInstance().init(context);
        DbManager.getInstance().init(context);
        DatabaseManager2.getInstance().initStores();
    }

    @After
    public void close() {
        // Only the two managers are closed; the next test's open rebuilds the stores through
        // initStores.
        DatabaseManager.getInstance().close();
        DbManager.getInstance().close();
    }

    private static DbBookshelf book(String bookId, long readAt) {
        DbBookshelf book = new DbBookshelf();
        book.setBook_id(bookId);
        book.setName("book " + bookId);
        book.setRead_datetime(new Date(readAt));
        return book;
    }

    private static List<String> ids(List<DbBookshelf> books) {
        List<String> ids = new ArrayList<>();
        for (DbBookshelf book : books) {
            ids.add(book.getBook_id());
        }
        return ids;
    }

    @Test
    public void shelfAddsListsNewestReadFirstAndRemoves() {
        BookshelfManager shelf = DatabaseManager2.getInstance().getBookshelfManager();
        shelf.insert(book("a", 1000));
        shelf.insert(book("b", 2000));
        assertTrue(shelf.isInBookshelf("a"));
        // The read times are 1000 and 2000 ms; b was read later, so it is listed first.
        assertEquals(List.of("b", "a"), ids(shelf.getBookshelfList()));

        // Touching a puts it ahead of b, even though b was inserted with the later read time.
        shelf.touchBookshelf("a");
        assertEquals(List.of("a", "b"), ids(shelf.getBookshelfList()));

        // Deleting an existing row reports true, and a is then the only book left.
        assertTrue(shelf.deleteByBookId("b"));
        assertFalse(shelf.isInBookshelf("b"));
        assertEquals(List.of("a"), ids(shelf.getBookshelfList()));
    }

    @Test
    public void groupsHoldTheirShelfBooksAndEmptyOnesAreDropped() {
        BookGroupStore groups = DatabaseManager2.getInstance().getBookGroupStore();
        // The ids start null; full.getId() is read after save, so save must fill in the id on the
        // object it is given.
        DbBookGroup full = new DbBookGroup(null, "full", false);
        DbBookGroup empty = new DbBookGroup(null, "empty", false);
        groups.save(full);
        groups.save(empty);
        DbBookshelf inGroup = book("g1", 1000);
        inGroup.setGroup_id(full.getId());
        DatabaseManager2.getInstance().getBookshelfManager().insert(inGroup);

        List<DbBookGroup> nonEmpty = groups.getNonEmptyGroups();
        assertEquals(1, nonEmpty.size());
        assertEquals("full", nonEmpty.get(0).getName());
        assertEquals(List.of("g1"), ids(nonEmpty.get(0).getBooks()));
        // getAll counts one group after getNonEmptyGroups, so the empty group was removed from
        // storage, not only left out of the result.
        assertEquals(1, groups.getAll().size());
    }

    @Test
    public void readingRecordIsSavedOncePerBookAndRestoredAfterReopening() {
        BookStore store = DatabaseManager2.getInstance().getBookStore();
        store.saveBookRecord(new BookRecordBean(null, "b1", "c3", "chapter 3", 2, 5));
        // A second save for b1 replaces the first, leaving one record per book that holds c5,
        // index 4, page 1.
        store.saveBookRecord(new BookRecordBean(null, "b1", "c5", "chapter 5", 4, 1));

        // Closing and re-initialising DatabaseManager shows the record is read back from the
        // database. The same store object keeps working on the reopened database.
        DatabaseManager.getInstance().close();
        DatabaseManager.getInstance().init(context);

        BookRecordBean record = store.getBookRecord("b1");
        assertEquals("c5", record.getChapterId());
        assertEquals("chapter 5", record.getChapterName());
        assertEquals(4, record.getIndex());
        assertEquals(1, record.getPage());
        // A book with no record gives null rather than an empty record.
        assertNull(store.getBookRecord("other"));
    }

    @Test
    public void searchHistoryKeepsOneEntryPerNameNewestFirstAndClears() {
        SearchHistoryStore history = DatabaseManager2.getInstance().getSearchHistoryStore();
        // x is inserted twice and each insert returns true, yet the list keeps one x, placed first
        // as the newest.
        for (String name : new String[]{"x", "y", "x"}) {
            DbSearchHistory entry = new DbSearchHistory();
            entry.setName(name);
            assertTrue(history.insert(entry));
        }
        List<String> names = new ArrayList<>();
        for (DbSearchHistory entry : history.getSearchHistory()) {
            names.add(entry.getName());
        }
        assertEquals(List.of("x", "y"), names);

        assertTrue(history.clearSearchHistory());
        assertTrue(history.getSearchHistory().isEmpty());
    }

    @Test
    public void readPositionIsReplacedPerBook() {
        ReadPositionStore positions = DatabaseManager2.getInstance().getNovelStore();
        positions.save(new NovelFromPosition("b1", "shelf", null));
        // The second save for b1 replaces the first, so the null roleInfo becomes "[]" and the
        // position name becomes store_rank.
        positions.save(new NovelFromPosition("b1", "store_rank", "[]"));

        NovelFromPosition position = positions.findByBookId("b1");
        assertEquals("store_rank", position.position_name);
        assertEquals("[]", position.roleInfo);
        assertNull(positions.findByBookId("b2"));
    }
}
