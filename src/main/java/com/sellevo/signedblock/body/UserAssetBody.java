/*
 * Adds no fields or methods, so all its content comes from BaseBody.
 */
package com.sellevo.signedblock.body;

public class UserAssetBody extends  BaseBody{
    /**
     * subVersion : 1.0
     */

}
