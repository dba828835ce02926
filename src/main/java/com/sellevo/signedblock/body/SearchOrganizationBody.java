/*
 * Adds a single organization search keyword to BaseBody.
 */
package com.sellevo.signedblock.body;

public class SearchOrganizationBody extends BaseBody {
    /**
     * name : 关键字
     */

    private String name;

    public SearchOrganizationBody(String name) {
        this.name = name;
    }
}
