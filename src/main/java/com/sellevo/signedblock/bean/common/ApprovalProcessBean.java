package com.sellevo.signedblock.bean.common;

/** Approval process of a file; same shape as SignProcessBean2, whose nested beans it inherits. */
public class ApprovalProcessBean extends SignProcessBean2 {
}
