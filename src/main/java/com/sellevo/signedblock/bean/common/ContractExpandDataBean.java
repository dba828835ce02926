package com.sellevo.signedblock.bean.common;

/** Expand data of a contract list entry; same shape as SealExpandViewBean. */
public class ContractExpandDataBean extends SealExpandViewBean {
}
