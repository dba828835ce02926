/*
 * Holds a tab's source type and an isEmpty flag, which starts false.
 */
package com.sellevo.signedblock.bean.sign;

public class ContractSourceTabBean {
    /**
     * 0 - 传
     * 1 - 拍
     */
    public int sourceType;
    public boolean isEmpty;
}
