/*
 * Holds the department name of a selected user, read from a server reply.
 */
package com.sellevo.signedblock.bean;

public class SelectUserDepartResult {
    private String departName;

    public String getDepartName() { return departName; }
}
