/*
 * Holds a selected seal status code and its display name.
 */
package com.sellevo.signedblock.view_data.seal;

public class SealSelectStatusViewData {

    public String mSealStatusName;
    /**
     * The status defaults to 1, not 0.
     */
    public int mSealStatus = 1;
}
