/*
 * Keeps a page path as a dot-separated trail next to a mutable log request, and copies the path
 * into the request on each change. appendPath adds a segment and removePathSuffix strips the last
 * one. The other fields go through setters that tolerate a missing request. send hands that same
 * request object to LogSender.sendLog. clear resets both the request and the path, while
 * createRequest replaces only the request.
 */
package analytics;

import android.text.TextUtils;

import com.hk.zalratec.service.req.LogReq;

import app.common.LogUtils;

public class PageLogRecorder {
    // 单例初始化
    public static PageLogRecorder instance = new PageLogRecorder();

    //日志 请求对象
    private LogReq request;

    /**
     * Kept apart from the request so it survives createRequest; starts empty.
     */
    private String path;

    public static PageLogRecorder getInstance() {
        return instance;
    }

    public PageLogRecorder() {
        path = "";
    }

    /**
     * Skips the append only when path already ends with the same text: path "a.b" plus ".b" stays
     * "a.b", while plus ".c" gives "a.b.c". The check compares characters, so "ab" plus "b" also
     * stays "ab". Needs a non-null request.
     */
    public void appendPath(String append) {
        if (!path.endsWith(append)) {
            path += append;
        }
        request.setPath(path);
    }

    /**
     * Sends the live request, not a snapshot; a null request is ignored by sendLog.
     */
    public void send() {
        LogSender.getInstance().sendLog(request);
    }

    public void sendRequest(LogReq logRequest) {
        LogSender.getInstance().sendLog(logRequest);
    }

    public String getPath() {
        return path;
    }

    /**
     * Leaves path untouched; it is copied into the new request only on the next appendPath,
     * setPath or removePathSuffix.
     */
    public void createRequest() {
        this.request = new LogReq();
    }

    /**
     * Cuts from the last '.' onward, so "a.b.c" becomes "a.b"; an empty path or one without '.' is
     * left unchanged. Like appendPath and setPath, it needs createRequest or clear to have run
     * first.
     */
    public void removePathSuffix() {
        if (!TextUtils.isEmpty(path)) {
            int position = path.lastIndexOf( ".");
            if (position != -1) {
                path = path.substring(0, position);
            }
        }
        request.setPath(path);
    }

    public void clear() {
        this.request = new LogReq();
        this.path = "";
        LogUtils.logInfo("RecordManager", "the loger is clear ");
    }

    /**
     * This and the other field setters silently do nothing while no request exists.
     */
    public void setAction(String action) {
        if (this.request == null) {
            return;
        }
        this.request.setAction(action);
    }

    public void setChapter(Integer chapter) {
        if (this.request == null) {
            return;
        }
        this.request.setChapter(chapter);
    }

    public void setChildId(String childId) {
        if (this.request == null) {
            return;
        }
        this.request.setChildId(childId);
    }

    public void setChildName(String childName) {
        if (this.request == null) {
            return;
        }
        this.request.setChildName(childName);
    }

    public void setColumnsId(String columnsId) {
        if (this.request == null) {
            return;
        }
        this.request.setColumns_id(columnsId);
    }

    public void setColumnsName(String columnsName) {
        if (this.request == null) {
            return;
        }
        this.request.setColumns_name(columnsName);
    }

    public void setDialogCloseName(String dialogCloseName) {
        if (this.request == null) {
            return;
        }
        this.request.setDialog_close_name(dialogCloseName);
    }

    public void setDialogCloseType(Integer dialogCloseType) {
        if (this.request == null) {
            return;
        }
        this.request.setDialog_close_type(dialogCloseType);
    }

    public void setEvent(String event) {
        if (this.request == null) {
            return;
        }
        this.request.setEvent(event);
    }

    public void setIsShelfRecommend(Integer isShelfRecommend) {
        if (this.request == null) {
            return;
        }
        this.request.setIs_shelf_recommend(isShelfRecommend);
    }

    public void setNovelAuthor(String novelAuthor) {
        if (this.request == null) {
            return;
        }
        this.request.setNovel_author(novelAuthor);
    }

    public void setNovelId(String novelId) {
        if (this.request == null) {
            return;
        }
        this.request.setNovel_id(novelId);
    }

    public void setNovelName(String novelName) {
        if (this.request == null) {
            return;
        }
        this.request.setNovel_name(novelName);
    }

    public void setPath(String path) {
        this.path = path;
        request.setPath(path);
    }

    public void setParentId(String parentId) {
        if (this.request == null) {
            return;
        }
        this.request.setParentId(parentId);
    }

    public void setParentName(String parentName) {
        if (this.request == null) {
            return;
        }
        this.request.setParentName(parentName);
    }

    public void setPosition(Integer position) {
        if (this.request == null) {
            return;
        }
        this.request.setPosition(position);
    }

    public void setShelfNovels(String shelfNovels) {
        if (this.request == null) {
            return;
        }
        this.request.setShelf_novels(shelfNovels);
    }
}
