package com.daltedex.veeu.network.bean;

/**
 * Body of a doc report: the reason, e.g. "not_interest".
 */
public class DocReportRequest {
    private String reason;

    /**
     * The reason can only be set here, so a report needs a new object for each reason.
     */
    public DocReportRequest(String reason) {
        this.reason = reason;
    }
}
