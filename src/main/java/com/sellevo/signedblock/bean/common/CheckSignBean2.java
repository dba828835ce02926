package com.sellevo.signedblock.bean.common;

/** Same shape as ApprovalCheckSignBean, used by CheckSignDialog2. */
public class CheckSignBean2 extends ApprovalCheckSignBean {
}
