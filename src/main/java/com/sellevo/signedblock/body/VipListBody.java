/*
 * Declares nothing of its own, so every field comes from BaseBody.
 */
package com.sellevo.signedblock.body;

public class VipListBody extends BaseBody{
    /**
     * subVersion : 1.0
     */

}
