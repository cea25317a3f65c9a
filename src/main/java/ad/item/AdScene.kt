/*
 * Declares two constant scenes, READER_PAGE and BOOK_SHELF.
 */
package ad.item

enum class AdScene {
    READER_PAGE,
    BOOK_SHELF
}
