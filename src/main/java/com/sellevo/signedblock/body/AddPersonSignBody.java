/*
 * Carries only a username; subVersion starts at "2.0.0" and the constructor does not set it.
 */
package com.sellevo.signedblock.body;

/**
 * describe:个人用印
 */


public class AddPersonSignBody {
    private String subVersion = "2.0.0";
    private String username;

    public AddPersonSignBody(String username){
        this.username = username;
    }
}
