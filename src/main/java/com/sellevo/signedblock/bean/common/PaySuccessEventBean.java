/*
 * Carries one operateSuccess string, given at construction, publicly mutable.
 */
package com.sellevo.signedblock.bean.common;

public class PaySuccessEventBean {

    public String operateSuccess;

    public PaySuccessEventBean(String operateSuccess) {
        this.operateSuccess = operateSuccess;
    }
}
