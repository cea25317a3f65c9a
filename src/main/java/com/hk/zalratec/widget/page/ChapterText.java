/*
 * Holds one page of a chapter: its paragraph lines, failure state and message, position and
 * display extras, plus the listen position copied from the floating listen manager. Callers must
 * call setChapterId before setPosition, because the position match compares the chapter id.
 */
package com.hk.zalratec.widget.page;

import android.text.TextUtils;

import app.listen.ListenFloatManager;
import app.listen.ListenPageInfo;

import java.util.List;

public class ChapterText {
    public List<String> paragraphs;
    public boolean completed;
    public String message;
    public boolean failed;
    private String chapterId;
    public int chapterNum;
    /**
     * Defaults to -1 until setPosition runs; BatchTtsPlayer multiplies it by 10000 when it builds
     * utterance tags.
     */
    public int position = -1;
    public String type = "content";
    public PageExtra extra = null;
    public int wordCount;
    public int sequence;
    /**
     * Stays at -100 unless setPosition finds the current listen page on the same chapter and
     * position.
     */
    public int listenPosition = -100;
    /** The page title, or the text of a message page. */
    public String text;
    public int lineCount;
    public PageOverlayType overlayType;
    public int adPosition;
    public int encodedPosition;
    public boolean showTip;

    public void setPosition(int position) {
        this.position = position;
        ListenPageInfo info = ListenFloatManager.INSTANCE.getCurrentPageInfo();
        if (info != null) {
            if (TextUtils.equals(info.getChapterId(), chapterId) && info.getRealPosition() == position) {
                listenPosition = info.getPosition();
            }
        }
    }

    /**
     * The default type is "content", so this is true for any page with a non-null paragraph list
     * unless the type was changed.
     */
    public boolean hasContent() {
        return paragraphs != null && TextUtils.equals(type, "content");
    }

    /**
     * A page of the chapter's text, at whose foot the loader keeps the banner's room.
     */
    public boolean isFullPage() {
        return hasContent();
    }

    public boolean isEmpty() {
        return paragraphs == null || paragraphs.isEmpty();
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }
}
