/*
 * Holds one phoneNumber string, given when the object is built.
 */
package com.sellevo.signedblock.bean.common;

public class LoginEventBean {
    public LoginEventBean(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    public String phoneNumber;
}
