package com.sellevo.signedblock.bean.common;

/** Last real-name audit record: audit_status 2 = rejected (cause tells why). */
public class LastAuditRecordBean {
    /**
     * Underscored names match the reply keys directly; renaming them stops the fields from being
     * filled.
     */
    private int audit_status;
    private String cause;
    private String paper_type;

    public int getAudit_status() { return audit_status; }
    public String getCause() { return cause; }
    public String getPaper_type() { return paper_type; }
}
