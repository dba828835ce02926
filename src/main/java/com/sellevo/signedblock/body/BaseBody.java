/*
 * Gives every subclass a protected subVersion that starts at "1.0".
 */
package com.sellevo.signedblock.body;

public class BaseBody {
    protected String subVersion = "1.0";
}
