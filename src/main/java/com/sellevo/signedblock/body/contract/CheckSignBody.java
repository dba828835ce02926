/*
 * Wraps one id and, unlike the BaseBody subclasses, carries no inherited fields.
 */
package com.sellevo.signedblock.body.contract;

public class CheckSignBody {

    private String id;

    public CheckSignBody(String id) {
        this.id = id;
    }
}
