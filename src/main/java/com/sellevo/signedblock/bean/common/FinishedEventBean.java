/*
 * Holds one operateSuccess string, given when the object is built.
 */
package com.sellevo.signedblock.bean.common;

public class FinishedEventBean {
    public FinishedEventBean(String operateSuccess) {
        this.operateSuccess = operateSuccess;
    }
    public String operateSuccess;
}
