package com.hk.zalratec.widget.page;

/**
 * What a page carries besides its text; a ChapterText holds none until one is set.
 */
public class PageExtra {
}
