package com.melronia.log.model;

/**
 * A log that LogReportManager uploads: the request body itself, named by its event for the log lines.
 */
public interface ILogReq {
    String event();
}
