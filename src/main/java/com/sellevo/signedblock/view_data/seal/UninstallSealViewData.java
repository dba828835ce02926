/*
 * Holds the ids, device values and button choice for removing a seal.
 */
package com.sellevo.signedblock.view_data.seal;

public class UninstallSealViewData {
    public int sealType;
    /**
     * The String fields start empty rather than null, so they can be compared or concatenated
     * before being set.
     */
    public String mCompanyId = "";
    public String mSealId = "";
    public String inKindMac = "";
    public int inKindType =0;
    public String inKindLisense = "";
    /**
     * Defaults to 0 until a button choice is recorded.
     */
    public int clickLeftOrRightBtn = 0;  //判断点击的是左按钮还是右按钮
}
