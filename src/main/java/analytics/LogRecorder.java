/*
 * Holds one mutable log request in a shared singleton, fills selected fields through setters and
 * passes it to LogSender.sendLog, which stamps and reports it.
 */
package analytics;

import com.hk.zalratec.service.req.LogReq;

public class LogRecorder {
    public static LogRecorder instance = new LogRecorder();

    private LogReq request;

    public static LogRecorder getInstance() {
        return instance;
    }

    public void send() {
        LogSender.getInstance().sendLog(request);
    }

    /**
     * Must run before any setter, since the setters use request without a null check.
     */
    public void createRequest() {
        this.request = new LogReq();
    }


    public void setColumnsId(String columnsId) {
        this.request.setColumns_id(columnsId);
    }

    public void setNovelAuthor(String novelAuthor) {
        this.request.setNovel_author(novelAuthor);
    }

    public void setNovelId(String novelId) {
        this.request.setNovel_id(novelId);
    }

    public void setNovelName(String novelName) {
        this.request.setNovel_name(novelName);
    }

    public void setPosition(Integer position) {
        this.request.setPosition(position);
    }

    /**
     * Does nothing before createRequest has run.
     */
    public void resetRequest() {
        if (request != null) {
            this.request.reset();
        }
    }
}
