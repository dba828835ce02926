package com.sellevo.signedblock.activity.zgj;

/** Reply of the seal device manager: status "1" means the command succeeded. */
public class BaseBean {
    /**
     * Compared as text. Any other value, null included, means the command did not succeed.
     */
    private String status;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
